/*
 * Sends a Report through the service's report method and returns HttpResult<Object> with
 * ioToMain() applied.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Report;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class ReportModel extends BaseModel {
    /**
     * Unlike the other model methods, this one is not static, so callers need a ReportModel
     * instance.
     */
    public Observable<HttpResult<Object>> report(Report json) {
        Observable<HttpResult<Object>> compose = RetrofitHelper.service().report(json).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
