package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.AnchorListContract;
import zyxd.fish.live.mvp.contract.AnchorListPresenter;

/**
 * 热门 presenter
 */


public final class HotPresenter extends BasePresenter<AnchorListContract.HotView> implements AnchorListPresenter {

    /**
     * Reflection metadata for the delegated "model" property. Its signature string names HotModel
     * and must change with it.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.b(HotPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/HotModel;"))};
    /**
     * HotModelFactory supplies the model on first access to modelDelegate's value, not when the
     * presenter is constructed.
     */
    public final Lazy modelDelegate = LazyKt.lazy(HotModelFactory.INSTANCE);

}
