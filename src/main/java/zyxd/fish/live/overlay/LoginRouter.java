package zyxd.fish.live.overlay;

import android.app.Activity;

/**
 * The login-state router under the name the login flow uses; the pages are PageNavigator's.
 */
public final class LoginRouter {

    private LoginRouter() {
    }

    /** Opens the page of one login step (0 gender, 1 phone, 2 real name, 3 video, 4 verify, 13 avatar). */
    public static void openStepPage(Activity activity, int pageType, boolean finishPage) {
        PageNavigator.openPage(activity, pageType, finishPage);
    }

    public static void openHomePage(Activity activity, boolean finishPage, int flag) {
        PageNavigator.openHome(activity, finishPage, flag);
    }
}
