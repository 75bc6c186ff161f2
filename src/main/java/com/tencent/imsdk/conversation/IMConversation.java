package com.tencent.imsdk.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * One row of the chat list: the SDK conversation plus the tags the app adds from the friend and
 * profile custom fields (VIP, SVIP, has talked, has video-called, has replied) and the unread count
 * the row shows. The empty one (no-argument constructor) stands for a missing system conversation.
 */
public class IMConversation extends Conversation {
    private V2TIMConversation conversation;
    private boolean vip;
    private boolean sVip;
    private boolean hasTalk;
    private boolean hasVideo;
    private boolean hasReply;
    private long unreadCount;

    public IMConversation() {
        super();
    }

    public IMConversation(V2TIMConversation conversation) {
        super(conversation);
        this.conversation = conversation;
        this.unreadCount = getUnreadMessageCount();
    }

    /** The SDK conversation this row was made from; null for the empty one. */
    public V2TIMConversation getConversation() {
        return conversation;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSVip() {
        return sVip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }

    public boolean isHasTalk() {
        return hasTalk;
    }

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    /** The unread count the row shows; it can be cleared before the SDK's count is. */
    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }
}
