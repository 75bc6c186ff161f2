/*
 * Binds VIP privilege tiles. Each VipTag supplies an icon resource set as the image background, a
 * title, and an optional subtitle whose view collapses when it is absent. The tile container is
 * registered for child clicks.
 */
package zyxd.fish.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.VipTag;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import zyxd.fish.live.R;

public final class VipTagAdapter extends BaseQuickAdapter<VipTag, BaseViewHolder> {

    public VipTagAdapter(List<VipTag> data) {
        super(R.layout.item_vip_member_center_tab, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, VipTag item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        LogUtil.d("会员中心特权：convert " + item.getTagIconId());
        ((ImageView)holder.getView(R.id.vip_center_tab_img)).setBackgroundResource(item.getTagIconId());

        // A null title, or one failing the g_2.a check, clears the title view.
        boolean title = item.getTagTitle() == null || StringsKt.isBlank(item.getTagTitle());
        // isBlank treats a whitespace-only title as blank, so a title of "  " also clears the
        // view.
        if (!title)
            ((TextView)holder.getView(R.id.vip_center_tab_name_txt)).setText(item.getTagTitle());
        else
            ((TextView)holder.getView(R.id.vip_center_tab_name_txt)).setText("");

        boolean subtitle = item.getTagSubtitle() == null || StringsKt.isBlank(item.getTagSubtitle());
        // A null or blank subtitle uses GONE instead of empty text, so the layout gives up its
        // space.
        if (!subtitle) {
            ((TextView)holder.getView(R.id.vip_center_tab_subtitle_txt)).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.vip_center_tab_subtitle_txt)).setText(item.getTagSubtitle());
        } else {
            ((TextView)holder.getView(R.id.vip_center_tab_subtitle_txt)).setVisibility(View.GONE);
        }


        // Runs on every bind, so taps on the container reach the adapter's child click listener.
        addChildClickViewIds(R.id.vip_center_tab_container);
        bindViewClickListener(holder, R.id.vip_center_tab_container);
    }
}
