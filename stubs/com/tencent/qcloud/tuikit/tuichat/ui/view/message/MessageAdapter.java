// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): the rows of a
// chat, oldest first. Tip rows (tip types, and custom messages whose payload is a tip action) use
// the app's own MessageTipsHolder of this kit, which the app compiles and which this stand-in
// finds by name; all other rows are bubbles (MessageContentHolder).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
    private static final String TIPS_HOLDER = "com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageTipsHolder";
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_TIPS = 2;

    public final List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageBaseHolder.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MessageBaseHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setDataSource(List<MessageInfo> list) {
        mDataSource.clear();
        mDataSource.addAll(list);
        notifyDataSetChanged();
    }

    public void addMessage(MessageInfo info) {
        if (info == null || mDataSource.contains(info)) {
            return;
        }
        mDataSource.add(info);
        notifyItemInserted(mDataSource.size() - 1);
    }

    public void updateMessage(MessageInfo info) {
        int index = mDataSource.indexOf(info);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isTips(mDataSource.get(position)) ? TYPE_TIPS : TYPE_CONTENT;
    }

    @Override
    public MessageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIPS) {
            FrameLayout item = new FrameLayout(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try {
                return (MessageBaseHolder) Class.forName(TIPS_HOLDER)
                        .getConstructor(android.view.View.class).newInstance(item);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Without the app's tip row the tip shows as a bubble.
            }
        }
        return MessageContentHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(MessageBaseHolder holder, int position) {
        holder.setOnItemClickListener(onItemClickListener);
        holder.layoutViews(mDataSource.get(position), position);
    }

    static boolean isTips(MessageInfo info) {
        if (info.getMsgType() >= MessageInfo.MSG_TYPE_TIPS || info.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            return true;
        }
        V2TIMMessage tim = info.getTimMessage();
        if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM || tim == null || tim.getCustomElem() == null
                || tim.getCustomElem().getData() == null) {
            return false;
        }
        String data = new String(tim.getCustomElem().getData(), StandardCharsets.UTF_8);
        if (data.contains("系统风险提示#&")) {
            return true;
        }
        if (!data.contains("action") || !data.contains("businessID")) {
            return false;
        }
        int action;
        try {
            action = new JSONObject(data).optInt("action", -1);
        } catch (JSONException e) {
            return false;
        }
        // 8 is a gift, shown as a bubble. 9 to 11 are contact exchange requests: the sender sees
        // a tip, the receiver a bubble to tap.
        if (action == 8 || action < 0) {
            return false;
        }
        return !(action >= 9 && action <= 11 && !info.isSelf());
    }
}
