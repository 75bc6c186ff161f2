/*
 * Presenter for the auth view whose only behaviour is lazy access to an EtcTwoModel, built by
 * EtcTwoModelFactory on the first getModel call and reused afterwards.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.AuthContract;
import zyxd.fish.live.mvp.contract.AuthPresenter;
import zyxd.fish.live.mvp.model.EtcTwoModel;

public final class EtcTwoPresenter extends BasePresenter<AuthContract.AuthView> implements AuthPresenter {
    /**
     * Reflection reference describing the lazily delegated model property.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EtcTwoPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/EtcTwoModel;"))};
    private final Lazy modelLazy = LazyKt.lazy((Function0) EtcTwoModelFactory.INSTANCE);

    public final EtcTwoModel getModel() {
        return (EtcTwoModel) modelLazy.getValue();
    }
}
