/*
 * Consumes a daily sign-in HttpResult. Code 0 goes to the listener's onSuccess with the data. Code
 * 2 goes to AppHelper.handleRequestError with the stored activity, and the listener is not called.
 * Any other code goes to onFail. Both listener calls use tag 2.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;
import fish.live.utils.AppHelper;

public final   class DailySignCallback<T> implements Consumer<HttpResult<?>> {
    final Activity activity;
    final DetailedResultListener listener;

    public DailySignCallback(Activity activity2, DetailedResultListener lVar) {
        this.activity = activity2;
        this.listener = lVar;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("今日签到返回结果:" + httpResult.getCode());
        if (httpResult.getCode() != 0) {
            // The same code is passed as both of handleRequestError's first two arguments.
            if (httpResult.getCode() == 2) {
                AppHelper appVar = AppHelper.INSTANCE;
                AppHelper.handleRequestError(httpResult.getCode(), httpResult.getCode(), this.activity, httpResult.getMsg());
                return;
            }
            this.listener.onFail(httpResult.getMsg(), httpResult.getCode(), 2);
            return;
        }
        this.listener.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 2);
    }
}
