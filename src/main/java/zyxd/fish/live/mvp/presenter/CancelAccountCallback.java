/*
 * Handles the success side of FindPresenter.cancelAccount. Code 0 goes to the listener's onSuccess
 * with the data. Code 2 goes to AppHelper.handleRequestError with the stored activity, and the
 * listener is skipped. Any other code goes to onFail. Both listener calls carry tag 6.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;
import fish.live.utils.AppHelper;

final   class CancelAccountCallback<T> implements Consumer<HttpResult<?>> {
    final Activity activity;
    final DetailedResultListener listener;

    CancelAccountCallback(Activity activity, DetailedResultListener lVar) {
        this.activity = activity;
        this.listener = lVar;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("注销返回结果:" + httpResult.getCode());
        if (httpResult.getCode() != 0) {
            // With code 2 the listener never gets onSuccess or onFail, so a caller waiting on it
            // gets no callback for this request.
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
