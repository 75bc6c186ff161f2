package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.b.d.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;
import fish.live.utils.AppHelper2;

/**
 * Passes getChatUpList results to the listener together with the flag chosen there.
 */
final class ChatUpListConsumer<T> implements Consumer<HttpResult<?>> {
    final Activity $context;
    final DetailedResultListener $callback;
    final int $flag;

    ChatUpListConsumer(Activity context, DetailedResultListener listener, final int i) {
        this.$context = context;
        this.$callback = listener;
        this.$flag = i;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.logWendy("请求今日缘分一键招呼用户列表结果_getChatUpList " + httpResult.toString());
        // A non-zero code shows the server message as a toast, then calls onFail with that message
        // and code.
        if (httpResult.getCode() != 0) {
            AppHelper2.showToast(httpResult.getMsg());
            this.$callback.onFail(httpResult.getMsg(), httpResult.getCode(), this.$flag);
            return;
        }
        this.$callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), this.$flag);
    }
}
