/*
 * Holds the presenter's model slot and the two consumers that deliver the outcome of an
 * anchor-list request to the attached AnchorListView. HotListConsumer routes a reply by its code,
 * and HotListErrorConsumer handles thrown errors. Both read the presenter's view when they run, do
 * nothing when it is null, and hide the loading indicator.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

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


public final class HotPresenter extends BasePresenter<AnchorListContract.AnchorListView> implements AnchorListPresenter {

    /**
     * Kotlin reflection metadata naming the model property and its getter signature, which returns
     * HotModel.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/HotModel;"))};
    /**
     * The model is created from HotModelFactory.INSTANCE only when this delegate is first read.
     */
    public final Lazy modelDelegate = LazyKt.lazy(HotModelFactory.INSTANCE);

    /**
     * Reply to the hot list: code 0 hands the page to showAnchorList, any other code goes to
     * showError; loading is hidden afterwards while a view is attached.
     */
    public static final class HotListConsumer<T> implements Consumer<HttpResult<AnchorList>> {
        final HotPresenter presenter;

        public HotListConsumer(HotPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(HttpResult<AnchorList> result) {
            AnchorListContract.AnchorListView view = presenter.view;
            if (view != null) {
                if (result.getCode() != 0) {
                    // Unlike the hello consumers, this passes the reply's msgCode as the second
                    // argument.
                    view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                } else {
                    view.showAnchorList(result.getData());
                }
                // Runs after both branches, so loading clears whether or not the reply succeeded.
                view.hideLoading();
            }
        }
    }

    /**
     * Failed hot list request: hides loading and shows the message with codes 0, 0.
     */
    public static final class HotListErrorConsumer<T> implements Consumer<Throwable> {
        final HotPresenter presenter;

        public HotListErrorConsumer(HotPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            AnchorListContract.AnchorListView view = presenter.view;
            if (view != null) {
                // Loading is hidden before the error is shown, the reverse of HotListConsumer's
                // order.
                view.hideLoading();
                view.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }
}
