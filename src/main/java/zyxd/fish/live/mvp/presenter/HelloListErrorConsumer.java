/*
 * Reports a thrown error from a hello-list request to a DetailedResultListener through onFail,
 * with code -1 and the stored int.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

final class HelloListErrorConsumer<T> implements Consumer<Throwable> {

    final DetailedResultListener callback;
    final int page;

    HelloListErrorConsumer(DetailedResultListener detailedResultListener, int i) {
        callback = detailedResultListener;
        page = i;
    }

    @Override
    public final void accept(Throwable th) {
        // A null message still yields text, because string concatenation appends "null".
        callback.onFail("任务未知错误-" + th.getMessage(), -1, page);
    }
}
