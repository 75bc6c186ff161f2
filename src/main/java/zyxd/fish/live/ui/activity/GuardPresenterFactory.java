/*
 * Supplies a fresh RankPresenter to GuardActivity's lazy presenter delegate through the shared
 * INSTANCE.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.RankPresenter;

final class GuardPresenterFactory extends Lambda<RankPresenter> implements Function0<RankPresenter> {
    public static final GuardPresenterFactory INSTANCE = new GuardPresenterFactory();

    GuardPresenterFactory() {
        super(0);
    }

    @Override
    public final RankPresenter invoke() {
        return new RankPresenter();
    }
}
