/*
 * Keeps weak references to the current activity, a home activity and the application, and hands a
 * live activity to a callback, polling on the main thread. getActivity(callback) resets a shared
 * attempt counter, cancels any pending poll and calls startGetActivity. That method retries every
 * 100 ms until an unfinished activity is cached or the attempt limit is reached. The counter and
 * pending task are static, so a new request replaces an earlier one. The weak references do not
 * keep the cached objects alive.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackActivity;

import java.lang.ref.WeakReference;

public class ZyBaseAgent {

    /**
     * The main-looper handler is used both to move calls onto the main thread and to schedule
     * retries.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Attempts made for the current request, reset at the start of each request.
     */
    private static int tryCount = 0;

    /**
     * The single pending retry; sharing it is what lets cancelTask stop an earlier request.
     */
    private static Runnable task;

    public static void getActivity(CallbackActivity callbacklistener) {
        // Hopping to the main thread keeps every access to tryCount and task on that one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> getActivity(callbacklistener));
            return;
        }
        // A new request supersedes any polling in progress, and the earlier callback is never
        // called.
        tryCount = 0;
        cancelTask();
        startGetActivity(callbacklistener);
    }

    // 每 100ms 重试一次，最多 30 次，直到拿到可用的 activity
    private static void startGetActivity(CallbackActivity callbackActivity) {
        // Attempt 1 runs at once, and attempts 2 to 30 each follow a 100 ms delay. If attempt 30
        // still finds nothing, it posts one more delay, and attempt 31 returns here, about 3 s
        // after the request. The callback is then never called.
        if (++tryCount > 30) return;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // The same Runnable is reused for every retry, so removeCallbacks can match it.
            if (task == null)
                task = () -> startGetActivity(callbackActivity);
            HANDLER.postDelayed(task, 100);
        } else {
            if (callbackActivity != null)
                callbackActivity.back(activity);
            cancelTask();
        }
    }

    private static void cancelTask() {
        if (task != null) {
            HANDLER.removeCallbacks(task);
            task = null;
        }
    }

    private static String getPage(Activity activity) {
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    private static WeakReference<AppCompatActivity> activityRef;
    private static WeakReference<Activity> homeActivityRef;
    private static WeakReference<Application> applicationRef;//获取Context

    /**
     * 缓存当前Activity
     */
    public static void cacheActivity(AppCompatActivity activity) {
        // Passing null still stores a reference, and its get() returns null.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 缓存Application
     */
    public static void cacheApplication(Application application) {
        if (applicationRef != null) {
            applicationRef.clear();
            applicationRef = null;
        }
        applicationRef = new WeakReference<>(application);
    }

    /**
     * 缓存HomeActivity
     */
    public static void cacheHomeActivity(Activity activity) {
        if (homeActivityRef != null) {
            homeActivityRef.clear();
            homeActivityRef = null;
        }
        homeActivityRef = new WeakReference<>(activity);
    }

    /**
     * 获取Activity
     */
    public static FragmentActivity getActivity() {
        if (activityRef != null) {
            FragmentActivity activity = activityRef.get();
            // A finishing activity counts as absent, so a pending request keeps polling until a
            // new activity is cached.
            if (activity != null && !activity.isFinishing())
                return activity;
        }
        return null;
    }

    /**
     * 获取Application
     */
    public static Application getApplication() {
        if (applicationRef != null) {
            Application application = applicationRef.get();
            if (application != null)
                return application;
        }
        // With no cached application, the current activity's application is used. The result is
        // null only when neither exists.
        Activity activity = getActivity();
        if (activity != null)
            return activity.getApplication();
        return null;
    }

    /**
     * 获取HomeActivity
     */
    public static Activity getHomeActivity() {
        if (homeActivityRef != null) {
            Activity activity = homeActivityRef.get();
            if (activity != null && !activity.isFinishing())
                return activity;
        }
        return null;
    }

    /**
     * 清除HomeActivity
     */
    public static void clearHomeActivity() {
        if (homeActivityRef != null) {
            homeActivityRef.clear();
            homeActivityRef = null;
        }
    }
}
