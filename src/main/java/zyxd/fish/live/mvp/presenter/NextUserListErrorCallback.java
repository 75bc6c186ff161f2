package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;


import zyxd.fish.live.mvp.contract.NextUserContract;

public final   class NextUserListErrorCallback<T> implements Consumer<Throwable> {
    final FindPresenter presenter;

    public NextUserListErrorCallback(FindPresenter findPresenter) {
        this.presenter = findPresenter;
    }

    @Override
    public final void accept(Throwable th) {
        // With no view nothing is shown and loading is not touched.
        NextUserContract.NextUserView nextUserView = (NextUserContract.NextUserView) this.presenter.view;
        if (nextUserView != null) {
            nextUserView.hideLoading();
            // The error is shown with code 0 and msgCode 0. Adding "" turns a null message into
            // "null".
            nextUserView.showError(0, 0, th.getMessage() + "");
        }
    }
}
