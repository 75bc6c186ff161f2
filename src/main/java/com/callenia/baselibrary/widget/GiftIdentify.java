package com.callenia.baselibrary.widget;

/**
 * A gift shown by RewardLayout: who sent which gift, how many in this send and in the running
 * combo, how long the row stays without a new send, and when it was last refreshed.
 */
public interface GiftIdentify {
    int getTheGiftId();

    long getTheUserId();

    int getTheGiftCount();

    void setTheGiftCount(int count);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int size);

    long getTheGiftStay();

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long time);
}
