package pl.droidsonroids.nativelib;

import android.util.Log;

/**
 * Debug log of the native library loader.
 */
final class Logger {
    private static final String TAG = "NativeLoader";

    private Logger() {
    }

    static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
