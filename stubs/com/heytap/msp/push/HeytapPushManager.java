// Stand-in for the OPPO push SDK entry (com.heytap.msp.push.HeytapPushManager). There is no OPPO push
// service here: init remembers the context, isSupportPush tells an OPPO-family device by its brand,
// and register checks its input and tells the callback that no register id could be had.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;

public class HeytapPushManager {
    /** Code given to the callback when the key or secret is missing. */
    public static final int CODE_INVALID_PARAM = -2;
    /** Code given to the callback when no push service answers. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    private static Context sContext;
    private static boolean sDebug;

    public static void init(Context context, boolean debug) {
        sContext = context == null ? null : context.getApplicationContext();
        sDebug = debug;
    }

    public static boolean isSupportPush(Context context) {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        return context != null && (brand.contains("oppo") || brand.contains("oneplus") || brand.contains("realme"));
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        int code;
        if (context == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            code = CODE_INVALID_PARAM;
        } else {
            code = CODE_SERVICE_UNAVAILABLE;
        }
        if (sDebug) {
            Log.d("HeytapPushManager", "register " + appKey + " -> " + code + (sContext == null ? " (not initialised)" : ""));
        }
        if (callback != null) {
            callback.onRegister(code, null);
        }
    }
}
