/*
 * Routes the certification info reply from EtcTwoPresenter's request to its AuthView, or drops it
 * when no view is attached.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.certifiInfo;
import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.AuthContract;

/**
 * Reply of core/certifiInfo: code 0 goes to certifiInfoSuccess, any other code to
 * showError. The overlay closes while a view is attached.
 */
public final class CertifiInfoSuccess<T> implements Consumer<HttpResult<certifiInfo>> {
    final EtcTwoPresenter presenter;

    public CertifiInfoSuccess(EtcTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(HttpResult<certifiInfo> result) {
        AuthContract.AuthView view = presenter.view;
        if (view != null) {
            // Closing before branching means the overlay goes away on both outcomes.
            MyLoadViewManager.getInstance().close();
            if (result.getCode() != 0) {
                // Passes the server's code, message code and message through unchanged.
                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                return;
            }
            // Only reached for code 0, because the error branch returns.
            view.certifiInfoSuccess(result.getData());
        }
    }
}
