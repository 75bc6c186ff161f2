/*
 * Declares one view callback whose verification result payload is typed only as Object.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Real-person and real-name verification (ApprovePresenter).
 */
public interface ApproveContract {
    interface ApproveView extends IView {
        void approveSuccess(Object msg);
    }
}
