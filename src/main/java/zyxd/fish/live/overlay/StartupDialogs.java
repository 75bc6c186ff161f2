package zyxd.fish.live.overlay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;

/**
 * The dialogs the home screen offers once it has started: the new user's video gift pack when
 * there is one, otherwise the daily sign-in when today's is still open. Both wait for the task
 * info, asked once the home screen has started: TaskManager answers only the last listener it
 * was given, and the home screen's own task load (HomeActivity.initTaskManager) gives one first.
 */
public final class StartupDialogs {

    private StartupDialogs() {
    }

    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> TaskUtils.loadTaskData(activity, UserConfig.getMUserId(), loaded -> {
            if (loaded != 1 || !AppHelper2.isActivityAlive(activity)) {
                return;
            }
            if (TaskUtils.isGiftPackAvailable()) {
                TaskUtils.showNewGiftPack(activity);
            } else if (TaskUtils.isSignInAvailable() && !TaskUtils.isSignInPending()) {
                TaskUtils.showSignInDialog(activity, UserConfig.getMUserId(), null);
            }
        }));
    }
}
