/*
 * Sends a delete-post request for a user and tab, with at most one request in flight and a
 * ten-second expiry on that lock. A CallbackAdapter subclass receives the result, clears the busy
 * flag and forwards the result to the most recently given listener. The request goes through
 * FindModel with RetryWithDelay, and its subscription is registered on a fresh FindPresenter.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.DynamicDeleteRequest;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.DeleteDynamicCallback;
import zyxd.fish.live.mvp.presenter.DeleteDynamicErrorCallback;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

import io.reactivex.disposables.Disposable;

public class DynamicDeleter {
    private static DynamicDeleter instance;
    /**
     * Static and shared by every caller; cleared by either result callback, or treated as cleared
     * once ten seconds have passed since the last request started.
     */
    static boolean deleting = false;
    DetailedResultListener callback;
    private long lastDeleteTime;

    //单例模式
    private DynamicDeleter() {
    }

    public static DynamicDeleter getInstance() {
        if (instance == null) {
            synchronized (DynamicDeleter.class) {
                if (instance == null) {
                    instance = new DynamicDeleter();
                }
            }
        }
        return instance;
    }

    public synchronized void delete(long userId, String tabId, DetailedResultListener ptr) {
        synchronized (DynamicDeleter.class) {
            // The listener is stored before the busy check, so a call rejected below still
            // replaces it. For example, if call A is running and call B is rejected, A's result is
            // delivered to B's listener.
            callback = ptr;

            // 检查请求时间，如果超过 10 秒，则允许新请求
            if (System.currentTimeMillis() - lastDeleteTime >= 10000) {
                deleting = false;
            }

            if (deleting) {
                LogUtil.d("正在删除动态,请稍后");
                return;
            }

            deleting = true;

            // 记录上次请求时间
            lastDeleteTime = System.currentTimeMillis();


            DynamicDeleteRequest dd = new DynamicDeleteRequest(userId, tabId);

            FindPresenter findPresenter = new FindPresenter();

            CallbackAdapter callback = new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int type) {
                    // super.onFail runs first so that login codes 2 and 7 reach LoginErrorHandler;
                    // the listener below is still notified for those codes.
                    super.onFail(msg, code, type);
                    deleting = false;
                    if (DynamicDeleter.this.callback != null) {
                        DynamicDeleter.this.callback.onFail(msg, code, type);
                    }
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int type) {
                    super.onSuccess(object, msg, code, type);
                    deleting = false;
                    if (DynamicDeleter.this.callback != null) {
                        DynamicDeleter.this.callback.onSuccess(object, msg, code, type);
                    }
                }
            };
            //删除动态
            findPresenter.checkViewAttached();
            // Errors are passed to RetryWithDelay before they reach DeleteDynamicErrorCallback.
            // Both subscribers report to the adapter above.
            Disposable disposable = FindModel.deleteDynamic(dd).retryWhen(new RetryWithDelay())
                    .subscribe(new DeleteDynamicCallback(callback), new DeleteDynamicErrorCallback(callback));
            findPresenter.addSubscription(disposable);
        }
    }
}
