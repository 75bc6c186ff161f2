package zyxd.fish.live.mvp.presenter;

import c.Lazy;
import c.LazyKt;
import c.f.a.Function0;
import c.f.b.Intrinsics;
import c.f.b.PropertyReference1Impl;
import c.f.b.Reflection;
import c.i.KProperty;

import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HttpResult;

import io.b.b.Disposable;
import io.b.d.Consumer;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.AnchorContract;
import zyxd.fish.live.mvp.contract.AnchorPresenter;
import zyxd.fish.live.mvp.model.FollowModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * Loads the followed list into an AnchorView. It uses the view's showLoading and hideLoading
 * instead of the global overlay.
 */
public final class FollowPresenter extends BasePresenter<AnchorContract.AnchorView> implements AnchorPresenter {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.a(new PropertyReference1Impl(Reflection.b(FollowPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/FollowModel;"))};
    private final Lazy modelLazy = LazyKt.a((Function0) FollowModelFactory.INSTANCE);

    public final FollowModel getModel() {
        return (FollowModel) modelLazy.a();
    }

    public final void loadFollowList(HomeFollow homeFollow) {
        Intrinsics.c(homeFollow, "homeFollow");
        AnchorContract.AnchorView view = this.view;
        if (view != null) {
            // Loading is shown only if a view is attached at call time.
            view.showLoading();
        }
        getModel();
        Disposable disposable = FollowModel.getHomeFollows(homeFollow).a(new RetryWithDelay()).a((Consumer) new Consumer<HttpResult>() {
            public final void accept(HttpResult it) {
                AnchorContract.AnchorView view = FollowPresenter.this.view;
                if (view != null) {
                    if (it.getCode() != 0) {
                        view.showError(it.getCode(), it.getMsgCode(), it.getMsg());
                    } else {
                        // On code 0 the data must be an AnchorList. Both its getE value and the
                        // whole list go to the view.
                        view.showAnchorList(((AnchorList) it.getData()).getE(), (AnchorList) it.getData());
                    }
                    // This runs after either branch, so loading hides after a success and after
                    // showError alike.
                    view.hideLoading();
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                AnchorContract.AnchorView view = FollowPresenter.this.view;
                if (view != null) {
                    // Here loading hides before the error is shown, with code and msgCode 0.
                    view.hideLoading();
                    view.showError(0, 0, Intrinsics.a(it.getMessage(), (Object) ""));
                }
            }
        });
        Intrinsics.a((Object) disposable, "disposable");
        addDisposable(disposable);
    }
}
