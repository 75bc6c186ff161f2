/*
 * Loads one page of a user's dynamic list from the server and lets only one such request run at a
 * time. loadDynamic refuses a call while a load is marked pending, unless the last one started at
 * least 10 seconds ago. Otherwise it builds the request and subscribes with retry. The adapter's
 * callbacks clear the busy flag, forward the outcome to the stored listener and keep the latest
 * list in respondList.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.DynamicListAltCallback;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.UploadLocationErrorListener;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public class DynamicManager {

    private static DynamicManager instance;

    private DynamicManager() {
    }

    /**
     * Created lazily on first call; the second null check inside the class lock stops two threads
     * that both saw null from each building an instance.
     */
    public static DynamicManager getInstance() {
        if (instance == null) {
            synchronized (DynamicManager.class) {
                if (instance == null) {
                    instance = new DynamicManager();
                }
            }
        }
        return instance;
    }

    //请求结果
    DetailedResultListener callback;

    //结果
    PersonaDynamicRespondList respondList;

    //是否正在加载
    static boolean loading;

    //上次开始请求的时间
    private long lastRequestTime;

    /**
     * 加载动态
     */
    public synchronized void loadDynamic(long userId, long dynamic, int page, DetailedResultListener callback) {
        // The method locks the instance and this block locks the class, which also guards the
        // static loading flag.
        synchronized (DynamicManager.class) {
            //重置超时的情况
            boolean reset = (System.currentTimeMillis() - lastRequestTime >= 10000);
            if (reset) {
                loading = false;
            }
            if (loading) {//正在加载，稍后
                LogUtil.d("正在加载在线用户,请稍后");
                return;
            }
            // Only the call that is sent takes the listener, so a dropped call leaves the pending
            // request's result with its own caller.
            this.callback = callback;
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            PersonaDynamicRequest request = new PersonaDynamicRequest(userId, dynamic, page);
            FindPresenter presenter = new FindPresenter();
            CallbackAdapter getTask = new CallbackAdapter() {
                @Override
                public void onSuccess(Object data, String s, int i, int i1) {
                    super.onSuccess(data, s, i, i1);
                    LogUtil.d("用户动态信息:" + data.toString());
                    loading = false;
                    // Reads the field, not the parameter, so the listener of the most recently
                    // sent call gets the result.
                    if (DynamicManager.this.callback != null) {
                        DynamicManager.this.callback.onSuccess(data, s, i, i1);
                    }
                    // Cached only after the listener has been told.
                    respondList = (PersonaDynamicRespondList) data;
                }

                @Override
                public void onFail(String msg, int code, int count) {
                    super.onFail(msg, code, count);
                    loading = false;
                    if (DynamicManager.this.callback != null) {
                        DynamicManager.this.callback.onFail(msg, code, count);
                    }
                }
            };
            LogUtil.d("获取动态列表233:" + request.toString());
            presenter.checkViewAttached();
            // retryWhen lets RetryWithDelay decide whether an error resubscribes; only an error it
            // passes on reaches the error consumer. The presenter keeps the disposable.
            Disposable disposable = FindModel.getPersonaDynamicList(request).retryWhen(new RetryWithDelay())
                    .subscribe(new DynamicListAltCallback(getTask), new UploadLocationErrorListener(getTask));
            presenter.addSubscription(disposable);
        }
    }

}
