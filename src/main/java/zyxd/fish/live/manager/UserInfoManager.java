package zyxd.fish.live.manager;

import android.app.Activity;

import zyxd.fish.live.overlay.ProfileEditor;

/**
 * Profile updates under the name the sign page uses; the request is ProfileEditor's.
 */
public final class UserInfoManager {
    private static final UserInfoManager instance = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    /** Saves one profile field (key "f" is the love sign), as ProfileEditor.saveProfileField. */
    public void updateUserInfo(Activity activity, String key, String value, int valueInt) {
        ProfileEditor.getInstance().saveProfileField(activity, key, value, valueInt);
    }
}
