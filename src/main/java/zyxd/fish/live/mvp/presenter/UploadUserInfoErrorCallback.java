/*
 * Handles user info upload errors. The throwable's message goes, prefixed, to onFail with code
 * -100 and tag 0; nothing is logged.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final class UploadUserInfoErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public UploadUserInfoErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        this.callback.onFail("上传用户信息异常：" + th.getMessage(), -100, 0);
    }
}
