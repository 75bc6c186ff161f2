/*
 * Plain holder pairing a gift animation path with a user id; both start null and change only
 * through their setters.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 是否接收礼物状态改变
 */

public class EventReceiveGift {
    private String giftPath; //动画
    private String userId;

    public String getGiftPath() {
        return giftPath;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
