/*
 * Handles the text greeting editor's cancel button: after logging a stat event it compares the
 * edited text with activity.istext, and only when they differ asks for confirmation through a
 * dialog warning that unsaved text will be lost.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import fish.live.utils.AppHelper2
import fish.live.utils.LiveDialogHelper
import zyxd.fish.live.R

class CancelTextClickListener(private val activity: CustomHelloActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AppHelper2.recordStatEvent(activity, "click_Cancel_InTextSalutationBox")
        if (activity.istext != activity.findViewById<EditText>(R.id.hell_text_edtext).text.toString()) {
            LiveDialogHelper().showLiveExitDialog(activity, "文字内容暂未保存,离开将丢失", "", "", CancelTextConfirmListener(activity))
        } else {
            // These close steps match CancelTextConfirmListener.openLiveRed, so both ways out
            // leave the same layout.
            activity.findViewById<RelativeLayout>(R.id.cust_hello_addtext_Re).visibility = View.GONE
            activity.doSoftKeyBoardListener()
            activity.findViewById<LinearLayout>(R.id.hello_text_keep_lin).visibility = View.GONE
            activity.findViewById<TextView>(R.id.hello_text_keep).visibility = View.VISIBLE
        }
    }
}
