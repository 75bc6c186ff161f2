package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class RelationModel extends BaseModel {
    /**
     * Returns HttpResult<Object>, so no typed body comes back from a removeBlackList call.
     */
    public static Observable<HttpResult<Object>> removeBlackList(AddBlack json) {
        Observable<HttpResult<Object>> compose = RetrofitHelper.service().addBlack(json).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * The RelationRequest is passed to the service unchanged. The RelationList is typed, unlike
     * the removeBlackList result.
     */
    public static Observable<HttpResult<RelationList>> getRelations(RelationRequest relationRequest) {
        Observable<HttpResult<RelationList>> compose = RetrofitHelper.service().getMyFollowList(relationRequest).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
