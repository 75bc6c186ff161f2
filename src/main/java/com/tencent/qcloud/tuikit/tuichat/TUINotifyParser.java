/*
 * Turns incoming IM messages into notification requests. parseMsg drops null, own and stale
 * messages, then either plays a ring while the app is in front or, in the background, maps the
 * element type to a short preview text. Custom payloads are routed by substring into system
 * pushes, friend-online alerts, gift previews or call signalling. Each path ends in a startPush
 * helper that fills an ImMsgInfo and hands it to MyNotifyManager.callBackMsg. The two static
 * fields hold the caller of the last incoming call invite, so a later timeout notice can name
 * them.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.manager.MyCallManager;
import com.callenia.baselibrary.manager.MyNotifyManager;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CallInfo;
import com.tencent.qcloud.tuikit.tuichat.util.JsonIMUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台消息的解析和运用
 */
public class TUINotifyParser {

    //对方用户名
    private static String notifyUserName;
    //对方用户id
    private static String notifyUserId;

    /**
     * 是否是自己
     */
    private static boolean isSelf(V2TIMMessage v2TIMMessage) {
        // Compares the sender id with the logged-in user's id string; parseCall uses it to tell
        // our own outgoing call invites from incoming ones.
        return AppUtils.getUserIdStr().equals(v2TIMMessage.getSender());
    }


    /**
     * 解析通话消息
     */
    private static void parseCall(V2TIMMessage v2TIMMessage, CallInfo callInfo, int callType) {
        int actionType = callInfo.getActionType();
        LogUtil.logLogic("语音电话消息,actionType:" + actionType + " isSelf:");
        // Hang-up and busy signals return before the switch, so they never raise a notification
        // whatever their actionType.
        if (callInfo.isHangUp()) {
            LogUtil.logLogic("语音电话消息：挂断");
            return;
        }
        if (callInfo.isBusy()) {
            LogUtil.logLogic("语音电话消息：忙线");
            return;
        }
        //actionType：1 发起，2 取消，3 接听，4 拒接，5 超时；callType 为 1、3 时是语音，其余是视频
        switch (actionType) {
            // Only an invite from the other side notifies; the call type picks video or voice
            // wording, and startPushCallMsg puts the sender's nickname in front of it.
            case 1:
                if (isSelf(v2TIMMessage)) {
                    LogUtil.logLogic("语音电话消息：我方去电");
                } else {
                    LogUtil.logLogic("语音电话消息：对方来电");
                    if (callType != 1 && callType != 3) {
                        startPushCallMsg(v2TIMMessage, "邀请你视频通话", callType);
                    } else {
                        startPushCallMsg(v2TIMMessage, "邀请你语音通话", callType);
                    }
                }
                break;
            // Answer here and reject (4) below only log; neither posts a notification.
            case 3:
                LogUtil.logLogic("语音电话消息 接听");
                break;
            // A cancelled call becomes a missed-call text notice attributed to this message's own
            // sender.
            case 2:
                LogUtil.logLogic("语音电话消息：取消1");
                if (callType != 1 && callType != 3) {
                    startPushTextMsg(v2TIMMessage, "[未接视频通话]");
                } else {
                    startPushTextMsg(v2TIMMessage, "[未接语音通话]");
                }

                break;
            case 4:
                LogUtil.logLogic("语音电话消息 拒接");
                break;
            // A timeout notice does not pass the message on, so startOutTimeMsg takes the sender
            // from the static fields set by the last incoming invite.
            case 5:
                LogUtil.logLogic("语音电话消息 超时未接");
                if (callType != 1 && callType != 3) {
                    startOutTimeMsg("[未接视频通话]");
                } else {
                    startOutTimeMsg("[未接语音通话]");
                }

                break;
        }
    }

    private static void parseMsgCall(V2TIMMessage v2TIMMessage, String content) {
        // If the payload does not parse into call info, nothing is shown.
        CallInfo callInfo = JsonIMUtil.parseCallInfo(content);
        if (callInfo == null) {
            return;
        }
        // Call types 2 and 4 are treated as video and 1 and 3 as voice; both reach parseCall with
        // the same arguments, and any other type is ignored.
        switch (callInfo.getCallType()) {
            case 2:
            case 4:
                LogUtil.logLogic("视频电话消息");
                parseCall(v2TIMMessage, callInfo, callInfo.getCallType());
                break;
            case 1:
            case 3:
                LogUtil.logLogic("语音电话消息");
                parseCall(v2TIMMessage, callInfo, callInfo.getCallType());
                break;
        }
    }


    private static void parseSystemMsg(String content) {
        try {
            // optString returns an empty string for a missing key, and malformed JSON is only
            // printed, so it posts no notification.
            JSONObject obj = new JSONObject(content);
            String title = obj.optString("title");
            String msg = obj.optString("content");
            String url = obj.optString("jumpUrl");
            String userId = obj.optString("userId");

            // The title goes into the sender-name slot, so it becomes the notification's heading.
            startPushSystemTextMsg(msg, userId, url, title);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    private static void parseFriendOnline(String content) {
        try {
            JSONObject obj = new JSONObject(content);
            String senderName = obj.optString("username");
            String accountId = obj.optString("userId");
            // The heading is fixed text, and the payload's userId becomes the target user of the
            // notice.
            String msg = "你的亲密好友" + senderName + "上线了！";
            startPushFriendTextMsg(accountId, msg, "亲密好友上线啦");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析文本消息
     */
    private static void parseTextMsg(V2TIMMessage v2TIMMessage, String message) {
        // Null or empty text posts nothing.
        if (!TextUtils.isEmpty(message)) {
            startPushTextMsg(v2TIMMessage, message);
        }

    }

    private static void parseChatMsg(V2TIMMessage v2TIMMessage, String content) {

        // These are substring tests on the raw payload, run in order, so a payload holding both
        // the friend-online phrase and chatGift is handled as a friend-online alert; anything else
        // is tried as call signalling.
        if (content.contains("亲密好友上线了")) {
            parseFriendOnline(content);
        } else if (content.contains("chatGift")) {
            LogUtil.logLogic("新消息接收 礼物");
            startPushTextMsg(v2TIMMessage, "[礼物]");
        } else {

            parseMsgCall(v2TIMMessage, content);
        }
    }

    private static void parseCustomMsg(V2TIMMessage v2TIMMessage, String content) {
        LogUtil.logLogic("新消息接收，自定义：" + content);
        // Payloads containing background_push take the system-push path; every other custom
        // payload is treated as chat content.
        if (content.contains("background_push")) {
            parseSystemMsg(content);
        } else {
            parseChatMsg(v2TIMMessage, content);
        }
    }

    /**
     * 解析消息
     */
    public static void parseMsg(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null) {
            LogUtil.logLogic("通知栏消息 消息为null，不发送");
            return;
        }
        // Our own messages never notify.
        if (v2TIMMessage.isSelf()) {
            LogUtil.logLogic("通知栏消息 自己发送的消息，不发送");
            return;
        }
        long sendTimeLong = v2TIMMessage.getTimestamp();
        long now = System.currentTimeMillis();
        String sendTime = String.valueOf(sendTimeLong);
        //10位时间戳按秒比较
        if (sendTime.length() == 10) {
            now /= 1000L;
        }
        // Messages at least 10 units old are dropped as history. A 10-digit timestamp is in
        // seconds, so now is first scaled to seconds. For example, a message sent 12 seconds ago
        // gives 12 and is rejected, while one sent 3 seconds ago passes.
        if (now - sendTimeLong >= 10) {
            LogUtil.logLogic("通知栏消息 不是实时消息");
            return;
        }
        // While in front, no notification is posted. An open ChatActivity suppresses everything,
        // messages from the notify_tips user are skipped, and anything else only plays a ring.
        boolean isForeground = PageManager.isAppFront();
        LogUtil.logLogic("通知栏消息 来新消息，是否在前台：" + isForeground + "_isSelf:" + v2TIMMessage.isSelf());
        if (isForeground) {
            boolean onChatThisFront = PageManager.isPageOnFront("ChatActivity");
            if (onChatThisFront) {
                return;
            }

            if ("notify_tips".equals(v2TIMMessage.getUserID())) {//好友上线的消息，默认不消息通知
                LogUtil.logLogic("通知栏消息 好友上线消息不提示");
                return;
            }
            MyCallManager.getInstance().playRing(ZyBaseAgent.getActivity(), 2);
            LogUtil.logLogic("通知栏消息 不是后台不发送 消息提示");
        } else {

            String id = v2TIMMessage.getSender();

            LogUtil.logLogic("通知栏消息：来自" + v2TIMMessage.getNickName());
            // A second self check compares the sender id with the stored user id; a matching
            // sender gets no notification.
            if (!TextUtils.isEmpty(id) && id.equals(AppUtils.getUserIdStr())) {//是本人不显示 通知

                return;
            }
            // Text, image, sound and custom elements get a preview; any other element type posts
            // nothing.
            int type = v2TIMMessage.getElemType();

            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                String message = v2TIMMessage.getTextElem().getText();
                parseTextMsg(v2TIMMessage, message);
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                startPushTextMsg(v2TIMMessage, "[图片]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                startPushTextMsg(v2TIMMessage, "[语音]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                byte[] data = v2TIMMessage.getCustomElem().getData();
                // Null or empty custom data is skipped; the bytes are decoded with the platform
                // default charset.
                if (data != null && data.length > 0) {
                    String message = new String(data);
                    parseCustomMsg(v2TIMMessage, message);
                }
            }
        }
    }

    /**
     * 推送通知栏信息
     */
    private static void startPushSystemTextMsg(String msg, String userId, String url, String senderName) {
        // System pushes use msgType 3 and are the only notices here that carry a jump URL; no
        // timestamp is set.
        ImMsgInfo info = new ImMsgInfo();
        info.setUserId(userId);
        info.setMsgType(3);//消息类型
        info.setUrl(url);//跳转地址
        info.setMsg(msg);//内容
        info.setSenderName(senderName);
        info.setMyselfId(AppUtils.getUserId());
        LogUtil.logLogic("消息推送：" + userId + "  " + msg + " " + url);
        MyNotifyManager.callBackMsg(info);
    }

    /**
     * 推送通知栏信息
     */
    private static void startPushFriendTextMsg(String userId, String msg, String senderName) {
        // Friend-online notices use msgType 1, like plain text, but carry no timestamp.
        ImMsgInfo info = new ImMsgInfo();
        info.setUserId(userId);
        info.setMsgType(1);//消息类型
        info.setMsg(msg);//内容
        info.setSenderName(senderName);
        info.setMyselfId(AppUtils.getUserId());
        LogUtil.logLogic("消息推送：" + userId + " " + senderName + " " + msg + " ");
        MyNotifyManager.callBackMsg(info);
    }

    /**
     * 推送通知栏信息
     */
    private static void startPushTextMsg(V2TIMMessage v2TIMMessage, String content) {
        // Sender id, nickname and timestamp all come from the IM message; msgType 1 is used for
        // ordinary previews.
        ImMsgInfo info = new ImMsgInfo();
        String sendName = v2TIMMessage.getNickName();
        String userId = v2TIMMessage.getSender();
        info.setUserId(userId);
        info.setMsgType(1);//消息类型
        info.setMsg(content);//内容
        info.setSenderName(sendName);
        info.setMsgTimeStamp(v2TIMMessage.getTimestamp());
        info.setMyselfId(AppUtils.getUserId());
        LogUtil.logLogic("消息推送：" + userId + " " + sendName + " " + content + " ");
        MyNotifyManager.callBackMsg(info);
    }

    /**
     * 推送通知栏信息
     */
    private static void startPushCallMsg(V2TIMMessage v2TIMMessage, String content, int callType) {
        ImMsgInfo info = new ImMsgInfo();
        String sendName = v2TIMMessage.getNickName();
        String userId = v2TIMMessage.getSender();
        // The caller is saved for a later timeout notice. Each new invite overwrites these fields,
        // so only the most recent caller is kept.
        notifyUserId = userId;
        notifyUserName = sendName;
        info.setUserId(userId);
        info.setMsgType(2);//消息类型
        info.setCallType(callType);
        info.setMsg(sendName + content);//内容
        info.setMsgTimeStamp(v2TIMMessage.getTimestamp());
        info.setMyselfId(AppUtils.getUserId());
        LogUtil.logLogic("消息推送：" + userId + " " + sendName + " " + content + " ");
        MyNotifyManager.callBackMsg(info);
    }


    /**
     * 推送通知栏信息
     */
    private static void startOutTimeMsg(String msg) {
        // If no incoming invite has been seen since the class loaded, the user id and sender name
        // are null here.
        ImMsgInfo info = new ImMsgInfo();
        info.setMsgType(1);//消息类型
        info.setUserId(notifyUserId);
        info.setMsg(msg);//内容
        info.setSenderName(notifyUserName);
        info.setMyselfId(AppUtils.getUserId());
        LogUtil.logLogic("消息推送：" + notifyUserId + " " + notifyUserName + " " + msg + " ");
        MyNotifyManager.callBackMsg(info);
    }


}
