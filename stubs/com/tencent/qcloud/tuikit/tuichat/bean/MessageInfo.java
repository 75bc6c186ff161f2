// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): one row of a chat,
// wrapping its V2TIMMessage. content, imgpath and datetime are the app's own extras (the dynamic
// card); they and msgType, status and extra are kept with the sender's copy of the message
// (ChatMessageInfoUtil), so a reloaded chat shows the same rows.
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_CUSTOM = 128;
    /** Tip rows: 256, and 257 to 263 for group tips. */
    public static final int MSG_TYPE_TIPS = 256;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private transient V2TIMMessage timMessage;
    private String id;
    private String fromUser;
    private String faceUrl;
    private boolean self;
    private boolean group;
    private String groupNameCard;
    private long msgTime;
    private int msgType;
    private int status = MSG_STATUS_SENDING;
    private Object extra;
    private String dataPath;
    private transient Uri dataUri;
    private String content;
    private String imgpath;
    private String datetime;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getGroupNameCard() {
        return groupNameCard;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    /** Seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The row's text: the text itself, or "[图片]", "[语音]", a tip text. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
