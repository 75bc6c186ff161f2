/*
 * Logs the result of a delete and passes it to a CallbackAdapter. A nonzero code calls onFail with
 * the server message and code, and code 0 calls onSuccess with the data; the tag is 0 in both.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class DeleteDynamicCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    public DeleteDynamicCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("删除动态信息结果:" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
