package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorApprove;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RealNameVerifyRequest;

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Both submissions return HttpResult<Object>, so callers can only inspect the HttpResult itself,
 * not a typed body.
 */
public final class ApproveModel extends BaseModel {
    public static e_2<HttpResult<Object>> submitAnchorApprove(AnchorApprove json) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().anchorApprove(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Wired the same way as submitAnchorApprove; only the service method and body type differ.
     */
    public static e_2<HttpResult<Object>> submitRealNameVerify(RealNameVerifyRequest json) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().realNameVerify(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }
}
