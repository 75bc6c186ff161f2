/*
 * Handles task request errors: it drops the throwable and reports a fixed message to onFail with
 * code -1 and tag 6.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

public final class TaskErrorCallback<T> implements Consumer<Throwable> {
    final DetailedResultListener listener;

    public TaskErrorCallback(DetailedResultListener lVar) {
        this.listener = lVar;
    }

    @Override
    public final void accept(Throwable th) {
        this.listener.onFail("任务未知错误", -1, 6);
    }
}
