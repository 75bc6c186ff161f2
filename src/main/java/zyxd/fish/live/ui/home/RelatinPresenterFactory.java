package zyxd.fish.live.ui.home;

import c.f.a.Function0;
import c.f.b.Lambda;

import zyxd.fish.live.mvp.presenter.RelatinPresenter;

/**
 * One shared instance. Each invoke returns a new RelatinPresenter.
 */
final class RelatinPresenterFactory extends Lambda implements Function0 {
    public static final RelatinPresenterFactory INSTANCE = new RelatinPresenterFactory();

    RelatinPresenterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RelatinPresenter();
    }

}
