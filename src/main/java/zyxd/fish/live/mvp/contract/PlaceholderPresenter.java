package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of PlaceholderContract.PlaceholderView.
 */
public interface PlaceholderPresenter extends IPresenter<PlaceholderContract.PlaceholderView> {
}
