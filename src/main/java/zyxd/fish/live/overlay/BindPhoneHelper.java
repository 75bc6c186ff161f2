package zyxd.fish.live.overlay;

import android.app.Activity;

/**
 * Opens phone binding (page type 1, PhoneVerifyActivity) through PageNavigator, telling the page
 * where it was opened from.
 */
public final class BindPhoneHelper {

    private BindPhoneHelper() {
    }

    public static void startBindPhone(Activity activity, int pageType, boolean finishPage, String fromActivity) {
        PageNavigator.openPageFrom(activity, pageType, finishPage, fromActivity);
    }
}
