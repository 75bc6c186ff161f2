/*
 * Handles the reply to uploading a face-comparison photo for real-person verification. It logs the
 * reply, then acts only while the view is attached: it closes the overlay, sends code 0 to
 * uploadUserAuthDataSuccess, code 2 to AppHelper's request-error handling, and any other code to
 * showError.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.TaskContract;
import fish.live.utils.AppHelper;

// 人脸认证
public final class FaceAuthConsumer<T> implements Consumer<HttpResult> {
   final DailyRewardPresenter presenter;

  /**
   * Used only in the code-2 branch, where AppHelper's handler takes an Activity.
   */
  final Activity activity;

public FaceAuthConsumer(DailyRewardPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
        }

@Override
public void accept(HttpResult result) {
        LogUtil.d("真人认证-提交人脸比对照片请求结果:" + result.getCode() + " msg:" + result.getMsg() + "\n数据：" + result.getData());
        TaskContract.TaskView view = (TaskContract.TaskView)this.presenter.view;
        if (view != null) {
        MyLoadViewManager.getInstance().close();
        if (result.getCode() != 0) {
        // Code 2 is logged as a retry and handled by AppHelper instead of the view, so showError
        // is not called for it.
        if (result.getCode() == 2) {
        LogUtil.d("真人认证-提交人脸比对照片请求重试");
        AppHelper.INSTANCE.handleRequestError(result.getCode(), result.getCode(), this.activity, result.getMsg());
        } else {
        view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
        }
        return;
        }

        view.uploadUserAuthDataSuccess(result.getCode(), result.getMsg());
        }

        }
        }
