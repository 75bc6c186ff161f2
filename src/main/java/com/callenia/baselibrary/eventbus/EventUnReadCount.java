/*
 * Event bean with one long count, 0 unless it is given through the constructor or the setter.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 消息列表未读消息数
 */
public class EventUnReadCount {
    private long count;

    public EventUnReadCount() {
    }

    public EventUnReadCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
