/*
 * Supplies new HomeModel instances as a zero-argument Kotlin function. It is the initializer of
 * HomePresenter's lazy model, so each presenter builds its own model on first use.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.HomeModel;

final class HomeModelFactory extends Lambda implements Function0 {
    public static final HomeModelFactory INSTANCE = new HomeModelFactory();

    @Override
    public final Object invoke() {
        return new HomeModel();
    }

    HomeModelFactory() {
        super(0);
    }
}
