/*
 * Loads the online user list for the first home tab and can start loading the other tabs after it.
 * A call with a listener asks the server unless a request is loading. A call without one runs only
 * until the first success, and on its response walks TopTableManager's tab list to start
 * Tab2OnlineLoader or Tab3OnlineLoader. Those loaders chain back here with a null listener. The
 * chain ends because each loader keeps its onlineUsers after success and then returns early.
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
 * tab1在线用户加载类
 */
public class Tab1OnlineLoader {


    /**
     * Last successful response; once set, calls without a listener return early, and nothing in
     * this class clears it.
     */
    public RespondOnlineUserList onlineUsers;
    /**
     * Set by a call with no listener so the next success chains the other tabs; cleared on failure
     * and once chaining starts.
     */
    boolean autoLoadTabs=false;
    DetailedResultListener callback;
    static  boolean loading=false;
    private long lastRequestTime=0;

    private static volatile Tab1OnlineLoader instance = null;

    private Tab1OnlineLoader() {
    }

    //单例模式获取对象
    public static Tab1OnlineLoader getInstance() {  // 对象实例化动作放在类的内部
        if (instance == null) {
            synchronized (Tab1OnlineLoader.class) {
                if (instance == null) {
                    instance = new Tab1OnlineLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The same request as loadOnlineUsers, under the name the user page uses.
     */
    public final void getOnlineUserList(Context activity, RequestOnlineUserBean requestOnlineUserBean, DetailedResultListener listener) {
        loadOnlineUsers(activity, requestOnlineUserBean, listener);
    }

    //    使用在线接口加载在线用户tab
    public final synchronized void loadOnlineUsers(Context activity, RequestOnlineUserBean requestOnlineUserBean, DetailedResultListener listener) {//并进行后续tab2,tab3的加载
        LogUtil.d("TAB的数据1 请求:"+requestOnlineUserBean.toString());
        synchronized (Tab1OnlineLoader.class) {
            // A listener becomes the callback; a null listener means an automatic load, skipped
            // when data is already present.
            if (listener != null) {
                callback = listener;
            } else {
                if (onlineUsers != null) {
                    LogUtil.d("TAB的数据1 已经请求成功");
                    return;
                }
                autoLoadTabs = true;
            }
            // A loading flag older than 10,000 ms is treated as stale, so a request that never
            // answered stops blocking new ones.
            if (System.currentTimeMillis() - lastRequestTime >= 1000 * 10L) {
                loading = false;
            }
            if (loading) {
                LogUtil.d("TAB的数据1 正在加载在线用户,请稍后");
                return;
            }
            loading = true;
            // Assigned again after the loading check, so an automatic call clears any listener set
            // earlier.
            callback = listener;
            lastRequestTime = System.currentTimeMillis();

            // The request uses the agent's current activity; the context passed in only goes on to
            // chained loaders.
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
                    // The listener is notified before onlineUsers is stored, so it still sees the
                    // previous value in that field.
                    if (callback != null) {
                        callback.onSuccess(data, desc, status, id);
                    }
                    onlineUsers = (RespondOnlineUserList) data;
                    if (autoLoadTabs) {
                        autoLoadTabs = false;
                        HomeTabObjectList tabList = TopTableManager.getInstance().getTabList();
                        if(tabList!=null) {
                            List<HomeTabObject> tabs = tabList.getTabs();
                            // Chaining needs at least two tabs. Example: tabs 1, 2, 3 with sex 2:
                            // tab 1 is skipped and tab 2 starts Tab2OnlineLoader. Tab 3 also goes
                            // to Tab2OnlineLoader, where it returns early because that loader is
                            // already loading.
                            if (tabs.size() >= 2) {
                                for (HomeTabObject tabObject : tabs) {
                                    int tabId = tabObject.getTabId();
                                    switch(tabId){
                                        case 1:
                                            break;
                                        case 2:
                                        case 4:
                                            LogUtil.d("自动加载tab 2");
                                            RequestOnlineUserBean request1 = new RequestOnlineUserBean(requestOnlineUserBean.getUserId(), tabId, 1, null, false);
                                            Tab2OnlineLoader.getInstance().loadOnlineUsers(activity, request1);
                                            break;
                                        case 3:
                                            LogUtil.d("自动加载tab 3");
                                            int sex = UserConfig.INSTANCE.getMSex2();
                                            RequestOnlineUserBean request = new RequestOnlineUserBean(requestOnlineUserBean.getUserId(), tabId, 1, null, false);
                                            // Sex value 1 sends tab 3 to Tab3OnlineLoader; any
                                            // other value sends it to Tab2OnlineLoader.
                                            if (sex == 1) {
                                                Tab3OnlineLoader.getInstance().loadOnlineUsers(activity, request);
                                            } else {
                                                Tab2OnlineLoader.getInstance().loadOnlineUsers(activity, request);
                                            }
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
