// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): a snapshot of one C2C
// conversation of the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    long orderKey;
    V2TIMMessage lastMessage;

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** Friend remark, else the nickname, else the user id. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
