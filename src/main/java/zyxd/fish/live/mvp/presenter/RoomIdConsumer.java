/*
 * Handles the room-configuration response for a CallPresenter's view. After logging the response
 * under two tags, code 0 passes the RoomConfig data and msgCode to getRoomIdSuccess, while any
 * other code goes to showError2 with code and msg.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RoomConfig;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class RoomIdConsumer<T> implements Consumer<HttpResult<RoomConfig>> {
    public RoomIdConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(HttpResult<RoomConfig> httpResult) {
        HttpResult<RoomConfig> result = httpResult;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            Log.i("getRoomId", result.toString());
            Log.e("yuebuzu", result.toString());
            if (result.getCode() != 0) {
                view.showError2(result.getCode(), result.getMsg());
            } else {
                view.getRoomIdSuccess(result.getData(), result.getMsgCode());
            }
            // Runs after both branches so the loading indicator closes whether the request
            // succeeded or not.
            view.hideLoading();
        }
    }
}
