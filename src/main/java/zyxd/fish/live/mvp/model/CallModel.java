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

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

/**
 * Several of these hit the same service methods as AcceptModel: follow, callVideoInfo and
 * getGiftList. Changing a shared request type affects both classes.
 */
public final class CallModel extends BaseModel {

    public static e_2<HttpResult<Object>> callFollow(Follow heart) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().follow(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Same sendGift service method as ChatModel.sendGiftFromChat, and both return
     * HttpResult<Gold>.
     */
    public static e_2<HttpResult<Gold>> sendGift(SendGift sendGift) {
        e_2<HttpResult<Gold>> request = ApiClient.instance.getApiService().sendGift(sendGift);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Gold>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Takes VideoCall2, not VideoCall, so the VideoCall used by the other requests cannot be
     * passed here directly.
     */
    public static e_2<HttpResult<RoomConfig>> requestRoomConfig(VideoCall2 videoCall) {
        e_2<HttpResult<RoomConfig>> request = ApiClient.instance.getApiService().getRoomConfig(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<RoomConfig>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Uses fetchCallId, whereas AcceptModel.fetchRoomId takes the same VideoCall type but calls a
     * different service method.
     */
    public static e_2<HttpResult<IdT>> fetchCallId(VideoCall videoCall) {
        e_2<HttpResult<IdT>> request = ApiClient.instance.getApiService().fetchCallId(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<IdT>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<callvideoJP>> callInfo(spjc json) {
        e_2<HttpResult<callvideoJP>> request = ApiClient.instance.getApiService().callVideoInfo(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<callvideoJP>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<GiftList>> fetchGiftList(User heart) {
        e_2<HttpResult<GiftList>> request = ApiClient.instance.getApiService().getGiftList(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<GiftList>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }
}
