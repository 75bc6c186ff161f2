/*
 * Reply handler for ReportPresenter's report request: code 0 calls reportSuccess, any other code
 * passes the reply's code, message code and message to showError.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import zyxd.fish.live.mvp.contract.ReportContract;

public final class ReportConsumer implements io.reactivex.functions.Consumer {
    final ReportPresenter presenter;

    public ReportConsumer(ReportPresenter reportPresenter) {
        this.presenter = reportPresenter;
    }

    @Override
    public final void accept(Object o) {
        HttpResult httpResult = (HttpResult) o;
        ReportContract.ReportView reportView = (ReportContract.ReportView) this.presenter.view;
        if (reportView != null) {
            if (httpResult.getCode() == 0) {
                reportView.reportSuccess();
            } else {
                reportView.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
            }
            // The view's own hideLoading ends the spinner here, after either branch, rather than
            // the shared loading manager.
            reportView.hideLoading();
        }
    }
}
