/*
 * Error handler for the follow request that, if the presenter's view is set, shows the throwable's
 * message with zero code and msgCode; a null message becomes the text null.
 */
package zyxd.fish.live.mvp.presenter;


import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.GiftRoomContract;

public final class FollowErrorConsumer<T> implements Consumer<Throwable> {
    public FollowErrorConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    final CallPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        GiftRoomContract.GiftRoomView view = this.presenter.view;
        if (view != null) {
            view.showError(0, 0, error.getMessage() + "");
        }
    }
}
