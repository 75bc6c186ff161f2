/*
 * Opens the gift list for the current user when tapped. When the activity's forbidSendGift flag is
 * set but the user config flag is not, a forbid-gift dialog comes first.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.callback.VoidCallback
import zyxd.fish.live.overlay.ForbidGiftDialogHelper

class UserInfoClickListener(private val callActivity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // In the dialog case the load only happens if the dialog invokes its callback. The return
        // stops the direct load below from also running.
        if (callActivity.forbidSendGift) {
            val forbidSendGift = UserConfig.getIsForbidSendGift()
            if (!forbidSendGift) {
                ForbidGiftDialogHelper.showForbidGiftDialog(object : VoidCallback {
                    override fun onCallback() {
                        val user = User()
                        user.userId = UserConfig.mUserId2
                        callActivity.mPresenter.loadGiftList(user)
                    }
                })
                return
            }
        }
        // Reached when either flag blocks the dialog path, and loads the list at once.
        val user = User()
        user.userId = UserConfig.mUserId2
        callActivity.mPresenter.loadGiftList(user)
    }
}
