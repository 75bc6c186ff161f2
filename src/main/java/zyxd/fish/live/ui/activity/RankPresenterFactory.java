/*
 * Lazy factory that gives each CallRecordsActivity a new RankPresenter; the singleton holds no
 * state, so one INSTANCE is shared by every activity.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.RankPresenter;

final class RankPresenterFactory extends Lambda<RankPresenter> implements Function0<RankPresenter> {
    public static final RankPresenterFactory INSTANCE = new RankPresenterFactory();

    RankPresenterFactory() {
        super(0);
    }

    @Override
    public final RankPresenter invoke() {
        return new RankPresenter();
    }
}
