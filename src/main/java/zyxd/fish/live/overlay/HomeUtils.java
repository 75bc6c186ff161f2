package zyxd.fish.live.overlay;

import zyxd.fish.live.callback.DetailedResultListener;

/**
 * Home helpers under the name the VIP centre uses.
 */
public final class HomeUtils {

    private HomeUtils() {
    }

    /** Reloads the user's info into the stored VIP state, as MenuManager.fetchUserInfo. */
    public static void userInfo(String tag, DetailedResultListener listener) {
        MenuManager.fetchUserInfo(tag, listener);
    }
}
