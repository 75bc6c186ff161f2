/*
 * Consumes a task HttpResult carrying TaskResponds and logs the code, message and data. Code 2
 * goes to AppHelper.handleRequestError with the activity, without calling the listener. Other
 * nonzero codes go to onFail, and code 0 goes to onSuccess with the TaskResponds. Both listener
 * calls use tag 6, the same tag account cancellation uses.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;
import fish.live.utils.AppHelper;

public final class TaskResultCallback<T> implements Consumer<HttpResult<TaskResponds>> {
    final Activity activity;
    final DetailedResultListener listener;

    public TaskResultCallback(Activity activity, DetailedResultListener lVar) {
        this.activity = activity;
        this.listener = lVar;
    }

    @Override
    public final void accept(HttpResult<TaskResponds> httpResult) {
        LogUtil.d("任务结果:" + httpResult.getCode() + " msg:" + httpResult.getMsg() + "\n每日任务奖励数据：" + ((TaskResponds) httpResult.getData()));
        if (httpResult.getCode() != 0) {
            // handleRequestError receives the code twice, as both of its first two arguments.
            if (httpResult.getCode() == 2) {
                AppHelper appVar = AppHelper.INSTANCE;
                AppHelper.handleRequestError(httpResult.getCode(), httpResult.getCode(), this.activity, httpResult.getMsg());
                return;
            }
            this.listener.onFail(httpResult.getMsg(), httpResult.getCode(), 6);
            return;
        }
        this.listener.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 6);
    }
}
