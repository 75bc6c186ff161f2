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

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;
import zyxd.fish.live.mvp.bean.User;

/**
 * Static request builders with no state of their own. Each call gets RetrofitHelper.service()
 * again and returns the result of passing ioToMain() to a, never the raw service value.
 */
public final class HomeModel extends BaseModel {
    public static e_2<HttpResult<PersonaDynamicRespondList>> getPersonaDynamic(DynamicMineRequest versionCheck) {
        e_2<HttpResult<PersonaDynamicRespondList>> compose = RetrofitHelper.service().getPersonaDynamic(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<HttpResult<QuickAccostUserResult>> getQuickAccost(Test user) {
        e_2<HttpResult<QuickAccostUserResult>> compose = RetrofitHelper.service().getQuickAccost(user).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<HttpResult<VersionInfo>> checkVersion(VersionCheck versionCheck) {
        e_2<HttpResult<VersionInfo>> compose = RetrofitHelper.service().checkVersion(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * MsgModel.getBanners makes the same service call. Each class holds its own copy, so a change
     * here does not reach the other.
     */
    public static e_2<HttpResult<bannerList>> getBanners(bannerRequest location) {
        e_2<HttpResult<bannerList>> compose = RetrofitHelper.service().getBanners(location).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * This method and the next three return refreshHello directly. Callers read that type with no
     * HttpResult wrapper around it.
     */
    public static e_2<refreshHello> likeDynamic(likeDynamicRequest versionCheck) {
        e_2<refreshHello> compose = RetrofitHelper.service().likeDynamic(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<refreshHello> refreshHello(refreshHelloRequest versionCheck) {
        e_2<refreshHello> compose = RetrofitHelper.service().refreshHello(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<refreshHello> sendChatUp(sendchatupHttpResult versionCheck) {
        e_2<refreshHello> compose = RetrofitHelper.service().sendChatUp(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<refreshHello> sendChatUpV2(sendchatupHttpResultV2 versionCheck) {
        e_2<refreshHello> compose = RetrofitHelper.service().sendChatUpV2(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * This is split over two statements but takes the same steps as the one-line methods. The User
     * is passed through with no null check here.
     */
    public static e_2<HttpResult<ImSig>> getImSig(User user) {
        e_2<HttpResult<ImSig>> imSig = RetrofitHelper.service().getImSig(user);
        e_2<HttpResult<ImSig>> compose = imSig.a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Not the same as refreshHello above. This one takes a Test, not a refreshHelloRequest, and
     * calls a different service method.
     */
    public static e_2<refreshHello> getRefreshHello(Test user) {
        e_2<refreshHello> refreshHello = RetrofitHelper.service().getRefreshHello(user);
        e_2<refreshHello> compose = refreshHello.a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<HttpResult<HelloCfgList>> getHelloConfig(Test user) {
        e_2<HttpResult<HelloCfgList>> compose = RetrofitHelper.service().getHelloConfig(user).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Returns the same HelloCfgList type as getHelloConfig but goes through a separate service
     * method.
     */
    public static e_2<HttpResult<HelloCfgList>> getHelloList(Test versionCheck) {
        e_2<HttpResult<HelloCfgList>> compose = RetrofitHelper.service().getHelloList(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }

    public static e_2<HttpResult<ChatUpUserList>> getChatUpUsers(Test versionCheck) {
        e_2<HttpResult<ChatUpUserList>> compose = RetrofitHelper.service().getChatUpUsers(versionCheck).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
