/*
 * Failure handler for a DailyRewardPresenter task request: if the task view is still attached, it
 * closes the loading overlay and reports the throwable's message with codes 0, 0.
 */
package zyxd.fish.live.mvp.presenter;


import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.TaskContract;

public final class TaskErrorConsumer<T> implements Consumer<Throwable> {
   final DailyRewardPresenter presenter;


    public TaskErrorConsumer(DailyRewardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        TaskContract.TaskView view = (TaskContract.TaskView)this.presenter.view;
        if (view != null) {
            MyLoadViewManager.getInstance().close();
            // String concatenation shows a null message as the text null.
            view.showError(0, 0, throwable.getMessage() + "");
        }
    }
}
