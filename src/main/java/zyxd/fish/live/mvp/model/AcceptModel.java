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

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

/**
 * Static request builders. Each one takes the call from ApiClient's service, passes it through a
 * with SchedulerTransformers.create(), and returns the result.
 */
public final class AcceptModel extends BaseModel {

    /**
     * Uses the same follow service method as CallModel.addFollow, so a change to Follow affects
     * both.
     */
    public static Observable<HttpResult<Object>> acceptFollow(Follow follow) {
        return ApiClient.instance.getApiService().follow(follow).compose(SchedulerTransformers.create());
    }

    public static Observable<HttpResult<RoomSig>> acceptVideoCall(VideoCall videoCall) {
        return ApiClient.instance.getApiService().getCallInfo(videoCall).compose(SchedulerTransformers.create());
    }

    /**
     * Shares checkVideoCall with CallModel.checkVideoCall, with the same spjc body and callvideoJP
     * result.
     */
    public static Observable<HttpResult<callvideoJP>> acceptCallInfo(spjc json) {
        return ApiClient.instance.getApiService().checkVideoCall(json).compose(SchedulerTransformers.create());
    }

    public static Observable<HttpResult<GiftList>> acceptGiftList(User user) {
        return ApiClient.instance.getApiService().getGiftList(user).compose(SchedulerTransformers.create());
    }

    /**
     * Takes the same VideoCall type as acceptVideoCall but calls connectCall. CallModel uses
     * getCallId instead.
     */
    public static Observable<HttpResult<IdT>> fetchRoomId(VideoCall videoCall) {
        return ApiClient.instance.getApiService().connectCall(videoCall).compose(SchedulerTransformers.create());
    }
}
