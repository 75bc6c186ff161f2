/*
 * Reports a stream error from the chat-up list request to the listener as a failure with code -1,
 * the error message after a fixed prefix, and the flag chosen by the caller.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

final class ChatUpListErrorConsumer<T> implements Consumer<Throwable> {
    final DetailedResultListener $callback;
    final int $flag;

    ChatUpListErrorConsumer(DetailedResultListener listener, final int i) {
        this.$callback = listener;
        this.$flag = i;
    }

    @Override
    public final void accept(Throwable th) {
        this.$callback.onFail("任务未知错误-" + th.getMessage(), -1, this.$flag);
    }
}
