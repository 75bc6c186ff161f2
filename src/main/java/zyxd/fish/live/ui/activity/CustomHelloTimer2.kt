/*
 * Counts down hello-sound playback: each tick hands a PlayTickRunnable to the activity's UI
 * thread. On finish, it resets the activity's play fields, shows the save and cancel controls,
 * sets the label back to 试听, swaps the icon views and writes the formatted playtime into the time
 * view.
 */
package zyxd.fish.live.ui.activity

import fish.live.utils.GiftRewardManager
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.utils.AppUtils
import pl.droidsonroids.gif.GifImageView
import zyxd.fish.live.R

class CustomHelloTimer2(val activity: CustomHelloActivity, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // CountDownTimer calls onTick on the Looper thread that created it, so the tick work is
        // posted through runOnUiThread to stay on the main thread.
        activity.runOnUiThread(PlayTickRunnable(this))
    }

    override fun onFinish() {
        // The play fields are reset before the views change, so the activity sees playback as
        // stopped from here on.
        activity.isplay = false
        activity.time = 0
        activity.playtype = 2
        activity.findViewById<LinearLayout>(R.id.hello_sound_save).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.hello_sound_cancel).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.hello_sound_text2).text = "试听"
        AppUtils.setBitmap(
            activity,
            R.mipmap.sound_playic,
            activity.findViewById<GifImageView>(R.id.hello_sound_ic),
            activity.findViewById<GifImageView>(R.id.hello_sound_gifts),
            false
        )
        activity.findViewById<TextView>(R.id.hello_sound_time).text =
            GiftRewardManager.formatTime(
                activity.playtime
            )
        cancel()
    }
}
