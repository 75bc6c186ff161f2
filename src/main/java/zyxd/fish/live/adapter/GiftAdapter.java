/*
 * Binds each gift in the gift picker grid to its cell. It highlights and animates the selected
 * gift, shows an optional badge image, loads the gift icon from a URL built from the item's
 * fields, and fills in the name and price. Clicks on the whole cell are reported through the
 * adapter's child-click listener.
 */
package zyxd.fish.live.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GiftItem;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.ImageUtils;

/**
 * 礼物适配器
 */
public final class GiftAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder> {
    /**
     * Each item is inflated from the gift_item layout, and the list passed in becomes the
     * adapter's data.
     */
    public GiftAdapter(List<GiftItem> data) {
        super(R.layout.gift_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftItem item) {
        // A gift shows as selected when its isSelect() value equals its own getRank(), so the
        // selection state lives on each item.
        if (item.isSelect() == item.getRank()) {
            holder.getView(R.id.gift_item).setBackgroundResource(R.drawable.gift_select_bg);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_image_scale);
            ImageView img = holder.getView(R.id.gift_img);
            img.startAnimation(animation);
        } else {
            // Unselected cells swap the selection drawable for a plain colour and stop any running
            // scale animation, because recycled holders may still carry the selected look.
            holder.getView(R.id.gift_item).setBackgroundColor(292644);
            ImageView img = holder.getView(R.id.gift_img);
            img.clearAnimation();
        }
        // The badge image is shown only for a non-null, non-empty badge; otherwise it is hidden so
        // a recycled cell does not keep an old badge.
        if (item.getBadge() != null && !kotlin.jvm.internal.Intrinsics.areEqual(item.getBadge(), "")) {
            ImageView gifNew = holder.getView(R.id.gif_new);
            gifNew.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(getContext(), item.getIconUrl() + item.getBadge() + ".png", gifNew);
        } else {
            ImageView gifNew = holder.getView(R.id.gif_new);
            gifNew.setVisibility(View.GONE);
        }
        ImageView img = holder.getView(R.id.gift_img);
        // The icon URL is iconUrl + level + ".png?" + version; for example level 3 and version 5
        // give "...3.png?5".
        ImageUtils.loadImage(getContext(), item.getIconUrl() + item.getLevel() + ".png?" + item.getVersion(), img);
        // When the split yields one piece, that piece is the price; with two or more, the second
        // piece is used; with none, the name and price views are left as they were.
        List<String> priceTag = kotlin.text.StringsKt.split(item.getSubtitle(), new String[]{}, false, 0);
        if (priceTag.size() == 1) {
            holder.setText(R.id.gift_name, item.getName()).setText(R.id.gift_price, priceTag.get(0));
        }
        if (priceTag.size() >= 2) {
            holder.setText(R.id.gift_name, item.getName()).setText(R.id.gift_price, priceTag.get(1));
        }
        //注册子view点击事件
        addChildClickViewIds(R.id.gift_item);
        // The cell id is registered just above, so the listener bound here can report taps on it.
        bindViewClickListener(holder, R.id.gift_item);
    }
}
