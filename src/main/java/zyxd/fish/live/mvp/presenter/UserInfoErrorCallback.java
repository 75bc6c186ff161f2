/*
 * Handles user info errors: it drops the throwable and reports a fixed message to onFail with code
 * 0 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class UserInfoErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public UserInfoErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        this.callback.onFail("用户信息未知异常", 0, 0);
    }
}
