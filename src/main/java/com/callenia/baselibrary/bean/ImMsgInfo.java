/*
 * Holds one chat message with its sender details, read state, timestamps and call-related values
 * as mutable fields. Most fields are private behind plain getters and setters, but eventType and
 * url are also public, so they can be written directly as well as through their setters. No method
 * changes more than its own field, so callers may fill the object in any order.
 */
package com.callenia.baselibrary.bean;

public class ImMsgInfo {

    private int type;
    private int msgType;
    /**
     * The boolean accessors are named isSelf/setSelf and isReader/setReader, so JavaBeans-style
     * tools see the properties as self and reader, not isSelf and isReader.
     */
    private boolean isSelf;
    //  是否已读
    private boolean isReader;
    //  聊天信息文本
    private String msg;
    /**
     * timeStamp and msgTimeStamp are two separate longs set independently; nothing here keeps them
     * equal or checks their order.
     */
    private long timeStamp;
    //  对方的名称
    private String senderName;
    //  对方的头像
    private String icoUrl;
    //  对方性别
    private String gender;
    //  对方的用户id
    private String userId;
    //  聊天记录的消息id
    private String msgId;
    private long msgTimeStamp;
    /**
     * myselfId is a long while userId is a String, so comparing the local id with the other
     * party's id needs a conversion on one side.
     */
    private long myselfId;

    /**
     * Public as well as having accessors; a direct write has the same effect as setEventType,
     * whose body is only the assignment.
     */
    public int eventType;

    private int callType;

    private String inviteId;

    /**
     * Public like eventType, so callers may assign it directly or through setUrl with identical
     * results.
     */
    public String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTimeStamp() {
        return msgTimeStamp;
    }

    public void setMsgTimeStamp(long msgTimeStamp) {
        this.msgTimeStamp = msgTimeStamp;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public boolean isReader() {
        return isReader;
    }

    public void setReader(boolean reader) {
        isReader = reader;
    }

    public long getMyselfId() {
        return myselfId;
    }

    public void setMyselfId(long myselfId) {
        this.myselfId = myselfId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
