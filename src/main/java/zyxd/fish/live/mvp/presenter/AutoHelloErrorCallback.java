/*
 * Pairs with AutoHelloCallback in FindPresenter.sendAutoHello. It logs the throwable's message and
 * reports it through onFail with code 0 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final   class AutoHelloErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    AutoHelloErrorCallback(CallbackAdapter aVar) {
        this.callback = aVar;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d("版本校验失败:" + th.getMessage());
        this.callback.onFail("版本校验失败：" + th.getMessage(), 0, 0);
    }
}
