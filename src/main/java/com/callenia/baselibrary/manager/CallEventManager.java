package com.callenia.baselibrary.manager;

import com.callenia.baselibrary.eventbus.EventCallData;
import com.callenia.baselibrary.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 来电事件分发: hands a call signal read from a conversation to its subscribers (the home page
 * handles EventCallData on the main thread).
 */
public class CallEventManager {

    public static void callBackMsg(EventCallData data) {
        if (data == null) {
            return;
        }
        LogUtil.logLogic("来电消息处理：分发 " + data.getId() + " " + data.getActionType());
        EventBus.getDefault().post(data);
    }
}
