/*
 * Reads and writes one string value in a named private SharedPreferences file for the OAID cache.
 * Both methods catch every error: a read then returns "", and a failed write is only logged.
 */
package com.reyun.tracking.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class OaidPrefs {
    private static String logTag = "OAIDInfo";

    public static String readShared(Context context, String storeName, String storeKey) {
        // "" is returned both for a missing key and for any failure, so callers cannot tell the
        // two apart.
        String storeInfo = "";
        try {
            SharedPreferences store = context.getSharedPreferences(storeName, 0);
            if (store != null) {
                storeInfo = store.getString(storeKey, "");
            }
        } catch (Throwable th) {
            Log.d(logTag, "readShared error: " + th.toString());
        }
        return storeInfo;
    }

    public static void writeShared(Context context, String storeName, String storeKey, String data) {
        try {
            SharedPreferences store = context.getSharedPreferences(storeName, 0);
            if (store != null) {
                SharedPreferences.Editor editor = store.edit();
                editor.putString(storeKey, data);
                // apply() stores the value asynchronously, so a read on the next line may still
                // see the old value in memory until it commits.
                editor.apply();
            }
        } catch (Throwable th) {
            Log.d(logTag, "writeShared error: " + th.toString());
        }
    }
}
