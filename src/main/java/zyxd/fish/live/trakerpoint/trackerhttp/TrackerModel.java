package zyxd.fish.live.trakerpoint.trackerhttp;

import c.f.b.Intrinsics;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PointUpload;

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Network access for uploading tracking points.
 */
public final class TrackerModel extends BaseModel {

    /**
     * Builds the upload call for pointUpload and composes it with the shared scheduler transformer
     * before returning it.
     */
    public static e_2<HttpResult<Object>> uploadPoint(PointUpload pointUpload) {
        Intrinsics.c(pointUpload, "pointUpload");
        ApiClient apiClient = ApiClient.INSTANCE;
        e_2<HttpResult<Object>> observable = ApiClient.getApiService().uploadPoint(pointUpload);
        SchedulerTransformers schedulerTransformers = SchedulerTransformers.INSTANCE;
        e_2 composed = observable.a((g_2) SchedulerTransformers.create());
        Intrinsics.a(composed, "RetrofitHelper.service()\u2026     .compose(ioToMain())");
        return composed;
    }

}
