/*
 * Behaves like UploadLocationErrorCallback: it logs the location upload failure message and passes
 * it, prefixed, to onFail with code 0 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class UploadLocationErrorListener<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    public UploadLocationErrorListener(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d("上传位置信息失败:" + th.getMessage());
        this.callback.onFail("上传位置信息失败：" + th.getMessage(), 0, 0);
    }
}
