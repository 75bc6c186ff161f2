// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): C2C messages over the in-process
// store (InProcessStore). A sent message is kept in the sender's conversation and a copy lands in
// the receiver's conversation as unread, then the receiver's listeners run, then both users'
// conversation listeners, then the send callback. Online-only messages reach the receiver's
// message listeners and are kept by nobody. Group messages are not supported.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data, null, null));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(new V2TIMCustomElem(data, description, extension));
    }

    /** duration in seconds */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new V2TIMImageElem(imagePath));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        InProcessStore.register(InProcessStore.advancedListeners, listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        InProcessStore.unregister(InProcessStore.advancedListeners, listener);
    }

    /** Returns the message id, or null when the message could not be sent. */
    public String sendMessage(final V2TIMMessage message, final String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        // The stub ignores priority and offlinePushInfo, unlike the SDK, which uses
        // offlinePushInfo to build the offline push notification for a receiver who is not online.
        return send(InProcessStore.loginUser(), message, receiver, onlineUserOnly, callback);
    }

    /**
     * What the cloud's server-side send does for an app server: a text (when given) or custom
     * message from an account (a service account such as "nights_service", or a user the server
     * speaks for) to a user, whoever is logged in. The stand-in backend calls it when it runs in the
     * app's process.
     */
    static String sendFromServer(String sender, String receiver, String text, byte[] data) {
        V2TIMMessage message = new V2TIMMessage(text != null ? new V2TIMTextElem(text) : new V2TIMCustomElem(data, null, null));
        return send(sender, message, receiver, false, null);
    }

    private static String send(final String sender, final V2TIMMessage message, final String receiver,
                               boolean onlineUserOnly, final V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null || InProcessStore.isEmpty(receiver)) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "message or receiver is empty");
            return null;
        }
        if (sender == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        final V2TIMMessage delivered;
        boolean receiverIsNew = false;
        synchronized (InProcessStore.LOCK) {
            V2TIMUserFullInfo profile = InProcessStore.profile(sender);
            long seq = InProcessStore.nextSeq();
            message.msgID = sender + "-" + seq + "-" + System.nanoTime();
            // The timestamp comes from this process's clock, not from a server as in the SDK.
            message.timestamp = System.currentTimeMillis() / 1000;
            message.sender = sender;
            message.owner = sender;
            message.userID = receiver;
            message.nickName = profile.nickName;
            message.faceUrl = profile.faceUrl;
            message.read = true;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            delivered = message.copyFor(receiver);
            delivered.read = false;
            if (!onlineUserOnly) {
                InProcessStore.ConversationRecord own = record(sender, receiver);
                own.messages.add(message);
                own.orderKey = seq;
                if (!receiver.equals(sender)) {
                    Map<String, InProcessStore.ConversationRecord> theirs = InProcessStore.conversationsOf(receiver);
                    receiverIsNew = !theirs.containsKey(sender);
                    InProcessStore.ConversationRecord other = record(receiver, sender);
                    other.messages.add(delivered);
                    other.unread++;
                    other.orderKey = seq;
                }
            }
        }
        InProcessStore.post(() -> {
            for (V2TIMAdvancedMsgListener l : InProcessStore.listenersOf(InProcessStore.advancedListeners, receiver)) {
                l.onRecvNewMessage(delivered);
            }
        });
        InProcessStore.post(() -> {
            V2TIMUserInfo info;
            synchronized (InProcessStore.LOCK) {
                info = V2TIMManager.userInfo(sender);
            }
            for (V2TIMSimpleMsgListener l : InProcessStore.listenersOf(InProcessStore.simpleListeners, receiver)) {
                if (delivered.getTextElem() != null) {
                    l.onRecvC2CTextMessage(delivered.msgID, info, delivered.getTextElem().getText());
                } else if (delivered.getCustomElem() != null) {
                    l.onRecvC2CCustomMessage(delivered.msgID, info, delivered.getCustomElem().getData());
                }
            }
        });
        if (!onlineUserOnly) {
            if (!receiver.equals(sender)) {
                V2TIMConversationManager.notifyConversation(receiver, sender, receiverIsNew);
            }
            V2TIMConversationManager.notifyConversation(sender, receiver, false);
        }
        if (callback != null) {
            InProcessStore.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    /** Keeps a message in the logged-in user's conversation with userID; nobody else gets it. */
    public String insertC2CMessageToLocalStorage(final V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (msg == null || InProcessStore.isEmpty(userID) || InProcessStore.isEmpty(sender)) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "message, userID or sender is empty");
            return null;
        }
        synchronized (InProcessStore.LOCK) {
            V2TIMUserFullInfo profile = InProcessStore.profile(sender);
            long seq = InProcessStore.nextSeq();
            msg.msgID = owner + "-local-" + seq + "-" + System.nanoTime();
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.sender = sender;
            msg.owner = owner;
            msg.userID = userID;
            msg.nickName = profile.nickName;
            msg.faceUrl = profile.faceUrl;
            msg.read = true;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            InProcessStore.ConversationRecord record = record(owner, userID);
            record.messages.add(msg);
            record.orderKey = seq;
        }
        V2TIMConversationManager.notifyConversation(owner, userID, false);
        InProcessStore.success(callback, msg);
        return msg.msgID;
    }

    /** Messages of the conversation with userID, newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (InProcessStore.isEmpty(userID) || count <= 0) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userID or count is invalid");
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            InProcessStore.ConversationRecord record = InProcessStore.conversationsOf(owner).get(userID);
            if (record != null) {
                int end = record.messages.size();
                if (lastMsg != null) {
                    for (int i = 0; i < record.messages.size(); i++) {
                        if (record.messages.get(i).msgID != null && record.messages.get(i).msgID.equals(lastMsg.msgID)) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(record.messages.get(i));
                }
            }
        }
        InProcessStore.success(callback, result);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (messages == null || messages.isEmpty()) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "messages is empty");
            return;
        }
        Set<String> ids = new HashSet<>();
        for (V2TIMMessage m : messages) {
            if (m != null && m.msgID != null) ids.add(m.msgID);
        }
        Set<String> changed = new HashSet<>();
        synchronized (InProcessStore.LOCK) {
            for (InProcessStore.ConversationRecord record : InProcessStore.conversationsOf(owner).values()) {
                for (int i = record.messages.size() - 1; i >= 0; i--) {
                    V2TIMMessage m = record.messages.get(i);
                    if (ids.contains(m.msgID)) {
                        if (!m.read && record.unread > 0) record.unread--;
                        record.messages.remove(i);
                        changed.add(record.peer);
                    }
                }
            }
        }
        for (String peer : changed) {
            V2TIMConversationManager.notifyConversation(owner, peer, false);
        }
        InProcessStore.success(callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (InProcessStore.isEmpty(userID)) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        InProcessStore.ConversationRecord record;
        synchronized (InProcessStore.LOCK) {
            record = InProcessStore.conversationsOf(owner).get(userID);
            if (record != null) markRead(record);
        }
        if (record != null) {
            V2TIMConversationManager.notifyConversation(owner, userID, false);
        }
        InProcessStore.success(callback);
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<String> changed = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            Collection<InProcessStore.ConversationRecord> records = InProcessStore.conversationsOf(owner).values();
            for (InProcessStore.ConversationRecord record : records) {
                if (record.unread > 0) {
                    markRead(record);
                    changed.add(record.peer);
                }
            }
        }
        for (String peer : changed) {
            V2TIMConversationManager.notifyConversation(owner, peer, false);
        }
        InProcessStore.success(callback);
    }

    private static void markRead(InProcessStore.ConversationRecord record) {
        record.unread = 0;
        for (V2TIMMessage m : record.messages) {
            m.read = true;
        }
    }

    /** Call under LOCK. */
    private static InProcessStore.ConversationRecord record(String owner, String peer) {
        Map<String, InProcessStore.ConversationRecord> map = InProcessStore.conversationsOf(owner);
        InProcessStore.ConversationRecord record = map.get(peer);
        if (record == null) {
            record = new InProcessStore.ConversationRecord(peer);
            map.put(peer, record);
        }
        return record;
    }
}
