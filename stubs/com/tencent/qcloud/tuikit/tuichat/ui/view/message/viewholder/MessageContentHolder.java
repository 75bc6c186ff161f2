// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): a message bubble
// row built in code: the other user's avatar on the left, own avatar on the right, and text, an
// image, a voice length or a gift/call label in the bubble. The avatar views carry the app's ids
// left_user_icon_view and right_user_icon_view, looked up by name at run time.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.util.JsonIMUtil;

import java.nio.charset.StandardCharsets;

/**
 * One concrete row serves every message type here, unlike the kit, where MessageContentHolder is
 * abstract and text, image, audio and custom messages each get their own subclass and layout.
 */
public class MessageContentHolder extends MessageBaseHolder {
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final LinearLayout bubble;
    private final TextView content;
    private final ImageView image;
    private final TextView state;
    private final LinearLayout row;

    private MessageContentHolder(LinearLayout row) {
        super(row);
        this.row = row;
        Context context = row.getContext();
        int avatar = dp(context, 40);
        leftIcon = new ImageView(context);
        leftIcon.setId(viewId(context, "left_user_icon_view"));
        leftIcon.setBackgroundColor(Color.parseColor("#D6D6D6"));
        rightIcon = new ImageView(context);
        rightIcon.setId(viewId(context, "right_user_icon_view"));
        rightIcon.setBackgroundColor(Color.parseColor("#B857F4"));
        bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 8));
        content = new TextView(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(dp(context, 160));
        image.setMaxHeight(dp(context, 200));
        bubble.addView(content);
        bubble.addView(image);
        state = new TextView(context);
        state.setTextColor(Color.parseColor("#FF5454"));
        state.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(avatar, avatar);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleParams.leftMargin = dp(context, 8);
        bubbleParams.rightMargin = dp(context, 8);
        row.addView(leftIcon, iconParams);
        row.addView(state);
        row.addView(bubble, bubbleParams);
        row.addView(rightIcon, new LinearLayout.LayoutParams(avatar, avatar));
    }

    public static MessageContentHolder create(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(parent.getContext(), 10);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageContentHolder(row);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        boolean self = msg.isSelf();
        row.setGravity((self ? Gravity.END : Gravity.START) | Gravity.TOP);
        leftIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        loadAvatar(self ? rightIcon : leftIcon, msg.getFaceUrl());

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(rootView.getContext(), 8));
        bg.setColor(Color.parseColor(self ? "#B857F4" : "#FFFFFF"));
        bubble.setBackground(bg);
        if (properties.getChatContextFontSize() > 0) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, properties.getChatContextFontSize());
        }
        int color = self ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        content.setTextColor(color != 0 ? color : (self ? Color.WHITE : Color.parseColor("#333333")));

        image.setVisibility(View.GONE);
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE && msg.getDataPath() != null) {
            image.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            Glide.with(image).load(msg.getDataPath()).into(image);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(text(msg));
        }
        // Only a failed send is marked, with "!"; the kit also shows a progress indicator while a
        // message is still sending.
        state.setText(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? "!" : "");
        state.setVisibility(self ? View.VISIBLE : View.GONE);

        View.OnClickListener iconClick = v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        };
        leftIcon.setOnClickListener(iconClick);
        rightIcon.setOnClickListener(iconClick);
        bubble.setOnClickListener(v -> {
            if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO && msg.getDataPath() != null) {
                AudioPlayer player = AudioPlayer.getInstance();
                if (player.isPlaying()) {
                    player.stopPlay();
                } else {
                    player.startPlay(msg.getDataPath(), null);
                }
            }
            if (onItemClickListener != null) onItemClickListener.onMessagechatClick(v, position, msg);
        });
        bubble.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
    }

    private static String text(MessageInfo msg) {
        V2TIMMessage tim = msg.getTimMessage();
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO && tim != null && tim.getSoundElem() != null) {
            return "[语音] " + tim.getSoundElem().getDuration() + "\"";
        }
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && tim != null && tim.getCustomElem() != null
                && tim.getCustomElem().getData() != null) {
            String data = new String(tim.getCustomElem().getData(), StandardCharsets.UTF_8);
            if (data.contains("chatGift")) {
                return "[礼物]";
            }
            if (JsonIMUtil.parseCallInfo(data) != null) {
                return "[通话]";
            }
        }
        return msg.getExtra() == null ? "" : msg.getExtra().toString();
    }

    private void loadAvatar(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        int radius = properties.getAvatarRadius();
        RequestOptions options = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        Glide.with(view).load(url).apply(options).into(view);
    }

    private static int viewId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
