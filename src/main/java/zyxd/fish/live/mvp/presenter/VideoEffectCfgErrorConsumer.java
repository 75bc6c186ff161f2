/*
 * Handles a stream error from the video-effect config request. With a view attached, it shows a
 * generic error with zero codes and records a tracker custom exception labelled with the request
 * path.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.trakerpoint.TrackerUtils;

public final class VideoEffectCfgErrorConsumer<T> implements Consumer<Throwable> {
    final HomePresenter homePresenter;

    public VideoEffectCfgErrorConsumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(Throwable th) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            view.showError(0, 0, th.getMessage() + "");
            ZyBaseAgent.getApplication();
            // String.valueOf keeps the tracker call working when the error has no message, sending
            // "null" instead.
            TrackerUtils.INSTANCE.buildCustomException("im/getVideoEffectCfg", "获取视频特效配置失败", String.valueOf(th.getMessage()), 0);
        }
    }
}
