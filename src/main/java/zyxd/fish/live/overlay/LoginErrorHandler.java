/*
 * Shows a login-error dialog once per distinct message and, when the user confirms, clears the
 * session and logs out. onLoginError filters the message, cancels any pending retry and calls
 * dispatchError, which waits in 100 ms steps for a usable activity and then shows the dialog on
 * the main thread. All state is static and shared: lastMessage drops repeats until a dialog button
 * clears it, loggedOut blocks all new errors after a code 7 dialog, and retryCount bounds the
 * waiting.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import zyxd.fish.live.R;
import zyxd.fish.live.cache.CacheData;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.ServiceUtil;

/**
 * 登录错误处理：Dialog 弹窗展示、主线程安全派发、一次性状态守卫
 */
public class LoginErrorHandler {

    private static LoginErrorHandler INSTANCE;
    /**
     * Message currently on screen; equal messages are ignored until a dialog button resets this to
     * null.
     */
    private static String lastMessage;
    /**
     * Set when the code 7 dialog logs out of IM; while true, onLoginError ignores all input.
     */
    private static boolean loggedOut;
    /**
     * Attempts dispatchError has used for the current error.
     */
    private static int retryCount;
    /**
     * Pending delayed retry, kept so that a newer error can cancel it.
     */
    private static Runnable retryTask;

    private LoginErrorHandler() {}

    /**
     * Creates the single instance lazily, under the class lock.
     */
    public static LoginErrorHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginErrorHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginErrorHandler();
                }
            }
        }
        return INSTANCE;
    }

    private static void clearLoginState(int code) {
        // Only codes 2 and 7 wipe the stored user id and token; other codes keep them.
        if (code == 2 || code == 7) {
            LogUtil.d("清空用户id，去掉立即登录--code=" + code);
            CacheData.setUserId(0L);
            CacheData.setLoginToken("");
        }
    }

    private static void openCustomerService(Activity activity, View v) {
        // Clears the duplicate guard without dismissing the dialog, so the same message can be
        // shown again later.
        LoginErrorHandler.lastMessage = null;
        ServiceUtil.openCustomerService(activity);
    }

    public final synchronized void onLoginError(String message, int code) {
        // Each new report restarts the retry budget, even if the report is then dropped.
        retryCount = 0;

        if (loggedOut) return;
        if (TextUtils.isEmpty(message)) return;
        if (message.equals(lastMessage)) return;

        // Only the latest accepted error keeps waiting for an activity.
        if (retryTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(retryTask);
        }

        // A timeout message matters only while a user is still logged in.
        if (message.contains("登录超时")) {
            LogUtil.d("登录失效返回--" + message + "--login--" + CacheData.isLogin());
            if (!CacheData.isLogin()) {
                return;
            }
        }

        dispatchError(message, code);
    }

    private synchronized void dispatchError(String message, int code) {
        // The counter starts at 0 and is checked before it is incremented, so at most 31 attempts
        // run, about 3.1 s of 100 ms waits.
        if (retryCount > 30) return;
        retryCount++;

        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null || activity.isFinishing()) {
            // No usable activity yet: retry shortly
            retryTask = () -> retryDispatch(message, code);
            ZyBaseAgent.HANDLER.postDelayed(retryTask, 100);
            return;
        }

        // Dialogs are built on the main thread; from any other thread the call is posted to the
        // shared handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLoginError(activity, message, code);
        } else {
            ZyBaseAgent.HANDLER.post(() -> postLoginError(activity, message, code));
        }
    }

    private void retryDispatch(String message, int code) {
        dispatchError(message, code);
    }

    private void postLoginError(Activity activity, String message, int code) {
        showLoginError(activity, message, code);
    }

    private synchronized void showLoginError(Activity activity, String message, int code) {
        // Recorded at display time, so later identical reports are dropped.
        lastMessage = message;
        LogoutManager.clearSessionData(activity);
        LogUtil.d("登录错误提示--code=" + code + "--msg=" + message);
        // Code 7 gets the variant with IM logout and a customer-service button; every other code
        // gets the plain variant.
        if (code == 7) {
            showForbidDialogThree(activity, message, code);
        } else {
            showForbidDialogTwo(activity, message, code);
        }
    }

    private synchronized void showForbidDialogTwo(Activity activity, String message, int code) {
        BaseDialog exitDialog = new BaseDialog(activity, R.layout.dialog_forbid_view_two);
        exitDialog.setText(R.id.forbidMsgTvTwo, message);
        exitDialog.setOnClick(R.id.forbidBtTwo, v -> onDialogTwoConfirm(exitDialog, code, activity, v));
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    private synchronized void showForbidDialogThree(Activity activity, String message, int code) {
        IMAgent.recycle();
        ChatManager.release();
        // The logout result is ignored, and loggedOut is set right away without waiting for it.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        loggedOut = true;

        BaseDialog exitDialog = new BaseDialog(activity, R.layout.dialog_forbid_view_three);
        exitDialog.setText(R.id.forbidMsgTvThree, message);
        exitDialog.setOnClick(R.id.forbidBtThree, v -> onDialogThreeConfirm(exitDialog, code, activity, v));
        exitDialog.setOnClick(R.id.forbidThreeCustomer, v -> openCustomerService(activity, v));
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    private void onDialogTwoConfirm(BaseDialog dialog, int code, Activity activity, View v) {
        LoginErrorHandler.lastMessage = null;
        dialog.dismiss();
        clearLoginState(code);
        LogoutManager.logout2(activity, 0);
    }

    private void onDialogThreeConfirm(BaseDialog dialog, int code, Activity activity, View v) {
        LoginErrorHandler.lastMessage = null;
        // Lets onLoginError accept new errors again after the IM logout done when this dialog
        // appeared.
        loggedOut = false;
        dialog.dismiss();
        clearLoginState(code);
        LogoutManager.logout2(activity, 0);
    }
}
