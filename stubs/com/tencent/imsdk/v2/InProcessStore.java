// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): the in-process "server" behind
// the V2TIM managers. It keeps every user's profile, friend list and C2C conversations with their
// messages, unread counts and pins; there is no network. Listeners belong to the user that was
// logged in when they were added (or to the next user that logs in), so a message one user sends
// reaches the listeners of the user it is sent to, also when a test switches users. Every callback
// runs on the main looper, in the order the work was done (inline where no looper exists).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class InProcessStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_FOUND = 6011;
    static final int ERR_NOT_FRIEND = 30001;

    static final Object LOCK = new Object();

    static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** owner -> peer -> conversation */
    static final Map<String, Map<String, ConversationRecord>> conversations = new HashMap<>();
    /** owner -> friend -> entry */
    static final Map<String, Map<String, V2TIMFriendInfo>> friends = new HashMap<>();

    static final List<Registration<V2TIMSimpleMsgListener>> simpleListeners = new CopyOnWriteArrayList<>();
    static final List<Registration<V2TIMAdvancedMsgListener>> advancedListeners = new CopyOnWriteArrayList<>();
    static final List<Registration<V2TIMConversationListener>> conversationListeners = new CopyOnWriteArrayList<>();

    private static long seq;
    private static Handler handler;

    private InProcessStore() {
    }

    static final class ConversationRecord {
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        long unread;
        boolean pinned;
        long orderKey;

        ConversationRecord(String peer) {
            this.peer = peer;
        }
    }

    static final class Registration<L> {
        volatile String owner;
        final L listener;

        Registration(String owner, L listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String loginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    static long nextSeq() {
        synchronized (LOCK) {
            return ++seq;
        }
    }

    /** The stored profile of a user; every id is a user, created on first use. Call under LOCK. */
    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            info.nickName = "";
            info.faceUrl = "";
            info.customInfo = new HashMap<>();
            profiles.put(userID, info);
        }
        return info;
    }

    /** Call under LOCK. */
    static Map<String, ConversationRecord> conversationsOf(String owner) {
        Map<String, ConversationRecord> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    /** Call under LOCK. */
    static Map<String, V2TIMFriendInfo> friendsOf(String owner) {
        Map<String, V2TIMFriendInfo> map = friends.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            friends.put(owner, map);
        }
        return map;
    }

    /** Call under LOCK. */
    static V2TIMConversation snapshot(String owner, ConversationRecord record) {
        V2TIMUserFullInfo peer = profile(record.peer);
        V2TIMFriendInfo friend = friendsOf(owner).get(record.peer);
        V2TIMConversation c = new V2TIMConversation();
        c.userID = record.peer;
        if (friend != null && !isEmpty(friend.friendRemark)) {
            c.showName = friend.friendRemark;
        } else if (!isEmpty(peer.nickName)) {
            c.showName = peer.nickName;
        } else {
            c.showName = record.peer;
        }
        c.faceUrl = peer.faceUrl;
        c.unreadCount = (int) record.unread;
        c.pinned = record.pinned;
        c.orderKey = record.orderKey;
        c.lastMessage = record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1);
        return c;
    }

    static <L> void register(List<Registration<L>> list, L listener) {
        if (listener == null) {
            return;
        }
        for (Registration<L> r : list) {
            if (r.listener == listener) {
                return;
            }
        }
        list.add(new Registration<>(loginUser(), listener));
    }

    static <L> void unregister(List<Registration<L>> list, L listener) {
        for (Registration<L> r : list) {
            if (r.listener == listener) {
                list.remove(r);
            }
        }
    }

    /** Listeners added while nobody was logged in belong to the user who logs in next. */
    static void bindPending(String user) {
        for (Registration<?> r : simpleListeners) {
            if (r.owner == null) r.owner = user;
        }
        for (Registration<?> r : advancedListeners) {
            if (r.owner == null) r.owner = user;
        }
        for (Registration<?> r : conversationListeners) {
            if (r.owner == null) r.owner = user;
        }
    }

    static <L> List<L> listenersOf(List<Registration<L>> list, String owner) {
        List<L> result = new ArrayList<>();
        for (Registration<L> r : list) {
            if (owner.equals(r.owner)) {
                result.add(r.listener);
            }
        }
        return result;
    }

    static void post(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            task.run();
            return;
        }
        synchronized (LOCK) {
            if (handler == null) {
                handler = new Handler(main);
            }
        }
        handler.post(task);
    }

    static void success(final V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void success(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }
}
