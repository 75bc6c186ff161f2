/*
 * Single-method callback passing a GiftItem with two int values, num and i.
 */
package fish.live.utils;

import com.callenia.baselibrary.bean.GiftItem;

public interface GiftClickListener {
    void clickGift(int num, GiftItem giftItem, int i);
}
