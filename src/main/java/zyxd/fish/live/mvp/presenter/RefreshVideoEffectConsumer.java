/*
 * Routes the refresh-video-effect response to HomePresenter's view, passing the whole response
 * object to getrefreshVideoEffectSuccess when the code is 0.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;

public final class RefreshVideoEffectConsumer<T> implements Consumer<refreshHello> {
    final HomePresenter homePresenter;

    public RefreshVideoEffectConsumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(refreshHello refreshhello) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            Log.i("getrefreshVideoEffect", refreshhello.toString());
            if (refreshhello.getCode() != 0) {
                // On failure, the response code fills both code arguments of showError, and the
                // heartbeat-failure hook is not called.
                view.showError(refreshhello.getCode(), refreshhello.getCode(), refreshhello.getMsg());
            } else {
                view.getrefreshVideoEffectSuccess(refreshhello);
            }
        }
    }
}
