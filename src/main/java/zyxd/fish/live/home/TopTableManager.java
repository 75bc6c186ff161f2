/*
 * Loads the home tab list once through HttpApi and keeps it in a static field, which serves name
 * lookups, the default-tab lookup and later listeners. A call with a listener is answered at once
 * from the cache when there is one. A call without a listener marks a preload: when the list
 * arrives, OnlineUserLoader starts the default tab's users. Only one request runs at a time, and a
 * lock older than thirty seconds is ignored. resetTabs and clearTabList drop pending state and the
 * cache.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.HomeTabObject;
import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.Iterator;
import java.util.List;

import zyxd.fish.live.callback.DetailedResultListener;

public class TopTableManager {
    private static TopTableManager instance;
    DetailedResultListener callback;
    String tag = "TopTableManager";
    // 请求状态标志
    static boolean loading = false;
    //提前加载化标记
    static boolean pendingPreload = false;
    // 设置一个静态变量来存储加载后的数据
    static HomeTabObjectList tabList;
    private long lastLoadTime;

    private TopTableManager() {
    }

    /**
     * Returns null when there is no list or the list is empty, and "" when tabs exist but none
     * matches. For example, with tabs 1 and 2, getTabName(5) returns "".
     */
    public static String getTabName(int tabId) {
        HomeTabObjectList word = tabList;
        if (word == null) {
            return null;
        } else {
            List<HomeTabObject> array = word.getTabs();
            if (array.size() <= 0) {
                return null;
            }

            for (HomeTabObject homeTabObject : array) {
                if (tabId == homeTabObject.getTabId()) {
                    return homeTabObject.getTabName();
                }
            }

            return "";
        }
    }

    public static TopTableManager getInstance() {
        if (instance == null) {
            synchronized (TopTableManager.class) {
                if (instance == null) {
                    instance = new TopTableManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除数据
     */
    public static void clearTabList() {
        // loading and pendingPreload are left as they are, so within thirty seconds of a running
        // request, a new load can still be refused as busy.
        tabList = null;
    }

    /**
     * Forgets any pending tab-list load, and resets the home tab bar (selection, views and tab
     * ids), as on logout.
     */
    public static void resetTabs() {
        // tabList is kept, so a later loadTabList with a listener is still answered from the
        // cache.
        loading = false;
        pendingPreload = false;
        if (instance != null) {
            instance.callback = null;
        }
        // Fully qualified because the class there has the same simple name as this one.
        zyxd.fish.live.overlay.TopTableManager.getInstance().reset();
        zyxd.fish.live.overlay.TopTableManager.clearTabIds();
    }

    /**
     * 拿到默认选中页面
     */
    public static HomeTabObject getDefaultTab() {
        // Returns the first non-null tab whose sort order is 1, or null if none has it.
        HomeTabObjectList word = tabList;
        if (word == null) {
            return null;
        } else {
            List<HomeTabObject> array = word.getTabs();
            if (array.size() <= 0) {
                return null;
            } else {
                HomeTabObject resultTab = null;
                Iterator iterator = array.iterator();

                while (iterator.hasNext()) {
                    HomeTabObject xxx = (HomeTabObject) iterator.next();
                    if (xxx != null && xxx.getSortOrder() == 1) {
                        resultTab = xxx;
                        break;
                    }
                }

                return resultTab;
            }
        }
    }

    public static HomeTabObjectList getTabList() {
        return tabList;
    }


    public synchronized void loadTabList(long userId, DetailedResultListener callback) {
        synchronized (TopTableManager.class) {

            // The cache is only used for a call with a listener, which gets success with code 1,
            // type 1 and an empty message. A call without a listener sets pendingPreload below and
            // requests again even when a list is cached.
            if (tabList != null && callback != null) {
                LogUtil.d(tag, "tabList != null==" + tabList);
                callback.onSuccess(tabList, "", 1, 1);
                return;
            }
            // A new listener replaces any one still waiting, and the replaced one is never
            // notified.
            if (callback != null) {
                this.callback = callback;
            } else {
                //提前加载
                pendingPreload = true;
            }
            // 检查请求时间，如果超过30秒，则允许新请求
            if (System.currentTimeMillis() - lastLoadTime >= 1000 * 30) {
                loading = false;
            }

            if (loading) {
                LogUtil.d(tag, "正在加载首页TabList,请稍后");
                return;
            }

            loading = true;

            // 记录上次请求时间
            lastLoadTime = System.currentTimeMillis();

            // userId is captured here for the preload on success.
            HttpApi.getHomeTabList(userId, new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int type) {
                    super.onFail(msg, code, type);
                    loading = false;
                    pendingPreload = false;
                    LogUtil.d(tag, "筛选判断 导航栏 tab 请求失败：msg=" + msg + "-code=" + code);
                    if (TopTableManager.this.callback != null) {
                        TopTableManager.this.callback.onFail(msg, code, type);
                        // The listener is cleared after its single notification, so a later result
                        // does not reach it again.
                        TopTableManager.this.callback = null;
                    }
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int type) {
                    super.onSuccess(object, msg, code, type);
                    loading = false;
                    LogUtil.logLogic("筛选判断 导航栏 tab 请求成功：" + object.toString());
                    LogUtil.d(tag, "筛选判断 导航栏 tab 请求成功：object=" + object.toString());
                    // The list is cached before the preload and the listener run, so getDefaultTab
                    // inside OnlineUserLoader.load already sees the new list.
                    tabList = ((HomeTabObjectList) object);
                    if (pendingPreload) {
                        pendingPreload = false;
                        //加载在线数据
                        OnlineUserLoader.getInstance().load(ZyBaseAgent.getApplication(), userId);
                    }
                    if (TopTableManager.this.callback != null) {
                        TopTableManager.this.callback.onSuccess(object, msg, code, type);
                        TopTableManager.this.callback = null;
                    }
                }
            });
        }
    }

}
