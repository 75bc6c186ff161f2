// Stand-in for the IM cloud SDK's internal conversation manager (com.tencent.imsdk, not served).
// It works through V2TIMMessageManager. There are no group conversations in process.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();

    public static ConversationManager getInstance() {
        return instance;
    }

    public void clearUnreadMessage(boolean clearC2C, boolean clearGroup, final IMCallback callback) {
        if (!clearC2C) {
            if (callback != null) callback.success(null);
            return;
        }
        V2TIMManager.getMessageManager().markAllMessageAsRead(IMCallback.handOn(callback));
    }
}
