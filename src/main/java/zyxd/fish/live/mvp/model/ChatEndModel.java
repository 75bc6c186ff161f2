/*
 * Three static calls end a call, each taking the same VideoCall body and returning
 * HttpResult<Object>. The service method they call differs, and the method names do not show which
 * one runs.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VideoCall;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class ChatEndModel extends BaseModel {
    /**
     * Calls disconnectCall.
     */
    public static Observable<HttpResult<Object>> endChatSession(VideoCall videoCall) {
        return ApiClient.instance.getApiService().disconnectCall(videoCall).compose(SchedulerTransformers.create());
    }

    /**
     * Calls rejectCall.
     */
    public static Observable<HttpResult<Object>> endChatCall(VideoCall videoCall) {
        return ApiClient.instance.getApiService().rejectCall(videoCall).compose(SchedulerTransformers.create());
    }

    /**
     * Calls cancelCall.
     */
    public static Observable<HttpResult<Object>> endChatRecord(VideoCall videoCall) {
        return ApiClient.instance.getApiService().cancelCall(videoCall).compose(SchedulerTransformers.create());
    }
}
