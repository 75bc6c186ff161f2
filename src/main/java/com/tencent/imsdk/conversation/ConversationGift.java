/*
 * Turns a custom message's JSON into an animated gift path and broadcasts it. getGiftMsgPath does
 * the parsing and filtering, and sendReceiveGiftAnimationEvent posts an EventReceiveGift holding
 * that path and the sender's ID on the default EventBus. Nothing is posted when no path is found.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.eventbus.EventReceiveGift;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class ConversationGift {


    /**
     * Returns null unless the raw text contains "chatGift", its "videoGift" value is non-empty,
     * and that value parses to a bean with gift type 2. The path is plain concatenation with no
     * separator added, e.g. base "gifts/" and id 15 give "gifts/15.svga".
     */
    private static String getGiftMsgPath(String json) {
        if (!json.contains("chatGift")){
            return null;
        }
        String msgInfo = AppUtils.getJsonValue(json, "videoGift");
        if (TextUtils.isEmpty(msgInfo)) {
            //只是文字消息
            return null;
        }
        GiftInfoBean bean = AppUtils.parseGift(msgInfo);
        if (bean != null) {
            if (bean.getGiftType() == 2) {
                String giftUrl = bean.getGiftUrl();
                String videoGiftUrl = giftUrl + bean.getGiftId() + ".svga";
                LogUtil.d("播放礼物动图的地址："+ videoGiftUrl);
                return videoGiftUrl;
            }
        }

        return null;
    }

    public static void sendReceiveGiftAnimationEvent(String objectJson, String fromUserID) {
        // Checked first because getGiftMsgPath calls contains on the string and cannot take null.
        if (TextUtils.isEmpty(objectJson)) {
            return;
        }

        String giftUrl = getGiftMsgPath(objectJson);
        // Only gifts of type 2 produce a path, so all other messages post no event.
        if (!TextUtils.isEmpty(giftUrl)) {
            LogUtil.logLogic("自定义的消息内容啊："+"发送" + fromUserID);
            EventReceiveGift eventReceiveGift = new EventReceiveGift();
            eventReceiveGift.setGiftPath(giftUrl);
            eventReceiveGift.setUserId(fromUserID);
            EventBus.getDefault().post(eventReceiveGift);
        }
    }
}
