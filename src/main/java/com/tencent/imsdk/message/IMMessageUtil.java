/*
 * Marks IM messages as read, either for all conversations or for one user, and reports the outcome
 * through one shared callback builder. On success it logs, posts an EventUpdateMsg on the default
 * EventBus and passes the user id to an optional StringCallback. On failure it only logs.
 */
package com.tencent.imsdk.message;

import android.text.TextUtils;

import com.callenia.baselibrary.eventbus.EventUpdateMsg;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.v2.V2TIMCallback;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.callback.StringCallback;

public class IMMessageUtil {
    //设置消息已读状态 标记全部
    public static void setAllRead() {
        // The empty user id is used only in log text on this path.
        ConversationManager.getInstance().clearUnreadMessage(true, false, getIMCallback("", null));
    }

    //单个用户
    public static void setRead(final String userId) {
        // Empty or null ids return before any request, so no callback fires.
        if (TextUtils.isEmpty(userId)) return;
        LogUtil.logLogic("设置消息已读状态 开始：" + userId);
        MessageCenter.getInstance().setC2CMessageRead(userId, 0L, getIMCallback(userId, null));
    }

    //单个用户
    public static void setRead(final String userId, StringCallback callback) {
        if (TextUtils.isEmpty(userId)) return;
        LogUtil.logLogic("设置消息已读状态 开始：" + userId);
        // Same as the one-argument form, except that callback receives userId after a success.
        MessageCenter.getInstance().setC2CMessageRead(userId, 0L, getIMCallback(userId, callback));
    }


    private static V2TIMCallback getCallback(final String userId, StringCallback callback) {
        return new V2TIMCallback() {
            @Override
            public final void onSuccess() {
                LogUtil.logLogic("设置消息已读状态 成功:" + userId);
                EventUpdateMsg event = new EventUpdateMsg();
                EventBus.getDefault().post(event);
                // callback is optional; the one-argument setRead and setAllRead pass null.
                if(callback != null){
                    callback.onCallback(userId);
                }
            }

            @Override
            public final void onError(int errCode, String errMsg) {
                // Errors are only logged; the StringCallback is not called, so callers get no
                // failure signal.
                LogUtil.logLogic("设置消息已读状态 失败：" + errCode + " " + errMsg + "_" + userId);
            }
        };
    }

    private static IMCallback<V2TIMCallback> getIMCallback(final String userId, StringCallback callback) {
        // The empty braces create an anonymous subclass of IMCallback that wraps the
        // V2TIMCallback.
        return new IMCallback<V2TIMCallback>(getCallback(userId, callback)) {};
    }
}
