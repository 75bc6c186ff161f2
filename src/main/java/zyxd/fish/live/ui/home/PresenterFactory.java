/*
 * Zero-argument Kotlin function singleton that builds a new HomePresenter on each invoke.
 */
package zyxd.fish.live.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.HomePresenter;

final class PresenterFactory extends Lambda implements Function0 {
    public static final PresenterFactory INSTANCE = new PresenterFactory();

    PresenterFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HomePresenter();
    }
}
