/*
 * Loads the user's task info from the server and caches the latest result in a static field read
 * by getTaskResponds. loadTask drops a call while a load is pending, unless that load started at
 * least 10 seconds ago. Otherwise it subscribes with retry and keeps the disposable. The result
 * tells the stored listener 1 when cached task info exists and 0 otherwise. reset clears the
 * cache, the busy flag, the listener and the timer, and disposes the pending request.
 */
package zyxd.fish.live.home;

import android.app.Activity;

import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.TaskErrorCallback;
import zyxd.fish.live.mvp.presenter.TaskResultCallback;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public class TaskManager {
    private static TaskManager instance;

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    //结果
    static TaskResponds taskResponds;

    //是否正在加载
    static boolean loading;

    //上次开始请求的时间
    private long lastRequestTime;
    //当前请求
    private Disposable pendingRequest;
    /**
     * Latest non-null listener given to loadTask; cleared by reset.
     */
    static ProgressListener callback;

    /**
     * Returns the last cached result, or null before any successful load or after reset.
     */
    public static TaskResponds getTaskResponds() {
        return taskResponds;
    }

    /**
     * Forgets the loaded task info, any pending load and its listener, as on logout.
     */
    public synchronized void reset() {
        synchronized (TaskManager.class) {
            taskResponds = null;
            loading = false;
            callback = null;
            // With the time at 0 the next loadTask passes the 10 second check at once.
            lastRequestTime = 0;
            if (pendingRequest != null) {
                // Disposing the subscription keeps its consumers from running, so an old response
                // cannot refill the cache after reset.
                pendingRequest.dispose();
                pendingRequest = null;
            }
        }
    }

    public synchronized void loadTask(Activity activity, long mUserId, ProgressListener progressLister) {
        synchronized (TaskManager.class) {
            // Stored before the busy check, so a dropped call still hears the pending load's
            // result; null keeps the previous listener.
            if (progressLister != null) {
                this.callback = progressLister;
            }
            //重置超时的情况
            boolean reset = (System.currentTimeMillis() - lastRequestTime >= 10000);
            if (reset) {
                loading = false;
            }
            if (loading) {//正在加载，稍后
                LogUtil.d("正在加载任务");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            FindPresenter presenter = new FindPresenter();
            DetailedResultListener getTask = new DetailedResultListener() {
                @Override
                public void onSuccess(Object o, String s, int i, int i1) {
                    LogUtil.d("获取任务信息成功:" + o.toString());
                    loading = false;
                    // A result of another type leaves any earlier cache in place, so the listener
                    // can still get 1 from a previous load.
                    if (o instanceof TaskResponds) {
                        taskResponds = (TaskResponds) o;
                    }
                    if (callback != null) {
                        if (taskResponds != null) {
                            callback.onUpdate(1);
                        } else {
                            callback.onUpdate(0);
                        }
                    }
                }

                @Override
                public void onFail(String s, int code, int i1) {
                    LogUtil.d("获取任务信息失败:" + s + " code:" + code);
                    loading = false;
                    if (callback != null) {
                        callback.onUpdate(0);
                    }
                }
            };
            UserId request = new UserId(mUserId);
            LogUtil.d("开始获取任务：" + request);
            presenter.checkViewAttached();
            Disposable disposable = FindModel.getTaskInfo(request).retryWhen(new RetryWithDelay())
                    .subscribe(new TaskResultCallback(activity, getTask), new TaskErrorCallback(getTask));
            presenter.addSubscription(disposable);
            // Kept so that reset can cancel it; each new load replaces it.
            pendingRequest = disposable;
        }
    }
}
