/*
 * Handles the error side of FindPresenter.cancelAccount. It ignores the throwable and reports a
 * fixed message with code -1 and tag 6 to the listener.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

final   class CancelAccountErrorCallback<T> implements Consumer<Throwable> {
    final DetailedResultListener listener;

    CancelAccountErrorCallback(DetailedResultListener lVar) {
        this.listener = lVar;
    }

    @Override
    public final void accept(Throwable th) {
        this.listener.onFail("注销未知错误", -1, 6);
    }
}
