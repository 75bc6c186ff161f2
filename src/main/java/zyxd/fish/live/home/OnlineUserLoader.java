/*
 * Starts the first online-user load for whichever home tab TopTableManager reports as default,
 * choosing a per-tab loader and building a request that carries the user id and the tab id.
 * TopTableManager calls this once a preloaded tab list arrives. If no tab list is cached, or no
 * tab has sort order 1, nothing is loaded.
 */
package zyxd.fish.live.home;

import android.content.Context;

import com.callenia.baselibrary.bean.HomeTabObject;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.banner.UserConfig;

public class OnlineUserLoader {
    private static OnlineUserLoader instance;
    /**
     * No code shown here ever sets this field; clearCache only nulls it.
     */
    private static bannerList cachedBanner;

    private OnlineUserLoader() {
    }

    public static OnlineUserLoader getInstance() {
        if (instance == null) {
            synchronized (OnlineUserLoader.class) {
                if (instance == null) {
                    instance = new OnlineUserLoader();
                }
            }
        }
        return instance;
    }

    //加载在线用户
    public synchronized void load(Context context, long userId) {
        synchronized (OnlineUserLoader.class) {
            TopTableManager.getInstance();
            HomeTabObject defaultTab = TopTableManager.getDefaultTab();
            // getDefaultTab returns null when no tab list is cached, the list is empty, or no tab
            // has sort order 1.
            if (defaultTab != null) {
                // Only tab ids 1 to 4 have a case; any other id loads nothing.
                switch (defaultTab.getTabId()) {
                    case 1://推荐
                        //优先加载该页面数据
                        LogUtil.d("优先加载推荐（女）附近（男）");
                        // In each case the second argument equals the tab id and the third is 1.
                        RequestOnlineUserBean requestOnlineUserBean1 = new RequestOnlineUserBean(userId, 1, 1, null, false);
                        // Tab1OnlineLoader takes an extra third argument, passed as null here.
                        Tab1OnlineLoader.getInstance().loadOnlineUsers(context, requestOnlineUserBean1,null);
                        break;
                    case 2:
                        LogUtil.d("优先加载附近（女）");
                        RequestOnlineUserBean requestOnlineUserBean2 = new RequestOnlineUserBean(userId, 2, 1, null, false);
                        Tab2OnlineLoader.getInstance().loadOnlineUsers(context, requestOnlineUserBean2);
                        break;
                    case 3:
                        LogUtil.d("优先加载新人");
                        UserConfig userConfig3 = UserConfig.INSTANCE;
                        int mSex3 = userConfig3.getMSex2();
                        RequestOnlineUserBean requestOnlineUserBean3 = new RequestOnlineUserBean(userId, 3, 1, null, false);
                        // For tab 3, getMSex2() returning 1 sends the request to Tab3OnlineLoader;
                        // any other value, for example 2, sends the same tab-3 request to
                        // Tab2OnlineLoader.
                        if (mSex3 == 1) {
                            Tab3OnlineLoader.getInstance().loadOnlineUsers(context, requestOnlineUserBean3);
                        } else {
                            Tab2OnlineLoader.getInstance().loadOnlineUsers(context, requestOnlineUserBean3);
                        }
                        break;
                    case 4:
                        LogUtil.d("优先加载活跃");
                        RequestOnlineUserBean requestOnlineUserBean4 = new RequestOnlineUserBean(userId, 4, 1, null, false);
                        // Tab 4 also goes to Tab3OnlineLoader, with 4 as the tab id in the
                        // request.
                        Tab3OnlineLoader.getInstance().loadOnlineUsers(context, requestOnlineUserBean4);
                        break;
                }
            }
        }
    }


    /**
     * Locks only on this instance, not on the class lock that load uses.
     */
    public synchronized void clearCache() {
        if (cachedBanner != null) {
            cachedBanner = null;
        }
    }

}
