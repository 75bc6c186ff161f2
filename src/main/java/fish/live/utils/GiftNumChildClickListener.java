/*
 * Handles a tap on a row of the gift-quantity list. The tapped quantity is written into the
 * dialog's send-count text, and the quantity list panel is hidden again.
 */
package fish.live.utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.dialog.AlertDialog;

import java.util.List;

import kotlin.jvm.internal.Ref;
import zyxd.fish.live.R;

/**
 * GiftNumChildClickListener
 * 礼物数量选择项点击事件
 */
final class GiftNumChildClickListener implements OnItemChildClickListener {
    final AlertDialog dialog;
    /**
     * Holder shared with the gift dialog and GiftNumOpenListener; its list is the data shown in
     * the quantity list.
     */
    final Ref.ObjectRef<List<Integer>> pageItems;

    GiftNumChildClickListener(AlertDialog dialog, Ref.ObjectRef<List<Integer>> pageItems) {
        this.dialog = dialog;
        this.pageItems = pageItems;
    }

    /**
     * Position indexes pageItems directly, so it must be a row of the current list. Visibility 8
     * is View.GONE.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 选中数量显示
        View numTv = dialog.getView(R.id.tv_send_num);
        ((TextView) numTv).setText(String.valueOf(((Number) pageItems.element.get(position)).intValue()));
        // 隐藏选择列表
        View rclView = dialog.getView(R.id.layout_rcl_num);
        ((RelativeLayout) rclView).setVisibility(8);
    }
}
