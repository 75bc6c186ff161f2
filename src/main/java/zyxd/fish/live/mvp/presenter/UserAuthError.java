/*
 * Error path of an RxJava subscription made by EtcTwoPresenter: it reads the presenter's view only
 * when the failure arrives and reports the throwable's message to it.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;


import zyxd.fish.live.mvp.contract.AuthContract;

/**
 * Failed core/getUserAuthInfo request: closes the overlay and shows the message with codes 0, 0.
 */
public final class UserAuthError<T> implements Consumer<Throwable> {
    final EtcTwoPresenter presenter;

    public UserAuthError(EtcTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        AuthContract.AuthView view = presenter.view;
        // With no view attached, nothing runs, so the loading overlay is not closed here.
        if (view != null) {
            MyLoadViewManager.getInstance().close();
            // Appending "" turns a null message into the text "null", so showError never gets
            // null.
            view.showError(0, 0, throwable.getMessage() + "");
        }
    }
}
