/*
 * Shows a stream error from the refresh-video-effect request on HomePresenter's view with both
 * codes set to zero, and skips it when no view is attached; no tracker event is recorded.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class RefreshVideoEffectErrorConsumer<T> implements Consumer<Throwable> {
    final HomePresenter homePresenter;

    public RefreshVideoEffectErrorConsumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(Throwable th) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            view.showError(0, 0, th.getMessage() + "");
        }
    }
}
