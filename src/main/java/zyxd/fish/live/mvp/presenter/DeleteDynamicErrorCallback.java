/*
 * Turns a failed delete request into a logged message and an onFail call on the caller's
 * CallbackAdapter.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

/**
 * Failed delete request: onFail with the throwable's message and codes 0, 0.
 */
public final class DeleteDynamicErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public DeleteDynamicErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d("删除动态信息异常:" + th.getMessage());
        // Runs whether or not a screen is still attached, since no view is checked here.
        this.callback.onFail("删除动态信息异常：" + th.getMessage(), 0, 0);
    }
}
