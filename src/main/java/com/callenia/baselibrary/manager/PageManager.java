/*
 * Tracks which activity is in front and which was last stopped. Both names are kept in static
 * fields and mirrored into CacheDataUtils, so they can be reloaded when the fields are empty.
 * Activity lifecycle hooks feed onCreate, onResume and onStop. The query methods treat the app as
 * backgrounded when the front page and background page hold the same name, meaning the last
 * activity resumed is also the last one stopped. onResume also updates the chat-page flag and
 * notifies the registered callback.
 */
package com.callenia.baselibrary.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

/**
 * 页面管理器
 */
public class PageManager {

    /**
     * Public flag read by isAppFront2; while it is true, that method reports the app as in front
     * without checking pages.
     */
    public static boolean callOnBackground;
    private static String onBackgroundPage;
    private static String onFrontPage;
    private static boolean updateChatTab;
    private static CallBackObj callback;
    /**
     * Time onStop was called, in epoch milliseconds, or 0 while a page is resumed.
     */
    private static long startBackground;

    private static String getBackGroundPage() {
        if (TextUtils.isEmpty(onBackgroundPage)) {
            onBackgroundPage = CacheDataUtils.INSTANCE.getAppOnBackGroundPage();
        }
        return onBackgroundPage;
    }

    /**
     * The local class name is relative to the application package, which is why callers match with
     * contains rather than equality.
     */
    public static String getPageName(Activity activity) {
        if (activity != null) {
            return activity.getLocalClassName();
        }
        return "";
    }

    public static boolean isAppFront() {
        // Fast path on the in-memory names. For example, if "MainActivity" is resumed then
        // stopped, both fields read "MainActivity" and the app counts as in background; Glide
        // memory is then cleared for the current activity.
        if (!TextUtils.isEmpty(onFrontPage) && !TextUtils.isEmpty(onBackgroundPage)) {
            if (onFrontPage.equals(onBackgroundPage)) {
                LogUtil.logLogic("当前应用在后台");
                GlideUtil.clearTwo(ZyBaseAgent.getActivity());
                return false;
            }
            return true;
        }
        // If either name is missing in memory it is reloaded from the cache. If either is still
        // empty, the app is treated as in front.
        if (TextUtils.isEmpty(onFrontPage)) {
            onFrontPage = CacheDataUtils.INSTANCE.getAppOnFrontPage();
        }
        if (TextUtils.isEmpty(onBackgroundPage)) {
            onBackgroundPage = CacheDataUtils.INSTANCE.getAppOnBackGroundPage();
        }
        if (!TextUtils.isEmpty(onFrontPage) && !TextUtils.isEmpty(onBackgroundPage)) {
            if (onFrontPage.equals(onBackgroundPage)) {
                LogUtil.logLogic("当前应用在后台");
                return false;
            }
        }
        return true;
    }

    public static boolean isAppFront2() {
        // Becomes true once the in-memory comparison below finds the app in background, so later
        // calls return true until something else resets it.
        if (callOnBackground) {
            return true;
        }
        if (!TextUtils.isEmpty(onFrontPage) && !TextUtils.isEmpty(onBackgroundPage)) {
            if (onFrontPage.equals(onBackgroundPage)) {
                LogUtil.logLogic("当前应用在后台");
                callOnBackground = true;
                return false;
            }
            return true;
        }
        if (TextUtils.isEmpty(onFrontPage)) {
            onFrontPage = CacheDataUtils.INSTANCE.getAppOnFrontPage();
        }
        if (TextUtils.isEmpty(onBackgroundPage)) {
            onBackgroundPage = CacheDataUtils.INSTANCE.getAppOnBackGroundPage();
        }
        if (!TextUtils.isEmpty(onFrontPage) && !TextUtils.isEmpty(onBackgroundPage)) {
            if (onFrontPage.equals(onBackgroundPage)) {
                LogUtil.logLogic("当前应用在后台");
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是通话中页面
     */
    public static boolean isCallingPage() {
        String pageName = getPageName(ZyBaseAgent.getActivity());
        LogUtil.logLogic("当前的页面aaa 1：" + pageName);
        // Matches by substring, so any activity whose name contains AnswerActivity or CallActivity
        // counts. A missing activity gives an empty name and false.
        if (!TextUtils.isEmpty(pageName) && (pageName.contains("AnswerActivity") || pageName.contains("CallActivity"))) {
            LogUtil.logLogic("正在通话中");
            return true;
        }
        return false;
    }

    /**
     * 指定页面是否在前台
     */
    public static boolean isPageOnFront(String pageName) {
        String currPage = getPageName(ZyBaseAgent.getActivity());
        LogUtil.logLogic("当前的页面aaa 1：" + currPage);
        // An empty pageName is contained in every name, so this returns true whenever any activity
        // is current.
        if (!TextUtils.isEmpty(currPage) && currPage.contains(pageName)) {
            LogUtil.logLogic("正在通话中");
            return true;
        }
        return false;
    }

    public static boolean isUpdateChatTab() {
        // Read-and-clear: returns true once for each time the flag is set.
        if (updateChatTab) {
            updateChatTab = false;
            return true;
        }
        return false;
    }

    public static void onCreate(Activity activity) {
        // Clearing the background page before writing both names makes the names differ, so a
        // newly created activity counts as in front.
        onBackgroundPage = "";
        // Creating any activity stops call ringing.
        MyCallManager.getInstance().stopRing();
        onFrontPage = getPageName(activity);
        CacheDataUtils.INSTANCE.setAppOnFrontPage(onFrontPage);
        CacheDataUtils.INSTANCE.setAppOnBackGroundPage(onBackgroundPage);
    }

    public static void onResume(Activity activity) {
        LogUtil.logLogic("现在加载的会话列表刷新：page onResume");
        onBackgroundPage = "";
        onFrontPage = getPageName(activity);
        // onChatPage becomes true only when the resumed activity's name contains ChatActivity.
        Constants.onChatPage = onFrontPage.contains("ChatActivity");
        startBackground = 0L;
        CacheDataUtils.INSTANCE.setAppOnFrontPage(onFrontPage);
        CacheDataUtils.INSTANCE.setAppOnBackGroundPage(onBackgroundPage);
        if (callback != null) {
            callback.onBack("onResume");
        }
    }

    public static void onStop(Activity activity) {
        // When one activity replaces another, Android stops the old one after the new one resumes,
        // so the names differ and the app stays in front. Only stopping the front activity itself
        // makes them equal.
        onBackgroundPage = getPageName(activity);
        startBackground = System.currentTimeMillis();
        CacheDataUtils.INSTANCE.setAppOnBackGroundPage(onBackgroundPage);
    }

    public static void setCallback(CallBackObj callback) {
        PageManager.callback = callback;
    }

}
