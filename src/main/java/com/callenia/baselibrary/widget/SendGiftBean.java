/*
 * Data holder implementing GiftIdentify for RewardLayout. The constructor fixes the sender, gift
 * and display fields, while the send size, combo count and refresh time stay mutable for the
 * layout and its adapter. clone makes a shallow copy through Object.clone, so a copy's counters
 * change independently of the original's.
 */
package com.callenia.baselibrary.widget;

/**
 * One received gift for RewardLayout: sender, gift and picture, with the count of this send
 * (theSendGiftSize, 1 unless set) and the combo total (theGiftCount).
 */
public class SendGiftBean implements GiftIdentify, Cloneable {
    private String userAvatar;
    private long theUserId;
    private int theGiftId;
    private String userName;
    private String giftName;
    private String giftImg;
    /**
     * RewardLayout compares this with the milliseconds since the last refresh to decide when the
     * row leaves.
     */
    private long theGiftStay;
    private String key;
    private int userInLiveType;
    private String anchorNick;
    /**
     * Starts at 0; nothing in this class raises it.
     */
    private int theGiftCount;
    /**
     * RewardLayout's put copies a new send's value onto the shown bean.
     */
    private int theSendGiftSize = 1;
    /**
     * 0 until RewardLayout sets it when the row is added or refreshed.
     */
    private long theLatestRefreshTime;

    /**
     * The counters keep their defaults: combo 0, send size 1, refresh time 0.
     */
    public SendGiftBean(String userAvatar, long theUserId, int theGiftId, String userName, String giftName,
                        String giftImg, long theGiftStay, String key, int userInLiveType, String anchorNick) {
        this.userAvatar = userAvatar;
        this.theUserId = theUserId;
        this.theGiftId = theGiftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.theGiftStay = theGiftStay;
        this.key = key;
        this.userInLiveType = userInLiveType;
        this.anchorNick = anchorNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int getTheGiftId() {
        return theGiftId;
    }

    @Override
    public long getTheUserId() {
        return theUserId;
    }

    @Override
    public int getTheGiftCount() {
        return theGiftCount;
    }

    @Override
    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    @Override
    public void setTheSendGiftSize(int theSendGiftSize) {
        this.theSendGiftSize = theSendGiftSize;
    }

    @Override
    public long getTheGiftStay() {
        return theGiftStay;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // The avatar, user name, picture and key are left out of the text.
        return "SendGiftBean{user=" + theUserId + ", gift=" + theGiftId + ", name=" + giftName
                + ", send=" + theSendGiftSize + ", count=" + theGiftCount + ", liveType=" + userInLiveType
                + ", to=" + anchorNick + "}";
    }
}
