/*
 * Creates a new java.util.Timer on every call, as a no-argument function object.
 */
package zyxd.fish.live.ui.activity

import java.util.Timer

internal object AnswerActivityTimerFactory : Function0<Timer> {
    override fun invoke(): Timer {
        return Timer()
    }
}
