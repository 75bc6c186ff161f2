/*
 * Pairs with OssInfoCallback in FindPresenter.getOssInfo. It logs the throwable's message and
 * reports it, prefixed, through onFail with code 0 and tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final   class OssInfoErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    OssInfoErrorCallback(CallbackAdapter aVar) {
        this.callback = aVar;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d(":" + th.getMessage());
        this.callback.onFail("获取Oss信息异常：" + th.getMessage(), 0, 0);
    }
}
