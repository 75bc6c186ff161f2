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

import io.b.e_2;

import kotlin.jvm.internal.Intrinsics;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Same pattern as VisualModel: null check first, then the ApiClient call with
 * SchedulerTransformers.create() applied.
 */
public final class matchModel extends BaseModel {
    /**
     * refreshMatch, uploadVideoCover, cancelMatch and stopMatch emit a bare refreshHello, not an
     * HttpResult, so callers of these four get no code or msg wrapper.
     */
    public static e_2<refreshHello> refreshMatch(Test2 json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().refreshMatch(json).a(SchedulerTransformers.create());
    }


    public static e_2<HttpResult<myVideoCoverList>> fetchVideoCovers(Test json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().fetchVideoCovers(json).a(SchedulerTransformers.create());
    }


    public static e_2<HttpResult<startmatch>> startMatch(startmatchRequest json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().startMatch(json).a(SchedulerTransformers.create());
    }


    public static e_2<refreshHello> uploadVideoCover(uploadVideoCoverRequest json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().uploadVideoCover(json).a(SchedulerTransformers.create());
    }


    public static e_2<refreshHello> cancelMatch(Test2 json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().cancelMatch(json).a(SchedulerTransformers.create());
    }

    /**
     * stopMatch takes a Test body while cancelMatch takes Test2; the two request types are not
     * interchangeable.
     */
    public static e_2<refreshHello> stopMatch(Test json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return ApiClient.getApiService().stopMatch(json).a(SchedulerTransformers.create());
    }

}
