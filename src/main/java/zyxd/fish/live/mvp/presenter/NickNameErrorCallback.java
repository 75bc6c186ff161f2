/*
 * Handles nickname request errors by reporting the throwable's message, prefixed, to onFail with
 * code -100 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class NickNameErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public NickNameErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        this.callback.onFail("getNickName:error:" + th.getMessage(), -100, 0);
    }
}
