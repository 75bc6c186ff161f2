/*
 * Loads the online user list for the third home tab once and then starts the loaders for the other
 * tabs. Each call that finds onlineUsers empty arms autoLoadTabs and, unless a request is loading,
 * sends one. On success the response goes to callback if set and is kept in onlineUsers. The tab
 * list from TopTableManager then decides which loaders follow: tab id 1 goes to Tab1OnlineLoader
 * with no listener, and ids 2 and 4 go to Tab2OnlineLoader.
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

import zyxd.fish.live.callback.DetailedResultListener;

/**
 * tab3在线用户加载类
 */
public class Tab3OnlineLoader {

    /**
     * Kept after the first success; nothing in this class clears it, so later calls return before
     * any request.
     */
    public RespondOnlineUserList onlineUsers;
    /**
     * Armed on every call that reaches the loading check; cleared on failure and when chaining
     * starts, so tabs are chained once per successful request.
     */
    boolean autoLoadTabs=false;
    DetailedResultListener callback;
    private long lastRequestTime = 0;
    /**
     * Static flag shared by every caller, reset on each response or after 10,000 ms.
     */
    static boolean loading = false;
    private static volatile Tab3OnlineLoader instance = null;

    private Tab3OnlineLoader() {
    }

    //单例模式获取对象
    public static Tab3OnlineLoader getInstance() {  // 对象实例化动作放在类的内部
        if (instance == null) {
            synchronized (Tab3OnlineLoader.class) {
                if (instance == null) {
                    instance = new Tab3OnlineLoader();
                }
            }
        }
        return instance;
    }

    //    使用在线接口加载在线用户tab
    public final synchronized void loadOnlineUsers(Context activity, RequestOnlineUserBean requestOnlineUserBean) {//并进行后续tab1,tab2的加载
        LogUtil.d("TAB的数据3 请求:"+requestOnlineUserBean.toString());
        synchronized (Tab3OnlineLoader.class) {
            if (onlineUsers != null) {
                LogUtil.d("TAB的数据3 已经请求成功");
                return;
            }
            autoLoadTabs = true;


            // Example: a request sent at t=0 with no answer makes a call at t=5 s return early,
            // while one at t=10 s sends again.
            if (System.currentTimeMillis() - lastRequestTime >= 1000 * 10L) {
                loading = false;
            }
            if (loading) {
                LogUtil.d("TAB的数据3 正在加载在线用户,请稍后");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();

            HttpApi.requestOnlineUsers(ZyBaseAgent.getActivity(), requestOnlineUserBean, new CallbackAdapter() {

                @Override
                public void onFail(String desc, int status, int id) {
                    super.onFail(desc, status, id);
                    loading = false;
                    autoLoadTabs = false;
                    if (callback != null) {
                        callback.onFail(desc, status, id);
                    }
                }

                @Override
                public void onSuccess(Object data, String desc, int status, int id) {
                    super.onSuccess(data, desc, status, id);
                    loading = false;
                    if (callback != null) {
                        // The listener runs before onlineUsers is stored and before other tabs are
                        // started.
                        callback.onSuccess(data, desc, status, id);
                    }
                    onlineUsers = (RespondOnlineUserList) data;
                    if (autoLoadTabs) {
                        autoLoadTabs = false;
                        HomeTabObjectList tabList = TopTableManager.getInstance().getTabList();
                        if(tabList!=null) {
                            List<HomeTabObject> tabs = tabList.getTabs();
                            // Chaining needs at least two tabs; a null tab list or a single tab
                            // stops it here.
                            if (tabs.size() >= 2) {
                                for (HomeTabObject tabObject : tabs) {
                                    int tabId = tabObject.getTabId();
                                    switch(tabId){
                                        case 1:
                                        case 2:
                                        case 4:
                                            // Example: tabs 1, 3, 4 start Tab1OnlineLoader for id
                                            // 1 and Tab2OnlineLoader for id 4, while id 3, this
                                            // loader's own tab, is skipped.
                                            RequestOnlineUserBean request = new RequestOnlineUserBean(requestOnlineUserBean.getUserId(), tabId, 1, null, false);
                                            if (tabId == 1) {
                                                Tab1OnlineLoader.getInstance().loadOnlineUsers(activity, request, null);
                                            } else
                                                Tab2OnlineLoader.getInstance().loadOnlineUsers(activity, request);
                                            break;
                                        case 3:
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
