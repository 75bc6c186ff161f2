/*
 * Both methods forward the text unchanged to ToastUtil.showToast and behave identically.
 */
package fish.live.utils;

import com.callenia.baselibrary.utils.ToastUtil;

public final class ToastHelper {
    private static int toastCount;

    public static void showToast(String txt) {
        ToastUtil.showToast(txt);
    }

    public static void showToastSafely(String msg) {
        ToastUtil.showToast(msg);
    }
}
