package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HomeSearch;
import com.callenia.baselibrary.bean.HomeSearchList;
import com.callenia.baselibrary.bean.HttpResult;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class SearchModel extends BaseModel {
    /**
     * Each call builds a new request from the HomeSearch. Nothing here caches or merges repeated
     * searches.
     */
    public static e_2<HttpResult<HomeSearchList>> searchHome(HomeSearch homeSearch) {
        e_2<HttpResult<HomeSearchList>> compose = RetrofitHelper.service().searchHome(homeSearch).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
