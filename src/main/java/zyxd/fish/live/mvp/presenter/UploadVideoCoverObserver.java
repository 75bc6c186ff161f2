/*
 * Delivers a video-cover upload result to the view. The refreshHello is logged and passed to
 * getuploadVideoCoverSuccess only while the presenter has a view; otherwise nothing is logged or
 * shown.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.VideoCoverContract;

public final class UploadVideoCoverObserver<T>
  implements Consumer
{
  final matchPresenter presenter;

  public UploadVideoCoverObserver(matchPresenter presenter)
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
      Log.i("matchpre", hello.toString());
      view.getuploadVideoCoverSuccess(hello);
    }
  }
}
