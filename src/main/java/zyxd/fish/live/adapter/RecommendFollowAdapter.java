package zyxd.fish.live.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Anchor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

public final class RecommendFollowAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    // user ids of the ticked anchors; each bind sets the row's box from it, as a recycled row may
    // show another anchor
    private final Set<Long> checkedIds = new HashSet<>();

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
        // A new listener is made on every bind. The box shows and records this anchor's state.
        CheckBox checkBox = holder.getView(R.id.check_is_follow);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedIds.contains(item.getUserId()));
        checkBox.setOnCheckedChangeListener((box, checked) -> {
            if (checked) checkedIds.add(item.getUserId()); else checkedIds.remove(item.getUserId());
        });
        holder.getView(R.id.layout_check).setOnClickListener(new RecommendFollowClickListener(holder));
    }
}
