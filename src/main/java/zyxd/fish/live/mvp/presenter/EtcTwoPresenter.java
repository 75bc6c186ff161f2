package zyxd.fish.live.mvp.presenter;

import c.Lazy;
import c.LazyKt;
import c.f.a.Function0;
import c.f.b.PropertyReference1Impl;
import c.f.b.Reflection;
import c.i.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.AuthContract;
import zyxd.fish.live.mvp.contract.AuthPresenter;
import zyxd.fish.live.mvp.model.EtcTwoModel;

/**
 * Presenter for an AuthView. Its EtcTwoModel comes from EtcTwoModelFactory.
 */
public final class EtcTwoPresenter extends BasePresenter<AuthContract.AuthView> implements AuthPresenter {
    /**
     * Describes the model property served by getModel. Keep the descriptor in step with getModel
     * and EtcTwoModel.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.a(new PropertyReference1Impl(Reflection.b(EtcTwoPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/EtcTwoModel;"))};
    private final Lazy modelLazy = LazyKt.a((Function0) EtcTwoModelFactory.INSTANCE);

    public final EtcTwoModel getModel() {
        return (EtcTwoModel) modelLazy.a();
    }
}
