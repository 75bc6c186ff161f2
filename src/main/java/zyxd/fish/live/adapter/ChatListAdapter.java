package zyxd.fish.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Relation;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageUtils;

/**
 * Rows of the close-friends list: avatar, name (the friend remark when one is set) and the
 * relation remark. Tapping a row opens the chat with that friend. Item ids are the relation ids,
 * so the list can use stable ids.
 */
public final class ChatListAdapter extends BaseQuickAdapter<Relation, BaseViewHolder> {

    /**
     * The list is kept by reference, so its owner refills it in place and notifies.
     */
    public ChatListAdapter(List<Relation> data) {
        super(R.layout.item_close_friend, data);
        setOnItemClickListener((adapter, view, position) -> {
            Relation relation = getItemOrNull(position);
            if (relation != null) {
                AppHelper2.openChatWithUser(relation.getRelationId(), relation.getName());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        Relation relation = getItemOrNull(position);
        return relation != null ? relation.getRelationId() : super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Relation item) {
        ImageUtils.loadRoundImage(getContext(), item.getAvatar(), (ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar));
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getName());
        holder.setText(R.id.tv_close_remark, item.getRemark());
        long relationId = item.getRelationId();
        // The remark arrives later; it is written only while the holder still shows this friend.
        AppHelper2.fetchFriendRemark(relationId, item.getName(), remark -> {
            if (remark instanceof String && !TextUtils.isEmpty((String) remark)
                    && holder.getBindingAdapterPosition() != -1 && getItemId(holder.getBindingAdapterPosition()) == relationId) {
                holder.setText(com.xld.lyuan.R.id.tv_nick, (String) remark);
            }
        });
    }
}
