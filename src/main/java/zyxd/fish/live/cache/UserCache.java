package zyxd.fish.live.cache;

import fish.live.utils.PrefValue;
import kotlin.reflect.KProperty;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.banner.UserConfigStore;

/**
 * The user's stored settings under the names the splash and WeChat-id pages use. These are the
 * same entries as UserConfig's: nothing is stored here.
 */
public final class UserCache {
    /** UserConfig's slot metadata; slot 96 belongs to the splash ad's end time. */
    public static final KProperty[] delegatedProperties = UserConfig.delegatedProperties;

    /** End time of the cached splash ad: UserConfig's advertiseExpirationTime (slot 96). */
    public static final PrefValue<String> splashAdEndTime = UserConfigStore.advertiseExpirationTime;

    private UserCache() {
    }

    public static long getUserId() {
        return UserConfig.getMUserId();
    }

    public static int getGender() {
        return UserConfig.getMSex();
    }

    public static void setWeChat(String weChatId) {
        UserConfig.setSetWeChatId(weChatId);
    }
}
