/*
 * Presenter that loads a user's relation list for a RelationView. It shows a loading state, sends
 * the request through the lazily built RelationModel with RxJava retries, and turns the HttpResult
 * or the failure into calls on the view. A result code of 0 passes the RelationList payload to the
 * view; any other code, or a thrown error, ends in showError. Each callback reads the view again
 * when it runs and does nothing if it is null by then, so a detached view receives no calls.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.RelationContract;
import zyxd.fish.live.mvp.contract.RelationPresenter;
import zyxd.fish.live.mvp.model.RelationModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.trakerpoint.TrackerUtils;

public final class RelatinPresenter extends BasePresenter<RelationContract.RelationView> implements RelationPresenter {
    static final /* synthetic */ KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RelatinPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/RelationModel;"))};
    /**
     * Kotlin lazy built from the ModelFactory singleton: the first getValue creates the
     * RelationModel and later calls return that same instance.
     */
    private final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

    public final RelationModel getModel() {
        return (RelationModel) this.model$delegate.getValue();
    }

    /**
     * relationRequest must not be null, because toString is called on it for the log before the
     * request starts.
     */
    public final void loadRelationList(RelationRequest relationRequest) {
        Disposable disposable;
        RelationContract.RelationView relationView = this.view;
        if (relationView != null) {
            relationView.showLoading();
        }
        Log.i("getRelationList", relationRequest.toString());
        // initializes the lazy model before the request
        getModel();
        // retryWhen resubscribes as RetryWithDelay decides before any failure reaches the error
        // consumer; both consumers below end the loading state.
        disposable = RelationModel.getRelations(relationRequest).retryWhen(new RetryWithDelay()).subscribe((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult result = (HttpResult) o;
                RelationContract.RelationView relationView = RelatinPresenter.this.view;
                if (relationView != null) {
                    Log.i("getRelationList", result.toString());
                    // Code 0 is success and hands getData to getRelationListSuccess; a non-zero
                    // code such as 3 calls showError with that code, its msgCode and msg, and
                    // hideLoading still runs afterwards.
                    if (result.getCode() != 0) {
                        relationView.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                    } else {
                        relationView.getRelationListSuccess((RelationList) result.getData());
                    }
                    relationView.hideLoading();
                }
            }
        }, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable throwable = (Throwable) o;
                RelationContract.RelationView relationView = RelatinPresenter.this.view;
                if (relationView != null) {
                    relationView.hideLoading();
                    // A thrown error has no server code, so both codes are 0; appending "" turns a
                    // null message into the text "null".
                    relationView.showError(0, 0, throwable.getMessage() + "");
                    ZyBaseAgent.getApplication();
                    // Also records the failure through TrackerUtils with the endpoint path and the
                    // raw message, only while a view is attached.
                    TrackerUtils.buildCustomException("core/myFollowList",
                            "\u8bf7\u6c42\u5173\u7cfb\u5217\u8868\u5931\u8d25", String.valueOf(throwable.getMessage()), 0);
                }
            }
        });
        // The subscription is handed to addDisposable from BasePresenter.
        addDisposable(disposable);
    }

    /**
     * Zero-argument function used as the lazy initializer; each invoke builds a new RelationModel,
     * but the Lazy calls it only once.
     */
    static final class ModelFactory extends kotlin.jvm.internal.Lambda implements Function0 {
        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }

        @Override
        public final RelationModel invoke() {
            return new RelationModel();
        }
    }

    /**
     * Error handler with the same view calls as the inline one in loadRelationList, minus the
     * tracker report; it reads the view through the presenter passed to its constructor.
     */
    public static final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
        final RelatinPresenter presenter;

        public ErrorConsumer(RelatinPresenter relatinPresenter) {
            this.presenter = relatinPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            RelationContract.RelationView relationView = (RelationContract.RelationView) this.presenter.view;
            if (relationView != null) {
                relationView.hideLoading();
                relationView.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }
}
