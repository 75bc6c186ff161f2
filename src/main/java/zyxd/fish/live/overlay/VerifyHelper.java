package zyxd.fish.live.overlay;

import android.app.Activity;

/**
 * Opens a verification page (15 is real-person verification) through PageNavigator, telling the
 * page where it was opened from.
 */
public final class VerifyHelper {

    private VerifyHelper() {
    }

    public static void start(Activity activity, int pageType, boolean finishPage, String fromActivity) {
        PageNavigator.openPageFrom(activity, pageType, finishPage, fromActivity);
    }
}
