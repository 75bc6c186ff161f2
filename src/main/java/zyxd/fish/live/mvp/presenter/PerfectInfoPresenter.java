package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.EmptyContract;
import zyxd.fish.live.mvp.contract.EmptyPresenter;

/**
 * Holds the lazy PerfectInfoModel and a ResultListener that the handler classes read through
 * getCallback.
 */
public final class PerfectInfoPresenter
        extends BasePresenter<EmptyContract.EmptyView>
        implements EmptyPresenter {
    public final Lazy modelLazy = LazyKt.lazy(PerfectInfoModelFactory.INSTANCE);;
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PerfectInfoPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/PerfectInfoModel;"))};
    /**
     * May be null. Both handlers check it before calling.
     */
    public ResultListener callback;

    /**
     * Static accessor the handler classes use to reach the listener.
     */
    public static final ResultListener getCallback(PerfectInfoPresenter presenter) {
        return presenter.callback;
    }
}
