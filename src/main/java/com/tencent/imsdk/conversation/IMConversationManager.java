package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.eventbus.EventUpdateMsg;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the IM conversations and sorts them into chats, the system notices and the other service
 * accounts. Call signalling found in a changed conversation goes to CallComing.
 */
public class IMConversationManager {
    /** A conversation that is not a C2C chat with a user id. */
    public static final int TYPE_NONE = 0;
    /** An ordinary chat, shown in the chat list. */
    public static final int TYPE_CHAT = 1;
    /** The system notices (SystemConversationManager), shown as the list's first row. */
    public static final int TYPE_SYSTEM = 2;
    /** A service account that has its own page or none, kept out of the list. */
    public static final int TYPE_SERVICE = 3;

    public static final String SYSTEM_USER_ID = "nights_service";
    private static final List<String> SERVICE_USER_IDS = Arrays.asList("notify_service", "dynamic_tips", "video_effect", "notify_tips");
    private static final int PAGE_SIZE = 100;

    public static int isConversation(V2TIMConversation conversation, String userId) {
        if (conversation == null || conversation.getType() != V2TIMConversation.V2TIM_C2C || TextUtils.isEmpty(userId)) {
            return TYPE_NONE;
        }
        if (SYSTEM_USER_ID.equals(userId)) {
            return TYPE_SYSTEM;
        }
        if (SERVICE_USER_IDS.contains(userId)) {
            return TYPE_SERVICE;
        }
        return TYPE_CHAT;
    }

    /** Asks the chat list to reload (ConversationFragment subscribes to EventUpdateMsg). */
    public static void sendUpdateEvent() {
        EventBus.getDefault().post(new EventUpdateMsg());
    }

    /** Reads every conversation of the logged-in user, page by page, newest first. */
    static void loadConversations(ConversationCallback callback) {
        loadPage(0, new CopyOnWriteArrayList<>(), callback);
    }

    private static void loadPage(long nextSeq, final CopyOnWriteArrayList<IMConversation> result, final ConversationCallback callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult page) {
                for (V2TIMConversation conversation : page.getConversationList()) {
                    result.add(new IMConversation(conversation));
                }
                if (page.isFinished()) {
                    callback.onBack(result);
                } else {
                    loadPage(page.getNextSeq(), result, callback);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.logLogic("获取会话列表失败：" + code + " " + desc);
                callback.onBack(result);
            }
        });
    }

    /**
     * flag is 1 for a new conversation and 2 for a changed one. While a call or a chat page is
     * open the list is only marked for a reload (HomeActivity.onResume does it); call signalling
     * is handled at once.
     */
    static void onConversationChanged(List<V2TIMConversation> conversations, int flag) {
        for (V2TIMConversation conversation : conversations) {
            if (isConversation(conversation, conversation.getUserID()) == TYPE_CHAT) {
                CallComing.parse(new IMConversation(conversation), flag);
            }
        }
        if (IMAgent.isCalling || IMAgent.isChatIng) {
            IMAgent.isUpdateConversation = true;
            return;
        }
        ConversationDataManager.getInstance().updateConversation();
    }
}
