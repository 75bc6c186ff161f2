/*
 * Submits anchor approval data through ApproveModel, retrying via RetryWithDelay, and reports the
 * HttpResult to the ApproveView. It also holds an optional ResultListener that
 * ApproveResultConsumer and ApproveErrorConsumer fire and then clear through getCallback and
 * clearCallback. approveAnchor itself never touches that listener.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.AnchorApprove;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.mvp.contract.ApproveContract;
import zyxd.fish.live.mvp.contract.ApprovePresenter2;
import zyxd.fish.live.mvp.model.ApproveModel;

// 该Presenter用来做实名认证的
// 依赖ApproveModel
public final class ApprovePresenter extends BasePresenter<ApproveContract.ApproveView> implements ApprovePresenter2 {
    /**
     * Set by setCallback and nulled after each result that the consumers handle with a view
     * attached.
     */
    public ResultListener callback;
    private final Lazy modelLazy;
    public final ApproveModel getModel3() {
        return (ApproveModel) this.modelLazy.getValue();
    }

    public final void approveAnchor(AnchorApprove anchorApprove) {
        Intrinsics.checkParameterIsNotNull(anchorApprove, "anchorApprove");
        Log.i("视频认证", anchorApprove.toString());// 日志打印数据
        this.getModel3();
        // The view is never put into loading here, yet both outcomes call hideLoading, so showing
        // loading is left to the caller.
        Disposable disposable = ApproveModel.submitAnchorApprove(anchorApprove).retryWhen(new RetryWithDelay()).subscribe(new Consumer() {
           @Override
           public final void accept(Object o) {
              HttpResult result = (HttpResult) o;
              ApproveContract.ApproveView view = ApprovePresenter.this.view;
              if (view != null) {

                  Log.i("视频认证", result.toString());
                  if (result.getCode() != 0) {

                      view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                  } else {
                      // On success, the server message, not the data payload, goes to
                      // approveSuccess.
                      view.approveSuccess(result.getMsg());
                  }

                  view.hideLoading();
              }

           }
        }, new Consumer() {
           @Override
           public final void accept(Object o) {
              Throwable error = (Throwable) o;
              ApproveContract.ApproveView view = ApprovePresenter.this.view;
              if (view != null) {
                  // The error path hides loading before reporting, the reverse order of the
                  // success path.
                  view.hideLoading();
                  view.showError(0, 0, error.getMessage() + "");
              }

           }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        this.addDisposable(disposable);
    }


    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public final void setCallback(ResultListener callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }

    /**
     * These static accessors let the package's consumer classes read and clear the listener from
     * outside the presenter.
     */
    public static final ResultListener getCallback(ApprovePresenter presenter) {
        return presenter.callback;
    }

    public static final void clearCallback(ApprovePresenter presenter) {
        presenter.callback = null;
    }

    static final KProperty[] modelDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApprovePresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/ApproveModel;"))};

    public ApprovePresenter() {
        // The model is created on the first getModel3 call.
        this.modelLazy = LazyKt.lazy((Function0) ApproveModelFactory.INSTANCE);
    }
}
