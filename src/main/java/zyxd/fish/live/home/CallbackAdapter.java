/*
 * Hands a request's result to whichever single callback the constructor was given, and sends the
 * login error codes 2 and 7 to LoginErrorHandler instead. A success is always forwarded, whatever
 * its code. With the no-argument constructor nothing is forwarded, so subclasses override onFail
 * and onSuccess, call super first and then do their own work.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.IntStringCallback;
import zyxd.fish.live.callback.ResultCallback;
import zyxd.fish.live.callback.StringIntCallback;
import zyxd.fish.live.overlay.LoginErrorHandler;

public class CallbackAdapter implements DetailedResultListener {
    private IntStringCallback callbackStrInt;
    private ResultCallback callbackObjStrIntInt;
    private StringIntCallback callbackStrIntInt;

    /**
     * No callback is set, so the super calls only log and divert login errors; the subclasses in
     * this package rely on this.
     */
    public CallbackAdapter() {
    }

    public CallbackAdapter(IntStringCallback callback) {
        this.callbackStrInt = callback;
    }

    public CallbackAdapter(ResultCallback callback) {
        this.callbackObjStrIntInt = callback;
    }

    public CallbackAdapter(StringIntCallback callback) {
        this.callbackStrIntInt = callback;
    }

    @Override
    public void onFail(String msg, int code, int type) {
        LogUtil.d("当前登录返回信息:" + code + " msg:" + msg);
        // The early return only ends this method: a subclass that calls super.onFail still runs
        // its own code after it for codes 2 and 7.
        if (code == 2 || code == 7) {
            LoginErrorHandler.getInstance().onLoginError(msg, code);
            return;
        }
        // Each constructor sets exactly one field, so at most one branch is taken. The chain order
        // only matters if fields were set some other way, and then the int-string callback wins.
        if (callbackStrInt != null)
            callbackStrInt.onCallback(code, msg);
        else if (callbackStrIntInt != null)
            callbackStrIntInt.onCallback(msg, code, type);
        else if (callbackObjStrIntInt != null)
            callbackObjStrIntInt.onCallback(null, msg, code, type);
    }

    @Override
    public void onSuccess(Object object, String msg, int code, int type) {
        // Only the four-argument callback receives the result object; the other two get just code
        // and message.
        if (callbackStrInt != null)
            callbackStrInt.onCallback(code, msg);
        else if (callbackStrIntInt != null)
            callbackStrIntInt.onCallback(msg, code, type);
        else if (callbackObjStrIntInt != null)
            callbackObjStrIntInt.onCallback(object, msg, code, type);
    }
}
