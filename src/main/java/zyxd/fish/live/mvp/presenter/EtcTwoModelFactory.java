package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.EtcTwoModel;

/**
 * Supplier for EtcTwoPresenter's lazy model. The lazy holder keeps the first EtcTwoModel it creates.
 */
final class EtcTwoModelFactory extends Lambda implements Function0 {
    public static final EtcTwoModelFactory INSTANCE = new EtcTwoModelFactory();

    @Override
    public final Object invoke() {
        return new EtcTwoModel();
    }

    EtcTwoModelFactory() {
        super(0);
    }
}
