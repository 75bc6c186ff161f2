/*
 * Handles errors for FindPresenter.getPrefixLink. It logs the exception message and passes it,
 * prefixed, to onFail with code 0 and tag 0; the zero there does not mean success.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final   class PrefixLinkErrorCallback<T> implements Consumer<Throwable> {
    final CallbackAdapter callback;

    PrefixLinkErrorCallback(CallbackAdapter aVar) {
        this.callback = aVar;
    }

    @Override
    public final void accept(Throwable th) {
        LogUtil.d("获取前缀链接信息异常:" + th.getMessage());
        this.callback.onFail("获取前缀链接信息异常：" + th.getMessage(), 0, 0);
    }
}
