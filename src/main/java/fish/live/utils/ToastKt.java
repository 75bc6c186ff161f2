/*
 * Shows str through ToastHelper.showToast and skips null or empty strings, since TextUtils.isEmpty
 * treats both as empty.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * 内容非空时弹出 Toast
 */
public class ToastKt {
    public static final void showToast(Context context, Activity activity, String str) {
        if (!TextUtils.isEmpty((CharSequence) str)) {
            ToastHelper.showToast(str);
        }
    }
}
