/*
 * Handles the success side of FindPresenter.getPrefixLink. It logs the HttpResult, then sends code
 * 0 to onSuccess with the data and any other code to onFail with the server message, using tag 0
 * in both.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final   class PrefixLinkCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    PrefixLinkCallback(CallbackAdapter aVar) {
        this.callback = aVar;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("获取前缀链接结果信息:" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
