/*
 * Click handler for accepting a call that sets the close-video flag, marks the activity as
 * accepting and stops the ringing. If the throttle check passes, it then requests camera and
 * microphone permissions. On success, AnswerActivityInitView4Permission calls acceptCall2.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import com.permission.request.api.core.PermissionRequester
import com.callenia.baselibrary.manager.MyCallManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants

internal class AnswerActivityInitView4Click(val activity: AnswerActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        Constants.isCloseVideo = true
        activity.isAcceptCalling = true
        MyCallManager.getInstance().stopRing()
        // The flags and the ring stop take effect even when the throttle rejects the tap.
        if (AppUtils.updateViewTime(2000)) {
            PermissionRequester.request(
                activity, AnswerActivityInitView4Permission(this),
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
            )
        }
    }
}
