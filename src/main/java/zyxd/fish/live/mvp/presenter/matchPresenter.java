/*
 * Requests the video cover list through matchModel and relays each outcome to the VideoCoverView
 * held in the inherited view field. The model is built lazily by MatchModelFactory.
 * fetchMyVideoCovers subscribes with retries and two inline consumers, then registers the
 * Disposable with the base class. The nested consumers apply the same pattern to starting and
 * cancelling a quick match. Every callback reads view when it fires and does nothing if it is
 * null.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.startmatch;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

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
  static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(matchPresenter.class), "model",
          "getModel()Lzyxd/fish/live/mvp/model/matchModel;"))};

  /**
   * Holds the Lazy from LazyKt.lazy. Its matchModel is built by MatchModelFactory on the first
   * getValue and reused after that.
   */
  private final Lazy modelLazy;
  
  public matchPresenter()
  {
    Lazy lazy = LazyKt.lazy((Function0) MatchModelFactory.INSTANCE);
    this.modelLazy = lazy;
  }
  
  /**
   * Returns the single matchModel held by modelLazy, creating it on the first call.
   */
  public final matchModel getModel16()
  {
    return (matchModel)this.modelLazy.getValue();
  }
  
  /**
   * Logs the request, then subscribes to matchModel.fetchVideoCovers with retries. The first
   * consumer handles HttpResult values and the second handles errors.
   */
  public final void fetchMyVideoCovers(Test videoCall)
  {
    Log.i("matchpre", videoCall.toString());
    getModel16();
    // retryWhen hands each error to RetryWithDelay, so the error consumer below only receives a
    // failure once that retry logic emits an error.
    Disposable disposable = matchModel.fetchVideoCovers(videoCall).retryWhen(new RetryWithDelay()).subscribe((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer() {
      @Override
      public final void accept(Object o) {
        HttpResult result = (HttpResult) o;
        VideoCoverContract.VideoCoverView view = matchPresenter.this.view;
        if (view != null) {
          Log.i("matchpre", result.toString());
          // A non-zero code is passed on as code, msgCode and msg. Only code 0 casts getData to
          // myVideoCoverList.
          if (result.getCode() != 0) {
            view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
            return;
          }
          view.getmyVideoCoverListSuccess((myVideoCoverList) result.getData());
        }
      }
    }, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer() {
      @Override
      public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        VideoCoverContract.VideoCoverView view = matchPresenter.this.view;
        if (view != null) {
          // Both codes are 0 for stream errors, and a null message becomes the text "null".
          view.showError(0, 0, throwable.getMessage() + "");
        }
      }
    });
    // The Disposable goes to the base class's addDisposable instead of being kept in this
    // presenter.
    addDisposable(disposable);
  }

    /**
     * Behaves like StartQuickMatchObserver: a non-zero HttpResult code goes to showError, and code
     * 0 passes the startmatch data to getstartQuickMatchSuccess.
     */
    public static final class StartMatchSuccessConsumer<T>
      implements Consumer
    {
      final matchPresenter presenter;

      public StartMatchSuccessConsumer(matchPresenter presenter)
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
          if (result.getCode() != 0)
          {
            view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
            return;
          }
          view.getstartQuickMatchSuccess((startmatch)result.getData());
        }
      }
    }

    /**
     * Error counterpart of StartMatchSuccessConsumer, reporting the Throwable's message with both
     * codes set to 0.
     */
    public static final class StartMatchErrorConsumer<T>
      implements Consumer
    {
      final matchPresenter presenter;

      public StartMatchErrorConsumer(matchPresenter presenter)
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
          view.showError(0, 0, throwable.getMessage() + "");
        }
      }
    }

    /**
     * Logs the cancel result and passes the refreshHello to getcancelQuickMatchSuccess while a
     * view is attached.
     */
    public static final class CancelMatchSuccessConsumer<T>
      implements Consumer
    {
      final matchPresenter presenter;

      public CancelMatchSuccessConsumer(matchPresenter presenter)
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

    /**
     * Error counterpart of CancelMatchSuccessConsumer. It reads presenter.view at call time, so it
     * does nothing once the view is cleared.
     */
    public static final class CancelMatchErrorConsumer<T>
      implements Consumer
    {
      final matchPresenter presenter;

      public CancelMatchErrorConsumer(matchPresenter presenter)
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
          view.showError(0, 0, throwable.getMessage() + "");
        }
      }
    }
}
