package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter2;

/**
 * Presenter side of VideoCoverContract.VideoCoverView.
 */
public interface VideoCoverPresenter extends IPresenter2<VideoCoverContract.VideoCoverView> {
}
