/*
 * Fetches a user's post list through FindModel, with at most one load in flight and a ten-second
 * expiry on that lock. A CallbackAdapter subclass clears the flag, forwards the result to the
 * latest listener and keeps the last list it received in dynamicList. The request retries through
 * RetryWithDelay, and its subscription is registered on a fresh FindPresenter.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.DynamicListCallback;
import zyxd.fish.live.mvp.presenter.DynamicListErrorCallback;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

import io.reactivex.disposables.Disposable;

public class DynamicLoader {
    private static DynamicLoader instance;
    /**
     * Static busy flag. Either result callback clears it, and a request started ten or more
     * seconds ago no longer blocks a new one.
     */
    static boolean loading = false;
    DetailedResultListener callback;
    /**
     * The last list received on success; it is only written, after the listener has run.
     */
    PersonaDynamicRespondList dynamicList;
    private long lastLoadTime;

    //单例模式
    private DynamicLoader() {
    }

    public static DynamicLoader getInstance() {
        if (instance == null) {
            synchronized (DynamicLoader.class) {
                if (instance == null) {
                    instance = new DynamicLoader();
                }
            }
        }
        return instance;
    }

    /** The same load as load, under the name the my-posts page uses (scence is the page). */
    public void loadUserDynamics(long userId, int page, DetailedResultListener ptr) {
        load(userId, page, ptr);
    }

    /**
     * scence goes into the request's second slot, after the user id.
     */
    public synchronized void load(long userId, int scence, DetailedResultListener ptr) {
        synchronized (DynamicLoader.class) {
            // The listener is replaced even when the busy check below rejects this call, so an
            // in-flight load reports to the newest caller.
            this.callback = ptr;

            // 检查请求时间，如果超过 10 秒，则允许新请求
            if (System.currentTimeMillis() - lastLoadTime >= 10000) {
                loading = false;
            }

            if (loading) {
                LogUtil.d("正在加载在线用户,请稍后");
                return;
            }

            loading = true;

            // 记录上次请求时间
            lastLoadTime = System.currentTimeMillis();

            int pageSize = 0;

            DynamicMineRequest statusInfo = new DynamicMineRequest(userId, scence, pageSize);

            FindPresenter findPresenter = new FindPresenter();

            CallbackAdapter callback = new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int type) {
                    super.onFail(msg, code, type);
                    loading = false;
                    if (DynamicLoader.this.callback != null) {
                        DynamicLoader.this.callback.onFail(msg, code, type);
                    }
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int type) {
                    super.onSuccess(object, msg, code, type);
                    LogUtil.d("用户动态信息:" + object.toString());
                    loading = false;
                    if (DynamicLoader.this.callback != null) {
                        DynamicLoader.this.callback.onSuccess(object, msg, code, type);
                    }
                    // The cast runs after the listener, so a listener that reads dynamicList
                    // during its callback still sees the previous list.
                    dynamicList = ((PersonaDynamicRespondList) object);
                }
            };
            //获取动态列表
            findPresenter.checkViewAttached();
            // DynamicListCallback and DynamicListErrorCallback both report to the adapter above;
            // errors go through RetryWithDelay first.
            Disposable disposable = FindModel.getMineDynamics(statusInfo).retryWhen(new RetryWithDelay())
                    .subscribe(new DynamicListCallback(callback), new DynamicListErrorCallback(callback));
            findPresenter.addSubscription(disposable);
        }
    }
}
