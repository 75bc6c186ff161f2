package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class VersionCheckErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public VersionCheckErrorCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    /**
     * Error side of the version check. Reports code 0 with the message, which reads "null" when
     * the throwable has none.
     */
    @Override
    public final void accept(Throwable th) {
        LogUtil.d("版本校验失败:" + th.getMessage());
        this.callback.onFail("版本校验失败：" + th.getMessage(), 0, 0);
    }
}
