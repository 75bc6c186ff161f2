/*
 * Handles daily sign-in errors: the throwable is dropped, and the listener gets onFail with a
 * fixed message, code -1 and tag 2.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

public final   class DailySignErrorCallback<T> implements Consumer<Throwable> {
    final DetailedResultListener listener;

    public DailySignErrorCallback(DetailedResultListener lVar) {
        this.listener = lVar;
    }

    @Override
    public final void accept(Throwable th) {
        this.listener.onFail("今日签到未知错误", -1, 2);
    }
}
