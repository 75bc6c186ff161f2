/*
 * Runs the video verification screen. The user picks one photo from the gallery and records a
 * video of up to 15 seconds. Submitting uploads the photo first, then compresses and uploads the
 * video, then sends both uploaded names to the presenter. Picker results arrive in
 * onActivityResult under request codes 188 and 909 and fill the two local paths that the commit
 * button checks. The chain moves through the UploadCallback methods: uploadSuccess type 1 starts
 * the video step, type 2 calls approveAnchor, and uploadFail resets the page so the user can
 * submit again.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.permission.request.api.core.callback.PermissionCallback
import com.permission.request.api.core.PermissionRequester
import com.callenia.baselibrary.bean.AnchorApprove
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.luck.picture.lib.PictureSelector
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.ActionListener
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.callback.ObjectBackListener
import zyxd.fish.live.callback.PageAction
import zyxd.fish.live.mvp.contract.ApproveContract
import zyxd.fish.live.mvp.presenter.ApprovePresenter
import zyxd.fish.live.overlay.PageNavigator
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.FileSizeUtil
import fish.live.utils.ImageUtils
import fish.live.utils.MyCircleProgressView
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.VideoCompressHelper
import fish.live.utils.showToast

/**
 * 描述 视频认证
 */
class VideoSureActivity : BaseActivity(), ApproveContract.ApproveView, UploadCallback {
    private val TAG = "VideoSureActivity"

    /**
     * Local path of the picked photo. It stays empty until a gallery result arrives, and the
     * commit button refuses to submit while it is empty.
     */
    private var mSelectPicPath: String = ""
    /**
     * Local path of the recorded video, set from the camera result. The commit button checks it
     * after the photo path, so a missing photo is reported first.
     */
    var mSelectVideoPath: String = ""
    /**
     * Name returned by the photo upload. It is held until the video upload finishes so that both
     * names go into one AnchorApprove request.
     */
    private var mUploadedPicName: String = ""

    private var uploadSuccessNum = 2

    /**
     * Created lazily and attached to this view in initView. That must happen before any presenter
     * result can reach approveSuccess or showError.
     */
    private val mPresenter: ApprovePresenter by lazy {
        ApprovePresenter()
    }

    /**
     * Lazy selector bound to this activity. Both picker buttons reuse it, and their results come
     * back through onActivityResult.
     */
    val mFileSelect: PictureSelector by lazy {
        PictureSelector.create(this)
    }

    /**
     * 返回上一层原生页面
     */
    fun backLastActivity() {
        val fromActivity = intent.getStringExtra("fromActivity")
        LogUtil.d("回到：$fromActivity")
        // The extra decides the return route. Only the exact value VerifyInAppPage opens page 12;
        // a missing or different value opens page 4.
        if ("VerifyInAppPage" == fromActivity) {
            PageNavigator.openPage(this, 12, true)
        } else {
            PageNavigator.openPage(this, 4, true)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_video_sure
    }

    override fun initData() {

    }

    override fun start() {

    }

    override fun initView() {
        // Attached before the listeners are set up, so the presenter already has its view when a
        // submit reaches it.
        mPresenter.attachView(this)

        initClickListener()

        // 0待认证 1已认证 2认证中
        when (intent.getIntExtra("user_status", 0)) {
            0 -> {
                findViewById<LinearLayout>(R.id.layout_add_data).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_commit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.layout_approved).visibility = View.GONE
                findViewById<TextView>(R.id.layout_approving).visibility = View.GONE
            }
            1 -> {
                findViewById<LinearLayout>(R.id.layout_add_data).visibility = View.GONE
                findViewById<Button>(R.id.btn_commit).visibility = View.GONE
                findViewById<TextView>(R.id.layout_approved).visibility = View.VISIBLE
                findViewById<TextView>(R.id.layout_approving).visibility = View.GONE
            }
            2 -> {
                findViewById<LinearLayout>(R.id.layout_add_data).visibility = View.GONE
                findViewById<Button>(R.id.btn_commit).visibility = View.GONE
                findViewById<TextView>(R.id.layout_approved).visibility = View.GONE
                findViewById<TextView>(R.id.layout_approving).visibility = View.VISIBLE
            }
        }

        initBackView()

    }

    private fun initClickListener(){
        // Both picker buttons ask for camera and storage permission first. The picker opens only
        // from requestSuccess, so a denial leaves the page unchanged.
        findViewById<RelativeLayout>(R.id.btn_upload_pic).setOnClickListener {
            PermissionRequester.request(this, object : PermissionCallback {
                @SuppressLint("CheckResult")
                override fun requestSuccess() {
                    // Opens the gallery with mode 1 and selection mode 1; the result returns under
                    // request code 188.
                    mFileSelect.openGallery(1).selectionMode(1).imageEngine(GlideEngine.createGlideEngine()).forResult(188)
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        findViewById<RelativeLayout>(R.id.btn_upload_video).setOnClickListener {
            PermissionRequester.request(this, object : PermissionCallback {
                @SuppressLint("CheckResult")
                override fun requestSuccess() {
                    // Records with the camera for at most 15 seconds with preview enabled; the
                    // result returns under request code 909.
                    mFileSelect.openCamera(2).recordVideoSecond(15).isPreviewVideo(true).forResult(909)
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // The checks run photo first, then video, so each tap shows at most one missing-input
            // toast.
            if (TextUtils.isEmpty(mSelectPicPath)) {
                showToast(this, getString(R.string.upload_one_image))
            } else if (TextUtils.isEmpty(mSelectVideoPath)) {
                showToast(this, getString(R.string.upload_one_video))
            } else {
                uploadSuccessNum = 2
                showLoading()
                showToast(this, "视频认证信息已提交")
                // The stored state becomes 2 before any upload starts, and uploadFail sets it back
                // to 0 if the chain breaks.
                UserConfig.setVideoVerifyState(2) // 认证中
                // Starts the chain with the photo. The current time in milliseconds becomes the
                // uploaded file's base name, and .png is added later.
                compressorImage(mSelectPicPath, System.currentTimeMillis().toString())
                // Blocks a second submit while the chain runs. uploadFail is the place that makes
                // the button clickable again.
                findViewById<Button>(R.id.btn_commit).isClickable = false
            }
        }

        initBackView()

    }

    private fun initBackView(){
        val showSkip = intent.getBooleanExtra("showSkip", true)
        // Any top bar action other than the right icon is treated as back and goes through
        // backLastActivity. The right icon records a stat event and skips to page 9 instead.
        AppHelper2.setupTopBarSimple(this, "视频认证", false, object : ActionListener {
            override fun callback(action: PageAction) {
                // 右上角跳过
                if (action == PageAction.TOP_VIEW_RIGHT_ICON) {
                    AppHelper2.recordStatEvent(this@VideoSureActivity, "click_JumpOverBT_InVideoCertificationPage")
                    PageNavigator.skipToPage(this@VideoSureActivity, true, 9)
                    return
                }
                backLastActivity()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so earlier selections stay in place.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val select = AppHelper.getMediaPaths(selectList)

                    // Only the first path is kept. An empty result leaves the previous photo path
                    // and its preview unchanged.
                    if (select.isNotEmpty()) {
                        mSelectPicPath = select[0]
                        ImageUtils.loadImage(
                            this,
                            mSelectPicPath,
                            findViewById(R.id.iv_pic)
                        )
                    }
                }
                909 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val selectVideo = AppHelper.getMediaPaths(selectList)

                    // The video preview is drawn by the same image loader from the video path, and
                    // an empty result keeps the earlier video.
                    if (!selectVideo.isNullOrEmpty()) {
                        mSelectVideoPath = selectVideo[0]
                        ImageUtils.loadImage(
                            this,
                            mSelectVideoPath,
                            findViewById(R.id.iv_video)
                        )
                    }

                }
            }
        }
    }

    /**
     * 压缩视频
     */
    var isCompressing = 0
    private fun compressorVideo(imageName: String, videoPath: String) {
        val compressPath =
            getPublickDiskCacheDir(this, "video") + File.separator + imageName + ".mp4"
        Log.i("compressVideo", "未压缩前大小 = $videoPath")
        val fileSize = FileSizeUtil.getFileSizeMb(videoPath)
        Log.i("compressVideo", "未压缩前大小 = $fileSize")

        VideoCompress.compressVideoLow(
            videoPath,
            compressPath,
            object : VideoCompress.CompressListener {
                override fun onStart() {
                    isCompressing = 0
                }

                override fun onSuccess() {
                    mSelectVideoPath = compressPath
                    // 压缩完成隐藏弹框，进行视频的上传
                    if (isCompressing == 3) {
                        hideLoading()
                        // 压缩完成上传服务器
                        runOnUiThread { // 视频上传进度条显示
                            findViewById<RelativeLayout>(R.id.layout_progress).visibility =
                                View.VISIBLE
                        }
                        val imageName = System.currentTimeMillis().toString() + ".mp4"
                        UploadUtils.upload(
                            "approve_video/",
                            imageName,
                            mSelectVideoPath,
                            2,
                            this@VideoSureActivity,
                            this@VideoSureActivity,
                            UserConfig.getMUserId2()
                        )
                    } else {
                        isCompressing = 1
                    }
                    Log.i("压缩进度", "onSuccess()")
                    Log.i("compressVideo", "压缩后大小 = " + FileSizeUtil.getFileSizeMb(compressPath))
                }

                override fun onFail() {
                    isCompressing = 2
                }

                override fun onProgress(percent: Float) {
                    Log.i("压缩进度", "percent = $percent")
                }
            })
    }

    /**
     * 压缩图片
     */
    private fun compressorImage(filePath: String, fileName: String) {
        // Launched in GlobalScope rather than a scope owned by this activity. The thread of the
        // callback is set by getLocalImageFile.
        GlobalScope.launch {
            AppHelper2.getLocalImageFile(
                this@VideoSureActivity,
                filePath,
                object : FileCallback {
                    override fun onBack(file: File?) {
                        // A null file ends the chain here: no upload starts and the failure path
                        // resets the page.
                        if (file != null) {
                            // Upload type 1 marks the photo, and uploadSuccess uses it to start
                            // the video step. The object name is the commit timestamp plus .png.
                            UploadUtils.upload(
                                "approve_img/",
                                "$fileName.png",
                                file.absolutePath,
                                1,
                                this@VideoSureActivity,
                                this@VideoSureActivity,
                                UserConfig.getMUserId2()
                            )
                        } else {
                            uploadFail("图片处理失败")
                        }
                    }
                })
        }
    }

    /**
     * 获取缓存地址
     *
     * @param fileName 　文件夹名字
     */
    fun getPublickDiskCacheDir(context: Context, fileName: String): String {
        // The external cache is chosen when storage is mounted or not removable; otherwise the
        // internal cache directory is used.
        val cachePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()
            ) {
                context.externalCacheDir?.path.toString()
            } else {
                context.cacheDir.path
            }
        // The named folder is created under the chosen cache root if it is missing, and its
        // absolute path is returned, for example the cache root followed by /video.
        val filePath = "$cachePath/$fileName"
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        Log.i(TAG, "path=" + file.absolutePath)
        return file.absolutePath
    }

    /**
     * Drives the second half of the chain. Type 1 (photo done) starts video compression and
     * upload, and type 2 (video done) sends both uploaded names to the presenter. Any other type
     * value does nothing.
     */
    override fun uploadSuccess(
        fileName: String, uploadType: Int
    ) { // 1视频上传图片 2视频上传视频

        if (uploadType == 1) { // 上传图片成功
            // The uploaded name is kept apart from the local path, so a retry uploads the picked
            // file again; approveAnchor sends the name later.
            mUploadedPicName = fileName
            Log.i(TAG, "当前时间：" + System.currentTimeMillis() + mSelectVideoPath)
            // 进行视频压缩
            VideoCompressHelper.compressVideo(
                this,
                "compressVideo",
                mSelectVideoPath,
                object : ObjectBackListener {
                    override fun back(any: Any?) {
                        if (any != null) {
                            val imageName = System.currentTimeMillis().toString() + ".mp4"
                            UploadUtils.upload(
                                "approve_video/",
                                imageName,
                                any.toString(),
                                2,
                                this@VideoSureActivity,
                                this@VideoSureActivity,
                                UserConfig.getMUserId2()
                            )
                        } else {
                            uploadFail("视频压缩失败")
                        }
                    }
                })

            // These steps follow the compressVideo call directly, not its callback. The loading
            // dialog closes and the progress ring shows as soon as compression has been started.
            hideLoading()
            runOnUiThread { // 视频上传进度条显示
                findViewById<RelativeLayout>(R.id.layout_progress).visibility =
                    View.VISIBLE
            }
            isCompressing = 3

        } else if (uploadType == 2) { // 上传视频成功
            Log.i(TAG, "消耗时间：" + System.currentTimeMillis())

            // 视频上传成功
            LogUtil.d("视频认证上传成功")

            // AnchorApprove gets the uploaded names; the picked paths stay for a retry.
            runOnUiThread { findViewById<RelativeLayout>(R.id.layout_progress).visibility = View.GONE }
            // 将视频认证信息上传到服务器
            mPresenter.approveAnchor(
                AnchorApprove(UserConfig.getMUserId2(), mUploadedPicName, fileName)
            )

        }
    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {
        runOnUiThread {
            // The Long multiply happens before the divide, so the percentage is exact for large
            // files. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
            val progress = (uploadSize * 100 / totalSize).toInt()
            Log.i(TAG, "progress=$progress")
            findViewById<MyCircleProgressView>(R.id.progress_view).setProgress(progress)
        }
    }

    override fun uploadFail(errMsg: String) {
        // Undoes the submit: it closes the dialog, sets the stored state back to 0 and restores
        // the commit button. A retry then starts again from the local paths, which are still kept.
        showToast(this, errMsg)
        hideLoading()
        UserConfig.setVideoVerifyState(0) // 待认证
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.layout_progress).visibility = View.GONE
            findViewById<Button>(R.id.btn_commit).isClickable = true
        }
    }

    override fun showLoading() {
        // Both loading overrides map straight to the base activity's dialog helpers.
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun approveSuccess(any: Any) {
        LogUtil.d("视频认证结果成功：$any")
        showToast(this, any.toString())
        backLastActivity()  // 回到源页面
        // Only the success path finishes this activity. showError also returns to the previous
        // page but leaves this one open.
        finish()  // 销毁页面
    }

    override fun showError(requestCode: Int, errType: Int, msg: String) {
        showToast(this, msg)
        LogUtil.d("视频认证结果失败: code= $requestCode--msg= $msg")
        backLastActivity()  // 回到源页面
        // Runs after the back navigation, so the shared error handler acts once the previous page
        // has already been opened.
        AppHelper.handleRequestError(requestCode, errType, this, msg)
    }
}
