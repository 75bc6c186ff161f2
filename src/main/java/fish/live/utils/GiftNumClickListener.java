/*
 * Item-child click handler for the gift quantity list: it writes the tapped quantity into the
 * send-count label and hides the quantity panel.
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

import zyxd.fish.live.R;

public final class GiftNumClickListener implements OnItemChildClickListener {
    final AlertDialog dialog;
    final List<Integer> numList;

    public GiftNumClickListener(AlertDialog alertDialog, List<Integer> numList) {
        this.dialog = alertDialog;
        this.numList = numList;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The position indexes numList directly, e.g. numList [1, 10, 99] and position 1 puts 10
        // in the label.
        View view2 = dialog.getView(R.id.tv_send_num);
        ((TextView) view2).setText((CharSequence) String.valueOf(((Number) numList.get(i)).intValue()));
        // Visibility 8 is View.GONE, closing the panel that GiftPackShowListener makes visible.
        View view3 = dialog.getView(R.id.layout_rcl_num);
        ((RelativeLayout) view3).setVisibility(8);
    }
}
