package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.GuardRequest;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.visiterList;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

/**
 * Static accessors for guard, visitor and call records. None of them hold state between calls.
 */
public final class RankModel extends BaseModel {
    public static e_2<HttpResult<GuardRecordList>> getGuardRecords(GuardRequest request) {
        // Two statements here, but the same steps as the one-line methods: the service call, then
        // a(ioToMain()).
        e_2<HttpResult<GuardRecordList>> guardRecords = RetrofitHelper.service().getGuardRecords(request);
        e_2<HttpResult<GuardRecordList>> compose = guardRecords.a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * getVisitors and getCallRecords both take a HomeFollow, so the same request type serves both
     * lists.
     */
    public static e_2<HttpResult<visiterList>> getVisitors(HomeFollow userInfoRequest) {
        e_2<HttpResult<visiterList>> compose = RetrofitHelper.service().getVisitors(userInfoRequest).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<HttpResult<CallRecordList>> getCallRecords(HomeFollow homeFollow) {
        e_2<HttpResult<CallRecordList>> compose = RetrofitHelper.service().getCallRecords(homeFollow).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
