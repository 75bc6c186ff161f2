/*
 * Initializer for the activity's lazy presenter delegate; the Kotlin lazy holder calls invoke on
 * first access and then keeps that result, so the activity reuses one DailyRewardPresenter built
 * here.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.DailyRewardPresenter;

final class DailyRewardActivity$mPresenter$2 extends Lambda<DailyRewardPresenter> implements Function0<DailyRewardPresenter> {
    public static final DailyRewardActivity$mPresenter$2 INSTANCE = new DailyRewardActivity$mPresenter$2();

    DailyRewardActivity$mPresenter$2() {
        super(0);
    }

    @Override
    public final DailyRewardPresenter invoke() {
        return new DailyRewardPresenter();
    }
}
