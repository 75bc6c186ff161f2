// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): the message list
// of a chat screen, with the look settings its rows read (Properties).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;

public class MessageRecyclerView extends RecyclerView {
    /** Look of the chat rows; shared by all rows. */
    public static class Properties {
        private static final Properties instance = new Properties();
        private int avatarRadius;
        private int chatContextFontSize;
        private int leftChatContentFontColor;
        private int rightChatContentFontColor;
        private Drawable tipsMessageBubble;
        private int tipsMessageFontColor;
        private int tipsMessageFontSize;

        public static Properties getInstance() {
            return instance;
        }

        public int getAvatarRadius() {
            return avatarRadius;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public Drawable getTipsMessageBubble() {
            return tipsMessageBubble;
        }

        public int getTipsMessageFontColor() {
            return tipsMessageFontColor;
        }

        public int getTipsMessageFontSize() {
            return tipsMessageFontSize;
        }
    }

    private final Properties properties = Properties.getInstance();

    public MessageRecyclerView(Context context) {
        super(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
    }

    public void setAvatarRadius(int radius) {
        properties.avatarRadius = radius;
    }

    /** sp */
    public void setChatContextFontSize(int size) {
        properties.chatContextFontSize = size;
    }

    public void setLeftChatContentFontColor(int color) {
        properties.leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        properties.rightChatContentFontColor = color;
    }

    public void setTipsMessageBubble(Drawable bubble) {
        properties.tipsMessageBubble = bubble;
    }

    public void setTipsMessageFontColor(int color) {
        properties.tipsMessageFontColor = color;
    }

    /** sp */
    public void setTipsMessageFontSize(int size) {
        properties.tipsMessageFontSize = size;
    }

    public void setOnItemClickListener(MessageBaseHolder.OnItemClickListener listener) {
        if (getAdapter() instanceof MessageAdapter) {
            ((MessageAdapter) getAdapter()).setOnItemClickListener(listener);
        }
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }
}
