package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of VisualConfigContract.VisualConfigView.
 */
public interface VisualConfigPresenter extends IPresenter<VisualConfigContract.VisualConfigView> {
}
