package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.GoogleIAPCallBack;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PayData;
import com.callenia.baselibrary.bean.QuickAccostUserbean;
import com.callenia.baselibrary.bean.refreshHello;

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class EtcModel extends BaseModel {

    /**
     * Sends the GoogleIAPCallBack to the googlePayCallback service method, and the PayData comes
     * back in the HttpResult.
     */
    public static e_2<HttpResult<PayData>> verifyGooglePay(GoogleIAPCallBack googleIAPCallBack) {
        e_2<HttpResult<PayData>> request = ApiClient.instance.getApiService().googlePayCallback(googleIAPCallBack);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<PayData>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * The body is a QuickAccostUserbean despite the parameter name, and the result is refreshHello
     * without an HttpResult wrapper.
     */
    public static e_2<refreshHello> quickAccost(QuickAccostUserbean googleIAPCallBack) {
        e_2<refreshHello> request = ApiClient.instance.getApiService().quickAccost(googleIAPCallBack);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<refreshHello> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }
}
