/*
 * Consumes a refreshHello response, which carries its own code and message instead of an
 * HttpResult wrapper. Code 2 goes to AppHelper.handleRequestError with the activity, and the
 * listener is skipped. Other nonzero codes go to onFail. Code 0 passes the whole refreshHello
 * object to onSuccess. The tag is 0 throughout.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;

import com.callenia.baselibrary.bean.refreshHello;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;
import fish.live.utils.AppHelper;

/**
 * 重新打招呼回调
 */
public final   class RefreshHelloCallback<T> implements Consumer<refreshHello> {
    final Activity activity;
    final DetailedResultListener listener;

    public RefreshHelloCallback(Activity activity2, DetailedResultListener lVar) {
        this.activity = activity2;
        this.listener = lVar;
    }

    @Override
    public final void accept(refreshHello refreshHello) {
        if (refreshHello.getCode() != 0) {
            if (refreshHello.getCode() == 2) {
                AppHelper appVar = AppHelper.INSTANCE;
                AppHelper.handleRequestError(refreshHello.getCode(), refreshHello.getCode(), this.activity, refreshHello.getMsg());
                return;
            }
            this.listener.onFail(refreshHello.getMsg(), refreshHello.getCode(), 0);
            return;
        }
        this.listener.onSuccess(refreshHello, refreshHello.getMsg(), refreshHello.getCode(), 0);
    }
}
