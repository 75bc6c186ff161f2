/*
 * Reports a failed certification info request to EtcTwoPresenter's view; nothing happens if it is
 * detached.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;


import zyxd.fish.live.mvp.contract.AuthContract;

/**
 * Failed core/certifiInfo request: closes the overlay and shows the message with codes 0, 0.
 */
public final class CertifiInfoError<T> implements Consumer<Throwable> {
    final EtcTwoPresenter presenter;

    public CertifiInfoError(EtcTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // Read at failure time, not at construction.
        AuthContract.AuthView view = presenter.view;
        if (view != null) {
            MyLoadViewManager.getInstance().close();
            // Concatenation turns a null message into the text null.
            view.showError(0, 0, throwable.getMessage() + "");
        }
    }
}
