/*
 * Logs a failed request's throwable message and reports it, prefixed, to a CallbackAdapter through
 * onFail with code 0 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class AdaptationErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public AdaptationErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d(":" + th.getMessage());
        // String concatenation turns a null message into the text null instead of throwing.
        this.callback.onFail("获取适配信息异常：" + th.getMessage(), 0, 0);
    }
}
