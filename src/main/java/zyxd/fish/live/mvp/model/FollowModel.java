/*
 * Two static follow calls. followUser sends a Follow bean and gets an HttpResult with an untyped
 * payload, and getHomeFollows sends a HomeFollow bean and gets an AnchorList. Each rejects a null
 * argument, calls one method on the shared ApiClient service and composes the
 * SchedulerTransformers transformer onto the result. It throws if that result is null.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class FollowModel extends BaseModel {

    public static Observable<HttpResult<Object>> followUser(Follow follow) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(follow, "follow");
        ApiClient client = ApiClient.instance;
        // follow returns HttpResult<Object>, so a caller that reads the payload must cast it
        // without a compile-time check.
        Observable<HttpResult<Object>> compose = client.getApiService().follow(follow).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static Observable<HttpResult<AnchorList>> getHomeFollows(HomeFollow homeFollow) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(homeFollow, "homeFollow");
        ApiClient client = ApiClient.instance;
        // Reaches getIndexFollowList; the model and service names differ.
        Observable<HttpResult<AnchorList>> compose = client.getApiService().getIndexFollowList(homeFollow).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
}
