package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of AnchorListContract.AnchorListView.
 */
public interface AnchorListPresenter extends IPresenter<AnchorListContract.AnchorListView> {
}
