package zyxd.fish.live.trakerpoint.trackerhttp;

import c.Lazy;
import c.LazyKt;
import c.f.a.Function0;
import c.f.b.PropertyReference1Impl;
import c.f.b.Reflection;
import c.i.KProperty;

import zyxd.fish.live.base.BasePresenter;

public final class TrackerPresenter extends BasePresenter<Object> {

    /**
     * Records the model property as getModel() returning TrackerModel.
     */
    static final KProperty[] delegates = {(KProperty) Reflection.a(new PropertyReference1Impl(Reflection.b(TrackerPresenter.class), "model", "getModel()Lzyxd/fish/live/trakerpoint/trackerhttp/TrackerModel;"))};

    /**
     * Built from TrackerPresenter$a.a rather than in the constructor.
     */
    public final Lazy model = LazyKt.a((Function0) TrackerPresenter$a.a);
}
