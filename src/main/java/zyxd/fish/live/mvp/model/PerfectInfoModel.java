package zyxd.fish.live.mvp.model;

import android.util.Log;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Perfect;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class PerfectInfoModel extends BaseModel {
    public static e_2<HttpResult<Object>> perfectInfo(Perfect perfect) {
        // Logs at info level on every call, before the request is built. The line appears even if
        // building the request throws.
        Log.i("66666667", "perfectInfo");
        e_2<HttpResult<Object>> perfectInfo = RetrofitHelper.service().perfectInfo(perfect);
        e_2<HttpResult<Object>> compose = perfectInfo.a(SchedulerUtils.ioToMain());
        return compose;
    }
}
