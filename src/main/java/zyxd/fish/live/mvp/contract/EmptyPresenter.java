package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of EmptyContract.EmptyView.
 */
public interface EmptyPresenter extends IPresenter<EmptyContract.EmptyView> {
}
