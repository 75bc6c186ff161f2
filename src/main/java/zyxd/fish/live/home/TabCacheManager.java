package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.HomeTabObjectList;

import zyxd.fish.live.callback.DetailedResultListener;

/**
 * The home tab list under the name the find tab uses; the list and its request are
 * TopTableManager's.
 */
public final class TabCacheManager {
    private static final TabCacheManager instance = new TabCacheManager();

    private TabCacheManager() {
    }

    public static TabCacheManager getInstance() {
        return instance;
    }

    /** The list loaded last, or null. */
    public static HomeTabObjectList getCachedTabList() {
        return TopTableManager.getTabList();
    }

    public void requestTabList(long userId, DetailedResultListener callback) {
        TopTableManager.getInstance().loadTabList(userId, callback);
    }
}
