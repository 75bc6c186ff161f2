package zyxd.fish.live.overlay;

import zyxd.fish.live.cache.CacheData;

/**
 * The home screen's heartbeat switch. While it is off, errors tagged as heartbeat errors are
 * dropped (HomeActivity.showError).
 */
public final class HeartbeatManager {
    private static final HeartbeatManager instance = new HeartbeatManager();

    private HeartbeatManager() {
    }

    public static HeartbeatManager getInstance() {
        return instance;
    }

    /** The home screen left the foreground. */
    public void pause() {
        CacheData.setHeartOn(false);
    }

    /** IM was released: the heartbeat stops until home starts it again. */
    public static void reset() {
        CacheData.setHeartOn(false);
    }
}
