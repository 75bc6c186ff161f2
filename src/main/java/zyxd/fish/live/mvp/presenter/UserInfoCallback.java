/*
 * Consumes an HttpResult carrying UserInfo and logs it. It then calls onFail for a nonzero code,
 * or onSuccess with the UserInfo for code 0, with tag 0 in both.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;

public final   class UserInfoCallback<T> implements Consumer<HttpResult<UserInfo>> {
    final CallbackAdapter callback;

    public UserInfoCallback(CallbackAdapter callbackAdapter) {
        this.callback = callbackAdapter;
    }

    @Override
    public final void accept(HttpResult<UserInfo> httpResult) {
        // Message, code and data are joined without separators; for example, message ok with code
        // 0 and a null data value logs as ok0null.
        LogUtil.d("用户信息返回结果:" + httpResult.getMsg() + httpResult.getCode() + httpResult.getData());
        if (httpResult.getCode() != 0) {
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        }
    }
}
