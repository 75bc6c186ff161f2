/*
 * Handles the video-call check response for CallPresenter. With a GiftRoomView attached, code 0
 * passes the callvideoJP data to getcheckVideoCallSuccess, and any other code goes to showError
 * with its msgCode and message.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.callvideoJP;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class CheckVideoCallConsumer implements Consumer<HttpResult<callvideoJP>> {
    public CheckVideoCallConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(HttpResult<callvideoJP> httpResult) {
        HttpResult<callvideoJP> result = httpResult;
        // The view is read on each call, so a result that arrives after the view is detached is
        // dropped.
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            Log.i("getRoomId", result.toString());
            if (result.getCode() != 0) {
                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
            } else {
                view.getcheckVideoCallSuccess(result.getData());
            }
        }
    }
}
