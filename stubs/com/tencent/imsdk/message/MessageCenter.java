// Stand-in for the IM cloud SDK's internal message center (com.tencent.imsdk, not served). It
// works through V2TIMMessageManager.
package com.tencent.imsdk.message;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class MessageCenter {
    private static final MessageCenter instance = new MessageCenter();

    public static MessageCenter getInstance() {
        return instance;
    }

    /** Marks the whole C2C conversation with userID as read; readTime 0 means up to now. */
    public void setC2CMessageRead(String userID, long readTime, final IMCallback callback) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userID, IMCallback.handOn(callback));
    }
}
