/*
 * Lazy initializer for EtcPresenter's model: each invoke returns a new EtcModel, and the single
 * INSTANCE goes to LazyKt.lazy, so creation waits for the first getModel call.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.EtcModel;

//EtcPresenter
final class EtcModelFactory extends Lambda<EtcModel> implements Function0<EtcModel> {
    public static final EtcModelFactory INSTANCE = new EtcModelFactory();

    EtcModelFactory() {
        super(0);
    }

    public final EtcModel invoke() {
        return new EtcModel();
    }
}
