/*
 * Click handler that marks the activity as accepting and stops the ringing. If the throttle check
 * passes, it requests camera and microphone permissions, and on success the call is accepted
 * through acceptCall.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import com.permission.request.api.core.PermissionRequester
import com.callenia.baselibrary.manager.MyCallManager
import com.callenia.baselibrary.utils.AppUtils

internal class AnswerActivityInitView6Click(val activity: AnswerActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.isAcceptCalling = true
        MyCallManager.getInstance().stopRing()
        // The state change and ring stop happen even when the throttle rejects the tap.
        if (AppUtils.updateViewTime(2000)) {
            PermissionRequester.request(
                activity, AnswerActivityInitView6Permission(this),
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
            )
        }
    }
}
