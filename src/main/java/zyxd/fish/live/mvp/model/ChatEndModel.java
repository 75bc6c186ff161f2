package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VideoCall;

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Three separate service calls on the same VideoCall type. Each returns its own request and none
 * triggers another. All carry an Object body, so callers only check the HttpResult itself.
 */
public final class ChatEndModel extends BaseModel {
    public static e_2<HttpResult<Object>> endChatSession(VideoCall videoCall) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().endChatSession(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<Object>> endChatCall(VideoCall videoCall) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().endChatCall(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<Object>> endChatRecord(VideoCall videoCall) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().endChatRecord(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }
}
