/*
 * Lazy factory that gives each CallMatchActivity a new matchPresenter; the singleton holds no
 * state, so one INSTANCE is shared by every activity.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.matchPresenter;

final class MatchPresenterFactory extends Lambda<matchPresenter> implements Function0<matchPresenter> {
    public static final MatchPresenterFactory INSTANCE = new MatchPresenterFactory();

    MatchPresenterFactory() {
        super(0);
    }

    @Override
    public final matchPresenter invoke() {
        return new matchPresenter();
    }
}
