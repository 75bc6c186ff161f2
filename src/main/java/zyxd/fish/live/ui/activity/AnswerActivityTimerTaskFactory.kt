/*
 * Builds a TimerTask that, each time it fires, hops to the UI thread and advances the activity's
 * call-second counter. It mirrors the counter into consumeTime and into Constants, where it also
 * sets the in-call flag. Finally it writes the formatted time into the voice or video label. The
 * tick rate is set wherever the task is scheduled.
 */
package zyxd.fish.live.ui.activity

import fish.live.utils.GiftRewardManager
import android.widget.TextView
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import java.util.TimerTask
import zyxd.fish.live.R
import zyxd.fish.live.overlay.VoiceFloatWindow

internal class AnswerActivityTimerTaskFactory(private val activity: AnswerActivity) : Function0<TimerTask> {
    override fun invoke(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // The counter and views are changed only inside this UI-thread block, not on the
                // timer thread.
                activity.runOnUiThread {
                    // The counter is incremented before use, so the first tick displays 1.
                    activity.second = activity.second + 1

                    LogUtil.logLogic("正在通话中：" + activity.second)
                    Constants.isCommunication = true
                    activity.consumeTime = activity.second
                    Constants.callLength = activity.second
                    val tv: TextView
                    //判断是语音还是视频
                    if (activity.callType == 1 || activity.callType == 3) {
                        if (activity.showFloat) {
                            VoiceFloatWindow.setTime(activity.second)
                        }
                        tv = activity.findViewById(R.id.tv_sound_time)
                    } else {
                        tv = activity.findViewById(R.id.tv_time)
                    }
                    tv.text = GiftRewardManager.formatTime(activity.second)
                }
            }
        }
    }
}
