/*
 * Error callback for the contact-exchange request that reports the failure as showError with code
 * 0 and message code 0, and skips reporting when no view is attached.
 */
package zyxd.fish.live.mvp.presenter;


import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.ImContract;

public final class ExchangeErrorConsumer implements Consumer
{
    /**
     * Holds the presenter so its current view is read when the error arrives.
     */
    final ChatPresenter presenter;

    public ExchangeErrorConsumer(ChatPresenter param1) {
        this.presenter = param1;
    }

    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable)o;
        ImContract.ImView view = this.presenter.view;
        if (view != null) {
            view.showError(0, 0, t.getMessage() + "");
        }
    }
}
