/*
 * Sends quick-reply greetings through the presenter of the ChatActivity held by the outer
 * QuickReplyWomanClickListener. SendMessage is empty, so only SendMessage2 sends. It sets
 * UserConfig.serverGreeting, then calls sendChatUpListV2 with a one-entry receiver list holding
 * the parsed otherId, plus the given id and textid.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import zyxd.fish.live.banner.UserConfig
import fish.live.utils.AppHelper2
import fish.live.utils.MessageSender

class QuickReplyWomanSender(private val outer: QuickReplyWomanClickListener) : MessageSender {
    override fun SendMessage(id: String, userHelloContentVo: UserHelloContentVo) {
    }

    override fun SendMessage2(id: String, textid: String) {
        UserConfig.serverGreeting = true

        val c2Ca = mutableListOf<Long>()

        c2Ca.add(AppHelper2.parseLongSafe(outer.chatActivity.otherId))
        val mPresenter = outer.chatActivity.mPresenter

        mPresenter.sendChatUpListV2(sendchatupHttpResultV2(UserConfig.mUserId2, c2Ca, id, textid, 0, false), 1)
    }
}
