/*
 * Confirm callback for the unsaved-text dialog opened by CancelTextClickListener: on confirm it
 * hides the text editor panel, runs the activity's soft keyboard handling and swaps the keep row
 * back to the single keep label.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import fish.live.utils.LiveRoomListener
import zyxd.fish.live.R

class CancelTextConfirmListener(private val activity: CustomHelloActivity) : LiveRoomListener {
    override fun openLiveRed() {
        activity.findViewById<RelativeLayout>(R.id.cust_hello_addtext_Re).visibility = View.GONE
        activity.doSoftKeyBoardListener()
        activity.findViewById<LinearLayout>(R.id.hello_text_keep_lin).visibility = View.GONE
        activity.findViewById<TextView>(R.id.hello_text_keep).visibility = View.VISIBLE
    }

    override fun exitLiveRoom() {}
}
