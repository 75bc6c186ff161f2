/*
 * Starts account, greeting, OSS and prefix-link requests through FindModel's static calls. Each
 * request method checks that its arguments are non-null, then applies retryWhen(RetryWithDelay) to
 * the Observable. It subscribes a success consumer and an error consumer, and passes the
 * Disposable to the inherited addDisposable. Results go back to the caller's CallbackAdapter or
 * DetailedResultListener, not to the presenter's view. The nested classes are further consumers of
 * the same success/error shape.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.ResetAccountRequest;
import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.UrlRequest;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VersionInfo;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.mvp.contract.NextUserContract;
import zyxd.fish.live.mvp.contract.NextUserPresenter;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.model.UserInfoModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

import fish.live.utils.AppHelper;

public final class FindPresenter extends BasePresenter<NextUserContract.NextUserView> implements NextUserPresenter {

    /**
     * FindModelFactory creates the model on the first getValue, and the model is reused after
     * that. LazyKt.lazy defaults to synchronized initialisation, so concurrent first access still
     * builds a single FindModel.
     */
    private final Lazy<FindModel> modelLazy = LazyKt.lazy((Function0) FindModelFactory.instance);
    /**
     * The second lazy model, built on first access by UserInfoModelFactory.
     */
    private final Lazy<UserInfoModel> userModelLazy = LazyKt.lazy((Function0) UserInfoModelFactory.instance);

    /**
     * Returns the lazily built FindModel and creates it on the first call; later calls return the
     * same instance.
     */
    public final FindModel getModel() {
        return (FindModel) this.modelLazy.getValue();
    }

    /**
     * Sends an account reset request. The listener hears back through CancelAccountCallback (tag
     * 6, with code 2 routed to AppHelper instead) or through CancelAccountErrorCallback (code -1,
     * tag 6).
     */
    public final void cancelAccount(Activity activity, ResetAccountRequest resetAccountRequest, DetailedResultListener detailedResultListener) {
        // A null argument throws here, before anything is logged or sent; the quoted names appear
        // in the exception message.
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(resetAccountRequest, "request");
        Intrinsics.checkParameterIsNotNull(detailedResultListener, "callback");
        LogUtil.d("开始注销：" + resetAccountRequest);
        // This call only forces the lazy model to be built. Its return value is dropped, and
        // resetAccount is then called statically on FindModel.
        getModel();
        // After retryWhen, the error consumer is reached only when RetryWithDelay ends the retries
        // with an error. Each retry resubscribes to the request Observable.
        Disposable disposable = FindModel.resetAccount(resetAccountRequest).retryWhen(new RetryWithDelay())
                .subscribe((Consumer) new CancelAccountCallback(activity, detailedResultListener), (Consumer) new CancelAccountErrorCallback(detailedResultListener));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        // Without this, the Disposable would be dropped, and nothing here could cancel the running
        // request.
        addDisposable(disposable);
    }


    /**
     * Sends an automatic greeting. Results reach the CallbackAdapter through AutoHelloCallback and
     * AutoHelloErrorCallback, both with tag 0.
     */
    public final void sendAutoHello(SayHelloInfo sayHelloInfo, CallbackAdapter callbackAdapter) {
        Intrinsics.checkParameterIsNotNull(sayHelloInfo, "request");
        Intrinsics.checkParameterIsNotNull(callbackAdapter, "back");
        LogUtil.d("自动打招呼:" + sayHelloInfo);
        getModel();
        Disposable disposable = FindModel.sendSayHello(sayHelloInfo).retryWhen(new RetryWithDelay())
                .subscribe((Consumer) new AutoHelloCallback(callbackAdapter), (Consumer) new AutoHelloErrorCallback(callbackAdapter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Fetches OSS info for the given Test request. OssInfoCallback sends code 0 to onSuccess and
     * other codes to onFail, and OssInfoErrorCallback reports exceptions with code 0. getOssCfg
     * delegates here, so these null checks cover both entry points.
     */
    public final void getOssInfo(Test test, CallbackAdapter callbackAdapter) {
        Intrinsics.checkParameterIsNotNull(test, "info");
        Intrinsics.checkParameterIsNotNull(callbackAdapter, "back");
        getModel();
        Disposable disposable = FindModel.getOss(test).retryWhen(new RetryWithDelay())
                .subscribe((Consumer) new OssInfoCallback(callbackAdapter), (Consumer) new OssInfoErrorCallback(callbackAdapter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * getOssInfo for callers that name it after the OSS config.
     */
    public final void getOssCfg(Test test, CallbackAdapter callbackAdapter) {
        // The null checks run inside getOssInfo, so a null argument fails in the same way through
        // this name.
        getOssInfo(test, callbackAdapter);
    }

    /**
     * Requests a prefix link. Results come back through PrefixLinkCallback and
     * PrefixLinkErrorCallback with tag 0.
     */
    public final void getPrefixLink(UrlRequest urlRequest, CallbackAdapter callbackAdapter) {
        Intrinsics.checkParameterIsNotNull(urlRequest, "info");
        Intrinsics.checkParameterIsNotNull(callbackAdapter, "back");
        // The null checks have already run, so toString is never called on a null request here.
        LogUtil.d("获取前缀链接请求信息:" + urlRequest.toString());
        getModel();
        Disposable disposable = FindModel.getUrl(urlRequest).retryWhen(new RetryWithDelay())
                .subscribe((Consumer) new PrefixLinkCallback(callbackAdapter), (Consumer) new PrefixLinkErrorCallback(callbackAdapter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }


    /**
     * Kotlin reflection metadata for two delegated properties, model and model2, each identified
     * by its JVM getter signature.
     */
    static final KProperty[] modelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FindPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/FindModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FindPresenter.class), "model2", "getModel2()Lzyxd/fish/live/mvp/model/UserInfoModel;"))};

    /**
     * Consumes a profile HttpResult and routes it like ProfileCallback: code 0 goes to onSuccess
     * with the data, and any other code goes to onFail, with tag 0.
     */
    public static final class PersonaInfoConsumer<T> implements Consumer<HttpResult<?>> {
        final CallbackAdapter callback;

        public PersonaInfoConsumer(CallbackAdapter jdVar) {
            this.callback = jdVar;
        }

        @Override
        public final void accept(HttpResult<?> httpResult) {
            LogUtil.d("获取个人主页:" + httpResult.toString());
            if (httpResult.getCode() != 0) {
                this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
            } else {
                this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
            }
        }
    }

    /**
     * Behaves like ProfileErrorCallback: it logs the throwable's message and reports it, prefixed,
     * through onFail with code 0 and tag 0.
     */
    public static final class PersonaErrorConsumer<T> implements Consumer<Throwable> {
        final CallbackAdapter callback;

        public PersonaErrorConsumer(CallbackAdapter callbackAdapter) {
            this.callback = callbackAdapter;
        }

        @Override
        public final void accept(Throwable th) {
            LogUtil.d("获取个人主页信息异常:" + th.getMessage());
            this.callback.onFail("获取个人主页信息异常：" + th.getMessage(), 0, 0);
        }
    }

    /**
     * Routes like DailySignCallback: code 2 goes to AppHelper.handleRequestError without calling
     * the listener, other nonzero codes go to onFail, and code 0 goes to onSuccess, all with tag
     * 2.
     */
    public static final class DaySignSuccessConsumer<T> implements Consumer<HttpResult<?>> {
        final Activity activity;
        final DetailedResultListener listener;

        public DaySignSuccessConsumer(Activity activity2, DetailedResultListener lVar) {
            this.activity = activity2;
            this.listener = lVar;
        }

        @Override
        public final void accept(HttpResult<?> httpResult) {
            LogUtil.d("今日签到返回结果:" + httpResult.getCode());
            if (httpResult.getCode() != 0) {
                if (httpResult.getCode() == 2) {
                    AppHelper appVar = AppHelper.INSTANCE;
                    AppHelper.handleRequestError(httpResult.getCode(), httpResult.getCode(), this.activity, httpResult.getMsg());
                    return;
                }
                this.listener.onFail(httpResult.getMsg(), httpResult.getCode(), 2);
                return;
            }
            this.listener.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 2);
        }
    }

    /**
     * Drops the throwable and reports a fixed sign-in message with code -1 and tag 2.
     */
    public static final class DaySignErrorConsumer<T> implements Consumer<Throwable> {
        final DetailedResultListener listener;

        public DaySignErrorConsumer(DetailedResultListener lVar) {
            this.listener = lVar;
        }

        @Override
        public final void accept(Throwable th) {
            this.listener.onFail("今日签到未知错误", -1, 2);
        }
    }

    /**
     * Consumes an HttpResult carrying VersionInfo and logs the VersionInfo. Code 2 goes to
     * AppHelper.handleRequestError with the activity and skips the callback. Other nonzero codes
     * go to onFail, and code 0 passes the VersionInfo to onSuccess; the tag is 0.
     */
    public static final class VersionCheckCallback implements Consumer<HttpResult<VersionInfo>> {
        final Activity activity;
        final CallbackAdapter callback;

        public VersionCheckCallback(Activity activity, CallbackAdapter aVar) {
            this.activity = activity;
            this.callback = aVar;
        }

        @Override
        public final void accept(HttpResult<VersionInfo> httpResult) {
            LogUtil.d("版本校验:" + ((VersionInfo) httpResult.getData()));
            if (httpResult.getCode() != 0) {
                if (httpResult.getCode() == 2) {
                    AppHelper appVar = AppHelper.INSTANCE;
                    AppHelper.handleRequestError(httpResult.getCode(), httpResult.getCode(), this.activity, httpResult.getMsg());
                    return;
                }
                this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
                return;
            }
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }

    /**
     * Logs the throwable's message and reports it, prefixed, through onFail with code 0 and tag 0.
     */
    public static final class VersionCheckErrorCallback implements Consumer<Throwable> {
        final CallbackAdapter callback;

        public VersionCheckErrorCallback(CallbackAdapter callbackAdapter) {
            this.callback = callbackAdapter;
        }

        @Override
        public final void accept(Throwable th) {
            LogUtil.d("版本校验失败:" + th.getMessage());
            this.callback.onFail("版本校验失败：" + th.getMessage(), 0, 0);
        }
    }
}
