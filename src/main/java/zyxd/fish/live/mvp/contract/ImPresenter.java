package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter2;

/**
 * Presenter side of ImContract.ImView.
 */
public interface ImPresenter extends IPresenter2<ImContract.ImView> {
}
