// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): builds chat rows
// with their V2TIMMessage, and turns stored messages back into rows. A row's own fields (type,
// status, text, the dynamic-card extras) are kept as the message's local custom data when it is
// sent or stored, and read back from it.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = newInfo(V2TIMManager.getMessageManager().createTextMessage(text));
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        MessageInfo info = newInfo(V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(description == null || description.isEmpty() ? "[自定义消息]" : description);
        return info;
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        String path = uri == null ? null : (uri.getPath() != null ? uri.getPath() : uri.toString());
        MessageInfo info = newInfo(V2TIMManager.getMessageManager().createImageMessage(path));
        info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
        info.setExtra("[图片]");
        info.setDataPath(path);
        info.setDataUri(uri);
        return info;
    }

    /** duration in seconds */
    public static MessageInfo buildAudioMessage(String path, int duration) {
        MessageInfo info = newInfo(V2TIMManager.getMessageManager().createSoundMessage(path, duration));
        info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
        info.setExtra("[语音]");
        info.setDataPath(path);
        return info;
    }

    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage msg) {
        if (msg == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        fill(info, msg);
        // Only a failed send is carried over, and every other status becomes success, including
        // sending and revoked; the kit gives sending and revoked messages their own statuses.
        info.setStatus(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(msg.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                info.setDataPath(msg.getImageElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra("[语音]");
                info.setDataPath(msg.getSoundElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem elem = msg.getCustomElem();
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                String description = elem.getDescription();
                info.setExtra(description == null || description.isEmpty() ? "[自定义消息]" : description);
                break;
            // Video, file, face and other elements get no type of their own here and empty text,
            // unlike the kit, which gives each of these its own message type and summary text.
            default:
                info.setExtra("");
        }
        String local = msg.getLocalCustomData();
        if (local != null && !local.isEmpty()) {
            try {
                JSONObject json = new JSONObject(local);
                info.setMsgType(json.optInt("msgType", info.getMsgType()));
                info.setStatus(json.optInt("status", info.getStatus()));
                if (json.has("extra")) info.setExtra(json.optString("extra"));
                if (json.has("content")) info.setContent(json.optString("content"));
                if (json.has("imgpath")) info.setImgpath(json.optString("imgpath"));
                if (json.has("datetime")) info.setDatetime(json.optString("datetime"));
            } catch (JSONException ignored) {
            }
        }
        return info;
    }

    /** Keeps the row's own fields with its message (sender's copy only). */
    public static void saveLocalData(MessageInfo info) {
        V2TIMMessage msg = info.getTimMessage();
        if (msg == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", info.getMsgType());
            json.put("status", info.getStatus());
            if (info.getExtra() != null) json.put("extra", info.getExtra().toString());
            if (info.getContent() != null) json.put("content", info.getContent());
            if (info.getImgpath() != null) json.put("imgpath", info.getImgpath());
            if (info.getDatetime() != null) json.put("datetime", info.getDatetime());
            msg.setLocalCustomData(json.toString());
        } catch (JSONException ignored) {
        }
    }

    /** Takes id, sender and time from the message once it has been sent or stored. */
    public static void fill(MessageInfo info, V2TIMMessage msg) {
        info.setTimMessage(msg);
        info.setId(msg.getMsgID());
        info.setFromUser(msg.getSender());
        info.setFaceUrl(msg.getFaceUrl());
        info.setSelf(msg.getSender() == null || msg.isSelf());
        info.setMsgTime(msg.getTimestamp());
    }

    private static MessageInfo newInfo(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
