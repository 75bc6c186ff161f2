package zyxd.fish.live.ui.activity

import java.util.Timer

object TimerFactory : () -> Timer {
    /**
     * Each call builds a new Timer and so a new timer thread.
     */
    override fun invoke(): Timer {
        return Timer()
    }
}
