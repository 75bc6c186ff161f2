package fish.live.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GiftItem;

import java.util.List;

public final class GiftTabClickListener implements OnItemChildClickListener {
    final zyxd.fish.live.adapter.GiftAdapter giftAdapter;
    final c.f.b.u.b_2 selectedIndex;
    final c.f.b.u.d_2 giftItems;

    public GiftTabClickListener(zyxd.fish.live.adapter.GiftAdapter giftAdapter, c.f.b.u.b_2 selectedIndex, c.f.b.u.d_2 giftItems) {
        this.giftAdapter = giftAdapter;
        this.selectedIndex = selectedIndex;
        this.giftItems = giftItems;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        selectedIndex.a = i;
        int size = ((List) giftItems.a).size();
        for (int i2 = 0; i2 < size; i2++) {
            ((GiftItem) ((List) giftItems.a).get(i2)).setSelect(i);
        }
        giftAdapter.notifyDataSetChanged();
    }
}
