package zyxd.fish.live.ui.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import zyxd.fish.live.overlay.CallRequestHelper

/**
 * 视频通话入口
 */
class VideoActivity {
    companion object {
        /**
         * answer 0 发起视频通话：goes through CallRequestHelper, which checks the call and opens
         * CallActivity. answer 1 接听：opens AnswerActivity for the incoming video call of userId.
         * roomType and callFlag are passed on as the callers give them and are only logged.
         */
        @JvmStatic
        fun starter(activity: AppCompatActivity, userId: Long, roomType: Int, callFlag: Int, answer: Int) {
            LogUtil.d("VideoActivity starter: $userId $roomType $callFlag $answer")
            if (answer == 0) {
                Constants.onChatPage = true
                CallRequestHelper.startVideoCall(activity, userId)
            } else {
                val intent = Intent(activity, AnswerActivity::class.java)
                intent.putExtra("user_id", userId.toString())
                intent.putExtra("video_type", 2)
                intent.putExtra("enter_time", System.currentTimeMillis())
                activity.startActivity(intent)
            }
        }
    }
}
