package zyxd.fish.live.mvp.presenter;

import c.Lazy;
import c.LazyKt;
import c.f.a.Function0;
import c.f.b.PropertyReference1Impl;
import c.f.b.Reflection;
import c.i.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.RemarkContract;
import zyxd.fish.live.mvp.contract.RemarkPresenter;
import zyxd.fish.live.mvp.model.EtcModel;

/**
 * Presenter for a RemarkView. The consumers that take an EtcPresenter read its view field
 * directly.
 */
public final class EtcPresenter extends BasePresenter<RemarkContract.RemarkView> implements RemarkPresenter {
    /**
     * Describes the model property served by getModel. Keep the descriptor in step with getModel
     * and EtcModel.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.a(new PropertyReference1Impl(Reflection.b(EtcPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/EtcModel;"))};
    private final Lazy modelLazy = LazyKt.a((Function0) EtcModelFactory.INSTANCE);

    public final EtcModel getModel() {
        return (EtcModel) modelLazy.a();
    }

}
