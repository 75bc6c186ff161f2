/*
 * Submits the profile-completion data: perfectInfo sends the Perfect object to the service and
 * composes SchedulerUtils.ioToMain() onto the result.
 */
package zyxd.fish.live.mvp.model;

import android.util.Log;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class PerfectInfoModel extends BaseModel {
    public static Observable<HttpResult<PerfectRespond>> perfectInfo(Perfect perfect) {
        // The log line runs once per call, when the Observable is built, so it appears even if the
        // caller never subscribes.
        Log.i("66666667", "perfectInfo");
        Observable<HttpResult<PerfectRespond>> perfectInfo = RetrofitHelper.service().perfectInfo(perfect);
        Observable<HttpResult<PerfectRespond>> compose = perfectInfo.compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
