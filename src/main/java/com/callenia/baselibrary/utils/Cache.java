/*
 * Keeps one process-wide handle on the private SharedPreferences file "ZyFishCache" and offers
 * typed reads and writes on it. getInstance creates the single instance lazily and then runs init
 * on every call. init fills the static preferences and editor only while they are still null, so
 * the first non-null Context opens the file. Reads fall back to null or the caller's default when
 * the key is empty, the file is not open or a lookup throws; writes go through the one shared
 * editor and are dropped while it is null.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Multiprocess is not supported, so should not specify SharedPreferences.MULTI_PROCESS flag.
 */

public class Cache {

    private static SharedPreferences preferences;
    /**
     * One editor is reused by every save; each save puts one value and applies it at once, so
     * separate saves are never batched into one write.
     */
    private static SharedPreferences.Editor editor;
    //单例
    private static Cache cache;

    private Cache() {
    }

    //单例模式
    public static Cache getInstance(Context context) {
        if (cache == null) {
            synchronized (Cache.class) {
                if (cache == null) {
                    cache = new Cache();
                }
            }
        }
        //初始化
        init(context);
        return cache;
    }

    /**
     * 初始化
     */
    private static void init(Context context) {

        // A null Context leaves both fields as they are, and a later getInstance call with a real
        // Context can still open the file, because init runs on each call.
        if (context == null) return;

        if (preferences == null) preferences = context.getSharedPreferences(
                "ZyFishCache", Context.MODE_PRIVATE);

        if (editor == null) {
            editor = preferences.edit();
            editor.apply();
        }
    }

    /**
     * 全部清除
     */
    public void clear() {
        if (preferences != null) {
            // clear uses its own fresh editor rather than the shared one and removes every key in
            // the file.
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.clear();
                editor.apply();
            }
        }
    }

    public String get(String key) {
        if (TextUtils.isEmpty(key)) return null;
        try {
            if (preferences != null) {
                // A missing key gives null; a key that holds a non-string value makes getString
                // throw ClassCastException, which is caught below and also ends in null.
                return preferences.getString(key, null);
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
            editor.putString(key, value);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a get right after this sees the new value.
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
