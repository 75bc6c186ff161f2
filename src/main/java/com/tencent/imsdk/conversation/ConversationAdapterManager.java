/*
 * Binds one row of the chat list: each static method sets one part of a ConversationFraAdapter.VH,
 * such as the icon, name, tag, last message, time, unread badge or click handler, from an
 * IMConversation. loadSystemMsg fills the whole row for the system notices from
 * SystemConversationManager, and the other public methods each fill one part of a chat row.
 * Because holders are reused, visibility is set both ways rather than only for the shown case, so
 * a row doesn't keep what the previous conversation left.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.CallInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.util.JsonIMUtil;
import com.xld.lyuan.R;

import java.util.Date;

import fish.live.utils.Navigator;
import zyxd.fish.live.ui.activity.SystemInfoActivity;

/**
 * Fills one chat list row (ConversationFraAdapter.VH) from its conversation.
 */
public class ConversationAdapterManager {

    /** The first row: the system notices, opening SystemInfoActivity. */
    public static void loadSystemMsg(ConversationFraAdapter.VH holder, IMConversation conversation) {
        holder.icon.setImageResource(R.mipmap.icon_system_msg);
        showName(holder, "系统消息", false, false);
        // The system row never has a video or talk tag.
        holder.chatTag.setVisibility(View.GONE);
        holder.msgContent.setText(SystemConversationManager.getTitle());
        setMsgContentTime(holder, conversation);
        // The badge count comes from the system notices, not from the conversation.
        showUnread(holder, SystemConversationManager.getUnreadCount());
        holder.containerView.setBackgroundColor(Color.WHITE);
        // Removes a long-click listener a chat row may have left on this reused holder.
        holder.containerView.setOnLongClickListener(null);
        holder.containerView.setOnClickListener(view -> {
            Context context = view.getContext();
            context.startActivity(new Intent(context, SystemInfoActivity.class));
        });
    }

    /** The tag of a chat with a video call (first) or with talk. */
    public static void hasChat(ConversationFraAdapter.VH holder, IMConversation conversation) {
        // A chat with both a video call and talk shows only the video tag.
        if (conversation.isHasVideo()) {
            holder.chatTag.setVisibility(View.VISIBLE);
            holder.chatTag.setImageResource(R.mipmap.chat_list_tag_video);
        } else if (conversation.isHasTalk()) {
            holder.chatTag.setVisibility(View.VISIBLE);
            holder.chatTag.setImageResource(R.mipmap.chat_list_tag_talk);
        } else {
            holder.chatTag.setVisibility(View.GONE);
        }
    }

    /** The last message as a line of text. */
    public static void loadContent(ConversationFraAdapter.VH holder, IMConversation conversation, int position) {
        V2TIMConversation v2Conversation = conversation.getConversation();
        // A conversation with no SDK object or no last message shows an empty line.
        V2TIMMessage message = v2Conversation == null ? null : v2Conversation.getLastMessage();
        holder.msgContent.setText(message == null ? "" : contentOf(message));
    }

    public static void loadIcon(Activity activity, ConversationFraAdapter.VH holder, IMConversation conversation) {
        // Falls back to the icon view's own context when no activity is given or it is finishing.
        Context context = activity != null && !activity.isFinishing() ? activity : holder.icon.getContext();
        GlideUtil.loadRound(context, holder.icon, conversation.getC2cFaceUrl());
    }

    /** SVIP and VIP users' names use their own styled views. */
    public static void loadNickName(ConversationFraAdapter.VH holder, IMConversation conversation) {
        showName(holder, conversation.getC2cNickname(), conversation.isVip(), conversation.isSVip());
    }

    /** A tap opens the chat. */
    public static void setClickListener(ConversationFraAdapter.VH holder, IMConversation conversation) {
        // The listener captures the conversation bound now, and rebinding replaces it. It opens a
        // one-to-one chat with the user's id, nickname and face url.
        holder.containerView.setOnClickListener(view -> {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(conversation.getC2cUserID());
            chatInfo.setChatName(conversation.getC2cNickname());
            chatInfo.setIconUrl(conversation.getC2cFaceUrl());
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            Navigator.openChat(view.getContext(), chatInfo);
        });
    }

    /** The pin, delete and mark-all-read sheet. */
    public static void showLongClickDialog(IMConversation conversation) {
        Activity activity = ZyBaseAgent.getActivity();
        // No sheet is built when there is no current activity or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ConversationLongCkDialog(activity, conversation);
    }

    public static void setMsgContentTime(ConversationFraAdapter.VH holder, IMConversation conversation) {
        Message message = conversation.getLastMessage();
        // The timestamp is read as seconds and multiplied by 1000 because Date takes milliseconds;
        // with no last message the time stays empty.
        holder.msgTime.setText(message == null ? "" : DateTimeUtil.getTimeFormatText(new Date(message.getTimestamp() * 1000)));
    }

    public static void setUnreadState(ConversationFraAdapter.VH holder, IMConversation conversation) {
        showUnread(holder, conversation.getUnreadCount());
    }

    private static void showUnread(ConversationFraAdapter.VH holder, long count) {
        // A count of zero or below hides the badge.
        if (count <= 0) {
            holder.unReadView.setVisibility(View.GONE);
            return;
        }
        holder.unReadView.setVisibility(View.VISIBLE);
        // Counts above 99 are capped: 150 shows "99+" and 99 shows "99".
        holder.unReadCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private static void showName(ConversationFraAdapter.VH holder, String name, boolean vip, boolean sVip) {
        // SVIP takes precedence over VIP, so a user flagged as both gets the SVIP view.
        TextView shown = sVip ? holder.nickNameSVip : vip ? holder.nickNameVip : holder.nickName;
        TextView[] views = {holder.nickName, holder.nickNameVip, holder.nickNameSVip};
        // The other two name views are hidden, so a reused holder shows only one name; views that
        // are missing are skipped.
        for (TextView view : views) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
        if (shown != null) {
            shown.setText(name);
        }
    }

    private static String contentOf(V2TIMMessage message) {
        // Text messages show their text, and image and sound messages show a bracketed label;
        // types not listed show nothing.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem elem = message.getCustomElem();
                String data = elem.getData() == null ? "" : new String(elem.getData());
                // Gifts are detected by a substring test on the raw payload, which runs before any
                // call parsing.
                if (data.contains("chatGift")) {
                    return "[礼物]";
                }
                CallInfo callInfo = JsonIMUtil.parseCallInfo(data);
                if (callInfo != null) {
                    // Call types 1 and 3 show the voice-call label; any other call type shows the
                    // video-call label.
                    return callInfo.getCallType() == 1 || callInfo.getCallType() == 3 ? "[语音通话]" : "[视频通话]";
                }
                // Other custom messages show their description, or a generic bracketed label when
                // the description is empty.
                return TextUtils.isEmpty(elem.getDescription()) ? "[消息]" : elem.getDescription();
            default:
                return "";
        }
    }
}
