// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.LogUtils): debug logging under the
// library's tag.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
