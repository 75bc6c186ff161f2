/*
 * Media uploads. uploadPersonImage posts an UploadPersonImage through uploadImg and returns
 * HttpResult<Object>, so no typed body is read back. publishDynamic posts a publishDynamicRequest
 * and returns a bare refreshHello. Both compose SchedulerUtils.ioToMain() and keep no state.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class PicModel extends BaseModel {
    public static Observable<HttpResult<Object>> uploadPersonImage(UploadPersonImage uploadPersonImage) {
        Observable<HttpResult<Object>> compose = RetrofitHelper.service().uploadImg(uploadPersonImage).compose(SchedulerUtils.ioToMain());
        return compose;
    }

    public static Observable<refreshHello> publishDynamic(publishDynamicRequest picOrVideo) {
        Observable<refreshHello> compose = RetrofitHelper.service().publishDynamic(picOrVideo).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
