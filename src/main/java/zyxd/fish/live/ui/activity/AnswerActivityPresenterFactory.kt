/*
 * Creates a new AcceptPresenter on every call, as a no-argument function object.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.mvp.presenter.AcceptPresenter

internal object AnswerActivityPresenterFactory : Function0<AcceptPresenter> {
    override fun invoke(): AcceptPresenter {
        return AcceptPresenter()
    }
}
