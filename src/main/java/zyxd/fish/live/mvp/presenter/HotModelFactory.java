package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.HotModel;

/**
 * Supplier for HotPresenter's lazy model. The lazy holder keeps the first HotModel it creates.
 */
final class HotModelFactory extends Lambda implements Function0 {
    public static final HotModelFactory INSTANCE = new HotModelFactory();

    @Override
    public final Object invoke() {
        return new HotModel();
    }

    HotModelFactory() {
        super(0);
    }
}
