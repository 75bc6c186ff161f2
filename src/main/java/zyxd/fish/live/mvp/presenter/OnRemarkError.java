package zyxd.fish.live.mvp.presenter;

import c.f.b.Intrinsics;

import io.b.d.Consumer;

import zyxd.fish.live.mvp.contract.RemarkContract;

/**
 * Reports a failed remark check with code and msgCode 0. No loading overlay is closed here.
 */
public final class OnRemarkError<T> implements Consumer<Throwable> {
    final EtcPresenter presenter;


    public OnRemarkError(EtcPresenter etcPresenter) {
        presenter = etcPresenter;
    }

    @Override
    public void accept(Throwable e) {
        RemarkContract.RemarkView remarkView = presenter.view;
        if (remarkView != null) {
            remarkView.showError(0, 0, Intrinsics.a(e.getMessage(), (Object) ""));
        }
    }
}
