/*
 * Builds a new ChatEndPresenter each time it is invoked as a factory function.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.ChatEndPresenter

object ChatEndPresenterFactory : () -> ChatEndPresenter {
    override fun invoke(): ChatEndPresenter {
        return ChatEndPresenter()
    }
}
