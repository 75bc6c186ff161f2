/*
 * Builds a new LiveDialogManager each time it is invoked as a factory function.
 */
package zyxd.fish.live.ui.activity

import fish.live.utils.LiveDialogManager

object DialogHelperFactory : () -> LiveDialogManager {
    override fun invoke(): LiveDialogManager {
        return LiveDialogManager()
    }
}
