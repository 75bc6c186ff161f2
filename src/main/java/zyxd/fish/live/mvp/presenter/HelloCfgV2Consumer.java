/*
 * Handles a hello-config response for HomePresenter. When the presenter still has a view, a
 * nonzero result code calls the heartbeat-failure hook and then shows the error; code 0 hands the
 * data to getHelloCfgV2Success.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class HelloCfgV2Consumer<T> implements Consumer<HttpResult<HelloCfgList>> {
    final HomePresenter homePresenter;

    public HelloCfgV2Consumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(HttpResult<HelloCfgList> httpResult) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            LogUtil.d("getImSig---getHelloCfgV2--", httpResult.toString());
            // Only code 0 counts as success. Any other code, negative included, takes the failure
            // path and returns before the data is read.
            if (httpResult.getCode() != 0) {
                view.uploadHeartFail();
                view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                return;
            }
            view.getHelloCfgV2Success(httpResult.getData());
        }
    }
}
