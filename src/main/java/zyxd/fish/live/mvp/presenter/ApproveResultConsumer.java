/*
 * Result handler for approval requests. With a view attached, code 0 fires the listener's
 * onSuccess and any other code fires its onFail, each with the code and message; the listener is
 * then cleared and loading hidden. It never calls showError, so failures surface only through the
 * listener.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.ApproveContract;

public final class ApproveResultConsumer implements Consumer {
   final ApprovePresenter presenter;

   public ApproveResultConsumer(ApprovePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object object) {
      HttpResult result = (HttpResult) object;
      ApproveContract.ApproveView view = this.presenter.view;
      if (view != null) {

         LogUtil.d("实名认证", result.toString());
         if (result.getCode() != 0) {
            ResultListener listener = ApprovePresenter.getCallback(this.presenter);
            if (listener != null) {
               listener.onFail(result.getCode(), result.getMsg());
            }
         } else {
            ResultListener listener = ApprovePresenter.getCallback(this.presenter);
            if (listener != null) {
               listener.onSuccess(result.getCode(), result.getMsg());
            }
         }

         // The listener is cleared on both branches so that it hears at most one result.
         ApprovePresenter.clearCallback(this.presenter);
         view.hideLoading();
      }

   }
}
