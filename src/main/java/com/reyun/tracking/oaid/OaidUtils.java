package com.reyun.tracking.oaid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Method;
import java.security.MessageDigest;

/**
 * Helpers of the vendor OAID lookups: reading a provider cursor, a system property and this app's
 * signing certificate digest.
 */
public class OaidUtils {
    public static final String TAG = "OAIDInfo";

    /**
     * The "value" column of the cursor's first row (or its first column when there is no such
     * column); null for an empty or missing cursor. The cursor is closed.
     */
    public static String readOaid(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int column = cursor.getColumnIndex("value");
            return cursor.getString(column >= 0 ? column : 0);
        } catch (Throwable th) {
            Log.d(TAG, "readOaid error: " + th.toString());
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The system property key through android.os.SystemProperties, or defaultValue when it cannot
     * be read.
     */
    public static String readProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable th) {
            Log.d(TAG, "readProperty error: " + th.toString());
            return defaultValue;
        }
    }

    /**
     * Upper-case hex SHA-1 of this app's first signing certificate, "" when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getExtraValue(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable th) {
            Log.d(TAG, "getExtraValue error: " + th.toString());
            return "";
        }
    }
}
