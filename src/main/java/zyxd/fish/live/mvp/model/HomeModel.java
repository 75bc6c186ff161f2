/*
 * Home-screen network calls, each a static method that passes the caller's request object to one
 * RetrofitHelper.service() method and returns that Observable with SchedulerUtils.ioToMain()
 * composed on. The class keeps no state and the calls need no order, since each invocation fetches
 * the service again and builds a fresh Observable. Most results are wrapped in HttpResult. The
 * like, chat-up and refresh calls return refreshHello directly, so their callers read that type
 * without a wrapper.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.ChatUpUserList;
import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.ImSig;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.VersionCheck;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.refreshHelloRequest;
import com.callenia.baselibrary.bean.sendchatupHttpResult;
import com.callenia.baselibrary.bean.sendchatupHttpResultV2;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;
import zyxd.fish.live.mvp.bean.User;

public final class HomeModel extends BaseModel {
    /**
     * The DynamicMineRequest goes to the service's getDynamicPlaza method. The parameter is named
     * versionCheck but carries the dynamic request.
     */
    public static Observable<HttpResult<PersonaDynamicRespondList>> getPersonaDynamic(DynamicMineRequest versionCheck) {
        Observable<HttpResult<PersonaDynamicRespondList>> compose = RetrofitHelper.service().getDynamicPlaza(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<HttpResult<QuickAccostUserResult>> getQuickAccost(Test user) {
        Observable<HttpResult<QuickAccostUserResult>> compose = RetrofitHelper.service().getQuickAccostUser(user).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<HttpResult<VersionInfo>> checkVersion(VersionCheck versionCheck) {
        Observable<HttpResult<VersionInfo>> compose = RetrofitHelper.service().versionCheck(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * This is the same getBannerList call as MsgModel.getBanners, so a change to banner requests
     * affects both classes.
     */
    public static Observable<HttpResult<bannerList>> getBanners(bannerRequest location) {
        Observable<HttpResult<bannerList>> compose = RetrofitHelper.service().getBannerList(location).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Unlike most calls here, the result is a bare refreshHello, the type also returned by
     * refreshHello, sendChatUp and sendChatUpV2.
     */
    public static Observable<refreshHello> likeDynamic(likeDynamicRequest versionCheck) {
        Observable<refreshHello> compose = RetrofitHelper.service().likeDynamic(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<refreshHello> refreshHello(refreshHelloRequest versionCheck) {
        Observable<refreshHello> compose = RetrofitHelper.service().refreshHello(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * sendChatUp calls sendMsgToHelloRecommendUser and sendChatUpV2 calls its V2 counterpart, and
     * the two take different request types. Both yield refreshHello, so switching between them
     * only changes the request object.
     */
    public static Observable<refreshHello> sendChatUp(sendchatupHttpResult versionCheck) {
        Observable<refreshHello> compose = RetrofitHelper.service().sendMsgToHelloRecommendUser(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<refreshHello> sendChatUpV2(sendchatupHttpResultV2 versionCheck) {
        Observable<refreshHello> compose = RetrofitHelper.service().sendMsgToHelloRecommendUserV2(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<HttpResult<ImSig>> getImSig(User user) {
        // This is built in two steps, but the result equals the inline form: genTlsSig's
        // Observable with ioToMain() applied.
        Observable<HttpResult<ImSig>> imSig = RetrofitHelper.service().genTlsSig(user);
        Observable<HttpResult<ImSig>> compose = imSig.compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Not the same as refreshHello above: the same refreshHelloRequest goes to a different service
     * method, the video effect refresh.
     */
    public static Observable<refreshHello> getRefreshHello(refreshHelloRequest user) {
        Observable<refreshHello> refreshHello = RetrofitHelper.service().refreshVideoEffect(user);
        Observable<refreshHello> compose = refreshHello.compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * getHelloConfig and getHelloList both return HttpResult<HelloCfgList>, yet this one calls
     * getHelloCfgV2 while getHelloList calls getVideoEffectConfig. Choose by endpoint, not by
     * method name.
     */
    public static Observable<HttpResult<HelloCfgList>> getHelloConfig(Test user) {
        Observable<HttpResult<HelloCfgList>> compose = RetrofitHelper.service().getHelloCfgV2(user).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<HttpResult<HelloCfgList>> getHelloList(Test versionCheck) {
        Observable<HttpResult<HelloCfgList>> compose = RetrofitHelper.service().getVideoEffectConfig(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * The chat-up recommendations come from getHelloRecommend and arrive as ChatUpUserList.
     */
    public static Observable<HttpResult<ChatUpUserList>> getChatUpUsers(Test versionCheck) {
        Observable<HttpResult<ChatUpUserList>> compose = RetrofitHelper.service().getHelloRecommend(versionCheck).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
