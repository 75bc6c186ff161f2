/*
 * Record lists for ranking and history views. Each of the three static calls passes its request
 * object straight to one service method and composes SchedulerUtils.ioToMain() on the result. No
 * state is shared and the calls can run in any order.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.GuardRequest;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.visiterList;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class RankModel extends BaseModel {
    public static Observable<HttpResult<GuardRecordList>> getGuardRecords(GuardRequest request) {
        // The GuardRequest goes to getManyRecordByUserId. Holding the Observable in a local first
        // behaves the same as the one-line form of the other two methods.
        Observable<HttpResult<GuardRecordList>> guardRecords = RetrofitHelper.service().getManyRecordByUserId(request);
        Observable<HttpResult<GuardRecordList>> compose = guardRecords.compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * getVisitors and getCallRecords take the same HomeFollow type, so one request object can
     * drive both the visiter list and the call record list.
     */
    public static Observable<HttpResult<visiterList>> getVisitors(HomeFollow userInfoRequest) {
        Observable<HttpResult<visiterList>> compose = RetrofitHelper.service().getVisiterList(userInfoRequest).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<HttpResult<CallRecordList>> getCallRecords(HomeFollow homeFollow) {
        Observable<HttpResult<CallRecordList>> compose = RetrofitHelper.service().getCallRecord(homeFollow).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
