package com.callenia.baselibrary.utils;

/**
 * Per-page window settings, matched by the activity's class name (as Activity.getLocalClassName
 * gives it, package prefix allowed).
 */
public class PkgConfig {

    /**
     * Full-screen pages that draw their own picture or video under the status bar, so the base
     * page adds no status-bar padding and no white background.
     */
    private static final String[] FULL_SCREEN_PAGES = {
            "SplashActivity", "AdvertiseActivity", "CallActivity", "AnswerActivity",
            "CallMatchActivity", "VideoPlayActivity2", "VideoEndActivity",
            "BeautyActivity", "BeautyActivityMan"};

    /**
     * Pages whose content (calls and chats) is kept out of screenshots and screen recordings.
     */
    private static final String[] SECURE_PAGES = {"CallActivity", "AnswerActivity", "ChatActivity"};

    public static boolean filterActivitybg(String activityName) {
        return matches(FULL_SCREEN_PAGES, activityName);
    }

    public static boolean filterActivity(String activityName) {
        return matches(SECURE_PAGES, activityName);
    }

    // Matches the simple class name, so "ui.activity.CallActivity" matches "CallActivity" but
    // "CallActivity2" does not.
    private static boolean matches(String[] pages, String activityName) {
        if (activityName == null) {
            return false;
        }
        String simpleName = activityName.substring(activityName.lastIndexOf('.') + 1);
        for (String page : pages) {
            if (page.equals(simpleName)) {
                return true;
            }
        }
        return false;
    }
}
