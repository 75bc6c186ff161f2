package zyxd.fish.live.manager;

import android.app.Activity;

import zyxd.fish.live.overlay.PageNavigator;

/**
 * The login entry under the name the splash page uses; the pages are PageNavigator's (type 9 is
 * LoginActivity).
 */
public final class LoginManager {

    private LoginManager() {
    }

    public static void jumpToLogin(Activity activity, int pageType, boolean finishPage) {
        PageNavigator.openPage(activity, pageType, finishPage);
    }
}
