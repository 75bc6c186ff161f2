package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IPresenter;

/**
 * Presenter side of TaskContract.TaskView.
 */
public interface TaskPresenter extends IPresenter<TaskContract.TaskView> {
}
