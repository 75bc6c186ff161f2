/*
 * Confirm callback for the voice cancel dialog: it hides the recorder panel, calls
 * activity.release() and only then resets voice state, whereas the direct cancel path never calls
 * release().
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.RelativeLayout
import fish.live.utils.LiveRoomListener
import zyxd.fish.live.R

class CancelVoiceConfirmListener(private val activity: CustomHelloActivity) : LiveRoomListener {
    override fun openLiveRed() {
        activity.findViewById<RelativeLayout>(R.id.cust_hello_addsound_Re).visibility = View.GONE
        activity.release()
        activity.toSetVoiceRest()
    }

    override fun exitLiveRoom() {}
}
