/*
 * Consumes a nickname HttpResult. Code 2 goes to AppHelper.handleRequestError with the activity,
 * and the callback is not called. Any other nonzero code goes to onFail. Code 0 calls onSuccess
 * with the whole HttpResult, and with the NickNameResp's getA() in the message position.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.NickNameResp;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;
import fish.live.utils.AppHelper;

public final   class NickNameCallback<T> implements Consumer<HttpResult<NickNameResp>> {
    final Activity activity;
    final CallbackAdapter callback;

    public NickNameCallback(Activity activity2, CallbackAdapter callbackAdapter) {
        this.activity = activity2;
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<NickNameResp> httpResult) {
        if (httpResult.getCode() != 0) {
            if (httpResult.getCode() == 2) {
                AppHelper appVar = AppHelper.INSTANCE;
                AppHelper.handleRequestError(httpResult.getCode(), httpResult.getCode(), this.activity, httpResult.getMsg());
                return;
            }
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
            return;
        }
        // Precondition: on code 0 the data must be non-null, because getA() is called on it
        // directly.
        this.callback.onSuccess(httpResult, ((NickNameResp) httpResult.getData()).getA(), httpResult.getCode(), 0);
    }
}
