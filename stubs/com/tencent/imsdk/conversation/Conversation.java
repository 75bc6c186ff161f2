// Stand-in for the IM cloud SDK's internal conversation (com.tencent.imsdk, not served): the
// internal view of a V2TIMConversation. An empty one (no-argument constructor) has no id.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMConversation;

public class Conversation {
    private final ConversationKey conversationKey;
    private final String c2cNickname;
    private final String c2cFaceUrl;
    private final long unreadMessageCount;
    private final long orderKey;
    private final boolean pinned;
    private final Message lastMessage;

    public Conversation() {
        conversationKey = new ConversationKey(V2TIMConversation.V2TIM_C2C, null);
        c2cNickname = null;
        c2cFaceUrl = null;
        unreadMessageCount = 0;
        orderKey = 0;
        pinned = false;
        lastMessage = null;
    }

    Conversation(V2TIMConversation conversation) {
        conversationKey = new ConversationKey(conversation.getType(), conversation.getUserID());
        c2cNickname = conversation.getShowName();
        c2cFaceUrl = conversation.getFaceUrl();
        unreadMessageCount = conversation.getUnreadCount();
        orderKey = conversation.getOrderKey();
        pinned = conversation.isPinned();
        lastMessage = conversation.getLastMessage() == null ? null : new Message(conversation.getLastMessage());
    }

    public ConversationKey getConversationKey() {
        return conversationKey;
    }

    public String getC2cUserID() {
        return conversationKey.getConversationID();
    }

    public String getC2cNickname() {
        return c2cNickname;
    }

    public String getC2cFaceUrl() {
        return c2cFaceUrl;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public boolean isPinned() {
        return pinned;
    }

    public Message getLastMessage() {
        return lastMessage;
    }
}
