/*
 * Fetches the hot anchor list: getHotAnchors hands the AnchorHot object to the service's
 * getUserList method. It returns that Observable after composing SchedulerUtils.ioToMain() onto
 * it, and the class holds no state.
 */
package zyxd.fish.live.mvp.model;

import com.callenia.baselibrary.base.BaseModel;
import com.callenia.baselibrary.bean.AnchorHot;
import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.Observable;

import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

public final class HotModel extends BaseModel {
    public static Observable<HttpResult<AnchorList>> getHotAnchors(AnchorHot json) {
        Observable<HttpResult<AnchorList>> compose = RetrofitHelper.service().getUserList(json).compose(SchedulerUtils.ioToMain());
        return compose;
    }
}
