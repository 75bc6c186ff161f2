package zyxd.fish.live.overlay;

import android.app.Activity;

import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;

/**
 * The dialogs the home screen offers once it has started: the new user's video gift pack when
 * there is one, otherwise the daily sign-in when today's is still open. Both wait for the task
 * info.
 */
public final class StartupDialogs {

    private StartupDialogs() {
    }

    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        TaskUtils.loadTaskData(activity, UserConfig.getMUserId(), loaded -> {
            if (loaded != 1 || !AppHelper2.isActivityAlive(activity)) {
                return;
            }
            if (TaskUtils.isGiftPackAvailable()) {
                TaskUtils.showNewGiftPack(activity);
            } else if (TaskUtils.isSignInAvailable() && !TaskUtils.isSignInPending()) {
                TaskUtils.showSignInDialog(activity, UserConfig.getMUserId(), null);
            }
        });
    }
}
