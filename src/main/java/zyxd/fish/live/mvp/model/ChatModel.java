/*
 * Groups the static service calls a chat screen makes: blocking, gifts, intimacy and contact data,
 * page tips, message sending and chat-up messages. Every method passes its body to
 * ApiClient.instance's ApiService and composes SchedulerTransformers.create(). The refreshHello
 * methods return their result unwrapped, while the rest wrap it in HttpResult, so callers have to
 * read the result differently depending on the method.
 */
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

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;
import zyxd.fish.live.mvp.bean.User;

public final class ChatModel extends BaseModel {

    public static Observable<HttpResult<Object>> addBlack(AddBlack json) {
        return ApiClient.instance.getApiService().addBlack(json).compose(SchedulerTransformers.create());
    }

    /**
     * Calls exchangeContactDetails and returns refreshHello with no HttpResult wrapper.
     */
    public static Observable<refreshHello> getPersonaDynamic(PersonaDynamicRequest personaDynamicRequest) {
        return ApiClient.instance.getApiService().exchangeContactDetails(personaDynamicRequest).compose(SchedulerTransformers.create());
    }

    /**
     * Fetches through getImPageInfo, so the tips arrive inside an impageinfo payload.
     */
    public static Observable<HttpResult<impageinfo>> getQuickTips(QuickTipsRequest quickTipsRequest) {
        return ApiClient.instance.getApiService().getImPageInfo(quickTipsRequest).compose(SchedulerTransformers.create());
    }

    /**
     * Uses the same sendGift service method and Gold result as CallModel.sendGift.
     */
    public static Observable<HttpResult<Gold>> sendGiftFromChat(SendGift sendGift) {
        return ApiClient.instance.getApiService().sendGift(sendGift).compose(SchedulerTransformers.create());
    }

    public static Observable<HttpResult<IntimacyData>> getIntimacyData(Test2 test2) {
        return ApiClient.instance.getApiService().getIntimacyData(test2).compose(SchedulerTransformers.create());
    }

    /**
     * Sends through sendImMessageV2 and returns a LiveAct payload.
     */
    public static Observable<HttpResult<LiveAct>> sendImMessage(sendImMessageRequest sendImMessageRequest) {
        return ApiClient.instance.getApiService().sendImMessageV2(sendImMessageRequest).compose(SchedulerTransformers.create());
    }

    /**
     * Targets sendMsgToHelloRecommendUser. The V2 method below uses its own body type, and both
     * methods return a bare refreshHello.
     */
    public static Observable<refreshHello> uploadChatUp(sendchatupHttpResult versionCheck) {
        return ApiClient.instance.getApiService().sendMsgToHelloRecommendUser(versionCheck).compose(SchedulerTransformers.create());
    }

    public static Observable<refreshHello> uploadChatUpV2(sendchatupHttpResultV2 versionCheck) {
        return ApiClient.instance.getApiService().sendMsgToHelloRecommendUserV2(versionCheck).compose(SchedulerTransformers.create());
    }

    public static Observable<HttpResult<GiftList>> fetchChatGiftList(User user) {
        return ApiClient.instance.getApiService().getGiftList(user).compose(SchedulerTransformers.create());
    }

    /**
     * Takes the same Test2 body type as getIntimacyData but asks getContactDetails for a
     * viewContactDetails result.
     */
    public static Observable<HttpResult<viewContactDetails>> getContactDetails(Test2 test2) {
        return ApiClient.instance.getApiService().getContactDetails(test2).compose(SchedulerTransformers.create());
    }
}
