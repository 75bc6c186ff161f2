/*
 * Creates a new LiveDialogHelper on every call, as a no-argument function object.
 */
package zyxd.fish.live.ui.activity

import fish.live.utils.LiveDialogHelper

internal object AnswerActivityDialogHelper2Factory : Function0<LiveDialogHelper> {
    override fun invoke(): LiveDialogHelper {
        return LiveDialogHelper()
    }
}
