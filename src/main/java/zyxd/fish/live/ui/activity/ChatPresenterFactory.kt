/*
 * Builds a new ChatPresenter each time it is invoked as a factory function.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.ChatPresenter

object ChatPresenterFactory : () -> ChatPresenter {
    override fun invoke(): ChatPresenter {
        return ChatPresenter()
    }
}
