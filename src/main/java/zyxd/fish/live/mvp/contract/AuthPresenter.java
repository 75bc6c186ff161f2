package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of AuthContract.AuthView.
 */
public interface AuthPresenter extends IPresenter<AuthContract.AuthView> {
}
