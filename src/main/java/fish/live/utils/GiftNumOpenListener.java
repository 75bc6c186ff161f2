/*
 * Opens the gift-quantity panel and refills its data from the quantities of the selected gift. The
 * index comes from the shared pageIndex holder that GiftPageChildClickListener writes, and the
 * adapter is notified once the list is rebuilt.
 */
package fish.live.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.dialog.AlertDialog;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Ref;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.GiftNumAdapter;

// 礼物数量列表打开事件
final class GiftNumOpenListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Ref.ObjectRef<List<Integer>> pageItems;
    final GiftList giftList;
    final Ref.IntRef pageIndex;
    final GiftNumAdapter numAdapter;

    GiftNumOpenListener(AlertDialog dialog, Ref.ObjectRef<List<Integer>> pageItems, GiftList giftList, Ref.IntRef pageIndex, GiftNumAdapter numAdapter) {
        this.dialog = dialog;
        this.pageItems = pageItems;
        this.giftList = giftList;
        this.pageIndex = pageIndex;
        this.numAdapter = numAdapter;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog b = this.dialog;
        // 显示数量列表
        View actualView = b.getView(R.id.layout_rcl_num);
        ((RelativeLayout) actualView).setVisibility(0);
        // 填入当前选中礼物的可选数量
        pageItems.element.clear();
        if (!giftList.getA().isEmpty()) {
            // pageIndex indexes giftList.getA(), because the gift grid has one item per gift in
            // the same order. The list is refilled in place; it is the same object that was passed
            // to the GiftNumAdapter constructor.
            pageItems.element.addAll((Collection) ((Gift) giftList.getA().get(pageIndex.element)).getNumbers());
        }
        numAdapter.notifyDataSetChanged();
    }
}
