/*
 * Sends an H5menuResult to the server in two static requests: one for user auth info and one for
 * certification info. Each method rejects a null argument and asks the shared ApiClient instance
 * for its service. It calls one service method and composes the SchedulerTransformers transformer
 * onto the Observable that comes back. No state is kept, so the two calls may run in any order.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.bean.certifiInfo;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class EtcTwoModel extends BaseModel {

    public static Observable<HttpResult<UserAuthInfoRespond>> getUserAuthInfo(H5menuResult h5menuResult) {
        // Throws from the Kotlin intrinsic when h5menuResult is null, so no service call is made
        // for a null argument.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(h5menuResult, "h5menuResult");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<UserAuthInfoRespond>> compose = client.getApiService().getUserAuthInfo(h5menuResult).
                compose(SchedulerTransformers.create());
        // Throws if compose gave back null, so the caller never receives a null Observable; the
        // string is only text for that exception's message.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Same steps and the same input type as getUserAuthInfo; only the service method and the
     * result bean differ.
     */
    public static Observable<HttpResult<certifiInfo>> getCertifiInfo(H5menuResult h5menuResult) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(h5menuResult, "h5menuResult");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<certifiInfo>> compose = client.getApiService().getCertifiInfo(h5menuResult).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

}
