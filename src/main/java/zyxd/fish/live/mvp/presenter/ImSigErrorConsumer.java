/*
 * Shows a stream error from the IM signature request on HomePresenter's view with both codes set
 * to zero. Nothing happens when no view is attached, and a null message shows as "null".
 */
package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class ImSigErrorConsumer<T> implements Consumer<Throwable> {
    final HomePresenter homePresenter;

    public ImSigErrorConsumer(HomePresenter homePresenter) {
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
