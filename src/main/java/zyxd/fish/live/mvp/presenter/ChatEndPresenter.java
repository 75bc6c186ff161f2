/*
 * Reports the end of a video call to the server in two ways: hangUp sends the VideoCall through
 * ChatEndModel.endChatSession and cancelCall through ChatEndModel.endChatRecord. Both follow the
 * same sequence: null-check the argument, log it, touch the lazy model, subscribe with a
 * RetryWithDelay retry policy and register the Disposable with the base presenter. Results only
 * produce log lines, except that a successful hang-up passes the response's tips message to
 * RemindDialogHelper.showForbidMessage. Nothing is sent back to the view.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.contract.PlainContract;
import zyxd.fish.live.mvp.contract.PlainPresenter;
import zyxd.fish.live.mvp.model.ChatEndModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.RemindDialogHelper;

public final class ChatEndPresenter extends BasePresenter<PlainContract.PlainView> implements PlainPresenter {
    // Property metadata for the lazily created model
    static final KProperty[] delegates;

    static {
        delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatEndPresenter.class), "model",
                "getModel()Lzyxd/fish/live/mvp/model/ChatEndModel;"))};
    }

    /**
     * Created by ChatEndModelFactory on the first getModel() call and reused after that.
     */
    private final Lazy modelLazy = LazyKt.lazy((Function0) ChatEndModelFactory.INSTANCE);

    public final ChatEndModel getModel() {
        return (ChatEndModel) this.modelLazy.getValue();
    }

    @Override
    public final void hangUp(VideoCall videoCall) {
        Intrinsics.checkParameterIsNotNull(videoCall, "videoCall");
        LogUtil.d("disconnectCall:" + videoCall.toString());
        // Only resolves the lazy model; the call below is static.
        getModel();
        // retryWhen resubscribes per RetryWithDelay, so the error consumer runs only once that
        // handler stops retrying.
        Disposable disposable = ChatEndModel.endChatSession(videoCall).retryWhen(new RetryWithDelay()).subscribe((Consumer) new Consumer<HttpResult<Long>>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(HttpResult<Long> httpResult) {
                HttpResult<Long> result = httpResult;
                // The view is checked but never called; a null view suppresses both the log line
                // and the dialog.
                if (ChatEndPresenter.this.view != null) {
                    LogUtil.d("挂断成功:" + result.getMsg());
                    // No code check happens here: any response that arrives, whatever its code,
                    // passes its tips message to the dialog helper.
                    RemindDialogHelper.showForbidMessage(result.getTipsMsg());
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Throwable throwable) {
                Throwable error = throwable;
                if (ChatEndPresenter.this.view != null) {
                    // The failure is only logged and never surfaced to the user.
                    LogUtil.d("挂断失败:" + error.getMessage());
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    @Override
    public final void cancelCall(VideoCall videoCall) {
        Intrinsics.checkParameterIsNotNull(videoCall, "videoCall");
        LogUtil.d("disconnectCall:" + videoCall.toString());
        getModel();
        // Same flow as hangUp but against endChatRecord, and success is only logged, with no
        // dialog.
        Disposable disposable = ChatEndModel.endChatRecord(videoCall).retryWhen(new RetryWithDelay()).subscribe((Consumer) new Consumer<HttpResult<Long>>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(HttpResult<Long> httpResult) {
                HttpResult<Long> result = httpResult;
                if (ChatEndPresenter.this.view != null) {
                    LogUtil.d("取消成功:" + result.getMsg());
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Throwable throwable) {
                Throwable error = throwable;
                if (ChatEndPresenter.this.view != null) {
                    LogUtil.d("取消失败:" + error.getMessage());
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }
}
