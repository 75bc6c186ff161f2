/*
 * Success handler holding a ChatEndPresenter that only logs the server's msg after a reject call;
 * the view is checked for null but never called, and the response code is not inspected.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

public final class RejectConsumer<T> implements Consumer<HttpResult<Long>> {
    public RejectConsumer(ChatEndPresenter chatEndPresenter) {
        this.presenter = chatEndPresenter;
    }

    final ChatEndPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(HttpResult<Long> httpResult) {
        HttpResult<Long> result = httpResult;
        if (this.presenter.view != null) {
            LogUtil.d("拒绝成功:" + result.getMsg());
        }
    }
}
