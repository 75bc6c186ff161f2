/*
 * Shows a stream error from the version check started by getVersionInfo2 on HomePresenter's view
 * with both codes set to zero, and does nothing if no view is attached.
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class VersionInfoErrorConsumer<T> implements Consumer<Throwable> {
    final HomePresenter homePresenter;

    public VersionInfoErrorConsumer(HomePresenter homePresenter) {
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
