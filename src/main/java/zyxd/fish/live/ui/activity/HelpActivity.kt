/*
 * Feedback screen where the user writes a description of 10 to 100 characters, ticks reason check
 * boxes and may pick up to three photos. On commit with no photos, the report is sent at once.
 * Otherwise each photo is uploaded, and uploadSuccess gathers the returned names in mUploadImages.
 * Only when that count equals mSelectImages does commitReport build a Report with #-joined reasons
 * and picture names and submit it through the presenter. reportSuccess toasts and closes the
 * screen, while uploadFail hides the loading dialog and toasts.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.bean.Report
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.permission.request.api.core.PermissionRequester
import com.permission.request.api.core.callback.PermissionCallback
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.ReportContract
import zyxd.fish.live.mvp.model.ReportModel
import zyxd.fish.live.mvp.presenter.ErrorConsumer
import zyxd.fish.live.mvp.presenter.ReportConsumer
import zyxd.fish.live.mvp.presenter.ReportPresenter
import zyxd.fish.live.rx.mapper.RetryWithDelay
import fish.live.utils.AppHelper
import fish.live.utils.ImageEngineFactory
import fish.live.utils.ImageUtils
import fish.live.utils.TitleBarHelper
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.showToast

class HelpActivity : BaseActivity(), ReportContract.View, UploadCallback {

    // 布局 activity_help 中的控件
    private val et_reason: EditText get() = findViewById(R.id.et_reason)
    /**
     * Each of these getters runs findViewById on every access, so they work only after the layout
     * from attachLayoutRes is set.
     */
    private val tv_progress: TextView get() = findViewById(R.id.tv_progress)
    private val btn_upload_img_one: View get() = findViewById(R.id.btn_upload_img_one)
    private val btn_upload_img_two: View get() = findViewById(R.id.btn_upload_img_two)
    private val btn_upload_img_three: View get() = findViewById(R.id.btn_upload_img_three)
    private val btn_commit: View get() = findViewById(R.id.btn_commit)
    private val check_one: CheckBox get() = findViewById(R.id.check_one)
    private val check_two: CheckBox get() = findViewById(R.id.check_two)
    private val check_three: CheckBox get() = findViewById(R.id.check_three)
    private val check_four: CheckBox get() = findViewById(R.id.check_four)
    private val check_five: CheckBox get() = findViewById(R.id.check_five)
    private val check_six: CheckBox get() = findViewById(R.id.check_six)
    private val iv_select_one: ImageView get() = findViewById(R.id.iv_select_one)
    private val iv_select_two: ImageView get() = findViewById(R.id.iv_select_two)
    private val iv_select_three: ImageView get() = findViewById(R.id.iv_select_three)

    companion object {
        // Passed to the gallery and matched again in onActivityResult to recognise its result.
        const val RC_CHOOSE_PHOTO = 188
    }

    private val mFileSelect: PictureSelector by lazy {
        PictureSelector.create(this)
    }

    /**
     * Replaced on every successful gallery result and fed back as selectionData, so the gallery
     * opens with the current picks already chosen.
     */
    private var mSelectImages: MutableList<LocalMedia> = ArrayList()
    /**
     * Names reported by uploadSuccess for the current commit; cleared before each batch of
     * uploads.
     */
    private var mUploadImages = mutableListOf<String>()
    private val mPresenter: ReportPresenter by lazy { ReportPresenter() }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun initData() {

    }

    override fun initView() {
        // The view is attached before any click listener is set, so a report can only start once
        // the presenter has this view.
        mPresenter.attachView(this)
        initBackView()
        setMaxLength(et_reason, 100)
        btn_upload_img_one.setOnClickListener { selectPic() }
        btn_upload_img_two.setOnClickListener { selectPic() }
        btn_upload_img_three.setOnClickListener { selectPic() }
        btn_commit.setOnClickListener {
            // Empty text and text under 10 characters give the same hint toast; 9 characters are
            // rejected and 10 pass.
            if (TextUtils.isEmpty(et_reason.text)) {
                showToast(
                    this,
                    this,
                    getString(R.string.report_act_hint)
                )
                return@setOnClickListener
            }
            if (et_reason.text.length < 10) {
                showToast(
                    this,
                    this,
                    getString(R.string.report_act_hint)
                )
                return@setOnClickListener
            }
            // Shown before both branches, so the direct report and the upload path both run under
            // the dialog.
            showLoading()
            if (mSelectImages.size == 0) {
                // 没有选择图片，直接提交反馈
                commitReport()
                return@setOnClickListener
            }
            // 上传选中的图片
            mUploadImages.clear()
            // One upload is started per local path, and each success lands in uploadSuccess with
            // its file name.
            val filePaths = AppHelper.getPhotoLocalPaths(mSelectImages)
            val size = filePaths.size
            for (i in 0 until size) {
                UploadUtils.upload(
                    "feedback/",
                    (System.currentTimeMillis().toString() + "$i.png"),
                    filePaths[i],
                    1,
                    this, this, UserConfig.getUserId()
                )
            }
        }
    }

    override fun attachLayoutRes(): Int = R.layout.activity_help

    /**
     * Reached directly when no photo is chosen, or from uploadSuccess once every upload has
     * reported. In the first case mUploadImages was not refilled by this click, so pics is built
     * from whatever it holds.
     */
    private fun commitReport(){
        // 上传数据到后台
        val strBuilder = StringBuffer()
        // 根据文本框选择选中的答案不同，获取相应的字符串作为举报的原因
        // 不同原因用 # 隔开进行拼接
        val reasonList = mutableListOf<String?>()
        if (check_one.isChecked) {
            reasonList.add(getString(R.string.flash_back))
        }
        if (check_two.isChecked) {
            reasonList.add(getString(R.string.caton))
        }
        if (check_three.isChecked) {
            reasonList.add(getString(R.string.black_or_white_screen))
        }
        if (check_four.isChecked) {
            reasonList.add(getString(R.string.crash))
        }
        if (check_five.isChecked) {
            reasonList.add(getString(R.string.ui_error))
        }
        if (check_six.isChecked) {
            reasonList.add(getString(R.string.tv_other))
        }
        // 最后根据不同的类型，拼接出不同类型的原因
        reasonList.forEach {
            strBuilder.append(it).append("#")
        }
        // 拼接后的原因字符串，去掉末尾的 #
        val reasonStr = strBuilder.toString()
        // Drops the trailing separator: ticking the first and fifth boxes gives
        // "flash_back#ui_error#", which becomes "flash_back#ui_error". With nothing ticked, the
        // type stays an empty string.
        val typeStr = if (reasonStr.isEmpty()) "" else reasonStr.substring(0, reasonStr.length - 1)
        // 以 # 分隔拼接成的图片字符串
        val pics = StringBuffer().run {
            mUploadImages.forEach {
                append(it).append("#")
            }
            val uploadImagesStr = toString()
            if (TextUtils.isEmpty(uploadImagesStr)) {
                ""
            } else {
                uploadImagesStr.substring(0, uploadImagesStr.length - 1)
            }
        }
        // 举报封装的 bean 类
        val reportBean = Report(
            UserConfig.getUserId(),
            0,
            typeStr,
            et_reason.text.toString(),
            pics,
            2
        )
        LogUtil.d("举报", reportBean.toString())
        // Failures are retried as RetryWithDelay decides; success goes to ReportConsumer and
        // errors to ErrorConsumer. The disposable is added to the presenter's subscriptions.
        val disposable = mPresenter.reportModel.report(reportBean).retryWhen(RetryWithDelay())
            .subscribe(ReportConsumer(mPresenter), ErrorConsumer(mPresenter))
        mPresenter.addSubscription(disposable)
    }

    private fun initBackView() {
        TitleBarHelper.setupTopBarSimple(
            this,
            "帮助与反馈",
            true,
            null
        )
    }

    @SuppressLint("CheckResult")
    private fun selectPic() {
        // The gallery opens only from requestSuccess, that is, after both camera and storage
        // permissions are granted.
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                // Compression is turned off whenever this AppHelper device check returns true.
                val versionRomAndroid10 = AppHelper.isHuaweiAndroid10()
                // Allows at most three images, and the chosen list returns to onActivityResult
                // under RC_CHOOSE_PHOTO.
                mFileSelect.openGallery(1).maxSelectNum(3).isCompress(!versionRomAndroid10).loadImageEngine(GlideEngine.createGlideEngine())
                    .loadImageEngine(ImageEngineFactory.create()).selectionData(mSelectImages).forResult(RC_CHOOSE_PHOTO)
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun setMaxLength(editText: EditText, maxLength: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Over-long text is cut back to maxLength; pasting 105 characters keeps the first
                // 100. setText fires onTextChanged again, which then takes the else branch and
                // updates the counter.
                if (text.length > maxLength) {
                    editText.setText(text.substring(0, maxLength))
                    editText.requestFocus()
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // kept text.
                    editText.setSelection(editText.text.length)
                    showToast(this@HelpActivity, this@HelpActivity, getString(R.string.most_one_hundred_char))
                } else {
                    // Shows the count against 100, for example "37/100".
                    tv_progress.text = text.length.toString() + "/" + 100
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showError(errNo: Int, requestCode: Int, msg: String) {
        AppHelper.handleRequestError(errNo, requestCode, this, msg)
    }

    override fun start() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or foreign result leaves the earlier selection and previews as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mSelectImages = PictureSelector.obtainMultipleResult(data)
            val paths = AppHelper.getPhotoLocalPaths(mSelectImages)
            val size = paths.size
            for (i in 0 until size){
                // Paths go to the three preview slots by index, so the first pick fills the first
                // image view.
                when(i){
                    0 -> {
                        ImageUtils.loadImage(this, paths[i], iv_select_one)
                    }
                    1 -> {
                        ImageUtils.loadImage(this, paths[i], iv_select_two)
                    }
                    2 -> {
                        ImageUtils.loadImage(this, paths[i], iv_select_three)
                    }
                }
            }
        }
    }

    override fun uploadFail(errMsg: String) {
        // Stops the loading dialog on a failed upload. Because no success then matches the count,
        // commitReport is not reached for this commit.
        hideLoadingDialog()
        showToast(this, this, getString(R.string.pic_upload_error))
    }

    override fun uploadProgress(progress: Long, size: Long) {
    }

    override fun uploadSuccess(fileName: String, requestCode: Int) {
        // 图片上传成功之后添加到 mUploadImages 中，只有和选中的图片数量相匹配时才会调用提交接口
        mUploadImages.add(fileName)
        // With three photos selected, only the third successful upload triggers commitReport.
        // Fewer successes leave the report unsent.
        if (mUploadImages.size == mSelectImages.size) {
            commitReport()
        }
    }

    override fun reportSuccess() {
        showToast(this, this, getString(R.string.feedback_success))
        // Finishing right after the success toast closes the form, so the same feedback is not
        // committed twice from this screen.
        finish()
    }
}
