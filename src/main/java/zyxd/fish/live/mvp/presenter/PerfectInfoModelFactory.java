/*
 * Builds a new PerfectInfoModel on each invoke call; its shared INSTANCE feeds the lazy mModel
 * delegate in PerfectInfoPresenter.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.PerfectInfoModel;

final class PerfectInfoModelFactory extends Lambda implements Function0 {
    public static final PerfectInfoModelFactory INSTANCE;

    @Override
    public final Object invoke() {
        return new PerfectInfoModel();
    }

    static {
        INSTANCE = new PerfectInfoModelFactory();
    }

    PerfectInfoModelFactory() {
        super(0);
    }
}
