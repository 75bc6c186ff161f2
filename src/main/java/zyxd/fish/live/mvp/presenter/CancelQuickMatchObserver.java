/*
 * Delivers a cancel-quick-match result to the view. The emitted refreshHello is logged and passed
 * to getcancelQuickMatchSuccess only while the presenter still has a view; otherwise the result is
 * dropped without logging.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.VideoCoverContract;

public final class CancelQuickMatchObserver<T>
  implements Consumer
{
  final matchPresenter presenter;

  public CancelQuickMatchObserver(matchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Object o)
  {
    refreshHello hello = (refreshHello) o;
    VideoCoverContract.VideoCoverView view = (VideoCoverContract.VideoCoverView)this.presenter.view;
    if (view != null)
    {
      LogUtil.d("matchpre--取消速配--结果=", hello.toString());
      view.getcancelQuickMatchSuccess(hello);
    }
  }
}
