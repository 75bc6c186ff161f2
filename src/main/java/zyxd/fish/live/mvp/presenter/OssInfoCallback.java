/*
 * FindPresenter.getOssInfo subscribes this success consumer. It logs the HttpResult, then calls
 * the CallbackAdapter's onFail for a nonzero code, or onSuccess with the data for code 0, with tag
 * 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

final   class OssInfoCallback<T> implements Consumer<HttpResult<?>> {
    final CallbackAdapter callback;

    OssInfoCallback(CallbackAdapter aVar) {
        this.callback = aVar;
    }

    @Override
    public final void accept(HttpResult<?> httpResult) {
        LogUtil.d("获取Oss信息结果:" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
