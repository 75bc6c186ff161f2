package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorHot;
import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.HttpResult;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class HotModel extends BaseModel {
    /**
     * Nothing is cached. Each call builds a fresh request from the given AnchorHot.
     */
    public static e_2<HttpResult<AnchorList>> getHotAnchors(AnchorHot json) {
        e_2<HttpResult<AnchorList>> compose = RetrofitHelper.service().getHotAnchors(json).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
