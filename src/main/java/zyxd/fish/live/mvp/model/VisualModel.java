/*
 * Wraps two video-configuration calls on the shared API service: one submits a VideoConfig, the
 * other fetches VideoConfigInfo for a User. Both return the service's Observable with the shared
 * scheduler transformer composed on, and leave subscribing and error handling to the caller.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.bean.VideoConfigInfo;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

public final class VisualModel extends BaseModel {
    /*提交视频配置*/
    public static Observable<HttpResult<Object>> uploadVideoConfig(VideoConfig videoConfig) {
        // Throws at once on a null argument, before any request is built.
        Intrinsics.checkParameterIsNotNull(videoConfig, "videoConfig");
        return ApiClient.getApiService().videoConfig(videoConfig).compose(SchedulerTransformers.create());
    }


    /*获取视频配置*/
    public static Observable<HttpResult<VideoConfigInfo>> getVideoConfig(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return ApiClient.getApiService().getVideoInfo(user).compose(SchedulerTransformers.create());
    }
}
