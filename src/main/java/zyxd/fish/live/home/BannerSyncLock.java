package zyxd.fish.live.home;

/**
 * Lock class of BannerLoader.loadBanners: one OSS config request at a time.
 */
final class BannerSyncLock {
    private BannerSyncLock() {
    }
}
