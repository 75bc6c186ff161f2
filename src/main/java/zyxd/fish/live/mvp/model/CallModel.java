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
import io.reactivex.ObservableTransformer;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

/**
 * Several of these hit the same service methods as AcceptModel: follow, callVideoInfo and
 * getGiftList. Changing a shared request type affects both classes.
 */
public final class CallModel extends BaseModel {

    public static Observable<HttpResult<Object>> addFollow(Follow heart) {
        Observable<HttpResult<Object>> request = ApiClient.instance.getApiService().follow(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Object>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Same sendGift service method as ChatModel.sendGiftFromChat, and both return
     * HttpResult<Gold>.
     */
    public static Observable<HttpResult<Gold>> sendGift(SendGift sendGift) {
        Observable<HttpResult<Gold>> request = ApiClient.instance.getApiService().sendGift(sendGift);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Gold>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Takes VideoCall2, not VideoCall, so the VideoCall used by the other requests cannot be
     * passed here directly.
     */
    public static Observable<HttpResult<RoomConfig>> getRoomId(VideoCall2 videoCall) {
        Observable<HttpResult<RoomConfig>> request = ApiClient.instance.getApiService().callToUser(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<RoomConfig>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Uses getCallId, whereas AcceptModel.fetchRoomId takes the same VideoCall type but calls a
     * different service method.
     */
    public static Observable<HttpResult<IdT>> getCallId(VideoCall videoCall) {
        Observable<HttpResult<IdT>> request = ApiClient.instance.getApiService().heartbeat1v1(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<IdT>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<HttpResult<callvideoJP>> checkVideoCall(spjc json) {
        Observable<HttpResult<callvideoJP>> request = ApiClient.instance.getApiService().checkVideoCall(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<callvideoJP>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<HttpResult<GiftList>> fetchGiftList(User heart) {
        Observable<HttpResult<GiftList>> request = ApiClient.instance.getApiService().getGiftList(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<GiftList>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }
}
