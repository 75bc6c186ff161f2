package zyxd.fish.live.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.RelatinPresenter;

/**
 * One shared instance. Each invoke returns a new RelatinPresenter.
 * A shared, stateless factory. Each invoke returns a fresh RelatinPresenter for one fragment's
 * lazy.
 */
final class RelatinPresenterFactory extends Lambda implements Function0 {
    public static final RelatinPresenterFactory INSTANCE = new RelatinPresenterFactory();

    RelatinPresenterFactory() {
        super(0);
    }

    @Override
    public final RelatinPresenter invoke() {
        return new RelatinPresenter();
    }

}
