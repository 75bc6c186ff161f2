package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of ApproveContract.ApproveView.
 */
public interface ApprovePresenter2 extends IPresenter<ApproveContract.ApproveView> {
}
