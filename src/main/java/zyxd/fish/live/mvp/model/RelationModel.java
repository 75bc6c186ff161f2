package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class RelationModel extends BaseModel {
    /**
     * Returns HttpResult<Object>, so no typed body comes back from an addBlack call.
     */
    public static e_2<HttpResult<Object>> addBlack(AddBlack json) {
        e_2<HttpResult<Object>> compose = RetrofitHelper.service().addBlack(json).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * The RelationRequest is passed to the service unchanged. The RelationList is typed, unlike
     * the addBlack result.
     */
    public static e_2<HttpResult<RelationList>> getRelations(RelationRequest relationRequest) {
        e_2<HttpResult<RelationList>> compose = RetrofitHelper.service().getRelations(relationRequest).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
