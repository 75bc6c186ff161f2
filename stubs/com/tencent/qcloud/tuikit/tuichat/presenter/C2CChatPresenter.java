// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): the data side of
// a C2C chat screen: loads the stored messages, adds new ones of this chat as they arrive (and
// marks them read), sends rows or keeps them locally, through the IM SDK stand-in.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class C2CChatPresenter {
    private static final String MODULE = "TUIChat";
    /**
     * Loads up to 500 stored messages in one request and never asks for older ones, while the chat
     * UI kit loads a small page at a time and fetches earlier messages as the list is scrolled up.
     */
    private static final int PAGE = 500;

    private ChatInfo chatInfo;
    private MessageAdapter adapter;
    private V2TIMAdvancedMsgListener listener;

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    /** Fills the adapter with the stored messages of the chat and starts following new ones. */
    public void loadMessage() {
        if (chatInfo == null || chatInfo.getId() == null) {
            return;
        }
        final String peer = chatInfo.getId();
        if (listener == null) {
            listener = new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    if (chatInfo != null && msg.getUserID() != null && msg.getUserID().equals(chatInfo.getId())) {
                        if (adapter != null) {
                            adapter.addMessage(ChatMessageInfoUtil.convertTIMMessage2MessageInfo(msg));
                        }
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
                    }
                }
            };
            V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, PAGE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> rows = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    rows.add(ChatMessageInfoUtil.convertTIMMessage2MessageInfo(messages.get(i)));
                }
                if (adapter != null) {
                    adapter.setDataSource(rows);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null);
    }

    /**
     * needRead true keeps the row in this user's chat only (a local notice, or a message that may
     * not be delivered); false delivers it to the other user.
     */
    public void sendMessage(final MessageInfo info, boolean needRead, final IUIKitCallback<MessageInfo> callback) {
        if (info == null || info.getTimMessage() == null || chatInfo == null || chatInfo.getId() == null) {
            if (callback != null) callback.onError(MODULE, 6017, "no message or no chat");
            return;
        }
        if (adapter != null) {
            adapter.addMessage(info);
        }
        V2TIMMessage msg = info.getTimMessage();
        if (needRead) {
            if (info.getStatus() != MessageInfo.MSG_STATUS_SEND_FAIL) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
            }
            ChatMessageInfoUtil.saveLocalData(info);
            String sender = V2TIMManager.getInstance().getLoginUser();
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, chatInfo.getId(), sender,
                    new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage message) {
                            done(info, message, callback);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            failed(info, code, desc, callback);
                        }
                    });
            return;
        }
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        ChatMessageInfoUtil.saveLocalData(info);
        V2TIMManager.getMessageManager().sendMessage(msg, chatInfo.getId(), "", 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        done(info, message, callback);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        failed(info, code, desc, callback);
                    }
                });
    }

    /** Keeps the row in this user's conversation with userID; the callback gets the message id. */
    public void insertLocalMessage(final MessageInfo info, String userID, String sender, final IUIKitCallback<String> callback) {
        if (info == null || info.getTimMessage() == null) {
            if (callback != null) callback.onError(MODULE, 6017, "no message");
            return;
        }
        if (adapter != null && chatInfo != null && userID != null && userID.equals(chatInfo.getId())) {
            adapter.addMessage(info);
        }
        if (info.getStatus() != MessageInfo.MSG_STATUS_SEND_FAIL) {
            info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        }
        ChatMessageInfoUtil.saveLocalData(info);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(info.getTimMessage(), userID, sender,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        ChatMessageInfoUtil.fill(info, message);
                        if (adapter != null) adapter.updateMessage(info);
                        if (callback != null) callback.onSuccess(message.getMsgID());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (adapter != null) adapter.updateMessage(info);
                        if (callback != null) callback.onError(MODULE, code, desc);
                    }
                });
    }

    /** Stops following new messages and marks the chat read. */
    public void exitChat() {
        if (listener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
            listener = null;
        }
        if (chatInfo != null && chatInfo.getId() != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    private void done(MessageInfo info, V2TIMMessage message, IUIKitCallback<MessageInfo> callback) {
        ChatMessageInfoUtil.fill(info, message);
        if (adapter != null) adapter.updateMessage(info);
        if (callback != null) callback.onSuccess(info);
    }

    private void failed(MessageInfo info, int code, String desc, IUIKitCallback<MessageInfo> callback) {
        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
        ChatMessageInfoUtil.saveLocalData(info);
        if (adapter != null) adapter.updateMessage(info);
        if (callback != null) callback.onError(MODULE, code, desc);
    }
}
