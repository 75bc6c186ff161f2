/*
 * Renders the conversation list from a shared CopyOnWriteArrayList of IMConversation, inflating
 * the same item_chat_list row for every position. onBindViewHolder looks up the conversation for a
 * position. Row 0, or any conversation whose C2C user ID is "nights_service", is handed entirely
 * to ConversationAdapterManager.loadSystemMsg. Every other row runs a fixed sequence of helpers:
 * avatar, chat tag, content, nickname, unread badge, text and time, click and long-click handlers,
 * and pinned background. Most helpers only forward to static ConversationAdapterManager methods,
 * so this class holds the list reference and the Activity but little rendering logic.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.utils.LogUtil;
import com.xld.lyuan.R;

import java.util.concurrent.CopyOnWriteArrayList;

import app.fish.live.ui.view.TextViewVip;
import app.fish.live.ui.view.TextViewVip2;

public class ConversationFraAdapter extends RecyclerView.Adapter<ConversationFraAdapter.VH> {

    /**
     * Stored by reference, so the caller's edits to the list show up here once the adapter is
     * notified; copy-on-write lets size and get run while another thread replaces elements.
     */
    private CopyOnWriteArrayList<IMConversation> mConversations;
    private Activity mContext;
    private LayoutInflater inflater;


    public ConversationFraAdapter(Activity context, CopyOnWriteArrayList<IMConversation> conversationList) {
        this.mContext = context;
        this.mConversations = conversationList;
        // The inflater is only made while the Activity is alive; if it is skipped here,
        // onCreateViewHolder tries again with mContext.
        if (mContext != null && !mContext.isFinishing()) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getItemCount() {
        if (mConversations != null) {
            return mConversations.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal the adapter position, e.g. the third row has id 2, so an id follows the slot
        // rather than the conversation in it.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets type 0 and all others type 1; onCreateViewHolder builds the same
        // VH for both, so the type only keeps their recycled holders in separate pools.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder == null) {
            return;
        }
        if (mConversations == null) {
            return;
        }
        // Guards against a bind for a position beyond the current list, which can happen if the
        // list shrank before the adapter was notified.
        if (position >= mConversations.size()) {
            return;
        }
        IMConversation imConversation;
        // Another thread can still remove items between the size check and this get, so the index
        // error is caught and the row is left unbound.
        try {
            imConversation = mConversations.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            LogUtil.logLogic("onBindViewHolder 索引越界了");
            return;
        }
        //系统消息
        if (position == 0 || "nights_service".equals(imConversation.getC2cUserID())) {
            LogUtil.logLogic("加载消息列表的啊啊啊");
            // Returning here skips every regular helper, so a system row's listeners and
            // background come only from loadSystemMsg.
            ConversationAdapterManager.loadSystemMsg(holder, imConversation);
            return;
        }
        // 加载头像
        loadIcon(holder, imConversation);
        // 是否聊天视频
        hasChat(holder, imConversation);
        // 加载内容
        loadContent(holder, imConversation, position);
        // 加载昵称
        loadNickName(holder, imConversation);
        //未读状态
        this.setUnreadState(holder, imConversation);
        //设置消息内容和时间
        this.setMsgContentTime(holder, imConversation);
        //设置点击加载
        this.setClickListener(holder, imConversation);
        //设置长按
        this.setLongClickListener(holder, imConversation);
        //置顶时背景颜色
        this.setPinnedBg(holder, imConversation);
    }


    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (this.inflater == null) {

            if (mContext != null) {
                this.inflater = LayoutInflater.from(mContext);
            }
        }
        if (this.inflater == null) {
            return null;
        }
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; RecyclerView attaches it later.
        View view = this.inflater.inflate(R.layout.item_chat_list, viewGroup, false);
        if (type == 0) {
            return new VH(view);
        } else {
            return new VH(view);
        }
    }

    /**
     * Caches the child views of one item_chat_list row, so binding needs no findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView unReadCount;
        public RelativeLayout unReadView;
        public TextView nickName;
        public TextViewVip nickNameVip;
        public TextViewVip2 nickNameSVip;
        public TextView msgContent;
        public TextView msgTime;
        public ImageView chatTag;
        public RelativeLayout containerView;
        /**
         * A plain string kept apart from View's own tag, read and written only through getTag and
         * setTag.
         */
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public VH(View dView) {
            super(dView);
            this.icon = dView.findViewById(R.id.iv_avatar);
            this.unReadView = dView.findViewById(R.id.layout_unread_num);
            this.unReadCount = dView.findViewById(R.id.tv_unread_num);
            this.nickName = dView.findViewById(R.id.tv_nick);
            this.nickNameVip = dView.findViewById(R.id.tv_nick2);
            this.nickNameSVip = dView.findViewById(R.id.tv_nick3);
            this.msgContent = dView.findViewById(R.id.tv_content);
            this.msgTime = dView.findViewById(R.id.tv_time);
            this.chatTag = dView.findViewById(R.id.chat_item_ic);
            this.containerView = dView.findViewById(R.id.msg_item);
        }
    }

    /// 是否聊天视频
    private void hasChat(VH holder, IMConversation conversation) {
        ConversationAdapterManager.hasChat(holder, conversation);
    }

    /// 内容
    private void loadContent(VH holder, IMConversation imConversation, int pos) {
        ConversationAdapterManager.loadContent(holder, imConversation, pos);
    }

    /// 头像
    private void loadIcon(VH holder, IMConversation conversation) {
        ConversationAdapterManager.loadIcon(mContext,holder, conversation);
    }

    /// 昵称
    private void loadNickName(VH holder, IMConversation conversation) {
        ConversationAdapterManager.loadNickName(holder, conversation);
    }

    //设置点击加载
    private void setClickListener(VH holder, IMConversation conversation) {
        ConversationAdapterManager.setClickListener(holder, conversation);
    }

    //设置长按
    private void setLongClickListener(VH holder, IMConversation imConversation) {
        // The whole row container opens the action dialog; returning true consumes the long press
        // so no ordinary click follows it.
        holder.containerView.setOnLongClickListener(view -> {
            ConversationAdapterManager.showLongClickDialog(imConversation);
            return true;
        });
    }

    //设置消息内容和时间
    private void setMsgContentTime(VH holder, IMConversation conversation) {
        ConversationAdapterManager.setMsgContentTime(holder, conversation);
    }

    //置顶时背景颜色
    private void setPinnedBg(VH holder, IMConversation conversation) {
        boolean isTop = conversation.isPinned();
        // Set on every bind because a recycled holder keeps its last colour; pinned rows turn
        // light grey (#F4F4F4) and all others white.
        holder.containerView.setBackgroundColor(Color.parseColor(isTop ? "#F4F4F4" : "#ffffff"));
    }

    //未读状态
    private void setUnreadState(VH holder, IMConversation conversation) {
        ConversationAdapterManager.setUnreadState(holder, conversation);
    }
}
