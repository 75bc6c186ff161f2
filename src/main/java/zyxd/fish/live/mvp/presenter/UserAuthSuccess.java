/*
 * Success path of the same EtcTwoPresenter request that UserAuthError handles. Like that class, it
 * reads presenter.view only when the reply arrives, so a view that has gone by then gets nothing.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.AuthContract;

/**
 * Reply of core/getUserAuthInfo: code 0 goes to getUserAuthInfoSuccess, any other code to
 * showError. The overlay closes while a view is attached.
 */
public final class UserAuthSuccess<T> implements Consumer<HttpResult<UserAuthInfoRespond>> {
    final EtcTwoPresenter presenter;

    public UserAuthSuccess(EtcTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(HttpResult<UserAuthInfoRespond> result) {
        AuthContract.AuthView view = presenter.view;
        if (view != null) {
            // Closed before the code check, so the overlay goes on success and on error codes
            // alike.
            MyLoadViewManager.getInstance().close();
            if (result.getCode() != 0) {
                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                // The early return keeps the data of a failed reply away from
                // getUserAuthInfoSuccess.
                return;
            }
            view.getUserAuthInfoSuccess(result.getData());
        }
    }
}
