package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.bean.certifiInfo;

import io.b.e_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Holds only static request factories and no state. Each call reads ApiClient.instance at that
 * moment and returns a newly composed stream, so nothing is cached between calls.
 */
public final class EtcTwoModel extends BaseModel {

    public static e_2<HttpResult<UserAuthInfoRespond>> getUserAuthInfo(H5menuResult h5menuResult) {
        c.f.b.Intrinsics.c(h5menuResult, "h5menuResult");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<UserAuthInfoRespond>> compose = client.getApiService().getUserAuthInfo(h5menuResult).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * This takes the same H5menuResult type as getUserAuthInfo. Only the service method called,
     * and with it the result type, tells the two apart.
     */
    public static e_2<HttpResult<certifiInfo>> getCertifiInfo(H5menuResult googleIAPCallBack) {
        c.f.b.Intrinsics.c(googleIAPCallBack, "googleIAPCallBack");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<certifiInfo>> compose = client.getApiService().getCertifiInfo(googleIAPCallBack).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

}
