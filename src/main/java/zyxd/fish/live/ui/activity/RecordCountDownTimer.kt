/*
 * Times a voice recording: each tick posts a TimerTickRunnable to the UI thread to count
 * activity.time up by one, and onFinish stops recording, shows the save and cancel controls and
 * the play icon, and hands the count over to playback.
 */
package zyxd.fish.live.ui.activity

import android.os.CountDownTimer
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.callenia.baselibrary.utils.AppUtils
import fish.live.utils.GiftRewardManager
import pl.droidsonroids.gif.GifImageView
import zyxd.fish.live.R

class RecordCountDownTimer(val activity: CustomHelloActivity, millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        activity.runOnUiThread(
            TimerTickRunnable(
                this
            )
        )
    }

    override fun onFinish() {
        activity.stopRecord()
        // Playtype 2 is the value RecordPermissionCallback later passes to checkPlay.
        activity.playtype = 2
        activity.findViewById<LinearLayout>(R.id.hello_sound_save).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.hello_sound_cancel).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.hello_sound_text2).setText("")
        AppUtils.setBitmap(
            activity,
            R.mipmap.sound_playic,
            activity.findViewById<GifImageView>(R.id.hello_sound_ic),
            activity.findViewById<GifImageView>(R.id.hello_sound_gifts),
            false
        )
        // Time counts ticks, so five ticks give playtime 5, the target PlayTickRunnable compares
        // against; resetting time to 0 afterwards lets playback count up from zero.
        activity.playtime = activity.time
        // touches the lazy helper before formatting
        activity.mGiftUtils
        activity.findViewById<TextView>(R.id.hello_sound_time).setText(
            GiftRewardManager.formatTime(
                activity.playtime
            )
        )
        activity.time = 0
    }
}
