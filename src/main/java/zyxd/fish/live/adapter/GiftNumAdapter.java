/*
 * Shows each gift-count option as a number in a list cell and reports taps on the cell through the
 * adapter's child-click listener.
 */
package zyxd.fish.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zyxd.fish.live.R;

/**
 * 送礼物数量适配器
 */
public final class GiftNumAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public GiftNumAdapter(List<Integer> data) {
        super(R.layout.item_gift_num, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        int num;
        // Unboxing the Integer here means a null entry in the data list would throw.
        num = item;
        holder.setText(R.id.tv_count, String.valueOf(num));
        //注册子view点击事件
        addChildClickViewIds(R.id.gift_num_item);
        // Binds the click listener for the cell id registered just above.
        bindViewClickListener(holder, R.id.gift_num_item);
    }
}
