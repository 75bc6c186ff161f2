/*
 * Consumes a profile HttpResult and logs it. It calls onFail with message and code when the code
 * is nonzero, and onSuccess with the data, message and code when the code is 0, always with tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final class ProfileCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    public ProfileCallback(CallbackAdapter jdVar) {
        this.callback = jdVar;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("获取个人主页:" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
