/*
 * Consumes an HttpResult carrying a PersonaDynamicRespondList and logs the list. A nonzero code
 * then reaches the CallbackAdapter's onFail with message and code. Code 0 reaches onSuccess with
 * the list itself. The tag is 0 throughout.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class DynamicListCallback<T> implements Consumer<HttpResult<PersonaDynamicRespondList>> {
    final CallbackAdapter callback;

    public DynamicListCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<PersonaDynamicRespondList> httpResult) {
        // The cast only fixes the type for the log text; a null data value is logged as null
        // rather than throwing.
        LogUtil.d("获取动态列表:" + ((PersonaDynamicRespondList) httpResult.getData()));
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
