/*
 * Binds one row for each VIP price option in a list of GoodsInfo. status picks the row's
 * background and text colors, and remark is an image loaded into a badge. title becomes the price,
 * cover the extra reward text, and type the value in the day view. Taps on the row are reported to
 * the page as child clicks.
 */
package zyxd.fish.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GoodsInfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import kotlin.text.StringsKt;
import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

/**
 * vip 价格适配器
 */
public final class VipOpenPriceAdapter extends BaseQuickAdapter {
    /**
     * The adapter is declared without type arguments, so items reach convert as Object and the
     * list must hold only GoodsInfo.
     */
    public VipOpenPriceAdapter(List<GoodsInfo> data) {
        super(R.layout.item_vip_member_price_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final Object _item) {
        GoodsInfo item = (GoodsInfo) _item;
        LogUtil.d("VipOpenPriceAdapter", item.toString());
        LinearLayout layout_item = holder.getView(R.id.item_vip_member_price);
        TextView item_vip_price = holder.getView(R.id.item_vip_price);
        TextView item_vip_price_gold = holder.getView(R.id.item_vip_price_gold);
        TextView item_vip_price_day = holder.getView(R.id.item_vip_price_day);
        ImageView vip_price_sub = holder.getView(R.id.vip_price_sub);
        TextView item_vip_price_time = holder.getView(R.id.item_vip_price_time);
        // Status 0 gives the noselect background with color_b39565_app text, and 1 gives the
        // select background with black_three text. Any other value leaves the background and
        // colors the holder already had.
        switch (item.getStatus()) {
            case 0:
                layout_item.setBackgroundResource(R.drawable.vip_price_noselect_bg);
                item_vip_price.setTextColor(getContext().getResources().getColor(R.color.color_b39565_app));
                item_vip_price_gold.setTextColor(getContext().getResources().getColor(R.color.color_b39565_app));
                item_vip_price_day.setTextColor(getContext().getResources().getColor(R.color.color_b39565_app));
                item_vip_price_time.setTextColor(getContext().getResources().getColor(R.color.color_b39565_app));
                break;
            case 1:
                layout_item.setBackgroundResource(R.drawable.vip_price_select_bg);
                item_vip_price.setTextColor(getContext().getResources().getColor(R.color.black_three));
                item_vip_price_gold.setTextColor(getContext().getResources().getColor(R.color.black_three));
                item_vip_price_day.setTextColor(getContext().getResources().getColor(R.color.black_three));
                item_vip_price_time.setTextColor(getContext().getResources().getColor(R.color.black_three));
                break;
        }
        // z is true when a field is null or only whitespace; the same flag is reused for remark,
        // title and cover.
        boolean z;
        CharSequence remark = item.getRemark();
        if (remark != null && !StringsKt.isBlank(remark)) {
            z = false;
        } else {
            z = true;
        }
        // A blank remark hides the badge, so a recycled row does not keep another option's image.
        if (!z) {
            vip_price_sub.setVisibility(View.VISIBLE);
            AppUtils.loadImage(getContext(), item.getRemark(), vip_price_sub);
        } else {
            vip_price_sub.setVisibility(View.GONE);
        }
        CharSequence title = item.getTitle();
        if (title != null && !StringsKt.isBlank(title)) {
            z = false;
        } else {
            z = true;
        }
        // For example, a title of "30" is shown as "¥30"; a blank title leaves the text as it was.
        if (!z) {
            item_vip_price.setText("¥" + item.getTitle());
        }
        CharSequence cover = item.getCover();
        if (cover != null && !StringsKt.isBlank(cover)) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            // The cover is split at ':' and the parts go to AppHelper2.getRewardText, whose result
            // follows "多送".
            String[] species = AppUtils.split(item.getCover(), ":");
            getContext();
            item_vip_price_gold.setText("多送" + AppHelper2.getRewardText(species));
        }
        item.getType();
        // type is shown as a plain number, for example 30 as "30".
        item_vip_price_day.setText(String.valueOf(item.getType()));
        // The row is wired as a child click on every bind, so the page's child-click listener
        // receives taps on the option.
        addChildClickViewIds(R.id.item_vip_member_price);
        bindViewClickListener(holder, R.id.item_vip_member_price);
    }
}
