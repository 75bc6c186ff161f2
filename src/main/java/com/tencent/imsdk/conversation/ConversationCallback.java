package com.tencent.imsdk.conversation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives a list of chat list conversations: the shown list after an update
 * (ConversationDataManager), or the conversations whose tags were fetched (IMFriendsInfoManager).
 */
public interface ConversationCallback {
    void onBack(CopyOnWriteArrayList<IMConversation> conversations);
}
