/*
 * Presenter for a ReportView that keeps a lazily built ReportModel and an error consumer for
 * RxJava streams. The model is created by ModelFactory on the first getReportModel call and reused
 * afterwards. ErrorConsumer turns any failure into hideLoading followed by showError with codes 0,
 * 0, and skips both when the view is null.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.IReportPresenter;
import zyxd.fish.live.mvp.contract.ReportContract;
import zyxd.fish.live.mvp.model.ReportModel;

public final class ReportPresenter extends BasePresenter<ReportContract.ReportView> implements IReportPresenter {
    static final /* synthetic */ KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReportPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/ReportModel;"))};
    /**
     * Public Lazy delegate; getValue builds one ReportModel through ModelFactory and returns the
     * same one on every later read.
     */
    public final Lazy model$delegate = LazyKt.lazy((Function0) ModelFactory.INSTANCE);

    public final ReportModel getReportModel() {
        return (ReportModel) this.model$delegate.getValue();
    }

    static final class ModelFactory extends kotlin.jvm.internal.Lambda implements Function0 {
        public static final ModelFactory INSTANCE = new ModelFactory();

        ModelFactory() {
            super(0);
        }

        @Override
        public final ReportModel invoke() {
            return new ReportModel();
        }
    }

    /**
     * Reads the view through the presenter given to its constructor, so it sees whichever view is
     * attached when the error arrives.
     */
    public static final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
        final ReportPresenter presenter;

        public ErrorConsumer(ReportPresenter reportPresenter) {
            this.presenter = reportPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            ReportContract.ReportView reportView = (ReportContract.ReportView) this.presenter.view;
            if (reportView != null) {
                // hideLoading runs before showError so the loading state is gone when the error
                // appears; message + "" yields the text "null" for a throwable without a message.
                reportView.hideLoading();
                reportView.showError(0, 0, throwable.getMessage() + "");
            }
        }
    }
}
