/*
 * Click handler for the gift panel's recharge button: it records two stat events and opens the
 * first-recharge discount prompt.
 */
package fish.live.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.R;

public final class RechargeClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Activity activity;

    public RechargeClickListener(AlertDialog alertDialog, Activity activity) {
        this.dialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView tvGoldNum;
        AlertDialog dialog = this.dialog;
        if ((dialog != null ? (TextView) dialog.getView(R.id.tv_user_gold_num) : null) != null && (tvGoldNum = (TextView) this.dialog.getView(R.id.tv_user_gold_num)) != null) {
            tvGoldNum.getText();
        }
        // Both events are recorded on every click, before the prompt opens.
        AppHelper2.recordStatEvent(activity, "tocharge_gift_inRoom");
        AppHelper2.recordStatEvent(activity, "click_RechargeBT_inGiftPanel");
        RemindDialogHelper.showFirstRechargeDiscount();
    }
}
