/*
 * Gathers the static service calls made during a one-to-one call: following, sending gifts,
 * starting a call to a user, the heartbeat, checking a video call and loading gifts. Each one
 * builds its Observable from ApiClient.instance's ApiService and composes
 * SchedulerTransformers.create(). No state is kept between the calls, so they depend on nothing
 * but their own request body.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IdT;
import com.callenia.baselibrary.bean.RoomConfig;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.bean.VideoCall2;
import com.callenia.baselibrary.bean.callvideoJP;
import com.callenia.baselibrary.bean.spjc;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

public final class CallModel extends BaseModel {

    /**
     * Uses the same follow service method and Follow body as AcceptModel.acceptFollow.
     */
    public static Observable<HttpResult<Object>> addFollow(Follow follow) {
        return ApiClient.instance.getApiService().follow(follow).compose(SchedulerTransformers.create());
    }

    /**
     * Returns a Gold payload inside HttpResult, and ChatModel.sendGiftFromChat uses the same
     * sendGift service method.
     */
    public static Observable<HttpResult<Gold>> sendGift(SendGift sendGift) {
        return ApiClient.instance.getApiService().sendGift(sendGift).compose(SchedulerTransformers.create());
    }

    /**
     * Calls callToUser with a VideoCall2 body, unlike the VideoCall used by getCallId, and yields
     * a RoomConfig rather than an IdT.
     */
    public static Observable<HttpResult<RoomConfig>> getRoomId(VideoCall2 videoCall) {
        return ApiClient.instance.getApiService().callToUser(videoCall).compose(SchedulerTransformers.create());
    }

    /**
     * Sends the call's heartbeat (heartbeat1v1), whose answer carries the call id, whereas
     * AcceptModel.fetchRoomId takes the same VideoCall type but calls a different service method.
     */
    public static Observable<HttpResult<IdT>> getCallId(VideoCall videoCall) {
        return ApiClient.instance.getApiService().heartbeat1v1(videoCall).compose(SchedulerTransformers.create());
    }

    /**
     * Uses the same checkVideoCall method, spjc body and callvideoJP result as
     * AcceptModel.acceptCallInfo.
     */
    public static Observable<HttpResult<callvideoJP>> checkVideoCall(spjc json) {
        return ApiClient.instance.getApiService().checkVideoCall(json).compose(SchedulerTransformers.create());
    }

    /**
     * Uses the same getGiftList call as AcceptModel.acceptGiftList and
     * ChatModel.fetchChatGiftList, with the User bean as the body.
     */
    public static Observable<HttpResult<GiftList>> fetchGiftList(User user) {
        return ApiClient.instance.getApiService().getGiftList(user).compose(SchedulerTransformers.create());
    }
}
