/*
 * Shows the system-notice row in a conversation list as a single RecyclerView item backed by a
 * shared list of conversations. The adapter reports one item and binds only that row's icon. Its
 * view holder looks up the row views from the chat-list item layout.
 */
package com.tencent.imsdk.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.xld.lyuan.R;

import java.util.concurrent.CopyOnWriteArrayList;

import app.fish.live.ui.view.TextViewVip;
import app.fish.live.ui.view.TextViewVip2;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.VH> {
    //消息数据源
    private CopyOnWriteArrayList<Conversation> mConversations;

    public SystemMsgAdapter(CopyOnWriteArrayList<Conversation> conversations) {
        this.mConversations = conversations;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of list size; onBindViewHolder guards the empty and null
        // cases.
        return 1;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mConversations == null || mConversations.size() == 0) {
            return;
        }
        // position can only be 0 here, so this reads the first conversation, which must be
        // non-null for the icon to be set.
        Conversation item = mConversations.get(position);
        if (item == null) {
            return;
        }
        holder.icon.setBackgroundResource(R.mipmap.icon_system_msg);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity from ZyBaseAgent rather than the parent's context.
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ZyBaseAgent.getActivity()).inflate(R.layout.item_chat_list, parent, false);
        return new VH(view);
    }

    /**
     * Looks up every row view from item_chat_list, though this adapter sets only icon.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nickName;
        public TextViewVip nickNameVip;
        public TextViewVip2 nickNameSVip;
        public TextView msgContent;
        public TextView msgTime;
        public ImageView chatTag;

        public RelativeLayout unReadView;
        public TextView unReadCount;
        public RelativeLayout containerView;

        public VH(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_avatar);
            unReadView = itemView.findViewById(R.id.layout_unread_num);
            unReadCount = itemView.findViewById(R.id.tv_unread_num);
            nickName = itemView.findViewById(R.id.tv_nick);
            nickNameVip = itemView.findViewById(R.id.tv_nick2);
            nickNameSVip = itemView.findViewById(R.id.tv_nick3);
            msgContent = itemView.findViewById(R.id.tv_content);
            msgTime = itemView.findViewById(R.id.tv_time);
            chatTag = itemView.findViewById(R.id.chat_item_ic);

            containerView = itemView.findViewById(R.id.msg_item);
        }
    }
}
