/*
 * One recording tick on the UI thread, posted by RecordCountDownTimer.onTick: it increments
 * activity.time and shows it on the progress ring and the formatted time label, with no isplay
 * check.
 */
package zyxd.fish.live.ui.activity

import android.widget.TextView
import fish.live.utils.GiftRewardManager
import fish.live.utils.MyCircleProgressView
import zyxd.fish.live.R

class TimerTickRunnable(private val timer: RecordCountDownTimer) : Runnable {
    override fun run() {
        timer.activity.time+=1
        timer.activity.findViewById<MyCircleProgressView>(R.id.hello_sound_progress).setProgress(timer.activity.time)
        // touches the lazy helper before formatting
        timer.activity.mGiftUtils
        timer.activity.findViewById<TextView>(R.id.hello_sound_time).text = GiftRewardManager.formatTime(timer.activity.time)
    }
}
