/*
 * Routes an HttpResult without logging. A nonzero code goes to the CallbackAdapter's onFail with
 * message and code, and code 0 goes to onSuccess with the data; the tag is 0 in both.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final class SimpleResultCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    public SimpleResultCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
