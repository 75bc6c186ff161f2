/*
 * Error handler for the heartbeat upload: with a view attached it writes a fixed log line and
 * shows the throwable's message with zero code and msgCode; a null view skips both.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;


import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class UploadHeartErrorConsumer implements Consumer<Throwable> {
    public UploadHeartErrorConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            Log.e("yuebuzu", "11111111");
            view.showError(0, 0, error.getMessage() + "");
        }
    }
}
