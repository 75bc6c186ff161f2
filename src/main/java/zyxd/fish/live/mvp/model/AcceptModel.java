package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IdT;
import com.callenia.baselibrary.bean.RoomSig;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.bean.callvideoJP;
import com.callenia.baselibrary.bean.spjc;

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

/**
 * Static request builders. Each one takes the call from ApiClient's service, passes it through a
 * with SchedulerTransformers.create(), and returns the result.
 */
public final class AcceptModel extends BaseModel {

    /**
     * Uses the same follow service method as CallModel.callFollow, so a change to Follow affects
     * both.
     */
    public static e_2<HttpResult<Object>> acceptFollow(Follow heart) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().follow(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        // The raw g_2 cast skips generic checks, so the transformer must leave the HttpResult
        // element type unchanged. Otherwise the mismatch only shows up downstream.
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<RoomSig>> acceptVideoCall(VideoCall videoCall) {
        e_2<HttpResult<RoomSig>> request = ApiClient.instance.getApiService().acceptVideoCall(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<RoomSig>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Shares callVideoInfo with CallModel.callInfo, with the same spjc body and callvideoJP
     * result.
     */
    public static e_2<HttpResult<callvideoJP>> acceptCallInfo(spjc json) {
        e_2<HttpResult<callvideoJP>> request = ApiClient.instance.getApiService().callVideoInfo(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<callvideoJP>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<GiftList>> acceptGiftList(User heart) {
        e_2<HttpResult<GiftList>> request = ApiClient.instance.getApiService().getGiftList(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<GiftList>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Takes the same VideoCall type as acceptVideoCall but calls fetchRoomId. CallModel uses
     * fetchCallId instead.
     */
    public static e_2<HttpResult<IdT>> fetchRoomId(VideoCall videoCall) {
        e_2<HttpResult<IdT>> request = ApiClient.instance.getApiService().fetchRoomId(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<IdT>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }
}
