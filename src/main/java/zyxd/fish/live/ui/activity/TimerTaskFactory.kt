/*
 * Builds the task that counts the call's length and sends a heartbeat. Each run posts its work to
 * the UI thread, which refreshes the accept view, stops the ring and increments
 * CallActivity.second. It copies the count into Constants and consumeTime and shows it in a timer
 * view picked by videoType. On every fifth count it sends a VideoCall through CallModel.getCallId,
 * with the presenter keeping the subscription.
 */
package zyxd.fish.live.ui.activity

import fish.live.utils.GiftRewardManager
import android.util.Log
import android.view.View
import android.widget.TextView
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.manager.MyCallManager
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import java.util.TimerTask
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.mvp.model.CallModel
import zyxd.fish.live.mvp.presenter.UploadHeartConsumer
import zyxd.fish.live.mvp.presenter.UploadHeartErrorConsumer
import zyxd.fish.live.overlay.VoiceFloatWindow
import zyxd.fish.live.rx.mapper.RetryWithDelay

class TimerTaskFactory(private val callActivity: CallActivity) : () -> TimerTask {
    override fun invoke(): TimerTask {
        // Each call returns a new task, because a java.util.TimerTask cannot be scheduled more
        // than once.
        return object : TimerTask() {
            override fun run() {
                LogUtil.logLogic("通话计时开始了啊xx：" + callActivity.second)
                // The counter and views are changed inside this block on the UI thread, not on the
                // Timer's own thread.
                callActivity.runOnUiThread {
                    callActivity.acceptView()
                    PageManager.isAppFront2()
                    // The test runs before the increment, so counts 0, 5, 10 send a heartbeat.
                    // That means the very first tick sends one.
                    if (callActivity.second % 5 == 0) {
                        //每5秒发送一次通话信息
                        val presenter = callActivity.mPresenter
                        val callParameter =
                            VideoCall(
                                UserConfig.mUserId2,
                                callActivity.anchorId,
                                callActivity.type,
                                ""
                            )
                        Log.e("yuebuzu", callParameter.toString())
                        presenter.checkViewAttached()
                        // Retries through RetryWithDelay; the disposable is handed to the
                        // presenter so it is kept with its other subscriptions.
                        val disposable = CallModel.getCallId(callParameter).retryWhen(RetryWithDelay())
                            .subscribe(UploadHeartConsumer(presenter), UploadHeartErrorConsumer(presenter))
                        presenter.addSubscription(disposable)
                    }

                    // Runs on every tick, so the ring is stopped again each time.
                    MyCallManager.getInstance().stopRing()
                    callActivity.second += 1
                    LogUtil.logLogic("通话计时开始了啊：" + callActivity.second)
                    Constants.isCommunication = true //通话中
                    // Both copies are taken after the increment, so after the first tick they hold
                    // 1.
                    Constants.callLength = callActivity.second //通话时长
                    callActivity.consumeTime = callActivity.second //通话时长
                    // Video types 1 and 3 use tv_sound_time and also update the float window when
                    // showFloat is set. Every other type uses tv_time only.
                    val timer: TextView = if (callActivity.videoType == 1 ||
                        callActivity.videoType == 3
                    ) {
                        if (callActivity.showFloat) {
                            VoiceFloatWindow.setTime(callActivity.second)
                        }
                        callActivity.findViewById<View>(R.id.tv_sound_time) as TextView
                    } else {
                        callActivity.findViewById<View>(R.id.tv_time) as TextView
                    }
                    timer.text = GiftRewardManager.formatTime(callActivity.second)
                }
            }
        }
    }

}
