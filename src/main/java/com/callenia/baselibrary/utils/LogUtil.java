/*
 * Writes logs under the tag "ZyDomestic_" only while switchStatus is true. init loads that flag on
 * first use from AppUtils.getLog for the application and moves state from -1 to 1, so the lookup
 * runs once. The two-argument forms join tag and message with "_" inside the message and keep the
 * log tag fixed. logLogic ignores the switch.
 */
package com.callenia.baselibrary.utils;

import android.util.Log;

/**
 * 日志管理
 */
public class LogUtil {

    public static int state = -1;
    private final static String TAG = "ZyDomestic_";//默认TAG日志标志

    private static boolean switchStatus;

    /**
     * Logs at info level, not debug. String.valueOf turns a null message into "null".
     */
    public static void d(String message) {
        init();
        if (switchStatus) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        init();
        if (switchStatus) {
            Log.i(TAG, tag + "_" + message);
        }
    }

    public static void e(String message) {
        init();
        if (switchStatus) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        init();
        if (switchStatus) {
            Log.e(TAG, tag + "_" + message);
        }
    }

    /**
     * The lookup runs only while state is -1. Because state is public, setting it elsewhere also
     * skips the lookup.
     */
    private static void init() {
        if (state == -1) {
            state = 1;
            switchStatus = AppUtils.getLog(ZyBaseAgent.getApplication());
        }
    }

    public static void logLogic(String message) {
        Log.e(TAG, TAG + "流程：" + message);
    }

    public static void logWendy(String message) {
        init();
        if (switchStatus) {
            // Uses the tag "ZyDomestic_Dev_" and passes the message without String.valueOf.
            Log.i(TAG + "Dev_", message);
        }
    }

    /**
     * If this runs before any logging call, the next call's init replaces the value. Calling
     * state() first makes the override last.
     */
    public static void setSwitchStatus(boolean switchStatus) {
        LogUtil.switchStatus = switchStatus;
    }

    public static boolean state() {
        init();
        return switchStatus;
    }
}
