// Stand-in for the IM cloud SDK's internal conversation key (com.tencent.imsdk, not served). For
// a C2C conversation the id is the other user's id.
package com.tencent.imsdk.conversation;

public class ConversationKey {
    private final int conversationType;
    private final String conversationID;

    ConversationKey(int conversationType, String conversationID) {
        this.conversationType = conversationType;
        this.conversationID = conversationID;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getConversationID() {
        return conversationID;
    }
}
