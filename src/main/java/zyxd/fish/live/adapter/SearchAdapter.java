/*
 * Binds each search result to a row with a rounded avatar, the title as nickname and a sex icon,
 * and reports taps on the row through the adapter's child-click listener.
 */
package zyxd.fish.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.HomeSearchItem;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

public final class SearchAdapter extends BaseQuickAdapter<HomeSearchItem, BaseViewHolder> {
    public SearchAdapter(List<HomeSearchItem> data) {
        super(R.layout.item_search, data);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeSearchItem item) {
        // The avatar and nickname view ids come from the com.xld.lyuan R class, while the other
        // ids in this class come from zyxd.fish.live.R.
        ImageView image = holder.getView(com.xld.lyuan.R.id.iv_avatar);
        ImageUtils.loadRoundImage(getContext(), item.getAvatarUrl(), image);
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getTitle());
        // A score of 0 selects the woman icon, and any other score selects the man icon.
        holder.setImageResource(R.id.iv_user_sex, item.getScore() == 0 ? R.mipmap.anchor_sex_woman : R.mipmap.anchor_sex_man);

        addChildClickViewIds(R.id.layout_item);
        // Binds the click listener for the row id registered just above.
        bindViewClickListener(holder, R.id.layout_item);
    }
}
