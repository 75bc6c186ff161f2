package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of DynamicContract.DynamicView.
 */
public interface DynamicPresenter extends IPresenter<DynamicContract.DynamicView> {
}
