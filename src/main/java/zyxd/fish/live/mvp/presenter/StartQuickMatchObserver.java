/*
 * Delivers a start-quick-match response to the view. It unwraps an HttpResult and sends either its
 * error fields or its startmatch data to the view, and does nothing when the presenter has no
 * view.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.startmatch;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.VideoCoverContract;

public final class StartQuickMatchObserver<T>
  implements Consumer
{
  final matchPresenter presenter;

  public StartQuickMatchObserver(matchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Object o)
  {
    HttpResult result = (HttpResult) o;
    VideoCoverContract.VideoCoverView view = (VideoCoverContract.VideoCoverView)this.presenter.view;
    if (view != null)
    {
      Log.i("matchpre", result.toString());
      // Only code 0 is success. For example, code 3 goes to showError(3, msgCode, msg), and the
      // data is never cast.
      if (result.getCode() != 0)
      {
        view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
        return;
      }
      view.getstartQuickMatchSuccess((startmatch)result.getData());
    }
  }
}
