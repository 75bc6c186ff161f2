/*
 * Receives the result of the voice upload started by SaveHelloClickListener. On success it builds
 * the stored path from the user id and the returned file url and sends playtime as the length,
 * adding a new greeting when activity.isbianji is 0 and otherwise editing the entry at
 * activity.position. On failure it shows a toast and hides the upload overlay.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.FrameLayout
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.editHelloContentRequest
import fish.live.utils.AppHelper2
import fish.live.utils.UploadCallback
import fish.live.utils.showToast
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig

class VoiceUploadCallback(private val activity: CustomHelloActivity) : UploadCallback {
    override fun uploadSuccess(fileUrl: String, type: Int) {
        if (activity.isbianji == 0) {
            AppHelper2.recordStatEvent(activity, "click_Save_InVoiceSalutationBox")
            // For example, user id 7 and fileUrl "a.mp3" give the path helloContent/7_a.mp3.
            activity.mPresenter.addHelloContent(addHelloContentRequest(UserConfig.getUserId(), 1, "helloContent/" + UserConfig.getUserId() + "_" + fileUrl, activity.playtime))
        } else {
            AppHelper2.recordStatEvent(activity, "click_Edit_InSalutationResultPage")
            activity.mPresenter.editHelloContent(editHelloContentRequest(UserConfig.getUserId(), activity.mHelloContentList.get(activity.position).name, "helloContent/" + UserConfig.getUserId() + "_" + fileUrl, activity.playtime))
        }
    }

    override fun uploadFail(error: String) {
        showToast(activity, activity, "")
        activity.findViewById<FrameLayout>(R.id.send_load_re).visibility = View.GONE
    }

    override fun uploadProgress(currentSize: Long, totalSize: Long) {}
}
