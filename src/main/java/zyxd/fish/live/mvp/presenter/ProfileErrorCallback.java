/*
 * Handles profile request errors: it logs the throwable's message and reports the same message,
 * with a prefix, through onFail using code 0 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final class ProfileErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public ProfileErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d("获取个人主页信息异常:" + th.getMessage());
        this.callback.onFail("获取个人主页信息异常：" + th.getMessage(), 0, 0);
    }
}
