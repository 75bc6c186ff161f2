package zyxd.fish.live.mvp.presenter;

import c.e_2;
import c.f.a.a_2;
import c.f.b.h;
import c.f.b.t;
import c.f.b.v;
import c.f_2;
import c.i.i;

import com.callenia.baselibrary.bean.HttpResult;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.IReportPresenter;
import zyxd.fish.live.mvp.contract.ReportContract;
import zyxd.fish.live.mvp.model.ReportModel;

/**
 * Presenter for reports. Its consumers read the view when a reply arrives, so nothing reaches a
 * detached view.
 */
public final class ReportPresenter extends BasePresenter<ReportContract.ReportView> implements IReportPresenter {
    static final /* synthetic */ i[] delegates = {(i) v.a(new t(v.b(ReportPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/ReportModel;"))};
    public final e_2 model$delegate = f_2.a((a_2) ModelFactory.INSTANCE);

    static final class ModelFactory extends c.f.b.i implements a_2 {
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
     * Hides loading first, then shows the throwable's message with codes 0, 0. Those codes mark a
     * local failure rather than a server code.
     */
    public static final class ErrorConsumer<T> implements io.b.d.f_2 {
        final ReportPresenter presenter;

        public ErrorConsumer(ReportPresenter reportPresenter) {
            this.presenter = reportPresenter;
        }

        @Override
        public final void accept(Object o) {
            Throwable throwable = (Throwable) o;
            ReportContract.ReportView reportView = (ReportContract.ReportView) this.presenter.view;
            if (reportView != null) {
                reportView.hideLoading();
                reportView.showError(0, 0, h.a(throwable.getMessage(), (Object) ""));
            }
        }
    }

    public static final class ReportConsumer<T> implements io.b.d.f_2 {
        final ReportPresenter presenter;

        public ReportConsumer(ReportPresenter reportPresenter) {
            this.presenter = reportPresenter;
        }

        @Override
        public final void accept(Object o) {
            HttpResult httpResult = (HttpResult) o;
            ReportContract.ReportView reportView = (ReportContract.ReportView) this.presenter.view;
            if (reportView != null) {
                // Code 0 means the report went through. Any other code is shown as the server's
                // error. Loading is hidden afterwards in both cases, but only while the view is
                // attached.
                if (httpResult.getCode() == 0) {
                    reportView.reportSuccess();
                } else {
                    reportView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                }
                reportView.hideLoading();
            }
        }
    }
}
