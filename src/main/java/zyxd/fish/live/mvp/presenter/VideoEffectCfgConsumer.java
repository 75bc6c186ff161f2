/*
 * Passes the video-effect config response, fetched by HomePresenter.getVideoEffectCfg through the
 * model's getHelloList call, to the view. Code 0 goes to getVideoEffectCfgSuccess with the data.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class VideoEffectCfgConsumer<T> implements Consumer<HttpResult<HelloCfgList>> {
    final HomePresenter homePresenter;

    public VideoEffectCfgConsumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(HttpResult<HelloCfgList> httpResult) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            Log.i("getVideoEffectCfg", httpResult.toString());
            if (httpResult.getCode() != 0) {
                // The response code fills both code arguments of showError, and the
                // heartbeat-failure hook is not called on this path.
                view.showError(httpResult.getCode(), httpResult.getCode(), httpResult.getMsg());
                return;
            }
            view.getVideoEffectCfgSuccess(httpResult.getData());
        }
    }
}
