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

import io.b.e_2;

import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.rx.scheduler.SchedulerTransformers;

/**
 * Stateless like the other models. Five of the eight calls (quickAccostUser, addHelloContent,
 * deleteHelloContent, editHelloContent, removeHelloContent) return refreshHello without an
 * HttpResult wrapper, while the three fetch calls return HttpResult. Callers therefore handle two
 * different result shapes.
 */
public final class HelloModel extends BaseModel {
    public static e_2<HttpResult<HelloContentAdviceList>> getHelloContentAdvice(HelloContentAdviceListRequest json) {
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<HelloContentAdviceList>> compose = client.getApiService().getHelloContentAdvice(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }

    public static e_2<refreshHello> quickAccostUser(QuickAccostToUserRequest json) {
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<refreshHello> compose = client.getApiService().quickAccostUser(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * getHelloContents takes Test2 and yields HelloContentList, while getHelloContentsV2 takes
     * Test and yields HelloContentListV2. The two are not interchangeable at compile time.
     */
    public static  e_2<HttpResult<HelloContentList>>getHelloContents(Test2 json){
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<HelloContentList>> compose = client.getApiService().getHelloContents(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<HttpResult<HelloContentListV2>> getHelloContentsV2(Test json) {
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<HttpResult<HelloContentListV2>> compose = client.getApiService().getHelloContentsV2(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<refreshHello>addHelloContent(addHelloContentRequest json){
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<refreshHello> compose = client.getApiService().addHelloContent(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    /**
     * deleteHelloContent and removeHelloContent take the same delHelloContentRequest but call
     * different service methods. Swapping one for the other compiles yet reaches a different call.
     */
    public static e_2<refreshHello>deleteHelloContent(delHelloContentRequest json){
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<refreshHello> compose = client.getApiService().deleteHelloContent(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<refreshHello>editHelloContent(editHelloContentRequest json){
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<refreshHello> compose = client.getApiService().editHelloContent(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
    public static e_2<refreshHello>removeHelloContent(delHelloContentRequest json){
        c.f.b.Intrinsics.c(json, "json");
        ApiClient client = ApiClient.instance;
        e_2<refreshHello> compose = client.getApiService().removeHelloContent(json).
                compose(SchedulerTransformers.create());
        c.f.b.Intrinsics.a(compose, "RetrofitHelper.service()\u2026chedulerUtils.ioToMain())");
        return compose;
    }
}
