/*
 * Error handler for the room-configuration request: with a view attached it hides loading first,
 * shows the message with zero codes and records a custom exception for the core/callToUser path
 * with code 0.
 */
package zyxd.fish.live.mvp.presenter;


import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;
import zyxd.fish.live.trakerpoint.TrackerUtils;

public final class RoomIdErrorConsumer<T> implements Consumer<Throwable> {
    public RoomIdErrorConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            // Mirrors RoomIdConsumer, which also calls hideLoading, so both outcomes of the
            // request close the loading state.
            view.hideLoading();
            view.showError(0, 0, error.getMessage() + "");
            TrackerUtils tracker = TrackerUtils.INSTANCE;
            ZyBaseAgent.getApplication();
            TrackerUtils.buildCustomException("core/callToUser", "请求视频通话配置信息失败", String.valueOf(error.getMessage()), 0);
        }
    }
}
