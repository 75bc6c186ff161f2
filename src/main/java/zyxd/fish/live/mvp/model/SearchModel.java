/*
 * Home search: searchHome passes the HomeSearch object to the service's searchUser method and
 * returns HttpResult<HomeSearchList> with SchedulerUtils.ioToMain() composed on. Nothing is
 * filtered or cached locally.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HomeSearch;
import com.callenia.baselibrary.bean.HomeSearchList;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class SearchModel extends BaseModel {
    public static Observable<HttpResult<HomeSearchList>> searchHome(HomeSearch homeSearch) {
        Observable<HttpResult<HomeSearchList>> compose = RetrofitHelper.service().searchUser(homeSearch).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
