/*
 * Logs the result of the V2 send-chat-up request under its own tag, then forwards it to a
 * DetailedResultListener through onSuccess with flag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

public final class SendChatUpListV2Consumer<T> implements Consumer<refreshHello> {
    final DetailedResultListener $callback;

    public SendChatUpListV2Consumer(DetailedResultListener callback) {
        this.$callback = callback;
    }

    @Override
    public final void accept(refreshHello refreshhello) {
        LogUtil.logWendy("今日缘分一键打招呼发送女sendChatUpListV2_结果_" + refreshhello.toString());
        DetailedResultListener detailedResultListener = this.$callback;
        // No code check happens here: a nonzero code still arrives through onSuccess, with the
        // code passed along for the listener to inspect.
        detailedResultListener.onSuccess(refreshhello, refreshhello.getMsg(), refreshhello.getCode(), 0);
    }
}
