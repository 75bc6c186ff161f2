/*
 * Supplies a new RankPresenter each time it is invoked, and exists as a single shared instance so
 * it can be handed to LazyKt.lazy as the factory.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;

import zyxd.fish.live.mvp.presenter.RankPresenter;

/**
 * 初始化zyxd.fish.live.mvp.presenter.RankPresenter
 */
final class RankPresenterInitializer implements Function0<RankPresenter> {
    public static final RankPresenterInitializer INSTANCE = new RankPresenterInitializer();


    RankPresenterInitializer() {
    }

    @Override
    public final RankPresenter invoke() {
        return new RankPresenter();
    }
}
