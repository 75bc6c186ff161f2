/*
 * Consumes a successful HttpResult. It logs the result, sends a nonzero code to the
 * CallbackAdapter's onFail with the server message and code, and sends code 0 to onSuccess with
 * the data, message and code, using tag 0 in both cases.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class AdaptationInfoCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    public AdaptationInfoCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("获取适配信息结果:" + httpResult.toString());
        // Only code 0 counts as success; any other value, including a negative one, is a failure.
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
