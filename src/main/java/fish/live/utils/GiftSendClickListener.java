/*
 * Click handler for sending one gift: it works out the selected gift's price from its subtitle and
 * reads the user's gold balance from the dialog label. If the balance covers the price, the shown
 * balance is lowered and the gift goes to GiftClickListener with a count of 1; otherwise the
 * first-recharge discount prompt opens.
 */
package fish.live.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.GiftItem;
import com.callenia.baselibrary.dialog.AlertDialog;

import java.util.List;

import kotlin.text.StringsKt;

import zyxd.fish.live.R;

public final class GiftSendClickListener implements View.OnClickListener {
    final List<GiftItem> giftItems;
    final AlertDialog dialog;
    final GiftClickListener listener;

    public GiftSendClickListener(List<GiftItem> giftItems, AlertDialog alertDialog, GiftClickListener giftClickListener) {
        this.giftItems = giftItems;
        this.dialog = alertDialog;
        this.listener = giftClickListener;
    }

    @Override
    public final void onClick(View view) {
        TextView tvGoldNum;
        List items = giftItems;
        int i = 0;
        // GiftTabClickListener writes the chosen position into every item, so the first item's
        // isSelect() is taken as the chosen index; an empty list throws here.
        int isSelect = ((GiftItem) items.get(0)).isSelect();
        List parts = StringsKt.split((CharSequence) ((GiftItem) giftItems.get(isSelect)).getSubtitle(), new String[]{}, false, 0);
        // A single part is parsed as the price; with two or more parts the second one is used
        // instead. Non-numeric text makes Integer.parseInt throw NumberFormatException.
        int parseInt = parts.size() == 1 ? Integer.parseInt((String) parts.get(0)) : 0;
        int price = (parts.size() >= 2 ? Integer.parseInt((String) parts.get(1)) : parseInt) * 1;
        AlertDialog alertDialog = dialog;
        if (alertDialog != null) {
            tvGoldNum = (TextView) alertDialog.getView(R.id.tv_user_gold_num);
        } else {
            tvGoldNum = null;
        }
        if (tvGoldNum != null) {
            // The balance stays 0 when the dialog or its label is missing, so then only a price of
            // 0 passes the check below.
            i = Integer.parseInt(tvGoldNum.getText().toString());
        } else {
            Log.i("userCurrentGoldNum", new StringBuilder("tvGoldNum is null,dialog=null : ").append(dialog == null).toString());
        }
        Log.i("userCurrentGoldNum", "userCurrentGoldNum=".concat(String.valueOf(i)));
        // E.g. price 30 and balance 100: the label becomes 70 and clickGift gets the index, the
        // item and 1; a balance of 20 leads to the recharge prompt instead.
        if (price <= i) {
            AlertDialog alertDialog2 = dialog;
            View view2 = alertDialog2.getView(R.id.tv_user_gold_num);
            ((TextView) view2).setText((CharSequence) String.valueOf(i - price));
            listener.clickGift(isSelect, (GiftItem) giftItems.get(isSelect), 1);
            return;
        }
        RemindDialogHelper.showFirstRechargeDiscount();
    }
}
