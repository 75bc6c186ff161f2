/*
 * Event bean holding a single long count, which stays 0 when the no-argument constructor is used.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 亲密好友未读消息数
 */
public class EventHoneyUnreadCount {
    private long count;

    public EventHoneyUnreadCount() {
    }

    public EventHoneyUnreadCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
