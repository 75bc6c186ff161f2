/*
 * FindPresenter.sendAutoHello subscribes this success consumer. It logs the HttpResult and
 * forwards it to the CallbackAdapter: onFail for a nonzero code, and onSuccess with the data for
 * code 0, with tag 0 either way.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final   class AutoHelloCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    AutoHelloCallback(CallbackAdapter aVar) {
        this.callback = aVar;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("自动打招呼:" + httpResult);
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
