/*
 * Builds the request that uploads one PointUpload through the shared API service. It composes the
 * transformer from SchedulerTransformers.create() onto it and returns the Observable without
 * subscribing, so nothing is sent until a caller subscribes. A null pointUpload throws at once,
 * before any request is built.
 */
package zyxd.fish.live.trakerpoint.trackerhttp;

import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PointUpload;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class TrackerModel extends BaseModel {

    public static Observable<HttpResult<Object>> uploadPoint(PointUpload pointUpload) {
        Intrinsics.checkNotNullParameter(pointUpload, "pointUpload");
        ApiClient apiClient = ApiClient.INSTANCE;
        Observable<HttpResult<Object>> observable = apiClient.getApiService().uploadPoint(pointUpload);
        SchedulerTransformers schedulerTransformers = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Object>> composed = observable.compose((ObservableTransformer) SchedulerTransformers.create());
        Intrinsics.checkNotNullExpressionValue(composed, "RetrofitHelper.service()\u2026     .compose(ioToMain())");
        return composed;
    }

}
