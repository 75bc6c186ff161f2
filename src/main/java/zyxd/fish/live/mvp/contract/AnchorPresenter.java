package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of AnchorContract.AnchorView.
 */
public interface AnchorPresenter extends IPresenter<AnchorContract.AnchorView> {
}
