/*
 * Reports a failed video-cover deletion to the view. While the presenter has a view, the
 * Throwable's message goes to showError with both codes set to 0.
 */
package zyxd.fish.live.mvp.presenter;


import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.VideoCoverContract;

public final class DelVideoCoverErrorObserver
  implements Consumer
{
  final matchPresenter presenter;

  public DelVideoCoverErrorObserver(matchPresenter presenter)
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
      // A null message arrives as the text "null".
      view.showError(0, 0, throwable.getMessage() + "");
    }
  }
}
