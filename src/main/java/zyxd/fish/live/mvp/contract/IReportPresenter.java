package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of ReportContract.ReportView.
 */
public interface IReportPresenter extends IPresenter<ReportContract.ReportView> {
}
