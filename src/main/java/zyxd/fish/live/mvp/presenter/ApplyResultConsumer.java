/*
 * Takes the server reply to the application request and logs its code, message and data. If the
 * view is still attached, it closes the overlay and sends code 0 to the success callback and any
 * other code to showError.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.TaskContract;

public final class ApplyResultConsumer<T> implements Consumer<HttpResult> {
   final DailyRewardPresenter presenter;


    public ApplyResultConsumer(DailyRewardPresenter paramDailyRewardPresenter) {
        this.presenter = paramDailyRewardPresenter;
    }

    public final void accept(HttpResult result) {

        LogUtil.d("申请下周优质女嘉宾-请求结果:" + result.getCode() + " msg:" + result.getMsg() + "\n数据：" + result.getData());
        TaskContract.TaskView view = ((TaskContract.TaskView) this.presenter.view);
        // With no view attached, the reply is only logged and this consumer leaves the loading
        // overlay open.
        if (view != null) {
            MyLoadViewManager.getInstance().close();
            // Any nonzero code, for example 1, goes to showError with its message code, and the
            // early return skips the success call.
            if (result.getCode() != 0) {
                view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                return;
            }
            view.applyLastWeekSuperUserSuccess(result.getCode(), result.getMsg());

        }
    }
}
