/*
 * Click handler for the gift button. It either fetches the gift list straight away or first shows
 * the forbid-gift dialog, deferring the fetch to that dialog's callback.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import com.callenia.baselibrary.utils.LogUtil
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.overlay.ForbidGiftDialogHelper

internal class AnswerActivityRefreshAcceptView5Click(val activity: AnswerActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        //先判断当前是否禁止发送礼物
        LogUtil.logLogic("是否禁止发送礼物：" + activity.forbidSendGift)
        // The dialog path is taken only when the activity flag is true and
        // UserConfig.isForbidSendGift() is false; every other combination falls through to the
        // immediate fetch.
        if (activity.forbidSendGift) {
            if (!UserConfig.isForbidSendGift()) {
                ForbidGiftDialogHelper.showForbidGiftDialog(AnswerActivityRefreshAcceptView5Callback(this))
                return
            }
        }

        val user = User()
        user.a = UserConfig.getMUserId()
        activity.mPresenter.fetchGiftList(user)
    }
}
