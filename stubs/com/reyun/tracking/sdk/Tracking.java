// Stand-in for the ReYun tracking SDK (com.reyun.tracking.sdk.Tracking). Nothing is sent to the
// tracking server: every event the app reports is recorded in order (getRecordedEvents), and the
// device ids are the ones this device gives (the OAID handed in at init, else the one the SDK's
// own lookup in com.reyun.tracking.oaid finds, else ANDROID_ID);
// "unknown" stands for a value the SDK does not have, as before init.
package com.reyun.tracking.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.tracking.oaid.OaidFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracking {

    private static final String TAG = "Tracking";
    private static final String UNKNOWN = "unknown";
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static volatile InitParameters parameters;
    private static volatile String androidId;
    private static volatile boolean debugMode;

    private Tracking() {
    }

    @SuppressLint("HardwareIds")
    public static void initWithKeyAndChannelId(Context context, InitParameters initParameters) {
        if (context == null || initParameters == null || TextUtils.isEmpty(initParameters.appKey)) {
            Log.w(TAG, "init without a context or an app key");
            return;
        }
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        parameters = initParameters;
        record("init", initParameters.appKey + "/" + initParameters.channelId);
        // No OAID handed in: the SDK collects it itself and keeps a valid one.
        if (TextUtils.isEmpty(initParameters.oaid)) {
            new OaidFetcher((oaid, valid) -> { if (valid) initParameters.oaid = oaid; }, context).loadOaid();
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private static String orUnknown(String value) {
        return TextUtils.isEmpty(value) ? UNKNOWN : value;
    }

    public static String getDeviceId() {
        InitParameters p = parameters;
        if (p == null) {
            return UNKNOWN;
        }
        return !TextUtils.isEmpty(p.oaid) ? p.oaid : orUnknown(androidId);
    }

    public static String getAppId() {
        return parameters == null ? UNKNOWN : orUnknown(androidId);
    }

    /** The second IMEI needs a phone permission the app does not hold: never known here. */
    public static String getImei2() {
        return UNKNOWN;
    }

    public static void setEvent(String eventName) {
        record("event", eventName);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login", accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        record("payment", transactionId + "/" + paymentType + "/" + currencyType + "/" + currencyAmount);
    }

    private static void record(String kind, String value) {
        if (parameters == null && !"init".equals(kind)) {
            Log.w(TAG, kind + " before init: " + value);
            return;
        }
        EVENTS.add(kind + ":" + value);
        if (debugMode) {
            Log.d(TAG, kind + ":" + value);
        }
    }

    /** What the app has reported so far, as "kind:value" lines. */
    public static List<String> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
