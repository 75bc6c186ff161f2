/*
 * Account binding and code requests, both returning HttpResult<Object> with
 * SchedulerUtils.ioToMain() composed on, so no typed body is read back.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.BindAccount;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;
import zyxd.fish.live.mvp.bean.Code;

public final class RegisterModel extends BaseModel {
    public static Observable<HttpResult<Object>> bindAccount(BindAccount bindAccount) {
        Observable<HttpResult<Object>> compose = RetrofitHelper.service().bindAccount(bindAccount).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Despite the name, this only sends the Code object to the service's getTelCode method.
     * Nothing here checks a code locally.
     */
    public static Observable<HttpResult<Object>> verifyCode(Code json) {
        Observable<HttpResult<Object>> compose = RetrofitHelper.service().getTelCode(json).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
