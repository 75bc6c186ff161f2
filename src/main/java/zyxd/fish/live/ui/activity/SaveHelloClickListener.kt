/*
 * Handles the voice save button: presses within two seconds of the last accepted one are ignored,
 * then the save image's tag picks the action. With tag "save" it shows the upload overlay and
 * uploads activity.filepath, continuing in VoiceUploadCallback; any other tag logs a delete event
 * and asks for confirmation through HelloSaveDeleteConfirmListener.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import fish.live.utils.AppHelper2
import fish.live.utils.LiveDialogHelper
import fish.live.utils.UploadUtils
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig

class SaveHelloClickListener(private val activity: CustomHelloActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // An accepted press at t=10000 ms blocks presses until after 12000 ms; ignored presses do
        // not move the timestamp.
        if (System.currentTimeMillis() - activity.firstPressedTime > 2 * 1000L) {
            activity.firstPressedTime = System.currentTimeMillis()
            if (activity.findViewById<ImageView>(R.id.hello_sound_save_img).tag == "save") {
                activity.findViewById<FrameLayout>(R.id.send_load_re).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.upload_txt).setText(R.string.uploading_text)
                UploadUtils.upload("helloContent/", System.currentTimeMillis().toString(), activity.filepath, 2, VoiceUploadCallback(activity), activity, UserConfig.getUserId())
            } else {
                AppHelper2.recordStatEvent(activity, "click_Delete_InVoiceSalutationBox")
                LiveDialogHelper().showLiveExitDialog(activity, "", "", "", HelloSaveDeleteConfirmListener(activity))
            }
        }
    }
}
