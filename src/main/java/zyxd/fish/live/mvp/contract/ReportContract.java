/*
 * Declares a report callback; ReportConsumer calls reportSuccess only on code 0.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Reports (ReportPresenter).
 */
public interface ReportContract {
    interface ReportView extends IView {
        void reportSuccess();
    }

    interface View extends ReportView {
    }
}
