package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of RemarkContract.RemarkView.
 */
public interface RemarkPresenter extends IPresenter<RemarkContract.RemarkView> {
}
