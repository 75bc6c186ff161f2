package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.SettingInfo;

import io.b.e_2;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;
import zyxd.fish.live.mvp.bean.User;

public final class SetModel extends BaseModel {
    /**
     * Takes the same User type as HomeModel.getImSig, so one User value can serve both calls.
     */
    public static e_2<HttpResult<SettingInfo>> getSettings(User user) {
        e_2<HttpResult<SettingInfo>> compose = RetrofitHelper.service().getSettings(user).a(SchedulerUtils.ioToMain());
        return compose;
    }
}
