package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class PicModel extends BaseModel {
    /**
     * The payload is typed Object, so callers get no typed body back from an upload.
     */
    public static e_2<HttpResult<Object>> uploadPersonImage(UploadPersonImage uploadPersonImage) {
        e_2<HttpResult<Object>> compose = RetrofitHelper.service().uploadPersonImage(uploadPersonImage).a(SchedulerUtils.ioToMain());
        return compose;
    }

    /**
     * Returns refreshHello directly, without the HttpResult wrapper that uploadPersonImage uses.
     */
    public static e_2<refreshHello> publishDynamic(publishDynamicRequest picOrVideo) {
        e_2<refreshHello> compose = RetrofitHelper.service().publishDynamic(picOrVideo).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
