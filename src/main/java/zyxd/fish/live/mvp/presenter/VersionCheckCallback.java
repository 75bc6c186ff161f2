package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.home.CallbackAdapter;
import fish.live.utils.AppHelper;

/**
 * Handles the version check reply. Code 0 is success, 2 goes to AppHelper, and any other code is a
 * failure.
 */
public final class VersionCheckCallback<T> implements Consumer<HttpResult<VersionInfo>> {
    final Activity activity;
    final CallbackAdapter callback;

    public VersionCheckCallback(Activity activity, CallbackAdapter aVar) {
        this.activity = activity;
        this.callback = aVar;
    }

    @Override
    public final void accept(HttpResult<VersionInfo> httpResult) {
        // On failure the data may be null and is logged as "null".
        LogUtil.d("版本校验:" + ((VersionInfo) httpResult.getData()));
        if (httpResult.getCode() != 0) {
            // Code 2 is handed to AppHelper with the activity. The callback gets neither onFail
            // nor onSuccess.
            if (httpResult.getCode() == 2) {
                AppHelper appVar = AppHelper.INSTANCE;
                AppHelper.handleRequestError(httpResult.getCode(), httpResult.getCode(), this.activity, httpResult.getMsg());
                return;
            }
            this.callback.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
            return;
        }
        this.callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
    }
}
