package zyxd.fish.live.mvp.presenter;

import c.f.b.Intrinsics;

import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.b.d.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;
import zyxd.fish.live.trakerpoint.TrackerUtils;

/**
 * Room config failure handler. It does nothing at all while the view is null, including no tracker
 * report.
 */
public final class RoomIdErrorConsumer<T> implements Consumer<Throwable> {
    public RoomIdErrorConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.b.d.Consumer
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            // Loading is hidden before the error is shown, matching the success path in
            // RoomIdConsumer.
            view.hideLoading();
            view.showError(0, 0, Intrinsics.a(error.getMessage(), (Object) ""));
            TrackerUtils tracker = TrackerUtils.INSTANCE;
            ZyBaseAgent.getApplication();
            // Reported under "core/callToUser" with code 0, the same code sent to the view.
            TrackerUtils.buildCustomException("core/callToUser", "请求视频通话配置信息失败", String.valueOf(error.getMessage()), 0);
        }
    }
}
