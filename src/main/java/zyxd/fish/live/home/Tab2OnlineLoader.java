/*
 * Loads the online user list for the second home tab once, then starts the loaders for the other
 * tabs. Every call that finds onlineUsers empty arms autoLoadTabs. The first success walks
 * TopTableManager's tab list, starting Tab3OnlineLoader for tab id 3 and Tab1OnlineLoader, with no
 * listener, for tab id 1; other ids start nothing. Tab1 and Tab3 also route tabs here, so this
 * loader is reached from either side.
 */
package zyxd.fish.live.home;

import android.content.Context;

import com.callenia.baselibrary.bean.HomeTabObject;
import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.RespondOnlineUserList;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;

/**
 * tab2在线用户加载类
 */
public class Tab2OnlineLoader {

    /**
     * Nothing in this class clears it, so after one success every call returns at once.
     */
    public RespondOnlineUserList onlineUsers;
    boolean autoLoadTabs ;
    /**
     * Notified of each response when non-null; this class never assigns it.
     */
    DetailedResultListener callback;
    private long lastRequestTime = 0;
    /**
     * Static, so it blocks new requests while one is in flight or until 10,000 ms pass since
     * lastRequestTime.
     */
    static boolean loading = false;
    private static volatile Tab2OnlineLoader instance = null;

    private Tab2OnlineLoader() {
    }

    //单例模式获取对象
    public static Tab2OnlineLoader getInstance() {  // 对象实例化动作放在类的内部
        if (instance == null) {
            synchronized (Tab2OnlineLoader.class) {
                if (instance == null) {
                    instance = new Tab2OnlineLoader();
                }
            }
        }
        return instance;
    }

    //    使用在线接口加载在线用户tab
    public final synchronized void loadOnlineUsers(Context activity, RequestOnlineUserBean requestOnlineUserBean) {//并进行后续tab1,tab3的加载
        synchronized (Tab2OnlineLoader.class) {
            LogUtil.d("TAB的数据2 请求:" + requestOnlineUserBean.toString());

            if (onlineUsers != null) {
                LogUtil.d("TAB的数据2 已经请求成功");
                return;
            }
            // Armed before the loading check, so even a call dropped as a duplicate leaves
            // chaining on for the pending response.
            autoLoadTabs = true;


            if (System.currentTimeMillis() - lastRequestTime >= 1000 * 10L) {
                loading = false;
            }
            if (loading) {
                LogUtil.d("TAB的数据2 正在加载在线用户,请稍后");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();

            // Uses the agent's current activity for the request; the passed context only goes on
            // to the chained loaders.
            HttpApi.requestOnlineUsers(ZyBaseAgent.getActivity(), requestOnlineUserBean, new CallbackAdapter() {

                @Override
                public void onFail(String desc, int status, int id) {
                    super.onFail(desc, status, id);
                    autoLoadTabs = false;
                    loading = false;
                    if (callback != null) {
                        callback.onFail(desc, status, id);
                    }
                }

                @Override
                public void onSuccess(Object data, String desc, int status, int id) {
                    super.onSuccess(data, desc, status, id);
                    loading = false;
                    if (callback != null) {
                        callback.onSuccess(data, desc, status, id);
                    }

                    onlineUsers = ((RespondOnlineUserList) data);
                    // Example: tabs 1, 2, 3 give a Tab1 load for id 1 and a Tab3 load for id 3.
                    // Tab1's own chaining then calls back here and returns early because
                    // onlineUsers is already set.
                    if (autoLoadTabs) {
                        autoLoadTabs = false;
                        HomeTabObjectList tabList = TopTableManager.getInstance().getTabList();
                        if(tabList!=null) {
                            List<HomeTabObject> tabs = tabList.getTabs();
                            if (tabs.size() >= 2) {
                                for (HomeTabObject tabObject : tabs) {
                                    int tabId = tabObject.getTabId();

                                    switch (tabId) {
                                        case 3:
                                            LogUtil.d("自动加载tab 3");
                                            UserConfig.INSTANCE.getMSex2();
                                            RequestOnlineUserBean request = new RequestOnlineUserBean(requestOnlineUserBean.getUserId(), tabId, 1, null, false);
                                            Tab3OnlineLoader.getInstance().loadOnlineUsers(activity, request);
                                            break;
                                        case 1:
                                            request = new RequestOnlineUserBean(requestOnlineUserBean.getUserId(), tabId, 1, null, false);
                                            // A null listener makes Tab1OnlineLoader treat this as
                                            // an automatic load, so it may chain further tabs
                                            // itself.
                                            Tab1OnlineLoader.getInstance().loadOnlineUsers(activity, request, null);
                                            break;
                                        case 2:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }


            });
        }
    }
}
