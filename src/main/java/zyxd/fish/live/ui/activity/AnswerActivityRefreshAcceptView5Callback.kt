/*
 * Handed to the forbid-gift dialog. When invoked, it builds a User carrying the current user id
 * and asks the activity's presenter to fetch the gift list.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.callback.VoidCallback
import zyxd.fish.live.mvp.bean.User

internal class AnswerActivityRefreshAcceptView5Callback(private val click: AnswerActivityRefreshAcceptView5Click) : VoidCallback {
    override fun onCallback() {
        val user = User()
        user.a = UserConfig.getMUserId()
        click.activity.mPresenter.fetchGiftList(user)
    }
}
