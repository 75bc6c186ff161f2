/*
 * Wraps the service calls for hello content. These fetch suggested content and the user's own
 * content lists in two formats, add, edit and delete entries, send a quick accost to a user and
 * upload a voice sign. Every method takes the same path. It rejects a null argument through the
 * Kotlin intrinsic, gets the service from ApiClient.instance, and passes the argument unchanged to
 * one service method. It then composes the SchedulerTransformers transformer and throws if that
 * yields null. Nothing is cached between calls, so each returned Observable comes straight from
 * the service.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HelloContentAdviceList;
import com.callenia.baselibrary.bean.HelloContentAdviceListRequest;
import com.callenia.baselibrary.bean.HelloContentList;
import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.QuickAccostToUserRequest;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.Test2;
import com.callenia.baselibrary.bean.addHelloContentRequest;
import com.callenia.baselibrary.bean.delHelloContentRequest;
import com.callenia.baselibrary.bean.editHelloContentRequest;
import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.Observable;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Stateless like the other models. Five of the eight calls (quickAccostToUser, addHelloContent,
 * deleteHelloContent, editHelloContent, uploadVoiceSign) return refreshHello without an
 * HttpResult wrapper, while the three fetch calls return HttpResult. Callers therefore handle two
 * different result shapes.
 */
public final class HelloModel extends BaseModel {
    /**
     * Sends a HelloContentAdviceListRequest to getHelloContentAdviceList; the advice result bean
     * is not HelloContentList, so it needs its own handler.
     */
    public static Observable<HttpResult<HelloContentAdviceList>> getHelloContentAdvice(HelloContentAdviceListRequest json) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<HelloContentAdviceList>> compose = client.getApiService().getHelloContentAdviceList(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

    public static Observable<refreshHello> quickAccostToUser(QuickAccostToUserRequest json) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        // The service method has the same name and returns refreshHello, the bare shape
        // FindModel.getRecommendList also yields.
        Observable<refreshHello> compose = client.getApiService().quickAccostToUser(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Takes Test2 and reaches getMyHelloContentList, while getHelloContentsV2 takes Test and
     * reaches getMyHelloContentListV2. Moving a caller from one to the other changes both the
     * input bean and the result bean.
     */
    public static  Observable<HttpResult<HelloContentList>>getHelloContents(Test2 json){
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        Observable<HttpResult<HelloContentList>> compose = client.getApiService().getMyHelloContentList(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static Observable<HttpResult<HelloContentListV2>> getHelloContentsV2(Test json) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        // HelloContentListV2 is a separate bean from HelloContentList, so a handler written for
        // one cannot take the other.
        Observable<HttpResult<HelloContentListV2>> compose = client.getApiService().getMyHelloContentListV2(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * Add, edit and delete each take their own request bean, so the compiler keeps these three
     * apart, unlike the delete and voice-sign pair.
     */
    public static Observable<refreshHello>addHelloContent(addHelloContentRequest json){
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        Observable<refreshHello> compose = client.getApiService().addHelloContent(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * deleteHelloContent and uploadVoiceSign take the same delHelloContentRequest but call
     * different service methods. Swapping one for the other compiles yet reaches a different call.
     */
    public static Observable<refreshHello>deleteHelloContent(delHelloContentRequest json){
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        // The service method is delHelloContent, shorter than this model method's name.
        Observable<refreshHello> compose = client.getApiService().delHelloContent(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static Observable<refreshHello>editHelloContent(editHelloContentRequest json){
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        // Reaches the service's editHelloContent with the editHelloContentRequest unchanged.
        Observable<refreshHello> compose = client.getApiService().editHelloContent(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static Observable<refreshHello>uploadVoiceSign(delHelloContentRequest json){
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        ApiClient client = ApiClient.instance;
        // Reaches the service's uploadVoiceSign and yields refreshHello, the same bare shape as
        // the add, edit and delete calls, so their handler shape applies here too.
        Observable<refreshHello> compose = client.getApiService().uploadVoiceSign(json).
                compose(SchedulerTransformers.create());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
}
