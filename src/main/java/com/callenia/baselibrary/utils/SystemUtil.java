package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App, device, screen and date helpers.
 */
public class SystemUtil {

    /**
     * Version name of this app, "" when it cannot be read.
     */
    public static String getAppVer(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Version code of this app, 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAppCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * Label of this app as the launcher shows it, "" when it cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label != null ? label.toString() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppPkg(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    /**
     * Maker and model, for example "Xiaomi MI 9".
     */
    public static String getModelAndModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getWidthPx(Context context) {
        return AppUtils.getWidthPx(context);
    }

    public static int getHeightPx(Context context) {
        return AppUtils.getHeightPx(context);
    }

    /**
     * Formats a time in ms as "yyyy-MM-dd".
     */
    public static String getDate(long time) {
        return getDate(time, "yyyy-MM-dd");
    }

    /**
     * Formats a time in ms with the given pattern, for example "MM-dd HH:mm".
     */
    public static String getDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
