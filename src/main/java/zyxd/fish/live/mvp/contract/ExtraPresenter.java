package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter2;

/**
 * Presenter side of CallContract.CallView.
 */
public interface ExtraPresenter extends IPresenter2<CallContract.CallView> {
}
