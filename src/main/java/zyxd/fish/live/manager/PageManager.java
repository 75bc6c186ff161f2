package zyxd.fish.live.manager;

import com.callenia.baselibrary.utils.CacheDataUtils;

/**
 * The page tracker under the name the splash page uses: the baselibrary PageManager, with a
 * single instance and a way to name the current page before any activity of the app has resumed.
 */
public final class PageManager extends com.callenia.baselibrary.manager.PageManager {
    private static final PageManager instance = new PageManager();

    private PageManager() {
    }

    public static PageManager getInstance() {
        return instance;
    }

    /** Records the page as the app's front page, as onCreate and onResume do for an activity. */
    public void setCurrentPage(String page) {
        CacheDataUtils.INSTANCE.setAppOnFrontPage(page);
    }
}
