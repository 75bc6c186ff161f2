/*
 * Posts call and message notifications for incoming IM messages and keeps the ringing in step with
 * them. showCallNotification first handles a missed-call message: it stops the ring and cancels
 * the notification of the last incoming call. It then posts buildNotification to the main thread
 * three seconds later. buildNotification picks the target activity, extras and ring by message
 * type, creates the high-importance channel on Android 8 and later, and posts one notification per
 * sender id. The static lastCallMsg and notificationManager carry state from an incoming call to
 * the missed-call message that follows it, and verifyPendingCall replays call info cached through
 * AppUtils.
 */
package zyxd.fish.live.overlay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.manager.MyCallManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import org.greenrobot.eventbus.EventBus;

import app.fish.live.event.StringIntPair;
import fish.live.utils.AppHelper2;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.RechargePageTwo;
import zyxd.fish.live.ui.activity.SplashActivity;

/**
 * 语音视频通话通知管理器
 * 负责处理通话相关的通知显示和铃声播放
 */
public class CallNotifier {

    /**
     * The instance holds no fields of its own, so all shared state lives in the static fields
     * below and is common to every caller.
     */
    private static CallNotifier instance;
    /**
     * Fetched in buildNotification on Android 8 and later, and set back to null once a missed call
     * cancels its notification. A second missed-call message then finds it null and cancels
     * nothing until another notification is built.
     */
    private static NotificationManager notificationManager;
    /**
     * Last incoming-call message (type 2), kept so a later missed-call message knows which
     * notification id to cancel and which user id to post on EventBus.
     */
    private static ImMsgInfo lastCallMsg;
    private static boolean isCallIng = false;

    private CallNotifier() {}

    /**
     * Double-checked creation under the class lock, so concurrent first calls end up sharing one
     * instance.
     */
    public static CallNotifier getInstance() {
        if (instance == null) {
            synchronized (CallNotifier.class) {
                if (instance == null) {
                    instance = new CallNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * 校验待处理的通话消息
     */
    public static void verifyPendingCall() {
        LogUtil.logLogic("音视频消息_校验");
        // Returns call info only if some was cached; buildNotification caches each incoming call
        // through AppUtils.cacheCallInfo.
        ImMsgInfo callInfo = AppUtils.getCallInfo();
        if (callInfo != null) {
            LogUtil.logLogic("语音电话消息：对方来电 校验启动通话");
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            AppHelper2.handleCallMessage(callInfo);
        }
    }

    /**
     * 显示通话通知
     *
     * @param context 上下文
     * @param info    消息信息
     */
    public final void showCallNotification(Context context, ImMsgInfo info) {
        LogUtil.logLogic("当前提示消息类型：" + info.getMsgType() + " isCallIng:" + isCallIng);

        String msg = info.getMsg();

        // 处理错过的通话消息
        if (!TextUtils.isEmpty(msg)) {
            // A missed-call message matches on either of two text markers. Only then is the
            // earlier incoming-call state torn down, and the message itself still goes on to the
            // delayed notification below.
            if (msg.contains("未接视频通话") || msg.contains("未接语音通话")) {
                if (notificationManager != null && lastCallMsg != null) {
                    LogUtil.logLogic("语音电话消息：对方来电 取消通知：" + lastCallMsg.getUserId() + " " + lastCallMsg.getSenderName());
                    MyCallManager.getInstance().stopRing();
                    CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
                    EventBus.getDefault().post(new StringIntPair(lastCallMsg.getUserId(), 5));

                    // Notification ids are the parsed sender id, so cancelling with the caller's
                    // id removes the call notification that buildNotification posted for that same
                    // user.
                    int userId = AppHelper2.parseIntSafe(lastCallMsg.getUserId());
                    notificationManager.cancel(userId);
                    notificationManager = null;
                }
            }
        }

        // 延迟构建通知
        CallNotifier finalThis = this;
        // The cleanup above runs at once, but the build runs 3000 ms later on the main thread. So
        // if a missed-call message arrives within three seconds of its incoming call, that call's
        // delayed build has not yet set lastCallMsg, and nothing is cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> finalThis.buildNotification(context, info), 3000);
    }

    /**
     * 构建并显示通知
     *
     * @param context 上下文
     * @param info    消息信息
     */
    private void buildNotification(Context context, ImMsgInfo info) {
        LogUtil.logLogic("当前提示消息类型：" + info.getMsgType());

        // content stays empty for unknown message types, so the default case still posts a
        // notification with no text, no title and no tap action.
        String content = "";
        String title = info.getSenderName();
        Intent intent;
        String id = null;

        int msgType = info.getMsgType();
        switch (msgType) {
            case 1:
                content = info.getMsg();
                LogUtil.logLogic("语音电话消息：对方来电 push文案");
                // A chat message opens through SplashActivity, with the chat target packed both as
                // a one-to-one ChatInfo and as plain id extras, and it clears the existing task.
                intent = new Intent(context, SplashActivity.class);

                // 设置聊天信息
                ChatInfo ci = new ChatInfo();
                ci.setId(String.valueOf(info.getUserId()));
                ci.setChatName(info.getSenderName());
                ci.setType(1);

                intent.putExtra("userId", info.getUserId());
                intent.putExtra("userName", info.getSenderName());
                intent.putExtra("myselfId", info.getMyselfId());
                intent.putExtra("chat_info", ci);
                intent.putExtra("fromPage", "notify");
                // PendingIntent matching ignores extras, so a unique action per post keeps this
                // Intent distinct. Without it, getActivity with request code 0 could hand back an
                // older PendingIntent carrying the previous sender's extras.
                intent.setAction("" + System.currentTimeMillis());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                MyCallManager.getInstance().playRing(context, 2);
                break;

            case 2:
                content = info.getMsg();
                // Remembered so that a following missed-call message can stop the ring and cancel
                // this notification by the caller's id.
                lastCallMsg = info;
                LogUtil.logLogic("语音电话消息：对方来电 push通话");
                LogUtil.logLogic("启动AnswerActivity 3");

                intent = new Intent(context, AnswerActivity.class);
                intent.putExtra("user_avatar", info.getIcoUrl());
                intent.putExtra("user_nick", info.getSenderName());
                intent.putExtra("user_id", info.getUserId());
                intent.putExtra("video_type", info.getCallType());
                intent.putExtra("fromPage", "notify");
                intent.putExtra("enter_time", System.currentTimeMillis());
                intent.setAction(System.currentTimeMillis() + "");

                intent.putExtra("gender", info.getGender());
                intent.putExtra("myselfId", info.getMyselfId());

                // Cached so that verifyPendingCall can later start the call from the stored info.
                AppUtils.cacheCallInfo(info);

                LogUtil.logLogic("来电消息处理 通知栏响铃");
                Constants.answerUserId = info.getUserId();
                // Any ring already playing is stopped before the call ring (argument 30) starts.
                MyCallManager.getInstance().stopRing();
                MyCallManager.getInstance().playRing(context, 30);
                // Call notifications show only the content line, because an empty title selects
                // the untitled builder below.
                title = "";
                break;

            case 3:
                content = info.getMsg();
                LogUtil.logLogic("语音电话消息：对方来电 push系统");

                intent = null;
                String url = info.getUrl();
                // The first matching substring wins, so a URL containing both homePage and
                // chatPage opens HomeActivity. An empty URL, or one matching none of the four,
                // falls back to HomeActivity at the null check below.
                if (!TextUtils.isEmpty(url)) {
                    // 根据URL类型选择不同的跳转页面
                    if (url.contains("homePage")) {
                        intent = new Intent(context, HomeActivity.class);
                    } else if (url.contains("chatPage")) {
                        intent = new Intent(context, ChatActivity.class);
                    } else if (url.contains("rechargePage")) {
                        intent = new Intent(context, RechargePageTwo.class);
                    } else if (url.contains("userInfoPage")) {
                        intent = new Intent(context, PersonaHomePage2.class);
                        // Only PersonaHomePage2 receives the user id as a long; every type 3
                        // target also gets the ChatInfo and extras set below.
                        intent.putExtra("userId", AppUtils.toLong(info.getUserId()));
                    }
                }

                if (intent == null) {
                    intent = new Intent(context, HomeActivity.class);
                }

                // 设置聊天信息
                ChatInfo ci2 = new ChatInfo();
                ci2.setId(String.valueOf(info.getUserId()));
                ci2.setChatName(info.getSenderName());
                ci2.setType(1);
                intent.putExtra("chat_info", ci2);
                intent.putExtra("fromPage", "notify");
                intent.putExtra("myselfId", info.getMyselfId());

                LogUtil.logLogic("当前用户的id:" + info.getUserId());
                intent.setAction(System.currentTimeMillis() + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                MyCallManager.getInstance().playRing(context, 2);
                break;

            default:
                title = "";
                intent = null;
                break;
        }

        // The sender id doubles as the notification id, so a newer post for the same sender
        // replaces the older one, and the missed-call branch can cancel it by that id.
        int notifyId = AppHelper2.parseIntSafe(info.getUserId());

        LogUtil.logLogic("通知栏消息 推送：" + content);

        // 创建PendingIntent (immutable, as Android 12 and later require a mutability flag)
        PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // 创建通知渠道（Android 8.0+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The manager is fetched here only on Android 8 and later. Below that, id stays null,
            // because notification channels do not exist there.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            id = "backGroundPush";
            // Creating a channel with an id that already exists does not add a second one, so
            // repeating this for every notification keeps a single backGroundPush channel.
            NotificationChannel channel = new NotificationChannel(
                    id, "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // 构建通知
        NotificationCompat.Builder builder;
        if (TextUtils.isEmpty(title)) {
            builder = new NotificationCompat.Builder(context, id).setContentText(content);
        } else {
            NotificationCompat.Builder titledBuilder = new NotificationCompat.Builder(context, id);
            titledBuilder.setContentTitle(title);
            builder = titledBuilder.setContentText(content);
        }

        // 设置通知属性
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification when it is tapped; with a null content intent (the
        // default case), tapping opens nothing.
        builder = builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // 完成构建并显示通知
        Notification notification = builder.setSmallIcon(context.getApplicationInfo().icon).build();
        NotificationManagerCompat.from(context).notify(notifyId, notification);
    }
}
