/*
 * Delivers the IM signature response to HomePresenter's view. A nonzero code calls the
 * heartbeat-failure hook and then shows the error with code, message code and message; code 0
 * passes the data to getImSigSuccess.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.ImSig;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class ImSigConsumer<T> implements Consumer<HttpResult<ImSig>> {
    final HomePresenter homePresenter;

    public ImSigConsumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(HttpResult<ImSig> httpResult) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        // Responses that arrive after the view is gone are dropped without being logged.
        if (view != null) {
            Log.i("getImSig", httpResult.toString());
            if (httpResult.getCode() != 0) {
                view.uploadHeartFail();
                view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                return;
            }
            view.getImSigSuccess(httpResult.getData());
        }
    }
}
