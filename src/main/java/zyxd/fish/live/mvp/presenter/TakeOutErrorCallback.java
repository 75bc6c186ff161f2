/*
 * Reports the throwable's message, prefixed, to the DetailedResultListener's onFail with code 0
 * and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

public final   class TakeOutErrorCallback<T> implements Consumer<Throwable> {
    final DetailedResultListener listener;

    public TakeOutErrorCallback(DetailedResultListener lVar) {
        this.listener = lVar;
    }

    @Override
    public final void accept(Throwable th) {
        this.listener.onFail("getTakeOut error:" + th.getMessage(), 0, 0);
    }
}
