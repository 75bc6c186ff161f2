/*
 * Runs the login request and, on success, copies the server's login response into the global
 * UserConfig, the persisted UserSessionCache and the IM SDK setup. login shows the loading view,
 * subscribes to LoginModel.login with RetryWithDelay retries, and routes the result to
 * LoginSuccessHandler or LoginErrorHandler. Each handler closes the loading view, and the success
 * handler calls saveLoginResponse before notifying the caller. The subscription is added to the
 * presenter's disposables.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.mvp.contract.BlankView;
import zyxd.fish.live.mvp.model.LoginModel;
import zyxd.fish.live.overlay.AppInitManager;
import zyxd.fish.live.overlay.AppInitializer;
import fish.live.utils.AppHelper2;
import fish.live.utils.UserSessionCache;

public final class LoginPresenter
        extends BasePresenter<BlankView> {

    /**
     * Each Objects.requireNonNull throws NullPointerException on a null field, stopping partway
     * with earlier fields already written. When this runs inside LoginSuccessHandler, RxJava sends
     * that exception to the error consumer, so the caller gets onFail with code -100.
     */
    public static final void saveLoginResponse(LoginResponse response, Activity activity, int type) {
        LogUtil.d("认证--登录authTag值：" + response.getAuthTag() + "--登录接口返回参数：" + response);
        UserConfig.setMUserId(response.getA());
        CacheData.INSTANCE.setMUserId(response.getA());
        // Runs after the user id is stored in UserConfig and CacheData, but before the token,
        // signature and profile fields below are set.
        AppInitManager.getInstance().startInit("login after");
        // The array index picks the KProperty handed to the delegate's setValue and must match the
        // mOssPath slot in UserConfig's property array.
        UserConfig.mOssPath$delegate.setValue(UserConfig.delegatedProperties[20], Objects.requireNonNull(response.getJ()));
        UserConfig.setMToken(Objects.requireNonNull(response.getB()));
        UserConfig.setMSig(Objects.requireNonNull(response.getC()));
        UserConfig.setMAvatar(Objects.requireNonNull(response.getE()));
        UserConfig.setMNick(Objects.requireNonNull(response.getD()));
        UserConfig.setMSex(response.getF());
        UserConfig.setMUserLv(response.getH());
        UserConfig.setMUserAvatarLv(response.getI());
        UserConfig.setSetPhoneNumber(response.getAuthTag());
        UserConfig.setVideoVerifyState(response.getM());
        UserConfig.setRealNameVerifyState(response.getL());
        UserConfig.setRealNameVerifyRefuse(Objects.requireNonNull(response.getN()));
        UserConfig.setVideoVerifyRefuse(Objects.requireNonNull(response.getO()));
        UserConfig.authUrl$delegate.setValue(UserConfig.delegatedProperties[79], Objects.requireNonNull(response.getAuthUrl()));
        UserConfig.setRgTime(response.getRgTime());
        UserConfig.setRealName(Objects.requireNonNull(response.getD()));
        // Persists the response through the activity used as a Context, separately from the
        // in-memory UserConfig values.
        UserSessionCache.saveLoginConfig((Context) activity, response);
        UserSessionCache.saveIconUrl((Context) activity, response.getE());
        UserSessionCache.saveUserGender((Context) activity, response.getF());
        UserSessionCache.saveUserId((Context) activity, response.getA());
        // Indices 108 to 111 address the customer properties; sex uses 110 and icon 111, so each
        // index must stay paired with its own property.
        UserConfig.customerName$delegate.setValue(UserConfig.delegatedProperties[108], Objects.requireNonNull(response.getD()));
        UserConfig.customerId$delegate.setValue(UserConfig.delegatedProperties[109], Long.valueOf(response.getA()));
        UserConfig.customerIcon$delegate.setValue(UserConfig.delegatedProperties[111], Objects.requireNonNull(response.getE()));
        UserConfig.customerSex$delegate.setValue(UserConfig.delegatedProperties[110], Integer.valueOf(response.getF()));
        UserConfig.setLoginVerifyState(response.getK());
        UserConfig.checkCheatSwitch$delegate.setValue(UserConfig.delegatedProperties[118], Boolean.valueOf(response.getCheckCheatSwitch()));

        // The IM SDK is initialised only after every user field above is stored.
        AppInitializer.initImSdk((Context) activity);

        // A type of 1 skips the login-state handling; any other value passes the user id and getK
        // state to AppHelper2.
        if (type != 1) {
            Log.e("ZyDomestic_", "ZyDomestic_登录认证状态：" + response.getK());
            AppHelper2.handleLoginState(activity, response.getA(), response.getK());
        }

    }

    /**
     * The LoginModel is created on the first getValue call, through LoginModelFactory.
     */
    private final Lazy modelLazy = LazyKt.lazy(LoginModelFactory.INSTANCE);
    /**
     * Reflection metadata for the single delegated "model" property.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/LoginModel;"))};

    /**
     * context must be an Activity so it can host the loading view. callback receives exactly one
     * onSuccess or onFail for each call.
     */
    public final void login(Activity context, LoginRequest json, int type, CallbackAdapter callback) {
        LogUtil.d("登录返回信息,请求:" + json);
        MyLoadViewManager.getInstance().show(context);
        // 触发 model 的懒加载
        modelLazy.getValue();
        // 发起HTTP
        Disposable disposable = LoginModel.login(json).retryWhen(new RetryWithDelay()).subscribe((Consumer) new LoginSuccessHandler(this, callback, context, type), (Consumer) new LoginErrorHandler(callback));
        // Registering the disposable lets the presenter cancel a pending request.
        addDisposable(disposable);
    }
}
