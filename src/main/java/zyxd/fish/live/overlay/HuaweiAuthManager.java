package zyxd.fish.live.overlay;

import android.text.TextUtils;

import zyxd.fish.live.banner.UserConfigStore;

/**
 * The Huawei channel's switch for showing the authorisation info (1 on, 0 off), kept in
 * UserConfig's showHuaWeiAuthorInfo entry. Nothing stored means on.
 */
public final class HuaweiAuthManager {

    private HuaweiAuthManager() {
    }

    public static int getHuaweiAuthStatus() {
        String stored = UserConfigStore.getShowHuaWeiAuthorInfo();
        return TextUtils.isEmpty(stored) || "1".equals(stored) ? 1 : 0;
    }

    public static void updateHuaweiAuth(int status) {
        UserConfigStore.showHuaWeiAuthorInfo.setValue(UserConfigStore.properties[125], String.valueOf(status));
    }
}
