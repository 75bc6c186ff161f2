/*
 * Handles a failed login request by closing the shared loading view, logging, and reporting the
 * throwable's message to the callback with code -100 and a trailing 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final class LoginErrorHandler<T> implements Consumer {
    final CallbackAdapter callback;

    LoginErrorHandler(CallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object data) {
        // RxJava's error consumer always receives a Throwable, so this cast cannot fail.
        Throwable throwable = (Throwable) data;
        MyLoadViewManager.getInstance().close();
        LogUtil.d("登录返回信息失败123:");
        callback.onFail("登录异常123:" + throwable.getMessage(), -100, 0);
    }
}
