/*
 * A Kotlin zero-argument function whose invoke builds a new FindModel; its one shared instance
 * feeds FindPresenter's lazy model field.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.FindModel;

final  class FindModelFactory extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return new FindModel();
    }

    FindModelFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    public static final zyxd.fish.live.mvp.presenter.FindModelFactory instance = new zyxd.fish.live.mvp.presenter.FindModelFactory();
}
