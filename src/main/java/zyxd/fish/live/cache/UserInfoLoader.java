package zyxd.fish.live.cache;

import android.app.Activity;

import zyxd.fish.live.overlay.MenuManager;

/**
 * Loads the signed-in user's info when the home screen starts, so the stored VIP, SVIP,
 * do-not-disturb and mixed-flow states are current (MenuManager.fetchUserInfo).
 */
public final class UserInfoLoader {

    private UserInfoLoader() {
    }

    public static void load(Activity activity) {
        if (activity == null) {
            return;
        }
        MenuManager.fetchUserInfo("--homeActivity--", null);
    }
}
