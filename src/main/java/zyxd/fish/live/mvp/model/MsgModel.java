/*
 * Two stateless static requests for the message screen. One reads the user's package as UserMoney
 * from getUserPackage using a UserId; the other fetches the banner list.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class MsgModel extends BaseModel {
    public static Observable<HttpResult<UserMoney>> getUserMoney(UserId user) {
        Observable<HttpResult<UserMoney>> compose = RetrofitHelper.service().getUserPackage(user).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * This uses the same getBannerList call and types as HomeModel.getBanners. Either can serve a
     * bannerRequest, and both return HttpResult<bannerList> with ioToMain() applied.
     */
    public static Observable<HttpResult<bannerList>> getBanners(bannerRequest location) {
        Observable<HttpResult<bannerList>> compose = RetrofitHelper.service().getBannerList(location).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
