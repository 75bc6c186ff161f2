/*
 * Uploads a call screenshot and then reports its stored location for checking.
 * CallActivity.screenshot resolves the local image for a path and uploads it under a name built
 * from the room, user, call second and current time. Only after a successful upload does it show
 * the sound_bg view and send a spjc notice to CallModel.checkVideoCall through the activity's
 * presenter, which keeps the resulting subscription.
 */
package zyxd.fish.live.ui.activity

import android.util.Log
import android.view.View
import com.callenia.baselibrary.bean.spjc
import com.callenia.baselibrary.view.GaoSiImageView
import fish.live.utils.AppHelper2
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import java.io.File
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.mvp.model.CallModel
import zyxd.fish.live.mvp.presenter.CheckVideoCallConsumer
import zyxd.fish.live.mvp.presenter.CheckVideoCallErrorConsumer
import zyxd.fish.live.rx.mapper.RetryWithDelay

fun CallActivity.screenshot(filePath: String) {
    AppHelper2.getLocalImageFile(this@screenshot, filePath, object : FileCallback {
        override fun onBack(file: File?) {
            // If no file comes back, nothing is uploaded and no check request is sent.
            file?.let {
                // Example: room "r1", user 7 and second 12 give "r1_7_12_<current millis>.png", so
                // shots from different moments get different names.
                val androidVersion = str_roomId + "_" + UserConfig.mUserId2 + "_" + second + "_" + System.currentTimeMillis() + ".png"
                val absolutePath = file.absolutePath
                val uploadCallback: UploadCallback = object : UploadCallback {
                    override fun uploadSuccess(fileName: String, code: Int) {
                        val imageView = findViewById<GaoSiImageView>(R.id.sound_bg)
                        imageView.visibility = View.VISIBLE
                        Log.e(
                                "callactivity_",
                                UserConfig.mOssPath2 + "videoCallScreen/" + fileName
                        )
                        val presenter = mPresenter
                        // The checked path joins the OSS base path, the same "videoCallScreen/"
                        // folder used for the upload, and the file name the upload callback
                        // reports.
                        val notice: spjc = spjc(UserConfig.mUserId2, anchorId, UserConfig.mOssPath2 + "videoCallScreen/" + fileName, str_roomId)
                        Log.i("getRoomId", notice.toString())
                        // Checked before subscribing, so the request is only started when the
                        // presenter's view check passes.
                        presenter.checkViewAttached()
                        // Failed requests are retried through RetryWithDelay, and the disposable
                        // goes to the presenter so it is managed with its other subscriptions.
                        val disposable = CallModel.checkVideoCall(notice).retryWhen(RetryWithDelay())
                            .subscribe(CheckVideoCallConsumer(presenter), CheckVideoCallErrorConsumer(presenter))
                        presenter.addSubscription(disposable)
                    }

                    // Upload failures and progress are ignored, so a failed upload sends no check
                    // request.
                    override fun uploadFail(errMsg: String) {}
                    override fun uploadProgress(progress: Long, maxSize: Long) {}
                }
                UploadUtils.upload2("videoCallScreen/", androidVersion, absolutePath, uploadCallback, this@screenshot, UserConfig.mUserId2)
            }
        }
    })
}
