/*
 * Binds rows of a relation list: avatar, remark, the relation type as a number, a blocked marker
 * and the name in one of three name views. The page sets the public mode field before binding;
 * with mode 4 each row shows a remove-from-blacklist button instead of layout_fans. Taps on the
 * row and on that button are reported as child clicks for the page to handle. For each row,
 * AppHelper2.fetchFriendRemark is given a NickCallback that holds the item and the holder.
 */
package zyxd.fish.live.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Relation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageUtils;

public final class RelationListAdapter extends BaseQuickAdapter<Relation, BaseViewHolder> {

    // 4 switches the item to the blacklist layout
    public int mode = 1;

    @Override
    public void convert(BaseViewHolder holder, Relation item) {
        // Fails fast on a null holder or item before any view is touched.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        ImageUtils.loadRoundImage(getContext(), item.getAvatar(), (ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar));
        holder.setText(R.id.tv_live_time, item.getRemark()).setText(R.id.tv_fans_num, String.valueOf(item.getRelationType()));
        // All three name views get the same name; the branches below decide which one is visible.
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getName()).setText(com.xld.lyuan.R.id.tv_nick2, item.getName()).setText(R.id.tv_nick3, item.getName());
        AppHelper2.fetchFriendRemark(item.getRelationId(), item.getName(), new NickCallback(item, holder));
        // mode is read only here, so after changing it the page has to notify the adapter before
        // existing rows switch layout.
        if (mode == 4) {
            holder.getView(R.id.layout_fans).setVisibility(View.GONE);
            holder.getView(R.id.iv_remove_blacklist).setVisibility(View.VISIBLE);
            addChildClickViewIds(R.id.iv_remove_blacklist);
            // Wiring the button for this holder makes its tap reach the page's child-click
            // listener.
            bindViewClickListener(holder, R.id.iv_remove_blacklist);
        } else {
            holder.getView(R.id.iv_remove_blacklist).setVisibility(View.GONE);
        }
        if (item.isBlocked()) {
            holder.getView(R.id.iv_user_state).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_user_state).setVisibility(View.GONE);
        }
        // SVIP outranks the friend flag, so only tv_nick3 shows. Otherwise a non-friend gets
        // tv_nick in #333333 and a friend gets tv_nick2.
        if (item.isSvip()) {
            holder.getView(R.id.tv_nick3).setVisibility(View.VISIBLE);
            holder.getView(com.xld.lyuan.R.id.tv_nick).setVisibility(View.GONE);
            holder.getView(com.xld.lyuan.R.id.tv_nick2).setVisibility(View.GONE);
            Log.e("relay", "svip");
        } else {
            if (!item.isFriend()) {
                int color = Color.parseColor("#333333");
                ((TextView) holder.getView(com.xld.lyuan.R.id.tv_nick)).setTextColor(color);
                holder.getView(com.xld.lyuan.R.id.tv_nick).setVisibility(View.VISIBLE);
                holder.getView(com.xld.lyuan.R.id.tv_nick2).setVisibility(View.GONE);
                holder.getView(R.id.tv_nick3).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_nick3).setVisibility(View.GONE);
                holder.getView(com.xld.lyuan.R.id.tv_nick).setVisibility(View.GONE);
                holder.getView(com.xld.lyuan.R.id.tv_nick2).setVisibility(View.VISIBLE);
                Log.e("relay", "vip");
            }
        }

        // The whole row is reported as a child click, which is how the page opens the user from
        // the list.
        addChildClickViewIds(R.id.layout_item);
        bindViewClickListener(holder, R.id.layout_item);
    }

    public RelationListAdapter(List<Relation> data) {
        super(R.layout.item_relation_user, data);
        Intrinsics.checkParameterIsNotNull(data, "data");

    }
}
