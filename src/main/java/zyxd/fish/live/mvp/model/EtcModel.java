package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.GoogleIAPCallBack;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PayData;
import com.callenia.baselibrary.bean.QuickAccostUserbean;
import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class EtcModel extends BaseModel {

    /**
     * Sends the GoogleIAPCallBack to the googleIapCallback service method, and the PayData comes
     * back in the HttpResult.
     */
    public static Observable<HttpResult<PayData>> verifyGooglePay(GoogleIAPCallBack googleIAPCallBack) {
        return ApiClient.instance.getApiService().googleIapCallback(googleIAPCallBack).compose(SchedulerTransformers.create());
    }

    /**
     * The result is refreshHello without an HttpResult wrapper.
     */
    public static Observable<refreshHello> checkRemarkNickname(QuickAccostUserbean quickAccostUserbean) {
        return ApiClient.instance.getApiService().checkRemarkNickname(quickAccostUserbean).compose(SchedulerTransformers.create());
    }
}
