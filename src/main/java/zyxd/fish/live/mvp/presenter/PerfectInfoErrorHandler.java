package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.EmptyContract;

/**
 * Handles a thrown error by hiding the view's loading state and reporting code 0 with a fixed
 * message to the listener.
 */
public final class PerfectInfoErrorHandler<T> implements Consumer {

    final PerfectInfoPresenter presenter;

    public PerfectInfoErrorHandler(PerfectInfoPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        EmptyContract.EmptyView view = (EmptyContract.EmptyView) PerfectInfoErrorHandler.this.presenter.view;
        // Both steps need an attached view. With none, the listener is not told about the error.
        if (view != null) {
            view.hideLoading();
            ResultListener listener = PerfectInfoPresenter.getCallback(presenter);
            if (listener != null) {
                listener.onFail(0, "未知异常错误");
            }
        }
    }
}
