/*
 * Sends the user's completed profile data to the server and allows one upload at a time.
 * uploadUserInfo keeps the latest non-null listener in a static field. It drops calls while an
 * upload is pending, unless that upload started at least 10 seconds ago, and otherwise subscribes
 * with retry. Both outcomes clear the busy flag and report through that listener.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.callback.ResultCallback;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.SimpleResultCallback;
import zyxd.fish.live.mvp.presenter.UploadUserInfoErrorCallback;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * @description: 完善用户信息
 */
public class PerfectInfoManager {

    private static PerfectInfoManager instance;

    private PerfectInfoManager() {
    }

    public static PerfectInfoManager getInstance() {
        if (instance == null) {
            synchronized (PerfectInfoManager.class) {
                if (instance == null) {
                    instance = new PerfectInfoManager();
                }
            }
        }
        return instance;
    }

    //请求结果
    static ResultCallback callback;

    //是否正在加载
    static boolean loading;

    //上次开始请求的时间
    private long lastRequestTime;

    /**
     * 完善用户信息
     */
    public synchronized void uploadUserInfo(Perfect request, ResultCallback back) {
        synchronized (PerfectInfoManager.class) {
            // The listener is replaced before the busy check, so a call dropped while an upload is
            // pending still takes over that upload's result; a null argument keeps the previous
            // listener.
            if (back != null) {
                callback = back;
            }
            //重置超时的情况
            boolean reset = (System.currentTimeMillis() - lastRequestTime >= 10000);
            if (reset) {
                loading = false;
            }
            if (loading) {//正在加载，稍后
                LogUtil.d("正在上传用户信息");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            FindPresenter presenter = new FindPresenter();
            CallbackAdapter getTask = new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int i1) {
                    super.onFail(msg, code, i1);
                    loading = false;
                    if (callback != null) {
                        LogUtil.d("完善信息失败回调：msg= " + msg + "--code= " + code);
                        // On failure the result object is null and the last argument is always 0;
                        // the server's message and code are passed through unchanged.
                        callback.onCallback(null, msg, code, 0);
                    }
                }

                @Override
                public void onSuccess(Object o, String s, int code, int i1) {
                    super.onSuccess(o, s, code, i1);
                    loading = false;
                    if (callback != null) {
                        LogUtil.d("完善信息成功回调：" + o);
                        callback.onCallback(o, s, code, 0);
                    }
                }
            };
            LogUtil.d("开始上传用户信息");
            presenter.checkViewAttached();
            // RetryWithDelay decides through retryWhen whether an error resubscribes; only errors
            // it passes on reach UploadUserInfoErrorCallback.
            Disposable disposable = FindModel.uploadPerfectInfo(request).retryWhen(new RetryWithDelay())
                    .subscribe(new SimpleResultCallback(getTask), new UploadUserInfoErrorCallback(getTask));
            presenter.addSubscription(disposable);
        }
    }
}
