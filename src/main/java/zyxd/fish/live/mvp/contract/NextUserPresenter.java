package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of NextUserContract.NextUserView.
 */
public interface NextUserPresenter extends IPresenter<NextUserContract.NextUserView> {
}
