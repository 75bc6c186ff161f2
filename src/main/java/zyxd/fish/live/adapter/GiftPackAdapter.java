/*
 * Binds each gift-pack row. It loads the gift image keyed by the gift id and shows the
 * description. It then builds a red "x<count><unit>" suffix after the gift name from the item's
 * colon-separated price, and renders it through Html.fromHtml so the font tag colours only the
 * suffix.
 */
package zyxd.fish.live.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GiftObj;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public final class GiftPackAdapter extends BaseQuickAdapter<GiftObj , BaseViewHolder> {

    public GiftPackAdapter(List<GiftObj> data) {
        super(R.layout.dialog_new_gift_pack_item_view, data);
        Intrinsics.checkParameterIsNotNull(data , "data");
    }

    @Override
    public void convert(BaseViewHolder holder, GiftObj item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        LogUtil.d("新人礼包：convert " + item);
        AppUtils.loadImage(getContext() , item.getGiftId() , (ImageView) holder.getView(R.id.imgNewGold));
        ((TextView) holder.getView(R.id.tvNewSignDesc)).setText(item.getDesc());
        // Field 0 of the price is a unit code and field 1 is the count that follows the "x".
        String[] arr = AppUtils.split(item.getGiftPrice() , ":");
        StringBuilder giftCount = new StringBuilder();
        giftCount.append("x");
        giftCount.append(arr != null ? arr[1] : null);
        String getUnit = arr != null ? arr[0] : null;
        LogUtil.d("每日奖励：getUnit " + getUnit);
        int parseIntSafe = AppHelper2.parseIntSafe(getUnit);
        String unitValue = "";
        // Unit codes 1, 3 and 5 give 金币, 4 gives 钻石 and 6 gives 天VIP. Any other value from
        // parseIntSafe leaves the unit empty. For "4:20" the suffix is "x20钻石".
        if (parseIntSafe != 1 && parseIntSafe != 3) {

            if (parseIntSafe == 4) {
                unitValue = "钻石";
            }else if (parseIntSafe != 5) {
                if (parseIntSafe == 6) {
                    unitValue = "天VIP";
                }
            } else {
                unitValue = "金币";
            }
        } else {
            unitValue = "金币";
        }

        giftCount.append(unitValue);
        // Name and suffix form one HTML string, so a gift named "Rose" with price "5:10" shows
        // Rose followed by a red "x10金币".
        String format = String.format("%s<font color='#FF0000'>%s</font>" , new Object[]{item.getGiftName() , giftCount.toString()});
        Intrinsics.checkExpressionValueIsNotNull(format , "java.lang.String.format(format, *args)");
        ((TextView) holder.getView(R.id.tvNewSignGold)).setText(Html.fromHtml(format));
    }




}
