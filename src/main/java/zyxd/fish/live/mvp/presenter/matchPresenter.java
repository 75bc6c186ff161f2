package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import c.e_2;
import c.f.a.a_2;
import c.f.b.h;
import c.f.b.t;
import c.f.b.v;
import c.f_2;
import c.i.i;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.myVideoCoverList;

import io.b.b.b_2;
import io.b.d.g_2;

import zyxd.fish.live.base.BasePresenter2;
import zyxd.fish.live.mvp.contract.VideoCoverContract;
import zyxd.fish.live.mvp.contract.VideoCoverPresenter;
import zyxd.fish.live.mvp.model.matchModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class matchPresenter
  extends BasePresenter2<VideoCoverContract.VideoCoverView>
  implements VideoCoverPresenter
{
  // Property metadata for the lazily created model.
  static final i[] delegatedProperties = {(i) v.a(new t(v.b(matchPresenter.class), "model",
          "getModel()Lzyxd/fish/live/mvp/model/matchModel;"))};

  /**
   * Holds the wrapper built from MatchModelFactory.INSTANCE; getModel reads the model through it,
   * not from a plain field.
   */
  private final e_2 modelLazy;
  
  public matchPresenter()
  {
    e_2 lazy = f_2.a((a_2) MatchModelFactory.INSTANCE);
    this.modelLazy = lazy;
  }
  
  public final matchModel getModel()
  {
    return (matchModel)this.modelLazy.a();
  }
  
  /**
   * Requests the video cover list and registers the subscription with addDisposable so the
   * presenter base tracks it.
   */
  public final void fetchMyVideoCovers(Test videoCall)
  {
    Log.i("matchpre", videoCall.toString());
    getModel();
    b_2 disposable = matchModel.fetchVideoCovers(videoCall).a((g_2) new RetryWithDelay()).a((io.b.d.f_2) new io.b.d.f_2() {
      @Override
      public final void accept(Object o) {
        HttpResult result = (HttpResult) o;
        // When no view is attached, the response is dropped without logging or reporting.
        VideoCoverContract.VideoCoverView view = matchPresenter.this.view;
        if (view != null) {
          Log.i("matchpre", result.toString());
          // Only code 0 is success; any other code goes to showError with the server's code,
          // message code and text, and the data is never cast.
          if (result.getCode() != 0) {
            view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
            return;
          }
          view.getmyVideoCoverListSuccess((myVideoCoverList) result.getData());
        }
      }
    }, (io.b.d.f_2) new io.b.d.f_2() {
      @Override
      public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        VideoCoverContract.VideoCoverView view = matchPresenter.this.view;
        if (view != null) {
          // A throwable carries no server code, so 0 is passed for both codes along with the
          // message.
          view.showError(0, 0, h.a(throwable.getMessage(), (Object) ""));
        }
      }
    });
    addDisposable(disposable);
  }
}
