/*
 * Error handler paired with RejectConsumer: when the presenter's view is non-null it logs the
 * throwable's message, and otherwise does nothing; no error reaches the view.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

public final class RejectErrorConsumer<T> implements Consumer<Throwable> {
    public RejectErrorConsumer(ChatEndPresenter chatEndPresenter) {
        this.presenter = chatEndPresenter;
    }

    final ChatEndPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        if (this.presenter.view != null) {
            LogUtil.d("拒绝失败:" + error.getMessage());
        }
    }
}
