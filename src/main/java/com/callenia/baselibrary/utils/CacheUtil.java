/*
 * Keeps a process-wide handle on the private SharedPreferences file "fishTwoCacheKeyFile" and
 * offers typed getters and savers, in the same shape as Cache but with no clear method.
 * getInstance runs init only inside the block that first creates the instance, so the Context from
 * that first call decides whether the file is ever opened. While it is not open, reads return null
 * or the caller's default and writes are dropped.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Multiprocess is not supported, so should not specify SharedPreferences.MULTI_PROCESS flag.
 * <p>
 * cache
 */

public class CacheUtil {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    //单例
    private static CacheUtil ourInstance;

    private CacheUtil() {
    }

    //单例模式
    public static CacheUtil getInstance(Context context) {
        if (ourInstance == null) {
            synchronized (CacheUtil.class) {
                if (ourInstance == null) {
                    ourInstance = new CacheUtil();
                }

                // init runs only on this first-creation path. If the first caller passes a null
                // Context, preferences and editor stay null for the life of the process, because
                // later calls see a non-null ourInstance and skip this block.
                init(context);
            }
        }
        return ourInstance;
    }

    /**
     * 初始化
     */
    private static void init(Context context) {

        if (context == null) return;

        if (preferences == null) preferences = context.getSharedPreferences(
                "fishTwoCacheKeyFile", Context.MODE_PRIVATE);

        if (editor == null) {
            editor = preferences.edit();
            editor.apply();
        }
    }


    public String get(String key) {
        if (TextUtils.isEmpty(key)) return null;
        try {
            if (preferences != null) {
                // A missing key gives "" here, while an empty key, an unopened file or a caught
                // exception gives null, so callers can get either value back.
                return preferences.getString(key, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public boolean get(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) return defaultValue;
        try {
            if (preferences != null) return preferences.getBoolean(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        try {
            if (preferences != null) return preferences.getInt(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only this getter also reports the failing key and the exception message through
            // LogUtil.e.
            LogUtil.e("Get int exception fail:" + key + " msg:" + ex.getMessage());
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        try {
            if (preferences != null) return preferences.getLong(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 保存数据
     */
    public void save(String key, String value) {
        if (TextUtils.isEmpty(key)) return;

        if (editor != null) {
            // The shared editor puts and applies each value by itself. apply updates memory at
            // once and writes to disk in the background.
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * 保存数据
     */
    public void save(String key, boolean value) {
        if (TextUtils.isEmpty(key)) return;

        if (editor != null) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * 保存数据
     */
    public void saveInt(String key, int value) {
        if (TextUtils.isEmpty(key)) return;

        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * 保存数据
     */
    public void saveLong(String key, long value) {
        if (TextUtils.isEmpty(key)) return;

        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }
}
