/*
 * Handles a stream error from the hello-config request. If a view is attached, it shows a generic
 * error with zero codes and records a custom exception with the tracker.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.trakerpoint.TrackerUtils;

public final class HelloCfgV2ErrorConsumer<T> implements Consumer<Throwable> {
    final HomePresenter homePresenter;

    public HelloCfgV2ErrorConsumer(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public final void accept(Throwable th) {
        HelloCfgContract.HelloCfgView view = this.homePresenter.view;
        if (view != null) {
            LogUtil.d("getImSig---getHelloCfgV2--t--", th.getMessage());
            // String concatenation turns a null message into the text "null", so showError never
            // receives a null string.
            view.showError(0, 0, th.getMessage() + "");
            ZyBaseAgent.getApplication();
            TrackerUtils.INSTANCE.buildCustomException("im/getHelloCfgV2", "获取打招呼配置失败", String.valueOf(th.getMessage()), 0);
        }
    }
}
