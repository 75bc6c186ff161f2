package zyxd.fish.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Anchor;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

public final class RecommendFollowAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    public RecommendFollowAdapter(List<Anchor> data) {
        super(R.layout.item_recommend_follow, data);
    }

    @Override
    public final void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, Anchor item) {
        ImageUtils imageUtils = ImageUtils.instance;
        // Avatar and nickname ids come from com.xld.lyuan.R, while layout_check comes from
        // zyxd.fish.live.R.
        ImageUtils.loadRoundImage(getContext(), item.getAvatar(), (ImageView) holder.getView(com.xld.lyuan.R.id.iv_avatar));
        holder.setText(com.xld.lyuan.R.id.tv_nick, item.getNickname());
        // A new listener is made on every bind. The checked state lives only in the CheckBox and
        // is never written to the Anchor.
        holder.getView(R.id.layout_check).setOnClickListener(new RecommendFollowClickListener(holder));
    }
}
