// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): a C2C message. Each user keeps
// its own copy of a delivered message (its own read state and local data), as on real devices.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = V2TIMElem.V2TIM_ELEM_TYPE_NONE;
    public static final int V2TIM_ELEM_TYPE_TEXT = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM;
    public static final int V2TIM_ELEM_TYPE_IMAGE = V2TIMElem.V2TIM_ELEM_TYPE_IMAGE;
    public static final int V2TIM_ELEM_TYPE_SOUND = V2TIMElem.V2TIM_ELEM_TYPE_SOUND;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    final V2TIMElem elem;
    String msgID;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    /** The user whose store holds this copy. */
    String owner;
    boolean read = true;
    int status = V2TIM_MSG_STATUS_SENDING;
    String localCustomData;

    V2TIMMessage(V2TIMElem elem) {
        this.elem = elem;
    }

    V2TIMMessage copyFor(String newOwner) {
        V2TIMMessage copy = new V2TIMMessage(elem);
        copy.msgID = msgID;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.userID = newOwner.equals(sender) ? userID : sender;
        copy.owner = newOwner;
        copy.status = status;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Server time in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The other user of the C2C conversation this message belongs to. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(owner);
    }

    public boolean isRead() {
        return read;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elem.getElemType();
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    /** Data kept with this copy only; it is never delivered to the other user. */
    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID
                + ", timestamp=" + timestamp + ", elemType=" + getElemType() + ", status=" + status + "}";
    }
}
