package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.HelloPresenter

/**
 * Lazy initializer for the presenter of CustomHelloActivity.
 */
object HelloPresenterFactory : () -> HelloPresenter {
    override fun invoke(): HelloPresenter {
        return HelloPresenter()
    }
}
