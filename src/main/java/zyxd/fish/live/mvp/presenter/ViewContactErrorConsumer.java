package zyxd.fish.live.mvp.presenter;

import c.f.b.h;

import io.b.d.f_2;

import zyxd.fish.live.mvp.contract.ImContract;

/**
 * Error handler for contact details. A stream failure has no server code, so both code arguments
 * are 0.
 */
public final class ViewContactErrorConsumer<T> implements f_2
{
    final ChatPresenter presenter;

    public ViewContactErrorConsumer(ChatPresenter param1) {
        this.presenter = param1;
    }

    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable)o;
        ImContract.ImView view = this.presenter.view;
        if (view != null) {
            view.showError(0, 0, h.a(t.getMessage(), (Object) ""));
        }
    }
}
