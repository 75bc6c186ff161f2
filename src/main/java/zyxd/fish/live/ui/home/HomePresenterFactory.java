/*
 * A Kotlin Function0 singleton that returns a new HomePresenter on each invoke.
 * DynamicSquareFragment passes INSTANCE to LazyKt.lazy, so its presenter is built on first use.
 */
package zyxd.fish.live.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.HomePresenter;

final class HomePresenterFactory extends Lambda<HomePresenter> implements Function0<HomePresenter> {

    public static final HomePresenterFactory INSTANCE = new HomePresenterFactory();

    HomePresenterFactory() {
        super(0);
    }

    @Override
    public final HomePresenter invoke() {
        return new HomePresenter();
    }
}
