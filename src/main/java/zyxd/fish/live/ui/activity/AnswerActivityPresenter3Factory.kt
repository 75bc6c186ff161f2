/*
 * Creates a new ChatPresenter on every call, as a no-argument function object.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.ChatPresenter

internal object AnswerActivityPresenter3Factory : Function0<ChatPresenter> {
    override fun invoke(): ChatPresenter {
        return ChatPresenter()
    }
}
