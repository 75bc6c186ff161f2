/*
 * Consumes an HttpResult carrying a PersonaDynamicRespondList and routes it exactly as
 * DynamicListCallback does; only the log prefix differs. It logs the list, then calls onFail for a
 * nonzero code, or onSuccess with the list for code 0, always with tag 0.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class DynamicListAltCallback<T> implements Consumer<HttpResult<PersonaDynamicRespondList>> {
    final CallbackAdapter callback;

    public DynamicListAltCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<PersonaDynamicRespondList> httpResult) {
        LogUtil.d("获取动态列表233:" + ((PersonaDynamicRespondList) httpResult.getData()));
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
