package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of RecordContract.RecordView.
 */
public interface RecordPresenter extends IPresenter<RecordContract.RecordView> {
}
