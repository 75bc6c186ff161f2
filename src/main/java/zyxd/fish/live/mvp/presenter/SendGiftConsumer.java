/*
 * Forwards a send-gift response to the CallPresenter's view: code 0 hands the Gold data to
 * sendGiftSuccess, and any other code goes to showError with code, msgCode and msg, returning
 * before the success call.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class SendGiftConsumer<T> implements Consumer<HttpResult<Gold>> {
    public SendGiftConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(HttpResult<Gold> httpResult) {
        HttpResult<Gold> result = httpResult;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        // With no view the response is dropped.
        if (view != null) {
            if (result.getCode() != 0) {
                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                return;
            }
            view.sendGiftSuccess(result.getData());
        }
    }
}
