/*
 * Reports a thrown error to the given HelloPresenter's current view through showError with codes
 * 0, 0, and does nothing when no view is attached.
 */
package zyxd.fish.live.mvp.presenter;


import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloContentContract;

public final class QuickAccostErrorConsumer<T> implements Consumer<Throwable> {

    final HelloPresenter presenter;

    public QuickAccostErrorConsumer(HelloPresenter helloPresenter) {
        presenter = helloPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The view is read when the error arrives, not captured at construction.
        HelloContentContract.HelloContentView view = this.presenter.view;
        if (view != null) {
            view.showError(0, 0, throwable.getMessage() + "");
        }
    }

}
