package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IntimacyData;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.Test2;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendchatupHttpResult;
import com.callenia.baselibrary.bean.sendchatupHttpResultV2;
import com.callenia.baselibrary.bean.viewContactDetails;

import io.b.e_2;
import io.b.g_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

/**
 * Most requests here return HttpResult wrappers. getPersonaDynamic, uploadChatUp and
 * uploadChatUpV2 return refreshHello directly, so callers must handle that type without
 * unwrapping.
 */
public final class ChatModel extends BaseModel {

    public static e_2<HttpResult<Object>> addBlack(AddBlack json) {
        e_2<HttpResult<Object>> request = ApiClient.instance.getApiService().addBlack(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Object>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<refreshHello> getPersonaDynamic(PersonaDynamicRequest heart) {
        e_2<refreshHello> request = ApiClient.instance.getApiService().getPersonaDynamic(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<refreshHello> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Despite the parameter name, the body is a QuickTipsRequest.
     */
    public static e_2<HttpResult<impageinfo>> getQuickTips(QuickTipsRequest videoCall) {
        e_2<HttpResult<impageinfo>> request = ApiClient.instance.getApiService().getQuickTips(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<impageinfo>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Same sendGift service method as CallModel.sendGift, so a change to SendGift affects both.
     */
    public static e_2<HttpResult<Gold>> sendGiftFromChat(SendGift sendGift) {
        e_2<HttpResult<Gold>> request = ApiClient.instance.getApiService().sendGift(sendGift);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<Gold>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * Test2 is also the body for getContactDetails, so one Test2 instance can serve both requests.
     */
    public static e_2<HttpResult<IntimacyData>> getIntimacyData(Test2 heart) {
        e_2<HttpResult<IntimacyData>> request = ApiClient.instance.getApiService().getIntimacyData(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<IntimacyData>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<LiveAct>> sendImMessage(sendImMessageRequest videoCall) {
        e_2<HttpResult<LiveAct>> request = ApiClient.instance.getApiService().sendImMessage(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<LiveAct>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * The V1 and V2 uploads differ only in body type and service method; both yield refreshHello.
     */
    public static e_2<refreshHello> uploadChatUp(sendchatupHttpResult versionCheck) {
        e_2<refreshHello> request = ApiClient.instance.getApiService().sendChatUp(versionCheck);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<refreshHello> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<refreshHello> uploadChatUpV2(sendchatupHttpResultV2 versionCheck) {
        e_2<refreshHello> request = ApiClient.instance.getApiService().sendChatUpV2(versionCheck);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<refreshHello> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    /**
     * A third wrapper over getGiftList, alongside AcceptModel.acceptGiftList and
     * CallModel.fetchGiftList.
     */
    public static e_2<HttpResult<GiftList>> fetchChatGiftList(User heart) {
        e_2<HttpResult<GiftList>> request = ApiClient.instance.getApiService().getGiftList(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<GiftList>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }

    public static e_2<HttpResult<viewContactDetails>> getContactDetails(Test2 heart) {
        e_2<HttpResult<viewContactDetails>> request = ApiClient.instance.getApiService().getContactDetails(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        e_2<HttpResult<viewContactDetails>> result = request.a((g_2) SchedulerTransformers.create());
        return result;
    }
}
