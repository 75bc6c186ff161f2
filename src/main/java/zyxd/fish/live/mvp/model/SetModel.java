/*
 * Loads the settings data by sending the User object to getSettingInfo and returning
 * HttpResult<SettingInfo> with SchedulerUtils.ioToMain() composed on. The class holds no state.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.SettingInfo;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;
import zyxd.fish.live.mvp.bean.User;

public final class SetModel extends BaseModel {
    public static Observable<HttpResult<SettingInfo>> getSettingInfo(User user) {
        Observable<HttpResult<SettingInfo>> compose = RetrofitHelper.service().getSettingInfo(user).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
