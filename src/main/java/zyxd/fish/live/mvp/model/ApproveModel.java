/*
 * Two static calls send verification requests, one for anchor approval and one for real-name
 * verification. Each passes its request to the ApiService from ApiClient.instance and composes
 * SchedulerTransformers.create() onto the Observable. Both return HttpResult<Object>, so callers
 * get only the wrapped outcome and no typed payload.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorApprove;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RealNameVerifyRequest;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class ApproveModel extends BaseModel {
    public static Observable<HttpResult<Object>> submitAnchorApprove(AnchorApprove json) {
        return ApiClient.instance.getApiService().anchorApprove(json).compose(SchedulerTransformers.create());
    }

    public static Observable<HttpResult<Object>> submitRealNameVerify(RealNameVerifyRequest json) {
        return ApiClient.instance.getApiService().verifyRealName(json).compose(SchedulerTransformers.create());
    }
}
