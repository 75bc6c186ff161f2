/*
 * Creates a new ChatEndPresenter on every call, as a no-argument function object.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.ChatEndPresenter

internal object AnswerActivityPresenter2Factory : Function0<ChatEndPresenter> {
    override fun invoke(): ChatEndPresenter {
        return ChatEndPresenter()
    }
}
