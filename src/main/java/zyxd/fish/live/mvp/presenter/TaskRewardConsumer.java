/*
 * Handles the reply to claiming a task reward. With the task view attached, it closes the loading
 * overlay. Code 0 passes the data as TaskInfoResponds to sendTaskRewardSuccess, code 2 goes to
 * AppHelper's request-error handling with the stored activity, and any other code goes to
 * showError.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.TaskContract;
import fish.live.utils.AppHelper;

public final class TaskRewardConsumer<T> implements Consumer<HttpResult> {
   final DailyRewardPresenter presenter;
  final Activity activity;

public TaskRewardConsumer(DailyRewardPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
        }

@Override
public void accept(HttpResult it) {
        LogUtil.d("领取任务结果:" + it.getCode());
        TaskContract.TaskView view = (TaskContract.TaskView)this.presenter.view;
        if (view != null) {
        MyLoadViewManager.getInstance().close();
        if (it.getCode() != 0) {
        // Code 2 bypasses the view, so showError is not called for it; the cast in the success
        // branch needs the data to be a TaskInfoResponds.
        if (it.getCode() == 2) {
        AppHelper.INSTANCE.handleRequestError(it.getCode(), it.getCode(), this.activity, it.getMsg());
        } else {
        view.showError(it.getCode(), it.getMsgCode(), it.getMsg());
        }
        } else {
        view.sendTaskRewardSuccess((TaskInfoResponds)it.getData());
        }

        }
        }
        }
