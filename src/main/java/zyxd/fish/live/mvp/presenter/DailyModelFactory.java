/*
 * Kotlin lazy initializer whose invoke builds a new FindModel; the shared INSTANCE feeds
 * DailyRewardPresenter's model delegate, so the model is created on the first getModel call.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.FindModel;

final class DailyModelFactory extends Lambda<FindModel> implements Function0<FindModel> {
    public static final DailyModelFactory INSTANCE = new DailyModelFactory();

    DailyModelFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    public final FindModel invoke() {
        return new FindModel();
    }
}
