/*
 * Presenter that reads and writes the video visual configuration for a VisualConfigView, with a
 * lazily built VisualModel and nested RxJava consumers for each outcome. VisualConfigConsumer
 * delivers the fetched VideoConfigInfo on code 0 and hides loading afterwards;
 * SetVisualConfigConsumer reports a save as successful on code 0 but leaves the loading state
 * alone. The two error consumers differ the same way: ErrorConsumer hides loading before showing
 * the error, ErrorConsumer2 only shows it. Each consumer reads the presenter's view at call time
 * and does nothing when it is null.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VideoConfigInfo;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.VisualConfigContract;
import zyxd.fish.live.mvp.contract.VisualConfigPresenter;
import zyxd.fish.live.mvp.model.VisualModel;

public final class VisualPresenter extends BasePresenter<VisualConfigContract.VisualConfigView> implements VisualConfigPresenter {
    static final /* synthetic */ KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VisualPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/VisualModel;"))};
    /**
     * The first getModel call builds the VisualModel through ModelFactory; later calls return the
     * same instance.
     */
    private final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

    public final VisualModel getModel() {
        return (VisualModel) this.model$delegate.getValue();
    }

    static final class ModelFactory extends kotlin.jvm.internal.Lambda implements Function0 {
        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }

        @Override
        public final VisualModel invoke() {
            return new VisualModel();
        }
    }

    /**
     * Error handler for flows that showed loading: it ends loading first, then shows the message
     * with codes 0, 0.
     */
    public static final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
        final VisualPresenter presenter;

        public ErrorConsumer(VisualPresenter visualPresenter) {
            this.presenter = visualPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            VisualConfigContract.VisualConfigView visualConfigView = (VisualConfigContract.VisualConfigView) this.presenter.view;
            if (visualConfigView != null) {
                visualConfigView.hideLoading();
                visualConfigView.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }

    /**
     * Error handler that leaves any loading state untouched, matching SetVisualConfigConsumer,
     * which never hides loading either.
     */
    public static final class ErrorConsumer2<T> implements io.reactivex.functions.Consumer {
        final VisualPresenter presenter;

        public ErrorConsumer2(VisualPresenter visualPresenter) {
            this.presenter = visualPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            VisualConfigContract.VisualConfigView visualConfigView = (VisualConfigContract.VisualConfigView) this.presenter.view;
            if (visualConfigView != null) {
                visualConfigView.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }

    public static final class SetVisualConfigConsumer<T> implements io.reactivex.functions.Consumer {
        final VisualPresenter presenter;

        public SetVisualConfigConsumer(VisualPresenter visualPresenter) {
            this.presenter = visualPresenter;
        }

        @Override
        public final void accept(Object o) {
            HttpResult httpResult = (HttpResult) o;
            VisualConfigContract.VisualConfigView visualConfigView = (VisualConfigContract.VisualConfigView) this.presenter.view;
            if (visualConfigView != null) {
                LogUtil.d("setVisualConfigInfo", httpResult.toString());
                // Code 0 calls setVisualConfigSuccess with no payload; other codes forward code,
                // msgCode and msg, and neither branch ends loading.
                if (httpResult.getCode() == 0) {
                    visualConfigView.setVisualConfigSuccess();
                } else {
                    visualConfigView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                }
            }
        }
    }

    public static final class VisualConfigConsumer<T> implements io.reactivex.functions.Consumer {
        final VisualPresenter presenter;

        public VisualConfigConsumer(VisualPresenter visualPresenter) {
            this.presenter = visualPresenter;
        }

        @Override
        public final void accept(Object o) {
            HttpResult httpResult = (HttpResult) o;
            VisualConfigContract.VisualConfigView visualConfigView = (VisualConfigContract.VisualConfigView) this.presenter.view;
            if (visualConfigView != null) {
                LogUtil.d("getVisualConfigInfo", httpResult.toString());
                // Code 0 casts getData to VideoConfigInfo, so a payload of another type throws
                // ClassCastException inside the consumer.
                if (httpResult.getCode() == 0) {
                    visualConfigView.getVisualConfigSuccess((VideoConfigInfo) httpResult.getData());
                } else {
                    visualConfigView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                }
                // Runs after both branches, so loading ends whether the fetch succeeded or the
                // server returned an error code.
                visualConfigView.hideLoading();
            }
        }
    }
}
