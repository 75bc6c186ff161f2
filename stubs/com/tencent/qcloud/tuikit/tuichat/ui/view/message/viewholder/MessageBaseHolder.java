// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): base of the chat
// rows, with the row click callbacks of the app's customised kit.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    public interface OnItemClickListener {
        default void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        }

        default void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        }

        /** A tap on a tip row (its text, the dynamic card, the intimacy video button). */
        default void onMessageTipClick(View view, int position, MessageInfo messageInfo) {
        }

        /** A tap on a message bubble. */
        default void onMessagechatClick(View view, int position, MessageInfo messageInfo) {
        }

        /** A tap on a guard card's accept or decline button; linearLayout is the card. */
        default void onGuardCardClick(View view, int position, MessageInfo messageInfo, LinearLayout linearLayout) {
        }

        default void onVipClick(View view) {
        }
    }

    public View rootView;
    protected OnItemClickListener onItemClickListener;
    protected MessageRecyclerView.Properties properties = MessageRecyclerView.Properties.getInstance();

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void layoutViews(MessageInfo msg, int position);
}
