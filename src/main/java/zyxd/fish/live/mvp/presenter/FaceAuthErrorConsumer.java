/*
 * Handles a failed face-photo upload: when the presenter's view is still attached, it closes the
 * loading overlay and shows the throwable's message with codes 0, 0.
 */
package zyxd.fish.live.mvp.presenter;


import com.callenia.baselibrary.loading.MyLoadViewManager;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.TaskContract;

// 人脸认证
public final class FaceAuthErrorConsumer<T> implements Consumer<Throwable> {
   final DailyRewardPresenter presenter;


    public FaceAuthErrorConsumer(DailyRewardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        TaskContract.TaskView view = (TaskContract.TaskView)this.presenter.view;
        if (view != null) {
            MyLoadViewManager.getInstance().close();
            view.showError(0, 0, throwable.getMessage() + "");
        }
    }
}
