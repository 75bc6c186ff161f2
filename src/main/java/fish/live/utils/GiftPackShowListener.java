/*
 * Click handler that opens the gift quantity panel, loads it with the quantity options of the
 * currently selected gift and refreshes the quantity adapter.
 */
package fish.live.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.dialog.AlertDialog;

import java.util.Collection;
import java.util.List;

import zyxd.fish.live.R;

public final class GiftPackShowListener implements View.OnClickListener {
    final AlertDialog dialog;
    final List<Integer> numList;
    final GiftList giftList;
    /**
     * One-element array used as a mutable holder; slot 0 is the selected gift position, in the
     * same form GiftTabClickListener stores it.
     */
    final int[] selectedIndex;
    final zyxd.fish.live.adapter.GiftNumAdapter numAdapter;

    public GiftPackShowListener(AlertDialog alertDialog, List<Integer> numList, GiftList giftList, int[] selectedIndex, zyxd.fish.live.adapter.GiftNumAdapter giftNumAdapter) {
        this.dialog = alertDialog;
        this.numList = numList;
        this.giftList = giftList;
        this.selectedIndex = selectedIndex;
        this.numAdapter = giftNumAdapter;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = dialog;
        // Visibility 0 is View.VISIBLE.
        View view2 = alertDialog.getView(R.id.layout_rcl_num);
        ((RelativeLayout) view2).setVisibility(0);
        // The list is refilled in place rather than replaced, so any adapter or listener holding
        // this same list object sees the new options.
        numList.clear();
        // The gift is taken from getA() at selectedIndex[0]; a position outside that list throws
        // IndexOutOfBoundsException.
        numList.addAll((Collection) ((Gift) giftList.getA().get(selectedIndex[0])).getNumbers());
        numAdapter.notifyDataSetChanged();
    }
}
