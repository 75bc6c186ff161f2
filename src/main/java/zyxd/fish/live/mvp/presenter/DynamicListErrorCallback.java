/*
 * Turns a failed dynamic list request into a log line and an onFail call on the given
 * CallbackAdapter.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

/**
 * Failed dynamic list request: onFail with the throwable's message and codes 0, 0.
 */
public final class DynamicListErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public DynamicListErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d("获取动态列表异常:" + th.getMessage());
        // Calls back unconditionally; unlike the view-based consumers, no attached-view check
        // applies.
        this.callback.onFail("获取动态列表异常：" + th.getMessage(), 0, 0);
    }
}
