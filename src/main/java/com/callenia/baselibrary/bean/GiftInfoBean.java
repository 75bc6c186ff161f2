/*
 * Holds the gift, sender and user values of one record as independent mutable fields, each with a
 * getter and setter that store and return the value unchanged. No method reads or derives one
 * field from another, and numeric fields start at 0 and String fields at null until set.
 */
package com.callenia.baselibrary.bean;

public class GiftInfoBean {

    private String aimsName;
    private int giftId;
    private String giftName;
    private int giftNum;
    /**
     * giftNum and giftPrice are both int, so a total computed as giftNum * giftPrice in int
     * overflows: 50000 * 50000 = 2500000000 exceeds 2147483647 and wraps to -1794967296; widen to
     * long before multiplying.
     */
    private int giftPrice;
    private String giftUrl;
    /**
     * senderId and userId are Strings while groupId is an int, so these ids are matched as text,
     * where "007" and "7" are different values.
     */
    private String senderId;
    private String senderLog;
    private String senderName;
    private int userAvatarLv;
    private int userInLiveType;
    private int userLv;
    private String key;
    private String userId;
    private int groupId;
    /**
     * giftType, sendtype and type are three separate int codes that all start at 0; no setter
     * links them, and getType and setType sit between the key and userId accessors but act on the
     * last field declared.
     */
    private int giftType;
    private int sendtype;
    private int type;


    public String getAimsName() {
        return aimsName;
    }

    public void setAimsName(String aimsName) {
        this.aimsName = aimsName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderLog() {
        return senderLog;
    }

    public void setSenderLog(String senderLog) {
        this.senderLog = senderLog;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getUserAvatarLv() {
        return userAvatarLv;
    }

    public void setUserAvatarLv(int userAvatarLv) {
        this.userAvatarLv = userAvatarLv;
    }

    public int getUserInLiveType() {
        return userInLiveType;
    }

    public void setUserInLiveType(int userInLiveType) {
        this.userInLiveType = userInLiveType;
    }

    public int getUserLv() {
        return userLv;
    }

    public void setUserLv(int userLv) {
        this.userLv = userLv;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}
