/*
 * One playback tick for CustomHelloTimer2: while activity.isplay is true it advances activity.time
 * by one and updates the progress ring and the time label, and once time equals playtime it calls
 * the timer's onFinish.
 */
package zyxd.fish.live.ui.activity

import android.widget.TextView
import fish.live.utils.GiftRewardManager
import fish.live.utils.MyCircleProgressView
import zyxd.fish.live.R

class PlayTickRunnable(val timer: CustomHelloTimer2) : Runnable {
    override fun run() {
        if (timer.activity.isplay) {
            timer.activity.time+=1
            timer.activity.findViewById<MyCircleProgressView>(R.id.hello_sound_progress).setProgress(timer.activity.time)
            // touches the lazy helper before formatting
            timer.activity.mGiftUtils
            timer.activity.findViewById<TextView>(R.id.hello_sound_time).setText(GiftRewardManager.formatTime(timer.activity.time))
        }
        // This check uses equality and runs even while paused, so time must land exactly on
        // playtime for playback to finish.
        if (timer.activity.time == timer.activity.playtime) {
            timer.onFinish()
        }
    }
}
