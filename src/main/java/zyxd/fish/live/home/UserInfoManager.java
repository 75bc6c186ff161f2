/*
 * Fetches a user's profile from the server and caches the latest UserInfo in a static field.
 * loadUserInfo, also reached through getUserInfo, stores the listener. It then drops the call
 * while a load is pending, unless that load started at least 10 seconds ago, and otherwise
 * subscribes with retry. The adapter clears the busy flag, caches a UserInfo result and forwards
 * success or failure to the current listener.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.UserInfoCallback;
import zyxd.fish.live.mvp.presenter.UserInfoErrorCallback;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * @description: 用户信息
 */
public class UserInfoManager {

    private static UserInfoManager instance;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    //请求结果
    static DetailedResultListener callback;

    //是否正在加载
    static boolean loading;

    //上次开始请求的时间
    private long lastRequestTime;
    //结果
    static UserInfo userInfo;

    /**
     * The same load as loadUserInfo, under the name the call page uses.
     */
    public void getUserInfo(long userId, DetailedResultListener callback) {
        loadUserInfo(userId, callback);
    }

    public synchronized void loadUserInfo(long userId, DetailedResultListener callback) {
        synchronized (UserInfoManager.class) {
            // Set unconditionally before the busy check: a null here silences the pending load,
            // and a dropped call takes over that load's result.
            UserInfoManager.callback = callback;
            //重置超时的情况
            boolean reset = (System.currentTimeMillis() - lastRequestTime >= 10000);
            if (reset) {
                loading = false;
            }
            if (loading) {//正在加载，稍后
                LogUtil.d("正在加载用户信息");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            FindPresenter findPresenter = new FindPresenter();
            // The same userId fills the first and third arguments, with 0 between them.
            UserInfoRequest request = new UserInfoRequest(userId, 0, userId);
            CallbackAdapter getInfo = new CallbackAdapter() {
                @Override
                public void onSuccess(Object o, String s, int i, int i1) {
                    loading = false;
                    // A result of another type is still forwarded, but the cached UserInfo stays
                    // unchanged.
                    if (o instanceof UserInfo) {
                        userInfo = (UserInfo) o;
                    }
                    if (UserInfoManager.callback != null) {
                        LogUtil.d("用户信息" + o + "-" + s + "-" + i + "-" + i1);
                        UserInfoManager.callback.onSuccess(o, s, i, i1);
                    }
                }

                @Override
                public void onFail(String msg, int code, int i1) {
                    loading = false;
                    if (UserInfoManager.callback != null) {
                        UserInfoManager.callback.onFail(msg, code, i1);
                    }
                }
            };
            findPresenter.checkViewAttached();
            // RetryWithDelay decides through retryWhen whether an error resubscribes; only errors
            // it passes on reach UserInfoErrorCallback.
            Disposable disposable = FindModel.getUserInfo(request).retryWhen(new RetryWithDelay())
                    .subscribe(new UserInfoCallback(getInfo), new UserInfoErrorCallback(getInfo));
            findPresenter.addSubscription(disposable);
        }
    }

}
