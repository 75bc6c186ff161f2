/*
 * Receives the HttpResult of a login request and closes the loading view. For code 0 it stores the
 * LoginResponse through LoginPresenter.saveLoginResponse, then calls onSuccess; any other code
 * goes to onFail with the server message and code.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final class LoginSuccessHandler<T> implements Consumer {
    final LoginPresenter presenter;
    final CallbackAdapter callback;
    final Activity activity;
    final int loginType;

    LoginSuccessHandler(LoginPresenter presenter, CallbackAdapter callback, Activity activity, int loginType) {
        this.presenter = presenter;
        this.callback = callback;
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public final void accept(Object data) {
        HttpResult result = (HttpResult) data;

        MyLoadViewManager.getInstance().close();
        LogUtil.logLogic("登录返回信息123:" + result.getData());
        // A non-zero code means the server rejected the login, so nothing is saved.
        if (result.getCode() != 0) {
            callback.onFail(result.getMsg(), result.getCode(), 0);
            return;
        }
        // Saving comes before onSuccess, so the callback already sees UserConfig filled in.
        LoginPresenter.saveLoginResponse((LoginResponse) result.getData(), activity, loginType);
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }
}
