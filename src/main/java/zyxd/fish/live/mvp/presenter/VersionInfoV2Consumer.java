/*
 * Handles the version-check response for HomePresenter.getVersionInfo2. With a view attached, a
 * nonzero code calls the heartbeat-failure hook and shows the error; code 0 delivers the data
 * through getVersionInfoSuccess2 rather than getVersionInfoSuccess.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VersionInfo;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class VersionInfoV2Consumer<T> implements Consumer<HttpResult<VersionInfo>> {
    final HomePresenter homePresenter;

    public VersionInfoV2Consumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(HttpResult<VersionInfo> httpResult) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            Log.i("getVersionInfo", httpResult.toString());
            // Any code other than 0 is a failure, and the early return keeps getData from being
            // read.
            if (httpResult.getCode() != 0) {
                view.uploadHeartFail();
                view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                return;
            }
            view.getVersionInfoSuccess2(httpResult.getData());
        }
    }
}
