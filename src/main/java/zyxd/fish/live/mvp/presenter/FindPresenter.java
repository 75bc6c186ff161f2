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

import io.b.d.g_2;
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

/**
 * Presenter for the find screen. Each request method subscribes through FindModel with
 * RetryWithDelay and reports to the callback it is given, not to the view.
 */
public final class FindPresenter extends BasePresenter<NextUserContract.NextUserView> implements NextUserPresenter {

    /**
     * Both models are built on first use by their factory singletons, not when the presenter is
     * constructed.
     */
    private final Lazy<FindModel> modelLazy = LazyKt.lazy((Function0) FindModelFactory.instance);
    private final Lazy<UserInfoModel> userModelLazy = LazyKt.lazy((Function0) UserInfoModelFactory.instance);

    /**
     * Returns the lazily built FindModel, creating it on the first call.
     */
    public final FindModel getModel7() {
        return (FindModel) this.modelLazy.getValue();
    }

    /**
     * Starts the account reset request. A reply with code 2 is handled by AppHelper and never
     * reaches the callback.
     */
    public final void cancelAccount(Activity activity, ResetAccountRequest resetAccountRequest, DetailedResultListener detailedResultListener) {
        // A null argument fails here with an exception naming the parameter, before any request is
        // sent.
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(resetAccountRequest, "request");
        Intrinsics.checkParameterIsNotNull(detailedResultListener, "callback");
        LogUtil.d("开始注销：" + resetAccountRequest);
        // Only forces the lazy FindModel to exist. The request itself goes through the static
        // FindModel method.
        getModel7();
        Disposable disposable = FindModel.resetAccount(resetAccountRequest).a((g_2) new RetryWithDelay())
                .a((Consumer) new CancelAccountCallback(activity, detailedResultListener), (Consumer) new CancelAccountErrorCallback(detailedResultListener));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        // The subscription is kept by the presenter instead of being dropped.
        addDisposable(disposable);
    }


    /**
     * Sends the automatic greeting. Success and failure both reach the adapter with 0 as the last
     * argument.
     */
    public final void sendAutoHello(SayHelloInfo sayHelloInfo, CallbackAdapter callbackAdapter) {
        Intrinsics.checkParameterIsNotNull(sayHelloInfo, "request");
        Intrinsics.checkParameterIsNotNull(callbackAdapter, "back");
        LogUtil.d("自动打招呼:" + sayHelloInfo);
        getModel7();
        Disposable disposable = FindModel.sendSayHello(sayHelloInfo).a((g_2) new RetryWithDelay())
                .a((Consumer) new AutoHelloCallback(callbackAdapter), (Consumer) new AutoHelloErrorCallback(callbackAdapter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Requests OSS info. The reply goes to the adapter, with no special case for code 2.
     */
    public final void getOssInfo(Test test, CallbackAdapter callbackAdapter) {
        Intrinsics.checkParameterIsNotNull(test, "info");
        Intrinsics.checkParameterIsNotNull(callbackAdapter, "back");
        getModel7();
        Disposable disposable = FindModel.getOss(test).a((g_2) new RetryWithDelay())
                .a((Consumer) new OssInfoCallback(callbackAdapter), (Consumer) new OssInfoErrorCallback(callbackAdapter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * The request is logged before sending, so a failing reply can be matched to its input.
     */
    public final void getPrefixLink(UrlRequest urlRequest, CallbackAdapter callbackAdapter) {
        Intrinsics.checkParameterIsNotNull(urlRequest, "info");
        Intrinsics.checkParameterIsNotNull(callbackAdapter, "back");
        LogUtil.d("获取前缀链接请求信息:" + urlRequest.toString());
        getModel7();
        Disposable disposable = FindModel.getUrl(urlRequest).a((g_2) new RetryWithDelay())
                .a((Consumer) new PrefixLinkCallback(callbackAdapter), (Consumer) new PrefixLinkErrorCallback(callbackAdapter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }


    /**
     * Kotlin property references for the two lazy delegates, named model and model2.
     */
    static final KProperty[] modelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FindPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/FindModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FindPresenter.class), "model2", "getModel2()Lzyxd/fish/live/mvp/model/UserInfoModel;"))};
}
