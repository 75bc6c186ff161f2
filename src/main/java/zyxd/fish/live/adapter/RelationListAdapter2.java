/*
 * Binds rows of the visitor list: avatar, nickname, location, remark, the value shown before 岁,
 * and a greeting button. A greeting tap goes to SayHiClickListener, and a tap on the row is
 * reported to the page as a child click. For each row, a VisiterNickCallback holding the item and
 * the holder receives the result of the remark lookup. The constructor sets mode to 1, and the
 * value 4 switches rows to the blacklist layout.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.visiter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageUtils;

public final class RelationListAdapter2 extends BaseQuickAdapter<visiter, BaseViewHolder> {

    // 4 switches the item to the blacklist layout
    private int mode;

    // lets the click listener reach the adapter's context
    public static Context contextOf(RelationListAdapter2 adapter) {
        return adapter.getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, visiter item) {

        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Log.e("visiter", "1111");
        ImageUtils.loadRoundImage(getContext(), item.getAvatar(), (ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar));
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getNickname()).setText(R.id.tv_live_sig, item.getLocation()).setText(com.xld.lyuan.R.id.tv_time, item.getRemark().toString());
        holder.setText(R.id.tv_age, item.getGender() + "岁");
        TextView sign = (TextView) holder.getView(R.id.visiter_sayhello);
        // A new listener is set on every bind, so a recycled row greets the visitor it now shows,
        // not the one it showed before.
        sign.setOnClickListener(new SayHiClickListener(this, item));
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getNickname());
        AppHelper2.fetchFriendRemark(item.getId(), item.getNickname(), new VisiterNickCallback(item, holder));
        // Unlike RelationListAdapter, the else branch makes layout_fans visible again. This keeps a
        // recycled row from staying in the blacklist layout.
        if (mode == 4) {
            holder.getView(R.id.layout_fans).setVisibility(View.GONE);
            holder.getView(R.id.iv_remove_blacklist).setVisibility(View.VISIBLE);
            addChildClickViewIds(R.id.iv_remove_blacklist);
            bindViewClickListener(holder, R.id.iv_remove_blacklist);
        } else {
            holder.getView(R.id.layout_fans).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_remove_blacklist).setVisibility(View.GONE);
        }
        // The row is wired as a child click on every bind, so the page's child-click listener
        // receives taps on it.
        addChildClickViewIds(R.id.layout_item);
        bindViewClickListener(holder, R.id.layout_item);
    }

    public RelationListAdapter2(List<visiter> data) {
        super(R.layout.item_relation_user2, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        mode = 1;
    }
}
