/*
 * Reports a stream error from the V2 send-chat-up request to the listener as onFail with code -1,
 * flag 0 and the message after a fixed prefix.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

public final class SendChatUpListV2ErrorConsumer<T> implements Consumer<Throwable> {
    final DetailedResultListener $callback;

    public SendChatUpListV2ErrorConsumer(DetailedResultListener callback) {
        this.$callback = callback;
    }

    @Override
    public final void accept(Throwable th) {
        this.$callback.onFail("任务未知错误-" + th.getMessage(), -1, 0);
    }
}
