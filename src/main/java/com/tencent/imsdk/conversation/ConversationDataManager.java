package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.eventbus.EventUnReadCount;
import com.callenia.baselibrary.utils.Constants;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the chat list. An update reads the IM conversations, hands the system notices to
 * SystemConversationManager and merges the chats into the list (ConversationSortManager); then the
 * unread total is posted (EventUnReadCount), the close friends' unread count is refreshed and the
 * callback gets the list.
 */
public class ConversationDataManager {
    private static ConversationDataManager instance;

    private final CopyOnWriteArrayList<IMConversation> data = new CopyOnWriteArrayList<>();
    private ConversationCallback conversationCallback;
    private boolean isInit;

    public static synchronized ConversationDataManager getInstance() {
        if (instance == null) {
            instance = new ConversationDataManager();
        }
        return instance;
    }

    /** Starts following the IM conversations; the first call after login also loads the list. */
    public void init() {
        IMAgent.init();
        if (isInit || V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        isInit = true;
        updateConversation();
    }

    public void setConversationCallback(ConversationCallback callback) {
        this.conversationCallback = callback;
    }

    /** The shown list: pinned chats first, each part newest first. */
    public CopyOnWriteArrayList<IMConversation> getData() {
        return data;
    }

    public void updateConversation() {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        IMConversationManager.loadConversations(this::onLoaded);
    }

    private void onLoaded(CopyOnWriteArrayList<IMConversation> conversations) {
        CopyOnWriteArrayList<IMConversation> chats = new CopyOnWriteArrayList<>();
        for (IMConversation conversation : conversations) {
            int type = IMConversationManager.isConversation(conversation.getConversation(), conversation.getC2cUserID());
            if (type == IMConversationManager.TYPE_SYSTEM) {
                SystemConversationManager.parse(conversation);
            } else if (type == IMConversationManager.TYPE_CHAT) {
                chats.add(conversation);
            }
        }
        if (chats.isEmpty()) {
            notifyChanged();
            return;
        }
        ConversationSortManager.sortConversation(chats, data, this::notifyChanged);
    }

    /** Clears the shown unread count of the chat with userId. */
    void markRead(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        for (IMConversation conversation : data) {
            if (userId.equals(conversation.getC2cUserID())) {
                conversation.setUnreadCount(0);
            }
        }
        notifyChanged();
    }

    void remove(IMConversation conversation) {
        String userId = conversation.getC2cUserID();
        for (IMConversation item : data) {
            if (item == conversation || (userId != null && userId.equals(item.getC2cUserID()))) {
                data.remove(item);
            }
        }
        notifyChanged();
    }

    /** Unread messages of the list (the open chat left out) and of the system notices. */
    long getUnreadTotal() {
        long count = SystemConversationManager.getUnreadCount();
        for (IMConversation conversation : data) {
            String userId = conversation.getC2cUserID();
            if (userId == null || !userId.equals(Constants.onChatPageUserId)) {
                count += conversation.getUnreadCount();
            }
        }
        return count;
    }

    private void notifyChanged() {
        EventUnReadCount event = new EventUnReadCount();
        event.setCount(getUnreadTotal());
        EventBus.getDefault().post(event);
        IMAgent.updateHoneyUnreadCount();
        if (conversationCallback != null) {
            conversationCallback.onBack(data);
        }
    }

    void recycle() {
        data.clear();
        isInit = false;
    }
}
