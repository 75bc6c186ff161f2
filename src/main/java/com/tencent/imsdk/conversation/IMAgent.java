package com.tencent.imsdk.conversation;

import com.callenia.baselibrary.eventbus.EventHoneyUnreadCount;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.message.IMMessageUtil;
import com.tencent.imsdk.v2.IMFriendsInfoManager;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUINotifyParser;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to the IM conversations: the call and chat page flags, read state, pin and
 * delete, the close friends ("honey") conversations, and the IM listeners. A new message raises
 * its notification (TUINotifyParser) and a received gift's animation (ConversationGift); a new or
 * changed conversation goes to IMConversationManager.
 */
public class IMAgent {
    /** A call page is open or a call is ringing. */
    public static boolean isCalling;
    /** 0 none, 1 calling out, 2 in a call. */
    public static int callingType;
    /** A chat or system notice page is open. */
    public static boolean isChatIng;
    /** Conversations changed while a call or chat page was open; HomeActivity reloads the list. */
    public static boolean isUpdateConversation;

    private static final CopyOnWriteArrayList<String> honeyUserIds = new CopyOnWriteArrayList<>();
    private static V2TIMAdvancedMsgListener msgListener;
    private static V2TIMConversationListener conversationListener;

    /** Adds the IM listeners once, until recycle. */
    static synchronized void init() {
        if (msgListener != null) {
            return;
        }
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                TUINotifyParser.parseMsg(msg);
                V2TIMCustomElem elem = msg.getCustomElem();
                if (elem != null && elem.getData() != null) {
                    ConversationGift.sendReceiveGiftAnimationEvent(new String(elem.getData()), msg.getSender());
                }
            }
        };
        conversationListener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                IMConversationManager.onConversationChanged(conversationList, 1);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                IMConversationManager.onConversationChanged(conversationList, 2);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    public static void setRead(String userId) {
        IMMessageUtil.setRead(userId);
    }

    public static void setAllRead() {
        IMMessageUtil.setAllRead();
    }

    /** state 1: the chat with userId has been read, so its row shows no unread count at once. */
    public static void updateCacheConversationRead(String userId, int state) {
        if (state == 1) {
            ConversationDataManager.getInstance().markRead(userId);
        }
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public static void setPinned(IMConversation conversation) {
        V2TIMConversation v2Conversation = conversation.getConversation();
        if (v2Conversation == null) {
            return;
        }
        final boolean pin = !conversation.isPinned();
        V2TIMManager.getConversationManager().pinConversation(v2Conversation.getConversationID(), pin, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.logLogic("会话置顶：" + pin + " " + conversation.getC2cUserID());
                IMConversationManager.sendUpdateEvent();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.logLogic("会话置顶失败：" + code + " " + desc);
            }
        });
    }

    public static void deleteConversation(final IMConversation conversation) {
        V2TIMConversation v2Conversation = conversation.getConversation();
        if (v2Conversation == null) {
            return;
        }
        V2TIMManager.getConversationManager().deleteConversation(v2Conversation.getConversationID(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.logLogic("删除会话：" + conversation.getC2cUserID());
                ConversationDataManager.getInstance().remove(conversation);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.logLogic("删除会话失败：" + code + " " + desc);
            }
        });
    }

    /** The close friends' ids: their tags are fetched and their unread count is posted. */
    public static void initHoneyConversation(List<String> userIds) {
        honeyUserIds.clear();
        honeyUserIds.addAll(userIds);
        IMFriendsInfoManager2.getFriendsInfoList(new CopyOnWriteArrayList<>(userIds));
        updateHoneyUnreadCount();
    }

    /** Posts the unread count of the close friends' chats (EventHoneyUnreadCount). */
    static void updateHoneyUnreadCount() {
        long count = 0;
        for (IMConversation conversation : ConversationDataManager.getInstance().getData()) {
            if (honeyUserIds.contains(conversation.getC2cUserID())) {
                count += conversation.getUnreadCount();
            }
        }
        EventHoneyUnreadCount event = new EventHoneyUnreadCount();
        event.setCount(count);
        EventBus.getDefault().post(event);
    }

    /** Releases the IM listeners and the cached conversations, e.g. on logout. */
    public static synchronized void recycle() {
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            msgListener = null;
            conversationListener = null;
        }
        isUpdateConversation = false;
        honeyUserIds.clear();
        ConversationDataManager.getInstance().recycle();
        SystemConversationManager.recycleRes();
        IMFriendsInfoManager.recycle();
        IMFriendsInfoManager2.recycle();
    }
}
