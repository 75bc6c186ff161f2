/*
 * Holds one call signal as a plain mutable bean with the call and action types, a timestamp, and
 * the peer's id, name and icon. Every field starts at 0 or null until its setter runs, and nothing
 * here checks or converts the values.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 来电数据: one call signal read from a conversation, with the peer's id, name and icon.
 */
public class EventCallData {
    private int callType;
    private int actionType;
    /**
     * The unit is whatever the sender sets, because no conversion happens here.
     */
    private long timeStamp;
    private String id;
    private String name;
    private String icon;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
