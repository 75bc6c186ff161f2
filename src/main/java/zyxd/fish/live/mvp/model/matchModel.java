/*
 * Thin wrappers that map match and video-cover actions onto API service calls. Each one
 * null-checks its argument and composes the shared scheduler transformer onto the returned
 * Observable. The endpoint called is not always the one the method name suggests: refreshMatch
 * sends its Test2 to delVideoCover, cancelMatch sends its Test2 to useVideoCover, and stopMatch
 * sends a Test to cancelQuickMatch. Four methods are static, but refreshMatch and cancelMatch are
 * instance methods and need a matchModel object.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.Test2;
import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.startmatch;
import com.callenia.baselibrary.bean.startmatchRequest;
import com.callenia.baselibrary.bean.uploadVideoCoverRequest;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class matchModel extends BaseModel {
    /**
     * The Test2 body goes to delVideoCover, and the bare refreshHello response comes back without
     * an HttpResult wrapper.
     */
    public Observable<refreshHello> refreshMatch(Test2 json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().delVideoCover(json).compose(SchedulerTransformers.create());
    }


    public static Observable<HttpResult<myVideoCoverList>> fetchVideoCovers(Test json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().getMyVideoCoverList(json).compose(SchedulerTransformers.create());
    }


    /**
     * The startmatch payload arrives inside HttpResult, so the caller reads the code before
     * trusting the data.
     */
    public static Observable<HttpResult<startmatch>> startMatch(startmatchRequest json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().startQuickMatch(json).compose(SchedulerTransformers.create());
    }


    public static Observable<refreshHello> uploadVideoCover(uploadVideoCoverRequest json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().uploadVideoCover(json).compose(SchedulerTransformers.create());
    }


    public Observable<refreshHello> cancelMatch(Test2 json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().useVideoCover(json).compose(SchedulerTransformers.create());
    }

    public static Observable<refreshHello> stopMatch(Test json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().cancelQuickMatch(json).compose(SchedulerTransformers.create());
    }

}
