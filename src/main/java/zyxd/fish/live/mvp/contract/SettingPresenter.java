package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of SettingContract.SettingView.
 */
public interface SettingPresenter extends IPresenter<SettingContract.SettingView> {
}
