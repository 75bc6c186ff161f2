/*
 * Error handler for approval requests. With a view attached, it hides loading, shows the error
 * with code 0, reports a fixed failure text to the ResultListener and then clears the listener.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;


import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.ApproveContract;

public final class ApproveErrorConsumer implements Consumer {
   final ApprovePresenter presenter;

   public ApproveErrorConsumer(ApprovePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object object) {
      Throwable throwable = (Throwable) object;
      ApproveContract.ApproveView view = this.presenter.view;
      if (view != null) {

         view.hideLoading();
         view.showError(0, 0, throwable.getMessage() + "");
         ResultListener listener = ApprovePresenter.getCallback(this.presenter);
         if (listener != null) {
            listener.onFail(0, "实名认证未知错误异常");
         }

         // The listener is cleared after firing so that it hears at most one result; when there is
         // no view, it is kept.
         ApprovePresenter.clearCallback(this.presenter);
         LogUtil.d("实名认证 错误" + String.valueOf(this.presenter.view));
      }

   }
}
