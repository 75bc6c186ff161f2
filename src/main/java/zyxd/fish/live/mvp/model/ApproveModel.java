package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorApprove;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RealNameVerifyRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Both submissions return HttpResult<Object>, so callers can only inspect the HttpResult itself,
 * not a typed body.
 */
public final class ApproveModel extends BaseModel {
    public static Observable<HttpResult<Object>> submitAnchorApprove(AnchorApprove json) {
        Observable<HttpResult<Object>> request = ApiClient.instance.getApiService().anchorApprove(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Object>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Wired the same way as submitAnchorApprove; only the service method and body type differ.
     */
    public static Observable<HttpResult<Object>> submitRealNameVerify(RealNameVerifyRequest json) {
        Observable<HttpResult<Object>> request = ApiClient.instance.getApiService().verifyRealName(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Object>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }
}
