/*
 * Adds two call-ending requests, hang-up and cancel, each taking the VideoCall being ended.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;
import com.callenia.baselibrary.bean.VideoCall;

/**
 * Presenter side of PlainContract.PlainView.
 */
public interface PlainPresenter extends IPresenter<PlainContract.PlainView> {
    void hangUp(VideoCall videoCall);
    void cancelCall(VideoCall videoCall);
}
