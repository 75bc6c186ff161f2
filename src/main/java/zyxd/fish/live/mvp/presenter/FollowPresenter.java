/*
 * Presenter for the anchor-list view that loads the followed-anchors list and handles replies to
 * following recommended anchors. loadFollows shows loading, fetches with retries, and then shows
 * either the list or an error, hiding loading in each case. SuccessConsumer and ErrorConsumer
 * handle a follow request that is not subscribed in this class. Each callback reads the view field
 * when it runs, so once the view is detached the callback does nothing.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.AnchorContract;
import zyxd.fish.live.mvp.contract.AnchorPresenter;
import zyxd.fish.live.mvp.model.FollowModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class FollowPresenter extends BasePresenter<AnchorContract.AnchorView> implements AnchorPresenter {
    /**
     * Reflection reference for the lazily delegated model property.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FollowPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/FollowModel;"))};
    /**
     * FollowModelFactory builds the model on the first getModel call; later calls reuse it.
     */
    private final Lazy modelLazy = LazyKt.lazy((Function0) FollowModelFactory.INSTANCE);

    public final FollowModel getModel() {
        return (FollowModel) modelLazy.getValue();
    }

    /**
     * The attached view, null after detach.
     */
    public final AnchorContract.AnchorView getAttachedView() {
        return this.view;
    }

    /**
     * Readies the presenter for a request started outside it, as checkViewAttached does.
     */
    public final void cancelPending() {
        checkViewAttached();
    }

    /**
     * homeFollow must not be null; otherwise the Kotlin check throws before loading is shown.
     */
    public final void loadFollows(HomeFollow homeFollow) {
        Intrinsics.checkParameterIsNotNull(homeFollow, "homeFollow");
        AnchorContract.AnchorView view = this.view;
        // Loading is shown only while a view is attached; the request is sent either way.
        if (view != null) {
            view.showLoading();
        }
        getModel();
        // Errors are retried through RetryWithDelay before the Throwable consumer receives one.
        Disposable disposable = FollowModel.getHomeFollows(homeFollow).retryWhen(new RetryWithDelay()).subscribe((Consumer) new Consumer<HttpResult>() {
            public final void accept(HttpResult it) {
                AnchorContract.AnchorView view = FollowPresenter.this.view;
                if (view != null) {
                    // On code 0 the data must be an AnchorList, or the cast throws; its getE
                    // result and the list itself go to showAnchorList. Any other code goes to
                    // showError.
                    if (it.getCode() != 0) {
                        view.showError(it.getCode(), it.getMsgCode(), it.getMsg());
                    } else {
                        view.showAnchorList(((AnchorList) it.getData()).getE(), (AnchorList) it.getData());
                    }
                    // hideLoading runs after both branches, so loading also ends on error replies.
                    view.hideLoading();
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                AnchorContract.AnchorView view = FollowPresenter.this.view;
                if (view != null) {
                    // Here loading is hidden before the error is shown, the reverse of the reply
                    // path.
                    view.hideLoading();
                    view.showError(0, 0, it.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Reply to following recommended anchors: code 0 asks the view to reload through showNoData,
     * any other code goes to showError; loading is hidden afterwards.
     */
    public static final class SuccessConsumer implements Consumer<HttpResult<Object>> {
        final FollowPresenter presenter;

        public SuccessConsumer(FollowPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(HttpResult<Object> it) {
            AnchorContract.AnchorView view = presenter.view;
            if (view != null) {
                if (it.getCode() != 0) {
                    view.showError(it.getCode(), it.getMsgCode(), it.getMsg());
                } else {
                    view.showNoData();
                }
                view.hideLoading();
            }
        }
    }

    /**
     * Failed follow request: hides loading, then shows the message with codes 0, 0.
     */
    public static final class ErrorConsumer implements Consumer<Throwable> {
        final FollowPresenter presenter;

        public ErrorConsumer(FollowPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable it) {
            AnchorContract.AnchorView view = presenter.view;
            if (view != null) {
                view.hideLoading();
                view.showError(0, 0, it.getMessage() + "");
            }
        }
    }
}
