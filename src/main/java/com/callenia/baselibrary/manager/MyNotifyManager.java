package com.callenia.baselibrary.manager;

import android.content.Context;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.overlay.CallNotifier;

/**
 * 通知栏消息分发: a push message parsed from IM goes to CallNotifier, which shows it in the
 * notification bar.
 */
public class MyNotifyManager {

    public static void callBackMsg(ImMsgInfo info) {
        if (info == null) {
            return;
        }
        Context context = ZyBaseAgent.getApplication();
        if (context == null) {
            LogUtil.logLogic("消息推送：无可用 context，丢弃 " + info.getMsgType());
            return;
        }
        CallNotifier.getInstance().showCallNotification(context, info);
    }
}
