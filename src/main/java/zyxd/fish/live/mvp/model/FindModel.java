/*
 * Turns request beans into server calls through the shared ApiClient service, with one static
 * method per call and no fields. Every method follows the same path. It null-checks its argument,
 * calls a single service method with that argument unchanged, and composes the
 * SchedulerTransformers transformer onto the returned Observable. It then throws if that
 * Observable is null. Since only ApiClient.instance is shared, the methods can be called in any
 * order and from any number of callers. Many model method names differ from the service method
 * they reach, so trace a call by the service name.
 */
package zyxd.fish.live.mvp.model;

import kotlin.jvm.internal.Intrinsics;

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

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

public final class FindModel extends BaseModel {
    /**
     * Several calls here are typed HttpResult<Object>: this one, deleteDynamic, resetAccount,
     * sendSayHello, uploadUserAuthData and applyNextWeekSuperUser. Their payload has no declared bean type, so
     * any use of it needs a cast the compiler cannot check.
     */
    public static Observable<HttpResult<Object>> changeContact(ChangeContactData request) {
        // The Kotlin intrinsic throws here if request is null, so the service is never called with
        // a null bean; the quoted name only appears in the exception message.
        Intrinsics.checkParameterIsNotNull(request, "request");
        // ApiClient.instance is the one static object every method in this class goes through, so
        // changing it changes all of them at once.
        ApiClient client = ApiClient.instance;
        // The service method reached is setContactDetails, not one named after changeContact.
        Observable<HttpResult<Object>> compose = client.getApiService().setContactDetails(request).
                compose(SchedulerTransformers.create());
        // Throws if compose gave back null, which guarantees a non-null Observable to the caller;
        // the string is just the exception text.
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a DynamicDeleteRequest to the service's deleteDynamic and passes through whatever
     * untyped payload it returns.
     */
    public static Observable<HttpResult<Object>> deleteDynamic(DynamicDeleteRequest requestInfo) {
        Intrinsics.checkParameterIsNotNull(requestInfo, "requestInfo");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<Object>> compose = client.getApiService().deleteDynamic(requestInfo).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * getMineDynamics and getPersonaDynamicList both yield PersonaDynamicRespondList, so one list
     * handler can consume either, though they take different request types.
     */
    public static Observable<HttpResult<PersonaDynamicRespondList>> getMineDynamics(DynamicMineRequest requestInfo) {
        Intrinsics.checkParameterIsNotNull(requestInfo, "requestInfo");
        ApiClient client = ApiClient.instance;
        // Reaches getMyDynamicList, while getPersonaDynamicList below reaches getUserDynamicList
        // for the same result bean.
        Observable<HttpResult<PersonaDynamicRespondList>> compose = client.getApiService().getMyDynamicList(requestInfo).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

    /**
     * Takes an H5menuResult, the same input bean EtcTwoModel uses for its auth calls, and sends it
     * to doDaySign for a DaySignResponse.
     */
    public static Observable<HttpResult<DaySignResponse>> daySign(H5menuResult request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<DaySignResponse>> compose = client.getApiService().doDaySign(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

    /**
     * Passes the Perfect bean to the service's perfectInfo and yields a PerfectRespond wrapped in
     * HttpResult.
     */
    public static Observable<HttpResult<PerfectRespond>> uploadPerfectInfo(Perfect perfect) {
        Intrinsics.checkParameterIsNotNull(perfect, "perfect");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<PerfectRespond>> compose = client.getApiService().perfectInfo(perfect).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a PersonaDynamicRequest to getUserDynamicList.
     */
    public static Observable<HttpResult<PersonaDynamicRespondList>> getPersonaDynamicList(PersonaDynamicRequest requestInfo) {
        Intrinsics.checkParameterIsNotNull(requestInfo, "requestInfo");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<PersonaDynamicRespondList>> compose = client.getApiService().getUserDynamicList(requestInfo).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a PersonaRequest to getHomePageInfo and yields a PersonaRespond.
     */
    public static Observable<HttpResult<PersonaRespond>> getPersonaInfo(PersonaRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<PersonaRespond>> compose = client.getApiService().getHomePageInfo(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * The only method in this class whose Observable carries refreshHello with no HttpResult
     * around it, so an HttpResult handler cannot be reused for its subscriber.
     */
    public static Observable<refreshHello> getRecommendList(RecommListRequest recommListRequest) {
        Intrinsics.checkParameterIsNotNull(recommListRequest, "recommListRequest");
        ApiClient client = ApiClient.instance;
        // The service method reached is wechatTakeout, which shares nothing with the name
        // getRecommendList; search by this name when tracing the call.
        Observable<refreshHello> compose = client.getApiService().wechatTakeout(recommListRequest).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a ResetAccountRequest to applyLogout.
     */
    public static Observable<HttpResult<Object>> resetAccount(ResetAccountRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<Object>> compose = client.getApiService().applyLogout(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a SayHelloInfo through the service's updateSetting, so a search for a hello-named
     * service method will not find this call.
     */
    public static Observable<HttpResult<Object>> sendSayHello(SayHelloInfo request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<Object>> compose = client.getApiService().updateSetting(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Calls taskReward, whose result bean TaskInfoResponds is a different type from the
     * TaskResponds that getTaskInfo yields, despite the similar names.
     */
    public static Observable<HttpResult<TaskInfoResponds>> sendTaskReward(TaskInfoRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<TaskInfoResponds>> compose = client.getApiService().taskReward(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Test is also the request type of fetchQuickMatchCfg and getOss. Passing a Test to the wrong
     * one of these three still compiles, so the method name is the only thing that picks the
     * service call.
     */
    public static Observable<HttpResult<NextUserList>> getNextUserList(Test location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        ApiClient client = ApiClient.instance;
        // Reaches the service method of the same name, getNextUserList, and yields a NextUserList.
        Observable<HttpResult<NextUserList>> compose = client.getApiService().getNextUserList(location).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends an UploadUserAuthData bean to the service method of the same name.
     */
    public static Observable<HttpResult<Object>> uploadUserAuthData(UploadUserAuthData request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<Object>> compose = client.getApiService().uploadUserAuthData(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a UrlRequest to checkIos and yields a UrlRespond; the model name and the service name
     * do not match.
     */
    public static Observable<HttpResult<UrlRespond>> getUrl(UrlRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<UrlRespond>> compose = client.getApiService().checkIos(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * UserId is likewise shared with getNickName and applyNextWeekSuperUser. Only the method name decides
     * which service method receives it.
     */
    public static Observable<HttpResult<TaskResponds>> getTaskInfo(UserId request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        // Reaches getTaskPageInfo.
        Observable<HttpResult<TaskResponds>> compose = client.getApiService().getTaskPageInfo(request).
                compose(SchedulerTransformers.create());
        Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * This method and every one after it call the intrinsics by full package name instead of
     * through the import; the behaviour is the same.
     */
    public static Observable<HttpResult<UserInfo>> getUserInfo(UserInfoRequest json) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<UserInfo>> compose = client.getApiService().getUserInfo(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a VersionCheck to the service's versionCheck and yields VersionInfo.
     */
    public static Observable<HttpResult<VersionInfo>> checkVersion(VersionCheck versionCheck) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(versionCheck, "versionCheck");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<VersionInfo>> compose = client.getApiService().versionCheck(versionCheck).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a Test bean to getQuickMatchConfig and yields QuickMatchCfg.
     */
    public static Observable<HttpResult<QuickMatchCfg>> fetchQuickMatchCfg(Test json) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<QuickMatchCfg>> compose = client.getApiService().getQuickMatchConfig(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a UserId to the service's genName and yields a NickNameResp.
     */
    public static Observable<HttpResult<NickNameResp>> getNickName(UserId userId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userId, "userId");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<NickNameResp>> compose = client.getApiService().genName(userId).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Sends a Test bean to getOssConfig and yields OssRespond.
     */
    public static Observable<HttpResult<OssRespond>> getOss(Test json) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<OssRespond>> compose = client.getApiService().getOssConfig(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static Observable<HttpResult<Object>> applyNextWeekSuperUser(UserId request) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
        ApiClient client = ApiClient.instance;
        // The service method reached is applyLastWeekSuperUser, so the model and service names
        // disagree on the week; trace by this service name.
        Observable<HttpResult<Object>> compose = client.getApiService().applyLastWeekSuperUser(request).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
}
