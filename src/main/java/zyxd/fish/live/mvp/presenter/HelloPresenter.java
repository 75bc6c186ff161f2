/*
 * Drives the hello-content requests. Each public method null-checks its request and asks the
 * lazily built HelloModel for the matching call. It retries that call through RetryWithDelay,
 * subscribes a success consumer and an error consumer, and hands the Disposable to
 * BasePresenter2's addDisposable. The consumers read the presenter's current view and do nothing
 * when it is null. Code 0 delivers the payload, any other code goes to showError2, and a thrown
 * error goes to showError with codes 0, 0. Only loadHelloContentList reports to a caller-supplied
 * DetailedResultListener instead of the view.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.HelloContentAdviceList;
import com.callenia.baselibrary.bean.HelloContentAdviceListRequest;
import com.callenia.baselibrary.bean.HelloContentList;
import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.Test2;
import com.callenia.baselibrary.bean.addHelloContentRequest;
import com.callenia.baselibrary.bean.delHelloContentRequest;
import com.callenia.baselibrary.bean.editHelloContentRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.base.BasePresenter2;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.contract.HelloContentContract;
import zyxd.fish.live.mvp.contract.HelloContentPresenter;
import zyxd.fish.live.mvp.model.HelloModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * 今日缘分获取信息
 */

public final class HelloPresenter extends BasePresenter2<HelloContentContract.HelloContentView> implements HelloContentPresenter {

    /**
     * Kotlin reflection metadata naming the model property and its getter signature, which returns
     * HelloModel.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HelloPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/HelloModel;"))};

    /**
     * Holds the HelloModel until first access. LazyKt.lazy's default synchronized mode runs
     * HelloModelFactory only once, even under concurrent access.
     */
    private final Lazy modelDelegate = LazyKt.lazy(HelloModelFactory.INSTANCE);

    /**
     * Every request method goes through here, so whichever of them runs first creates the model.
     */
    public final HelloModel getModel() {
        return (HelloModel) modelDelegate.getValue();
    }

    /**
     * Fetches the V2 hello list and reports to callback rather than to the view, so a reply is
     * delivered whether or not a view is attached. actionType is echoed back unchanged as the
     * listener's int argument, which lets the caller tell requests apart. The Intrinsics checks
     * throw if context, requestJson or callback is null.
     */
    public final void loadHelloContentList(Activity context, Test requestJson, int actionType, final DetailedResultListener callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(requestJson, "test");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        LogUtil.logWendy("今日缘分页选择招呼列表请求参数_myHelloContentList_" + requestJson);
        // HelloListCallbackObserver maps code 0 to onSuccess and other codes to onFail;
        // HelloListErrorConsumer turns a thrown error into onFail with code -1.
        Disposable disposable = getModel().getHelloContentsV2(requestJson).retryWhen(new RetryWithDelay()).subscribe(new HelloListCallbackObserver(callback, actionType), new HelloListErrorConsumer(callback, actionType));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        // Every request method here passes its subscription to addDisposable in the same way.
        addDisposable(disposable);
    }

    /**
     * Loads suggested hello texts; on code 0 the data goes to getHelloContentAdviceListSuccess.
     */
    public final void loadHelloContentAdviceList(HelloContentAdviceListRequest requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        // retryWhen resubscribes the model call as RetryWithDelay decides; the consumers see only
        // the outcome after retrying stops.
        Disposable disposable = getModel().getHelloContentAdvice(requestJson).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<HelloContentAdviceList>>() {
            @Override
            public final void accept(HttpResult<HelloContentAdviceList> result) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                // When view is null the reply is dropped without even being logged.
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    Log.i("myHelloContentList", result.toString());
                    // On a non-zero code, showError2 receives the code and message, and the return
                    // skips the success callback.
                    if (result.getCode() != 0) {
                        view.showError2(result.getCode(), result.getMsg());
                        return;
                    }
                    view.getHelloContentAdviceListSuccess(result.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null on.
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Uses getHelloContents with a Test2 request; the flow matches the advice list, but the data
     * goes to getmyHelloContentListSuccess.
     */
    public final void loadMyHelloContentList(Test2 requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        Disposable disposable = getModel().getHelloContents(requestJson).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<HelloContentList>>() {
            @Override
            public final void accept(HttpResult<HelloContentList> result) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    Log.i("myHelloContentList", result.toString());
                    if (result.getCode() != 0) {
                        view.showError2(result.getCode(), result.getMsg());
                        return;
                    }
                    view.getmyHelloContentListSuccess(result.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Makes the same model call as loadHelloContentList, getHelloContentsV2, but delivers to the
     * attached view through getmyHelloContentListV2Success, showError2 or showError, with no
     * listener and no actionType.
     */
    public final void loadMyHelloContentListV2(Test requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        Disposable disposable = getModel().getHelloContentsV2(requestJson).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<HelloContentListV2>>() {
            @Override
            public final void accept(HttpResult<HelloContentListV2> result) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    Log.i("myHelloContentList", result.toString());
                    if (result.getCode() != 0) {
                        view.showError2(result.getCode(), result.getMsg());
                        return;
                    }
                    view.getmyHelloContentListV2Success(result.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * The reply is a refreshHello that carries its own code and message rather than arriving
     * inside an HttpResult wrapper.
     */
    public final void addHelloContent(addHelloContentRequest requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        Disposable disposable = getModel().addHelloContent(requestJson).retryWhen(new RetryWithDelay()).subscribe(new Consumer<refreshHello>() {
            @Override
            public final void accept(refreshHello results) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    Log.i("myHelloContentList", results.toString());
                    if (results.getCode() != 0) {
                        view.showError2(results.getCode(), results.getMsg());
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(results, "results");
                    view.getaddHelloContentSuccess(results);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Success is reported through getaddHelloContentSuccess, the same view callback that add and
     * edit use, so the view cannot tell these three apart by callback alone.
     */
    public final void deleteHelloContent(delHelloContentRequest requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        Disposable disposable = getModel().deleteHelloContent(requestJson).retryWhen(new RetryWithDelay()).subscribe(new Consumer<refreshHello>() {
            @Override
            public final void accept(refreshHello results) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    Log.i("myHelloContentList", results.toString());
                    if (results.getCode() != 0) {
                        view.showError2(results.getCode(), results.getMsg());
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(results, "results");
                    view.getaddHelloContentSuccess(results);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Delete as the hello editor asks for it: the entry whose text is the edit request's original
     * content is deleted through deleteHelloContent.
     */
    public final void delHelloContent(editHelloContentRequest requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        // Only helloId, originalContent and position are copied into the delete request; no other
        // field of the edit request is used.
        deleteHelloContent(new delHelloContentRequest(requestJson.getHelloId(), requestJson.getOriginalContent(), requestJson.getPosition()));
    }

    public final void editHelloContent(editHelloContentRequest requestJson) {
        Intrinsics.checkParameterIsNotNull(requestJson, "json");
        // The outgoing request is logged before sending, whereas add and delete log only the
        // reply.
        Log.i("myHelloContentList", requestJson.toString());
        Disposable disposable = getModel().editHelloContent(requestJson).retryWhen(new RetryWithDelay()).subscribe(new Consumer<refreshHello>() {
            @Override
            public final void accept(refreshHello results) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    Log.i("myHelloContentList", results.toString());
                    if (results.getCode() != 0) {
                        view.showError2(results.getCode(), results.getMsg());
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(results, "results");
                    view.getaddHelloContentSuccess(results);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                final HelloPresenter helloPresenter = HelloPresenter.this;
                final HelloContentContract.HelloContentView view = helloPresenter.view;
                if (view != null) {
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

}
