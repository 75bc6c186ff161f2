/*
 * Builds a new CallPresenter each time it is invoked as a factory function.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.CallPresenter

object CallPresenterFactory : () -> CallPresenter {
    override fun invoke(): CallPresenter {
        return CallPresenter()
    }
}
