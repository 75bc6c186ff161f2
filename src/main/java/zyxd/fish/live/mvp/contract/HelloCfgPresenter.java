package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of HelloCfgContract.HelloCfgView.
 */
public interface HelloCfgPresenter extends IPresenter<HelloCfgContract.HelloCfgView> {
}
