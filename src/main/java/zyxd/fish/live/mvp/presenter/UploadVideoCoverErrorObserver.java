/*
 * Reports a failed video-cover upload to the view. The Throwable is cast and its message goes to
 * showError, but only while the presenter still holds a view.
 */
package zyxd.fish.live.mvp.presenter;


import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.VideoCoverContract;

public final class UploadVideoCoverErrorObserver<T>
  implements Consumer
{
  final matchPresenter presenter;

  public UploadVideoCoverErrorObserver(matchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Object o)
  {
    Throwable throwable = (Throwable) o;
    VideoCoverContract.VideoCoverView view = (VideoCoverContract.VideoCoverView)this.presenter.view;
    if (view != null)
    {
      // Both codes are 0 for a stream error, and a null message becomes the text "null".
      view.showError(0, 0, throwable.getMessage() + "");
    }
  }
}
