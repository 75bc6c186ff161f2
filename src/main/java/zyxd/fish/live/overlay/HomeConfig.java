package zyxd.fish.live.overlay;

/**
 * What the home and settings screens may ask and show on the build's channel.
 */
public final class HomeConfig {

    private HomeConfig() {
    }

    /** Store channels ask only for what calls need. */
    public static boolean isLimitedPermissionMode() {
        return ChannelConfig.isStoreChannel();
    }

    /** Store channels ask for location once. */
    public static boolean isLocationRequestLimited() {
        return ChannelConfig.isStoreChannel();
    }

    /** Store channels hide phone binding while the server's review switch is on. */
    public static boolean isHideBindPhoneEnabled() {
        return ChannelConfig.isStoreChannel();
    }
}
