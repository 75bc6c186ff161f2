/*
 * Wraps the login request: the LoginRequest goes unchanged to the service's login method. The
 * resulting Observable of HttpResult<LoginResponse> comes back with SchedulerUtils.ioToMain()
 * composed on, ready for the caller to subscribe.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.LoginResponse;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class LoginModel extends BaseModel {
    public static Observable<HttpResult<LoginResponse>> login(LoginRequest json) {
        Observable<HttpResult<LoginResponse>> compose = RetrofitHelper.service().login(json).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
