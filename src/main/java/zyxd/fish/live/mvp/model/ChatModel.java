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

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

/**
 * Most requests here return HttpResult wrappers. getPersonaDynamic, uploadChatUp and
 * uploadChatUpV2 return refreshHello directly, so callers must handle that type without
 * unwrapping.
 */
public final class ChatModel extends BaseModel {

    public static Observable<HttpResult<Object>> addBlack(AddBlack json) {
        Observable<HttpResult<Object>> request = ApiClient.instance.getApiService().addBlack(json);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Object>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<refreshHello> getPersonaDynamic(PersonaDynamicRequest heart) {
        Observable<refreshHello> request = ApiClient.instance.getApiService().exchangeContactDetails(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<refreshHello> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Despite the parameter name, the body is a QuickTipsRequest.
     */
    public static Observable<HttpResult<impageinfo>> getQuickTips(QuickTipsRequest videoCall) {
        Observable<HttpResult<impageinfo>> request = ApiClient.instance.getApiService().getImPageInfo(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<impageinfo>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Same sendGift service method as CallModel.sendGift, so a change to SendGift affects both.
     */
    public static Observable<HttpResult<Gold>> sendGiftFromChat(SendGift sendGift) {
        Observable<HttpResult<Gold>> request = ApiClient.instance.getApiService().sendGift(sendGift);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<Gold>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * Test2 is also the body for getContactDetails, so one Test2 instance can serve both requests.
     */
    public static Observable<HttpResult<IntimacyData>> getIntimacyData(Test2 heart) {
        Observable<HttpResult<IntimacyData>> request = ApiClient.instance.getApiService().getIntimacyData(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<IntimacyData>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<HttpResult<LiveAct>> sendImMessage(sendImMessageRequest videoCall) {
        Observable<HttpResult<LiveAct>> request = ApiClient.instance.getApiService().sendImMessageV2(videoCall);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<LiveAct>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * The V1 and V2 uploads differ only in body type and service method; both yield refreshHello.
     */
    public static Observable<refreshHello> uploadChatUp(sendchatupHttpResult versionCheck) {
        Observable<refreshHello> request = ApiClient.instance.getApiService().sendMsgToHelloRecommendUser(versionCheck);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<refreshHello> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<refreshHello> uploadChatUpV2(sendchatupHttpResultV2 versionCheck) {
        Observable<refreshHello> request = ApiClient.instance.getApiService().sendMsgToHelloRecommendUserV2(versionCheck);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<refreshHello> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    /**
     * A third wrapper over getGiftList, alongside AcceptModel.acceptGiftList and
     * CallModel.fetchGiftList.
     */
    public static Observable<HttpResult<GiftList>> fetchChatGiftList(User heart) {
        Observable<HttpResult<GiftList>> request = ApiClient.instance.getApiService().getGiftList(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<GiftList>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }

    public static Observable<HttpResult<viewContactDetails>> getContactDetails(Test2 heart) {
        Observable<HttpResult<viewContactDetails>> request = ApiClient.instance.getApiService().getContactDetails(heart);
        SchedulerTransformers scheduler = SchedulerTransformers.INSTANCE;
        Observable<HttpResult<viewContactDetails>> result = request.compose((ObservableTransformer) SchedulerTransformers.create());
        return result;
    }
}
