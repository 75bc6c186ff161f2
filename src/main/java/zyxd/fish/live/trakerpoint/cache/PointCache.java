/*
 * Keeps int and long values in one private SharedPreferences file, reached through static fields
 * that every caller shares. getInstance with a non-null context opens the file and one editor,
 * once. Until that happens, or after reset, every read returns 0 and every write is silently
 * dropped. An empty or null key is rejected first: reads return 0 and writes do nothing.
 */
package zyxd.fish.live.trakerpoint.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;

/**
 * 埋点列表缓存
 */
public class PointCache {

    /**
     * The instance holds no state of its own, since preferences and editor are static. Only
     * getInstance creates it.
     */
    private static PointCache instance = null;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private PointCache() {
    }

    /**
     * Returns 0 for an empty key, an unopened file, a missing key or a read exception, so a stored
     * 0 cannot be told apart from an absent one.
     */
    public static long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        try {
            if (preferences != null) {
                return preferences.getLong(key, 0L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0L;
    }

    public static PointCache getInstance(Context context) {
        if (instance == null) {
            synchronized (PointCache.class) {
                if (instance == null) {
                    instance = new PointCache();
                }
            }
        }
        // With a null context the instance is still returned, but the file stays unopened until a
        // later call passes a context.
        if (context != null) {
            if (preferences == null) {
                preferences = context.getSharedPreferences("ZyFishPointListCache", Context.MODE_PRIVATE);
            }
            if (editor == null) {
                // This one editor is kept and reused by putInt and putLong, and each put applies
                // at once.
                editor = preferences.edit();
                editor.apply();
            }
        }
        return instance;
    }

    public static void clear() {
        if (preferences != null) {
            // Uses a fresh editor rather than the shared one. This clear does nothing when the
            // file has not been opened.
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.clear();
                editor.apply();
            }
        }
    }

    /**
     * Clears the file after making sure it is open with this context.
     */
    public static void clear(Context context) {
        getInstance(context);
        clear();
    }

    /**
     * Forgets the open file, so the next getInstance with a context opens it again.
     */
    public static void reset() {
        // After this, reads return 0 and puts are dropped until getInstance receives a context
        // again.
        editor = null;
        preferences = null;
    }

    public static void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Works like getLong, but also logs the key and message on failure. For example, getInt("")
     * returns 0 without touching the file.
     */
    public static int getInt(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        try {
            if (preferences != null) {
                return preferences.getInt(key, 0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.e("Get int exception fail:" + key + " msg:" + exception.getMessage());
        }
        return 0;
    }

}
