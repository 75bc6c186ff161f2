/*
 * Result handler holding a CallPresenter that forwards a follow response to its view: code 0 calls
 * followSuccess, any other code goes to showError with the response's code, msgCode and msg.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class FollowConsumer<T> implements Consumer<HttpResult<Object>> {
    public FollowConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(HttpResult<Object> httpResult) {
        HttpResult<Object> result = httpResult;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        // Nothing happens while the view is null.
        if (view != null) {
            if (result.getCode() != 0) {
                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
            } else {
                view.followSuccess();
            }
        }
    }
}
