/*
 * Runs an identity check in which the user picks one photo and records a short video. The video is
 * compressed as soon as it is recorded, and on submit the photo is uploaded first. The video
 * upload then starts from whichever finishes last, the photo upload or the compression, and the
 * two coordinate through isCompressing under a lock on the activity. When the video upload reports
 * back, both uploaded names go to ApprovePresenter as an AnchorApprove, and a successful approval
 * closes the screen.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.permission.request.api.core.PermissionRequester
import com.permission.request.api.core.callback.PermissionCallback
import com.callenia.baselibrary.bean.AnchorApprove
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.luck.picture.lib.PictureSelector
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.mvp.contract.ApproveContract
import zyxd.fish.live.mvp.presenter.ApprovePresenter
import app.fish.live.ui.view.CallbackLayout
import app.fish.live.ui.view.VideoIdentificationView
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.FileSizeUtil
import fish.live.utils.ImageUtils
import fish.live.utils.MyCircleProgressView
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.showToast

/**
 * Acts as the presenter's view and as the upload listener. UploadUtils reports with type 1 for the
 * photo and type 2 for the video.
 */
class VideoVerifyActivity: BaseActivity(), ApproveContract.ApproveView, UploadCallback {
    private val TAG = "VideoVerifyActivity"
    /**
     * Empty until a gallery result arrives, and submitEvent refuses to start while it is empty.
     */
    private var mSelectPicPath = ""
    /**
     * Replaced by the compressed file's path only when compression succeeds. After a failure it
     * keeps the original recording's path, and that file is what gets uploaded.
     */
    var mSelectVideoPath = ""
    private var mUploadedPicName = ""
    private var mUploadedVideoName = ""
    private var uploadSuccessNum = 2 //上传成功的文件个数
    private val mPresenter: ApprovePresenter by lazy { ApprovePresenter() }
    private val mFileSelect by lazy {
        PictureSelector.create(this)
    }
    /**
     * 0 means compressing, 1 compressed, 2 compression failed, 3 photo already uploaded.
     * compressionEnded and uploadSuccess read and change it inside synchronized(this).
     */
    var isCompressing = 0
    override fun start() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_video_verify
    }

    override fun initData() {

    }

    override fun initView() {
        // Attached before the callback below is set, so presenter results have a view to report
        // to.
        mPresenter.attachView(this)
        val contentView = findViewById<VideoIdentificationView>(R.id.contentView)
        contentView.setCallback(object : CallbackLayout.ActionCallback {
            override fun onCallback(type: Int) {
                // Codes from the content view: 1 closes, 2 picks a photo, 3 records a video and 4
                // submits.
                when (type) {
                    1 -> {
                        finish()
                    }

                    2 -> {
                        picEvent()
                    }

                    3 -> {
                        videoEven()
                    }

                    4 -> {
                        submitEvent()
                    }
                }
            }
        })
    }

    private fun picEvent() {
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                // Single selection from the gallery; the result returns to onActivityResult under
                // request code 188.
                mFileSelect.openGallery(1).selectionMode(1)
                    .imageEngine(GlideEngine.createGlideEngine()).forResult(188)
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    //上传一张图片
    private fun compressorImage(filePath: String, fileName: String) {
        val lister = object : FileCallback {
            override fun onBack(file: File?) {
                file?.let {
                    // Type 1 tells uploadSuccess that this is the photo, so it stores the name and
                    // then checks on the video.
                    UploadUtils.upload(
                        "approve_img/",
                        "$fileName.png",
                        file.absolutePath, 1, this@VideoVerifyActivity, this@VideoVerifyActivity,
                        UserConfig.getMUserId()
                    )
                }
                // With no file nothing is uploaded, so the loading dialog shown by submitEvent is
                // dismissed here.
                if (file == null) runOnUiThread { hideLoading() }

            }
        }
        // Image preparation runs in a coroutine, and its result reaches the listener above.
        GlobalScope.launch {
            AppHelper2.getLocalImageFile(this@VideoVerifyActivity, filePath, lister)
        }
    }

    private fun submitEvent() {
        if (TextUtils.isEmpty(mSelectPicPath)) {
            showToast(this, this, getString(R.string.upload_one_image))
            return
        }
        if (TextUtils.isEmpty(mSelectVideoPath)) {
            showToast(this, this, getString(R.string.upload_one_video))
            return
        }
        // Reset on every submit before the upload chain restarts.
        uploadSuccessNum = 2
        showLoading()
        // Only the photo upload starts here; the millisecond timestamp becomes the name and ".png"
        // is added later. The video follows from uploadSuccess or compressionEnded.
        compressorImage(mSelectPicPath, "" + System.currentTimeMillis())
    }


    override fun approveSuccess(any: Any) {
        showToast(this, this, getString(R.string.approve_success))
        finish()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, subCode: Int, msg: String) {
        AppHelper.handleRequestError(code, subCode, this, msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or recording leaves earlier selections as they were.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 188) {
            val localMedia = PictureSelector.obtainMultipleResult(data)
            val photoPath = AppHelper.getPhotoLocalPaths(localMedia)
            // An empty result also keeps the previous path.
            if (photoPath.size == 0) return
            mSelectPicPath = photoPath[0]
            ImageUtils.loadImage(this, mSelectPicPath, findViewById<VideoIdentificationView>(R.id.contentView).pic)
        } else if (requestCode == 909) {
            val localMedia = PictureSelector.obtainMultipleResult(data)
            val photoPath = AppHelper.getPhotoLocalPaths(localMedia)
            if (photoPath.size == 0) return
            mSelectVideoPath = photoPath[0]
            ImageUtils.loadImage(this, mSelectVideoPath, findViewById<VideoIdentificationView>(R.id.contentView).video)
            // Compression starts right after recording, well before submit, so it may already have
            // ended when the photo upload finishes.
            compressorVideo("${System.currentTimeMillis()}", mSelectVideoPath)
        }

    }

    private fun videoEven() {
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                // Camera in video mode, at most 15 seconds with preview; the result returns under
                // request code 909.
                mFileSelect.openCamera(2).recordVideoSecond(15).isPreviewVideo(true).forResult(909)
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun compressorVideo(fileName: String, path: String) {
        val outputDir = getPublickDiskCacheDir(this, "video")
        // For example, fileName 1234 gives <cache>/video/1234.mp4.
        val file = outputDir + File.separator + "${fileName}.mp4"
        Log.i("compressVideo", "未压缩前大小 = $path")
        Log.i("compressVideo", "未压缩前大小 = ${FileSizeUtil.getFileSizeMb(path)}")
        //压缩
        VideoCompress.compressVideoLow(path, file, object : VideoCompress.CompressListener {
            override fun onStart() {
                // Marks compression as running, so a photo upload that finishes meanwhile leaves
                // the video to compressionEnded.
                isCompressing = 0
            }

            override fun onSuccess() {
                // Swapped in before compressionEnded so the upload sends the compressed file.
                mSelectVideoPath = file
                compressionEnded(1)
                Log.i("压缩进度", "onSuccess()")
                Log.i("compressVideo", "压缩后大小 = ${FileSizeUtil.getFileSizeMb(file)}")
            }

            override fun onFail() {
                compressionEnded(2)
            }

            override fun onProgress(percent: Float) {
                Log.i("压缩进度", "percent = $percent")
            }
        })
    }

    /**
     * Compression has ended, done (1) or failed (2). When the image is already uploaded (3), the
     * video in mSelectVideoPath goes now; otherwise the state is recorded for uploadSuccess.
     */
    private fun compressionEnded(state: Int) {
        // Shares its lock with uploadSuccess, so the check here and the check there cannot both
        // miss each other.
        synchronized(this) {
            if (isCompressing == 3) {
                hideLoading()
                // runOnUiThread keeps the view change on the main thread whatever thread this runs
                // on.
                runOnUiThread {
                    val progressLayout2 = findViewById<RelativeLayout>(R.id.layout_progress2)
                    progressLayout2.visibility = View.VISIBLE
                }
                UploadUtils.upload(
                    "approve_video/",
                    "${System.currentTimeMillis()}.mp4",
                    mSelectVideoPath, 2, this, this,
                    UserConfig.getMUserId()
                )
            } else {
                // If compression finishes first, 1 is stored here, and the later photo upload
                // success sees a nonzero value and starts the video.
                isCompressing = state
            }
        }
    }

    fun getPublickDiskCacheDir(context: Context, fileName: String): String {
        // Uses the external cache when storage is mounted or not removable, and the internal cache
        // otherwise.
        val cachePath: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            "${context.externalCacheDir?.path}"
        } else {
            context.cacheDir.path.toString()
        }
        val file = File("$cachePath/$fileName")
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) file.mkdirs()
        Log.i(TAG, "path=${file.absolutePath}")
        return file.absolutePath
    }

    override fun uploadSuccess(fileName: String, type: Int) {
        if (type == 1) {
            // The uploaded name is kept apart from the local path, and that name is what
            // AnchorApprove is sent.
            mUploadedPicName = fileName
            Log.i(TAG, "当前时间：" + System.currentTimeMillis() + mSelectVideoPath)
            synchronized(this@VideoVerifyActivity) {
            // A value of 1 or 2 means compression has ended, so the video goes now. At 0 the 3
            // written below lets compressionEnded start it instead.
            if (isCompressing != 0) {
                UploadUtils.upload(
                    "approve_video/",
                    "${System.currentTimeMillis()}.mp4",
                    mSelectVideoPath, 2, this@VideoVerifyActivity, this@VideoVerifyActivity,
                    UserConfig.getMUserId()
                )
                hideLoading()
                runOnUiThread {
                    val progressLayout2 = findViewById<RelativeLayout>(R.id.layout_progress2)
                    progressLayout2.visibility = View.VISIBLE
                }
            }
            // 图片已上传，视频压缩完成后再上传视频
            isCompressing = 3
            }
        } else if (type == 2) {
            Log.i(TAG, "消耗时间：" + System.currentTimeMillis())
            // The uploaded video name is kept apart from the local path, and both names are
            // submitted for approval.
            mUploadedVideoName = fileName
            // The video upload is done, so the progress ring is hidden before approval is
            // requested.
            runOnUiThread {
                val progressLayout2 = findViewById<RelativeLayout>(R.id.layout_progress2)
                progressLayout2.visibility = View.GONE
            }
            val approve = AnchorApprove(UserConfig.getMUserId(), mUploadedPicName, mUploadedVideoName)
            // On success the presenter calls approveSuccess, which shows a toast and closes the
            // activity.
            mPresenter.approveAnchor(approve)
        }
    }

    /**
     * Handles a failure of either upload: it dismisses the dialog and hides the progress ring. The
     * chain stops until the user submits again.
     */
    override fun uploadFail(errMsg: String) {
        showToast(this, this, errMsg)
        hideLoading()
        runOnUiThread {
            val progressLayout2 = findViewById<RelativeLayout>(R.id.layout_progress2)
            progressLayout2.visibility = View.GONE
        }
    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {
        runOnUiThread {
            // Computed in Long before toInt. For example, 512 of 2048 bytes gives 51200 / 2048 =
            // 25.
            val progress = (uploadSize * 100 / totalSize).toInt()
            Log.i(TAG, "progress=$progress")
            val pView = findViewById<MyCircleProgressView>(R.id.progress_view2)
            pView.setProgress(progress)
        }
    }
}
