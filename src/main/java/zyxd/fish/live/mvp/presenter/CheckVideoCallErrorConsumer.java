/*
 * Error handler holding a CallPresenter that, when its view is attached, shows the failure with
 * code and msgCode 99 and records a custom exception for the core/checkVideoCall path with the
 * same 99 code.
 */
package zyxd.fish.live.mvp.presenter;


import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;
import zyxd.fish.live.trakerpoint.TrackerUtils;

public final class CheckVideoCallErrorConsumer implements Consumer<Throwable> {
    public CheckVideoCallErrorConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            // The 99 pair sets this error apart from the 0 and 0 used by the other error handlers
            // here.
            view.showError(99, 99, error.getMessage() + "");
            TrackerUtils tracker = TrackerUtils.INSTANCE;
            ZyBaseAgent.getApplication();
            TrackerUtils.buildCustomException("core/checkVideoCall", "视频通话检测失败", String.valueOf(error.getMessage()), 99);
        }
    }
}
