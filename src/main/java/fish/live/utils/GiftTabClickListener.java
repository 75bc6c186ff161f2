/*
 * Item-child click handler for choosing a gift: it stores the tapped position in the holder,
 * writes it into every gift item and redraws the gift grid.
 */
package fish.live.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GiftItem;

import java.util.List;

public final class GiftTabClickListener implements OnItemChildClickListener {
    final zyxd.fish.live.adapter.GiftAdapter giftAdapter;
    final int[] selectedIndex;
    final List<GiftItem> giftItems;

    public GiftTabClickListener(zyxd.fish.live.adapter.GiftAdapter giftAdapter, int[] selectedIndex, List<GiftItem> giftItems) {
        this.giftAdapter = giftAdapter;
        this.selectedIndex = selectedIndex;
        this.giftItems = giftItems;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Slot 0 of this one-element holder is what GiftPackShowListener reads to pick the gift
        // whose quantities are shown.
        selectedIndex[0] = i;
        int size = giftItems.size();
        // Each item gets the same position, not a per-item flag, so any item's isSelect() names
        // the chosen gift; e.g. tapping position 3 stores 3 in all items.
        for (int i2 = 0; i2 < size; i2++) {
            ((GiftItem) giftItems.get(i2)).setSelect(i);
        }
        giftAdapter.notifyDataSetChanged();
    }
}
