/*
 * Builds TUIKit chat messages and call-signalling JSON, sends raw custom one-to-one messages
 * through the V2TIM message manager, and logs the user into IM. Each builder checks its string
 * arguments, creates an object through a Tencent library, sets its type or action, and returns it.
 * The call builders serialize a CallModel with a fresh Gson. Login reports its result on the
 * default EventBus and, only after success, pushes nickname and avatar to the IM profile. Every
 * method is static and no state is kept.
 */
package fish.live.utils;

import android.util.Log;

import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.greenrobot.eventbus.EventBus;
import app.fish.live.event.IntValueEvent;

public final class ImUtils {
    /**
     * Eagerly created sole instance; the private constructor prevents any other, and no method
     * reads it.
     */
    public static final ImUtils instance = new ImUtils();

    private ImUtils() {
    }

    public static MessageInfo buildTextMessage(String txtMsg) {
        // A null argument fails with an exception before anything is built; every public method
        // here starts this way.
        Intrinsics.checkNotNullParameter(txtMsg, "txtMsg");
        MessageInfo messageInfo = ChatMessageInfoUtil.buildTextMessage(txtMsg);
        if (messageInfo != null) {
            // Replaces the type the library assigned with 260, the same value
            // buildTextMessageWithExtras uses.
            messageInfo.setMsgType(260);
        }
        // Throws if the library returned null, so callers never get a null MessageInfo; the guard
        // above only avoids an earlier NullPointerException.
        Intrinsics.checkNotNullExpressionValue(messageInfo, "messageInfo");
        return messageInfo;
    }

    public static MessageInfo buildCustomMessage(String dataMsg) {
        Intrinsics.checkNotNullParameter(dataMsg, "dataMsg");
        // Passes the data string with an empty string and null as the other two arguments, then
        // the type is set to 128.
        MessageInfo messageInfo = ChatMessageInfoUtil.buildCustomMessage(dataMsg, "", null);
        if (messageInfo != null) {
            messageInfo.setMsgType(128);
        }
        Intrinsics.checkNotNullExpressionValue(messageInfo, "messageInfo");
        return messageInfo;
    }

    public static MessageInfo buildTextMessageWithExtras(String txtMsg, String content, String imgpath, String datetime) {
        Intrinsics.checkNotNullParameter(txtMsg, "txtMsg");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(imgpath, "imgpath");
        Intrinsics.checkNotNullParameter(datetime, "datetime");
        // Builds the same message as buildTextMessage, then copies content, imgpath and datetime
        // onto it. Each setter repeats the null guard, and a null message still ends at the check
        // below.
        MessageInfo messageInfo = ChatMessageInfoUtil.buildTextMessage(txtMsg);
        if (messageInfo != null) {
            messageInfo.setMsgType(260);
        }
        if (messageInfo != null) {
            messageInfo.setContent(content);
        }
        if (messageInfo != null) {
            messageInfo.setImgpath(imgpath);
        }
        if (messageInfo != null) {
            messageInfo.setDatetime(datetime);
        }
        Intrinsics.checkNotNullExpressionValue(messageInfo, "messageInfo");
        return messageInfo;
    }

    public static String buildCallJson(String requestUser, String businessID, int action) {
        Intrinsics.checkNotNullParameter(requestUser, "requestUser");
        Intrinsics.checkNotNullParameter(businessID, "businessID");
        // Only requestUser, businessID and action are set; other fields keep what the CallModel
        // constructor gives them, and Gson by default leaves out null fields.
        CallModel callModel = new CallModel();
        callModel.requestUser = requestUser;
        callModel.businessID = businessID;
        callModel.action = action;
        String json = new Gson().toJson(callModel);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(callModel)");
        return json;
    }

    public static String buildTuiCallJson(String requestUser, String businessID, int action) {
        Intrinsics.checkNotNullParameter(requestUser, "requestUser");
        Intrinsics.checkNotNullParameter(businessID, "businessID");
        // Uses the tuichat CallModel, filled through setters, so the JSON follows that class's
        // fields rather than the trtccalling one used by buildCallJson.
        com.tencent.qcloud.tuikit.tuichat.model.CallModel callModel = new com.tencent.qcloud.tuikit.tuichat.model.CallModel();
        callModel.setRequestUser(requestUser);
        callModel.setBusinessID(businessID);
        callModel.setAction(action);
        String json = new Gson().toJson(callModel);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(callModel)");
        return json;
    }

    public static String buildCallJsonWithContent(String requestUser, String businessID, String content) {
        Intrinsics.checkNotNullParameter(requestUser, "requestUser");
        Intrinsics.checkNotNullParameter(businessID, "businessID");
        Intrinsics.checkNotNullParameter(content, "content");
        CallModel callModel = new CallModel();
        callModel.requestUser = requestUser;
        callModel.businessID = businessID;
        // Same as buildCallJson except that the action is fixed at 28 and content is added.
        callModel.action = 28;
        callModel.setContent(content);
        String json = new Gson().toJson(callModel);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(callModel)");
        return json;
    }

    /** Sends a custom C2C message that is not delivered to offline users. */
    public static final void sendC2COnlineOnlyMessage(String msgContent, String userId) {
        Intrinsics.checkNotNullParameter(msgContent, "msgContent");
        Intrinsics.checkNotNullParameter(userId, "userId");
        LogUtil.logWendy("ImUtils_sendC2CMsg3_chat消息_msgContent参数_" + msgContent);
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        // Encodes the text as UTF-8; these bytes become the custom message's data.
        byte[] bytes = msgContent.getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        V2TIMMessage v2TIMMessage = messageManager.createCustomMessage(bytes);
        // Sends to userId as a one-to-one message, with an empty group id, priority 0 and null
        // offline push info. The fifth argument is false here and true in sendC2CMessage, the only
        // difference in what the two methods send.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, "", 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // A failure is only logged with a fixed marker; code and desc are dropped and the
                // caller is never told.
                Log.e("imyutt", "2222222222222");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                // Logs the sent message's id, or null if the callback gets no message.
                Log.e("imyutt", (message != null ? message.getMsgID() : null) + "  1111111");
            }
        });
    }

    /** Sends a custom C2C message that is delivered to online users only. */
    public static final void sendC2CMessage(String msgContent, String userId) {
        Intrinsics.checkNotNullParameter(msgContent, "msgContent");
        Intrinsics.checkNotNullParameter(userId, "userId");
        LogUtil.logWendy("ImUtils_sendC2CMsg2_chat消息_msgContent参数_" + msgContent);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage("");
        Intrinsics.checkNotNullExpressionValue(msg, "tip");
        msg.getElemType();
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        byte[] bytes = msgContent.getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        V2TIMMessage v2TIMMessage = messageManager.createCustomMessage(bytes);
        // Same send as sendC2COnlineOnlyMessage except that the fifth argument is true; both
        // callbacks log the same way.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, "", 0, true, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("imyutt", "2222222222222");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                Log.e("imyutt", (message != null ? message.getMsgID() : null) + "  1111111");
            }
        });
    }

    public static void loginIm(String userId, String sig, String avatar, String nick) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(sig, "sig");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(nick, "nick");
        LogUtil.d("上传用户信息xxx1:" + nick + " icon:" + avatar);
        // login returns before the result is known. The outcome arrives later in one of these
        // callbacks, so callers learn it only through the EventBus events.
        TUILogin.login(userId, sig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.d(" im login failed. code: " + code + " errmsg: " + desc);
                LogUtil.d("上传用户信息xxxlogin failed:" + nick + " icon:" + avatar);
                // Subscribers receive IntValueEvent 4 on login failure and 5 on success.
                EventBus.getDefault().post(new IntValueEvent(4));
            }

            @Override
            public void onSuccess() {
                // Posted before the profile update starts, so subscribers may react before the
                // nickname and avatar are saved.
                EventBus.getDefault().post(new IntValueEvent(5));
                // Upload nickname and avatar to the IM profile after login.
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setNickname(nick);
                info.setFaceUrl(avatar);
                // The profile result is only logged; if it fails, the login success already posted
                // still stands.
                V2TIMManager.getInstance().setSelfInfo(info, new ImProfileCallback());
            }
        });
    }
}
