/*
 * Delivers a video-cover deletion result to the view. The refreshHello is logged and handed to
 * getdelVideoCoverSuccess, and both steps are skipped when the presenter has no view.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.VideoCoverContract;

public final class DelVideoCoverObserver
  implements Consumer
{
  final matchPresenter presenter;

  public DelVideoCoverObserver(matchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Object o)
  {
    // Any other emitted type fails this cast with a ClassCastException.
    refreshHello hello = (refreshHello) o;
    VideoCoverContract.VideoCoverView view = (VideoCoverContract.VideoCoverView)this.presenter.view;
    if (view != null)
    {
      Log.i("matchpre", hello.toString());
      view.getdelVideoCoverSuccess(hello);
    }
  }
}
