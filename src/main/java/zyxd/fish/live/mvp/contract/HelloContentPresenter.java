package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter2;

/**
 * Presenter side of HelloContentContract.HelloContentView.
 */
public interface HelloContentPresenter extends IPresenter2<HelloContentContract.HelloContentView> {
}
