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
import io.reactivex.ObservableTransformer;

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
    public static Observable<HttpResult<Object>> acceptFollow(Follow heart) {
        Observable<HttpResult<Object>> request = ApiClient.instance.getApiService().follow(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        // The raw ObservableTransformer cast skips generic checks, so the transformer must leave the HttpResult
        // element type unchanged. Otherwise the mismatch only shows up downstream.
        Observable<HttpResult<Object>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<HttpResult<RoomSig>> acceptVideoCall(VideoCall videoCall) {
        Observable<HttpResult<RoomSig>> request = ApiClient.instance.getApiService().getCallInfo(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<RoomSig>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Shares checkVideoCall with CallModel.checkVideoCall, with the same spjc body and callvideoJP
     * result.
     */
    public static Observable<HttpResult<callvideoJP>> acceptCallInfo(spjc json) {
        Observable<HttpResult<callvideoJP>> request = ApiClient.instance.getApiService().checkVideoCall(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<callvideoJP>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<HttpResult<GiftList>> acceptGiftList(User heart) {
        Observable<HttpResult<GiftList>> request = ApiClient.instance.getApiService().getGiftList(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<GiftList>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Takes the same VideoCall type as acceptVideoCall but calls connectCall. CallModel uses
     * getCallId instead.
     */
    public static Observable<HttpResult<IdT>> fetchRoomId(VideoCall videoCall) {
        Observable<HttpResult<IdT>> request = ApiClient.instance.getApiService().connectCall(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<IdT>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }
}
