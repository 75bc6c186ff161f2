/*
 * Handles cancel in the voice greeting recorder: when activity.iscontent is 1 it leaves the
 * decision to a confirm dialog handled by CancelVoiceConfirmListener, otherwise it hides the
 * recorder panel and resets voice state at once.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.RelativeLayout
import fish.live.utils.LiveDialogHelper
import zyxd.fish.live.R

class CancelVoiceClickListener(private val activity: CustomHelloActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.iscontent == 1) {
            LiveDialogHelper().showLiveExitDialog(activity, "", "", "", CancelVoiceConfirmListener(activity))
        } else {
            activity.findViewById<RelativeLayout>(R.id.cust_hello_addsound_Re).visibility = View.GONE
            activity.toSetVoiceRest()
        }
    }
}
