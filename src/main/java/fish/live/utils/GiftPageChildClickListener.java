/*
 * Handles a tap on a gift cell. The tapped position becomes the shared selected index and is
 * stamped onto every GiftItem, then the grid is redrawn.
 */
package fish.live.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.GiftItem;

import java.util.List;

import kotlin.jvm.internal.Ref;
import zyxd.fish.live.adapter.GiftAdapter;

// 礼物点击：记录选中位置并同步到所有礼物
final class GiftPageChildClickListener implements OnItemChildClickListener {
    final GiftAdapter giftAdapter;
    final Ref.IntRef pageIndex;
    final Ref.ObjectRef<List<GiftItem>> giftItems;

    GiftPageChildClickListener(GiftAdapter giftAdapter, Ref.IntRef pageIndex, Ref.ObjectRef<List<GiftItem>> giftItems) {
        this.giftAdapter = giftAdapter;
        this.pageIndex = pageIndex;
        this.giftItems = giftItems;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 记录选中位置
        this.pageIndex.element = position;
        // 同步所有礼物的选中项
        int size = this.giftItems.element.size();
        for (int i = 0; i < size; i++) {
            // Every item carries the same selected index, which lets SendGiftClickListener read
            // the choice from item 0. GiftNumOpenListener reads pageIndex to load that gift's
            // quantities.
            this.giftItems.element.get(i).setSelect(position);
        }
        // 刷新适配器
        this.giftAdapter.notifyDataSetChanged();
    }
}
