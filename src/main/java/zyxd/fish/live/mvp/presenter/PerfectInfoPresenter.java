/*
 * Supplies the success and error consumers for a profile-completion request and reports the
 * outcome to the ResultListener in the public callback field. Both handlers act only while the
 * presenter's view is non-null, and they skip the listener when it is null. Code 0 becomes
 * onSuccess, and any other code becomes onFail with the server message. A thrown error hides the
 * view's loading and reports onFail with code 0.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.contract.EmptyContract;
import zyxd.fish.live.mvp.contract.EmptyPresenter;

public final class PerfectInfoPresenter
        extends BasePresenter<EmptyContract.EmptyView>
        implements EmptyPresenter {
    /**
     * Until its first getValue call no PerfectInfoModel exists; the factory then builds one and
     * caches it.
     */
    public final Lazy mModel = LazyKt.lazy(PerfectInfoModelFactory.INSTANCE);;
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PerfectInfoPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/PerfectInfoModel;"))};
    /**
     * Set by the caller before the request; when it is null, results are silently dropped.
     */
    public ResultListener callback;

    public static final ResultListener getCallback(PerfectInfoPresenter presenter) {
        return presenter.callback;
    }

    public static final class PerfectInfoSuccessHandler<T> implements Consumer {
        final PerfectInfoPresenter presenter;

        public PerfectInfoSuccessHandler(PerfectInfoPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object data) {
            HttpResult result = (HttpResult) data;
            // The view is checked first; when it is null, neither listener method runs, even for
            // code 0.
            EmptyContract.EmptyView view = (EmptyContract.EmptyView) PerfectInfoSuccessHandler.this.presenter.view;
            if (view != null) {
                Log.i("666666", result.toString());
                // A non-zero code reports the server code and message to onFail and skips
                // onSuccess.
                if (result.getCode() != 0) {
                    ResultListener listener = PerfectInfoPresenter.getCallback(presenter);
                    if (listener != null) {
                        listener.onFail(result.getCode(), result.getMsg());
                    }

                    return;
                }

                ResultListener listener = PerfectInfoPresenter.getCallback(presenter);
                if (listener != null) {
                    listener.onSuccess(result.getCode(), result.getMsg());
                }
            }
        }
    }

    public static final class PerfectInfoErrorHandler<T> implements Consumer {

        final PerfectInfoPresenter presenter;

        public PerfectInfoErrorHandler(PerfectInfoPresenter presenter) {

            this.presenter = presenter;
        }

        /**
         * Ignores the throwable itself and always reports the fixed message with code 0.
         */
        @Override
        public final void accept(Object it) {
            EmptyContract.EmptyView view = (EmptyContract.EmptyView) PerfectInfoErrorHandler.this.presenter.view;
            if (view != null) {
                // Loading is hidden only when a view is present, before the listener is told.
                view.hideLoading();
                ResultListener listener = PerfectInfoPresenter.getCallback(presenter);
                if (listener != null) {
                    listener.onFail(0, "未知异常错误");
                }
            }
        }
    }
}
