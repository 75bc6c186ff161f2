package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class MsgModel extends BaseModel {
    /**
     * Takes a UserId wrapper, not the User type that SetModel and HomeModel.getImSig take.
     */
    public static e_2<HttpResult<UserMoney>> getUserMoney(UserId user) {
        e_2<HttpResult<UserMoney>> compose = RetrofitHelper.service().getUserMoney(user).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Makes the same service call as HomeModel.getBanners, so changing that endpoint affects both
     * screens.
     */
    public static e_2<HttpResult<bannerList>> getBanners(bannerRequest location) {
        e_2<HttpResult<bannerList>> compose = RetrofitHelper.service().getBanners(location).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
