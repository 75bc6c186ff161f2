/*
 * Creates a new LiveDialogManager on every call, as a no-argument function object.
 */
package zyxd.fish.live.ui.activity

import fish.live.utils.LiveDialogManager

internal object AnswerActivityDialogHelperFactory : Function0<LiveDialogManager> {
    override fun invoke(): LiveDialogManager {
        return LiveDialogManager()
    }
}
