package zyxd.fish.live.overlay;

/**
 * Channel switches under the names the home screen uses (see ChannelChecker).
 */
public final class ChannelConfig {
    /**
     * The home tab bar shows its search button on test builds. This build runs against the
     * stand-in backend, so it is one.
     */
    public static boolean isTestChannel = true;

    private ChannelConfig() {
    }

    /** A phone maker's store: permissions are asked once and hints are left out. */
    public static boolean isStoreChannel() {
        return ChannelChecker.isRestrictedChannel();
    }

    public static String getTrackAppId() {
        return ChannelChecker.getHotYunId();
    }

    /** The "get money" dialog for new women is offered outside the stores. */
    public static boolean isMoneyDialogEnabled() {
        return !isStoreChannel();
    }
}
