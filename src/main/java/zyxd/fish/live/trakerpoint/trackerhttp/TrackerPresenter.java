package zyxd.fish.live.trakerpoint.trackerhttp;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.ResultListener;

public final class TrackerPresenter extends BasePresenter<IView> {

    /**
     * Records the model property as getModel() returning TrackerModel.
     */
    static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerPresenter.class), "model", "getModel()Lzyxd/fish/live/trakerpoint/trackerhttp/TrackerModel;"))};

    /**
     * Built on first use rather than in the constructor.
     */
    public final Lazy model = LazyKt.lazy((Function0<TrackerModel>) TrackerModel::new);

    /**
     * Hands an upload's envelope to the listener: code 0 is a success, any other code a failure
     * with the server's message.
     */
    public static final class SuccessConsumer implements Consumer<HttpResult<Object>> {
        private final ResultListener listener;

        public SuccessConsumer(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void accept(HttpResult<Object> result) {
            if (listener == null) {
                return;
            }
            if (result.getCode() == 0) {
                listener.onSuccess(result.getCode(), result.getMsg());
            } else {
                listener.onFail(result.getCode(), result.getMsg());
            }
        }
    }

    /** Reports a failed upload to the listener, with code -1 and the error's message. */
    public static final class ErrorConsumer implements Consumer<Throwable> {
        private final ResultListener listener;

        public ErrorConsumer(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void accept(Throwable error) {
            if (listener != null) {
                listener.onFail(-1, String.valueOf(error.getMessage()));
            }
        }
    }
}
