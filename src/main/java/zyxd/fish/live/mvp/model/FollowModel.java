package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HttpResult;

import io.b.e_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Both methods are static and read ApiClient.instance on every call. followUser yields
 * HttpResult<Object>, so only getHomeFollows hands back a typed bean, AnchorList.
 */
public final class FollowModel extends BaseModel {

    public static e_2<HttpResult<Object>> followUser(Follow follow) {
        c.f.b.Intrinsics.c(follow, "follow");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().followUser(follow).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<AnchorList>> getHomeFollows(HomeFollow homeFollow) {
        c.f.b.Intrinsics.c(homeFollow, "homeFollow");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<AnchorList>> compose = client.getApiService().getHomeFollows(homeFollow).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
}
