/*
 * Handles the recharge button in the gift panel. It records two statistics events for the tap and
 * then shows the first-recharge discount prompt.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.R;

// 礼物充值点击事件
final class GiftRechargeClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Activity activity;

    GiftRechargeClickListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * The two events are recorded before the prompt is shown, and neither depends on the view that
     * was clicked.
     */
    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;

        // Reads the displayed gold balance text, or gives null when the dialog reference is null.
        String tvGoldText = ((dialog != null ? (TextView) dialog.getView(R.id.tv_user_gold_num) : null
        )) != null ? String.valueOf(((TextView) this.dialog.getView(R.id.tv_user_gold_num)).getText()) : null;

        // 记录直接点击充值按钮
        AppHelper2.recordStatEvent((Context) activity, "tocharge_gift_inRoom");
        // 点击充值按钮
        AppHelper2.recordStatEvent((Context) activity, " click_RechargeBT_inGiftPanel");
        // 展示首充券
        RemindDialogHelper.showFirstRechargeDiscount();
    }
}
