// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): the logged-in user's C2C
// conversations in the in-process store (InProcessStore), pinned first, then newest first.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each call re-sorts the whole list and returns a slice of it, so a conversation that changes
 * between calls can move across page boundaries. Deleting a conversation here fires no listener.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        InProcessStore.register(InProcessStore.conversationListeners, listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        InProcessStore.unregister(InProcessStore.conversationListeners, listener);
    }

    /** nextSeq is the index to start from (0 for the first page); count is the page size. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (nextSeq < 0 || count <= 0) {
            InProcessStore.fail(callback, InProcessStore.ERR_INVALID_PARAMETERS, "nextSeq or count is invalid");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            for (InProcessStore.ConversationRecord record : InProcessStore.conversationsOf(owner).values()) {
                all.add(InProcessStore.snapshot(owner, record));
            }
        }
        Collections.sort(all, (a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            return Long.compare(b.orderKey, a.orderKey);
        });
        // With 5 conversations, nextSeq 4 and count 3, from is 4 and to is 5, so one item comes
        // back with nextSeq 5 and finished true. A nextSeq past the end gives an empty, finished
        // page.
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        InProcessStore.success(callback, new V2TIMConversationResult(to, to >= all.size(), page));
    }

    /** conversationID is "c2c_" followed by the other user's id. */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String peer = peerOf(conversationID);
        synchronized (InProcessStore.LOCK) {
            InProcessStore.ConversationRecord record = peer == null ? null : InProcessStore.conversationsOf(owner).get(peer);
            if (record == null) {
                InProcessStore.fail(callback, InProcessStore.ERR_NOT_FOUND, "conversation not found");
                return;
            }
            record.pinned = isPinned;
        }
        notifyConversation(owner, peer, false);
        InProcessStore.success(callback);
    }

    /** Deletes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String owner = InProcessStore.loginUser();
        if (owner == null) {
            InProcessStore.fail(callback, InProcessStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String peer = peerOf(conversationID);
        synchronized (InProcessStore.LOCK) {
            Map<String, InProcessStore.ConversationRecord> map = InProcessStore.conversationsOf(owner);
            if (peer == null || map.remove(peer) == null) {
                InProcessStore.fail(callback, InProcessStore.ERR_NOT_FOUND, "conversation not found");
                return;
            }
        }
        InProcessStore.success(callback);
    }

    private static String peerOf(String conversationID) {
        if (conversationID == null || !conversationID.startsWith("c2c_") || conversationID.length() <= 4) {
            return null;
        }
        return conversationID.substring(4);
    }

    /** Tells the owner's conversation listeners that the conversation with peer is new or changed. */
    static void notifyConversation(final String owner, String peer, final boolean isNew) {
        final List<V2TIMConversation> changed = new ArrayList<>();
        synchronized (InProcessStore.LOCK) {
            InProcessStore.ConversationRecord record = InProcessStore.conversationsOf(owner).get(peer);
            if (record == null) {
                return;
            }
            changed.add(InProcessStore.snapshot(owner, record));
        }
        InProcessStore.post(() -> {
            for (V2TIMConversationListener l : InProcessStore.listenersOf(InProcessStore.conversationListeners, owner)) {
                if (isNew) {
                    l.onNewConversation(changed);
                } else {
                    l.onConversationChanged(changed);
                }
            }
        });
    }
}
