/*
 * A single shared click listener that opens the first-recharge discount dialog for any view it is
 * set on.
 */
package zyxd.fish.live.ui.activity

import android.view.View

object SendImMessageV2SuccessClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        fish.live.utils.RemindDialogHelper.showFirstRechargeDiscount()
    }
}
