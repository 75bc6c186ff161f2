package zyxd.fish.live.mvp.model;

import c.f.b.Intrinsics;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.ChangeContactData;
import com.callenia.baselibrary.bean.DaySignResponse;
import com.callenia.baselibrary.bean.DynamicDeleteRequest;
import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.NextUserList;
import com.callenia.baselibrary.bean.NickNameResp;
import com.callenia.baselibrary.bean.OssRespond;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.PersonaRequest;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.QuickMatchCfg;
import com.callenia.baselibrary.bean.RecommListRequest;
import com.callenia.baselibrary.bean.ResetAccountRequest;
import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.bean.TaskInfoRequest;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.UploadUserAuthData;
import com.callenia.baselibrary.bean.UrlRequest;
import com.callenia.baselibrary.bean.UrlRespond;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;
import com.callenia.baselibrary.bean.VersionCheck;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.refreshHello;

import io.b.e_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Every method here is static and follows one shape: read ApiClient.instance at call time, call
 * the matching service method, and compose SchedulerTransformers.create() onto the result. New
 * endpoints should keep that shape so all callers get the same transformer.
 */
public final class FindModel extends BaseModel {
    /**
     * Several calls here are typed HttpResult<Object>: this one, deleteDynamic, resetAccount,
     * sendSayHello, uploadUserAuth and sendUserAction. Their payload has no declared bean type, so
     * any use of it needs a cast the compiler cannot check.
     */
    public static e_2<HttpResult<Object>> changeContact(ChangeContactData request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().changeContact(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<Object>> deleteDynamic(DynamicDeleteRequest requestInfo) {
        Intrinsics.c(requestInfo, "requestInfo");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().deleteDynamic(requestInfo).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * getMineDynamics and getPersonaDynamics both yield PersonaDynamicRespondList, so one list
     * handler can consume either, though they take different request types.
     */
    public static e_2<HttpResult<PersonaDynamicRespondList>> getMineDynamics(DynamicMineRequest requestInfo) {
        Intrinsics.c(requestInfo, "requestInfo");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<PersonaDynamicRespondList>> compose = client.getApiService().getMineDynamics(requestInfo).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

    /**
     * This takes H5menuResult, the same request type as EtcTwoModel's getUserAuthInfo and
     * getCertifiInfo. The method chosen, not the argument type, decides which service method is
     * reached.
     */
    public static e_2<HttpResult<DaySignResponse>> getDaySign(H5menuResult request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<DaySignResponse>> compose = client.getApiService().getDaySign(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

    public static e_2<HttpResult<PerfectRespond>> savePerfect(Perfect perfect) {
        Intrinsics.c(perfect, "perfect");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<PerfectRespond>> compose = client.getApiService().savePerfect(perfect).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<PersonaDynamicRespondList>> getPersonaDynamics(PersonaDynamicRequest requestInfo) {
        Intrinsics.c(requestInfo, "requestInfo");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<PersonaDynamicRespondList>> compose = client.getApiService().getPersonaDynamics(requestInfo).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<PersonaRespond>> getPersona(PersonaRequest request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<PersonaRespond>> compose = client.getApiService().getPersona(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Unlike most methods here, this stream is typed refreshHello with no HttpResult wrapper. That
     * is the same type HelloModel's accost and hello-content edit calls return, so callers must
     * not treat it as an HttpResult.
     */
    public static e_2<refreshHello> getRecommendList(RecommListRequest videoCall) {
        Intrinsics.c(videoCall, "videoCall");
        ApiClient client = ApiClient.instance;
        e_2<refreshHello> compose = client.getApiService().getRecommendList(videoCall).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<Object>> resetAccount(ResetAccountRequest request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().resetAccount(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<Object>> sendSayHello(SayHelloInfo request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().sendSayHello(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<TaskInfoResponds>> getTaskInfo(TaskInfoRequest request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<TaskInfoResponds>> compose = client.getApiService().getTaskInfo(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Test is also the request type of getQuickMatchCfg and getOss. Passing a Test to the wrong
     * one of these three still compiles, so the method name is the only thing that picks the
     * service call.
     */
    public static e_2<HttpResult<NextUserList>> getNextUserList(Test location) {
        Intrinsics.c(location, "location");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<NextUserList>> compose = client.getApiService().getNextUserList(location).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<Object>> uploadUserAuth(UploadUserAuthData request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().uploadUserAuth(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<UrlRespond>> getUrl(UrlRequest request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<UrlRespond>> compose = client.getApiService().getUrl(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * UserId is likewise shared with getNickName and sendUserAction. Only the method name decides
     * which service method receives it.
     */
    public static e_2<HttpResult<TaskResponds>> getTaskList(UserId request) {
        Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<TaskResponds>> compose = client.getApiService().getTaskList(request).
                compose(SchedulerTransformers.create());
        Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<UserInfo>> getUserInfo(UserInfoRequest json) {
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<UserInfo>> compose = client.getApiService().getUserInfo(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<VersionInfo>> checkVersion(VersionCheck versionCheck) {
        c.f.b.Intrinsics.c(versionCheck, "versionCheck");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<VersionInfo>> compose = client.getApiService().checkVersion(versionCheck).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<QuickMatchCfg>> getQuickMatchCfg(Test json) {
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<QuickMatchCfg>> compose = client.getApiService().getQuickMatchCfg(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<NickNameResp>> getNickName(UserId userId) {
        c.f.b.Intrinsics.c(userId, "userId");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<NickNameResp>> compose = client.getApiService().getNickName(userId).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<OssRespond>> getOss(Test json) {
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<OssRespond>> compose = client.getApiService().getOss(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<Object>> sendUserAction(UserId request) {
        c.f.b.Intrinsics.c(request, "request");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<Object>> compose = client.getApiService().sendUserAction(request).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
}
