/*
 * Lets the user pick photos of both sides of an ID card, enter a name and an 18-character ID
 * number, upload both images and submit a real-name verification request. A tap on either photo
 * view asks for camera and storage permission and opens the gallery under request code 188, and
 * onActivityResult files the chosen path by currentSelectionPicType. submitEvent checks all inputs
 * and may ask for confirmation before startSubmit resolves both local files on GlobalScope and
 * hands each to UploadUtils. uploadSuccess counts finished uploads and, on the second, builds
 * RealNameVerifyRequest and subscribes to ApproveModel. onSuccess then routes to the previous page
 * or to video verification.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.bean.RealNameVerifyRequest
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.luck.picture.lib.PictureSelector
import com.permission.request.api.core.PermissionRequester
import com.permission.request.api.core.callback.PermissionCallback
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.ActionListener
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.callback.PageAction
import zyxd.fish.live.callback.ProgressListener
import zyxd.fish.live.callback.ResultListener
import zyxd.fish.live.model.BannerItem
import zyxd.fish.live.mvp.contract.ApproveContract
import zyxd.fish.live.mvp.model.ApproveModel
import zyxd.fish.live.mvp.presenter.ApprovePresenter
import zyxd.fish.live.mvp.presenter.ApproveErrorConsumer
import zyxd.fish.live.mvp.presenter.ApproveResultConsumer
import zyxd.fish.live.overlay.PageNavigator
import zyxd.fish.live.rx.mapper.RetryWithDelay
import app.fish.live.ui.view.IKnowDialog
import app.fish.live.ui.view.SelectDialog
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.ImageUtils
import fish.live.utils.MyCircleProgressView
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.showToast

class RealNameVerifyActivity : BaseActivity(), ResultListener, ApproveContract.ApproveView, UploadCallback {

    private val TAG = "RealNameVerifyActivity"
    /**
     * 0 marks the person side and any other value the emblem side; picEvent sets it before the
     * gallery opens and onActivityResult reads it to decide which path the picked photo fills.
     */
    private var currentSelectionPicType = 0
    /**
     * Reset to 0 by startSubmit and raised once per successful type-1 upload; the request is sent
     * only when it reaches 2.
     */
    private var uploadPicCount = 0
    /**
     * These two hold the uploaded file names that uploadSuccess receives, and they go into
     * RealNameVerifyRequest.
     */
    private var picPersonPath = ""
    private var picGuoHuiPath = ""
    /**
     * Local gallery paths checked by submitEvent; empty until a photo has been picked for that
     * side.
     */
    private var localPersonPath = ""
    private var localGuoHuiPath = ""
    private val mPresenter by lazy { ApprovePresenter() }
    private val mFileSelect by lazy {
        // Bound to this activity and created on the first photo tap.
        PictureSelector.create(this)
    }

    override fun attachLayoutRes(): Int = R.layout.activity_real_name_layout

    override fun initData() {
    }

    override fun initView() {
        // Attached here, before any request can be submitted through the presenter in
        // uploadSuccess.
        mPresenter.attachView(this)
        initClickView()

        // Show the remind dialog with the rules
        if (UserConfig.mSex2 == 0) {
            // Shows the same two rules that submitEvent puts in its confirm dialog, once on entry
            // when mSex2 is 0.
            val iKnowDialog = IKnowDialog(this)
            iKnowDialog.highlightItems(getRemindInfo())
            iKnowDialog.show()
        }
    }

    private fun initBackView() {
        // Every top-bar event other than the right icon goes back through backLastActivity.
        AppHelper2.setupTopBarSimple(this, "实名认证", false, object : ActionListener {
            override fun callback(event: PageAction) {
                // The right icon skips to the video verification page
                if (event == PageAction.TOP_VIEW_RIGHT_ICON) {
                    AppHelper2.recordStatEvent(this@RealNameVerifyActivity, "click_JumpOverBT_InReal-nameAuthenticationPage")
                    gotoVideoVerifyPage()
                    return
                }
                backLastActivity()
            }
        })
    }

    private fun backLastActivity() {
        val fromActivity = intent.getStringExtra("fromActivity")
        LogUtil.d("回到：$fromActivity")
        // The string VerifyInAppPage opens page 12; any other extra, including a missing one,
        // opens page 4.
        if ("VerifyInAppPage" == fromActivity) {
            PageNavigator.openPage(this, 12, true)
        } else {
            PageNavigator.openPage(this, 4, true)
        }
    }

    private fun initClickView() {
        initBackView()
        // Submit button
        findViewById<TextView>(R.id.realNameSubmit).setOnClickListener {
            submitEvent()
        }
        // Upload person photo
        findViewById<ImageView>(R.id.realNameUploadCardPerson).setOnClickListener {
            // Hides the soft keyboard before the gallery opens; 0 selects the person side.
            AppUtils.closeKeyBord(this, findViewById(R.id.realNameUploadCardPerson))
            picEvent(0)
        }

        // Upload nation emblem side photo
        findViewById<ImageView>(R.id.realNameUploadCardNationEmb).setOnClickListener {
            AppUtils.closeKeyBord(this, findViewById(R.id.realNameUploadCardNationEmb))
            picEvent(1)
        }
    }

    /**
     * 处理图片选择事件
     */
    private fun picEvent(type: Int) {
        // 检查并请求相机和存储权限
        PermissionRequester.request(this, object :
            PermissionCallback {
            override fun requestSuccess() {
                // Stored only once permission is granted, so a refused request leaves the previous
                // selection type in place.
                currentSelectionPicType = type
                // The picked image comes back through onActivityResult under the same request code
                // 188.
                mFileSelect
                    .openGallery(1)
                    .selectionMode(1)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(188)  // 请求码，在 onActivityResult 中处理
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 校验输入并提交实名认证
     */
    private fun submitEvent() {
        // 验证证件人像面照片
        if (TextUtils.isEmpty(localPersonPath)) {
            showToast(this, this, "请上传证件人像面")
            return
        }
        if (!File(localPersonPath).exists()) {
            showToast(this, this, "请重新上传证件人像面")
            return
        }

        // 验证证件国徽面照片
        if (TextUtils.isEmpty(localGuoHuiPath)) {
            showToast(this, this, "请上传证件国徽面")
            return
        }
        if (!File(localGuoHuiPath).exists()) {
            showToast(this, this, "请重新上传证件国徽面")
            return
        }

        // 验证姓名
        if (TextUtils.isEmpty(AppUtils.getEditText(findViewById(R.id.realNameInput)))) {
            showToast(this, this, "请填写姓名")
            return
        }

        // 验证身份证号
        val idCardNo = AppUtils.getEditText(findViewById(R.id.cardNumberInput))
        if (TextUtils.isEmpty(idCardNo)) {
            showToast(this, this, "请填写身份证号")
            return
        } else if (idCardNo.length != 18) {
            showToast(this, this, "身份证号码填写格式错误")
            return
        }
        // 直接提交，或先显示注意事项弹窗
        if (UserConfig.mSex2 == 1) {
            startSubmit()
        } else {
            val selectDialog = SelectDialog(this, object : ProgressListener {
                override fun onUpdate(type: Int) {
                    if (type == 1) {
                        startSubmit()
                    }
                }
            })
            selectDialog.setClickableSpans(getRemindInfo())
            selectDialog.show()
        }
    }

    private fun getRemindInfo(): java.util.ArrayList<BannerItem> {
        val arrayList = java.util.ArrayList<BannerItem>()
        val item1 = BannerItem()
        // Only the first rule gets this colour string as its subtitle; the second has none.
        item1.subtitle = "#FF0000"
        item1.markReady()
        item1.title = "实名信息提交审核通过后，将不可修改"
        arrayList.add(item1)
        val item2 = BannerItem()
        item2.markReady()
        item2.title = "实名认证信息必须和提现的微信账号实名信息相同"
        arrayList.add(item2)
        return arrayList
    }

    private fun startSubmit() {
        showLoading()
        // Zeroed so that a new attempt after a partial upload counts from scratch.
        uploadPicCount = 0
        showToast(this, this, "正在提交实名认证")
        mPresenter.callback = this
        // The person and guohui prefixes must stay, because uploadSuccess tells the two sides
        // apart by whether the name contains person. The timestamp keeps repeated submissions from
        // reusing a name.
        compressorImage(localPersonPath, "person${System.currentTimeMillis()}")
        // Both uploads run side by side, so either can finish first.
        compressorImage(localGuoHuiPath, "guohui${System.currentTimeMillis()}")
    }

    /**
     * 压缩上传图片
     */
    private fun compressorImage(picPath: String, picName: String) {
        // Runs on GlobalScope, so it is not tied to this activity's lifecycle. A null file shows
        // the error on the UI thread, and an exception thrown while the file is resolved lands in
        // the catch block.
        GlobalScope.launch {
            try {
                AppHelper2.getLocalImageFile(this@RealNameVerifyActivity, picPath, object :
                    FileCallback {
                    override fun onBack(file: File?) {
                        if (file == null) {
                            runOnUiThread { compressException() }
                            return
                        }
                        file.let {
                            // Stored under approve_img/ as <name>.png with type 1, which is the
                            // only type uploadSuccess counts; this activity gets both progress and
                            // result callbacks.
                            UploadUtils.upload(
                                "approve_img/", "$picName.png",
                                it.absolutePath, 1, this@RealNameVerifyActivity,
                                this@RealNameVerifyActivity,
                                UserConfig.mUserId2
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e("实名认证异常:" + e.message)
                compressException()
            }
        }
    }

    // The two uploads report on the OSS worker threads, so the count is taken one at a time.
    @Synchronized
    override fun uploadSuccess(fileName: String, type: Int) {
        LogUtil.d("上传的成功的图片名称:" + fileName + " 上传成功的次数:" + uploadPicCount)
        // A success with any other type is logged and otherwise ignored.
        if (type == 1) {
            uploadPicCount++
            if (fileName.contains("person")) {
                picPersonPath = fileName
            } else {
                picGuoHuiPath = fileName
            }
            // Name and ID number are read from the fields now, after both uploads, so anything
            // typed during the upload is what gets sent.
            if (uploadPicCount == 2) {
                LogUtil.d("开始上传实名认证信息")
                // 上传实名认证信息
                mPresenter.callback = this
                val userId = UserConfig.mUserId2
                val realName: String =
                    findViewById<EditText>(R.id.realNameInput).getText().toString()
                val idCardNo: String =
                    findViewById<EditText>(R.id.cardNumberInput).getText().toString()
                val request = RealNameVerifyRequest(
                    userId, realName, idCardNo,
                    picPersonPath, picGuoHuiPath
                )
                Log.i("视频认证", request.toString())
                mPresenter.checkViewAttached()
                // RetryWithDelay resubscribes when the request errors. The result and error
                // consumers report through mPresenter, and the subscription is registered with it.
                val disposable = ApproveModel.submitRealNameVerify(request)
                    .retryWhen(RetryWithDelay())
                    .subscribe(
                        ApproveResultConsumer(mPresenter),
                        ApproveErrorConsumer(mPresenter)
                    )
                mPresenter.addDisposable(disposable)
            }
        }
    }

    override fun onSuccess(type: Int, msg: String?) {
        // State 2 is recorded before navigating, whichever page comes next.
        UserConfig.setRealNameVerifyState(2)
        showToast(this, this, msg + "")
        // A video state other than 0 and 3 sends the user back; 0 or 3 opens video verification.
        if (UserConfig.videoVerifyState2 != 0 &&
            UserConfig.videoVerifyState2 != 3) {
            backLastActivity()
        } else {
            gotoVideoVerifyPage()
        }
    }

    override fun onFail(type: Int, msg: String?) {
        showToast(this, this, msg + "")
    }

    fun gotoVideoVerifyPage() {
        // Passes VerifyInAppPage on through openPageFrom, so the video page keeps the same origin;
        // otherwise it opens page 3 plainly.
        val fromActivity = intent.getStringExtra("fromActivity")
        if ("VerifyInAppPage" == fromActivity) {
            PageNavigator.openPageFrom(this, 3, true, "VerifyInAppPage")
        } else {
            PageNavigator.openPage(this, 3, true)
        }
    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {
        // 确保在主线程更新UI
        runOnUiThread {
            // Integer percent, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
            val progress = (uploadSize * 100 / totalSize).toInt()
            Log.i(TAG, "progress=$progress")
            // 更新自定义进度控件
            findViewById<MyCircleProgressView>(R.id.progress_view).setProgress(progress)
        }
    }

    private fun compressException() {
        // Hides the loading dialog without touching uploadPicCount; the next startSubmit resets
        // it.
        hideLoadingDialog()
        showToast(this, this, "证件资料上传异常，请重新上传")
    }

    override fun uploadFail(errMsg: String) {
        // Shows the message from the upload and closes the loading dialog.
        showToast(this, this, errMsg)
        hideLoading()
        runOnUiThread {
        }
    }

    override fun approveSuccess(any: Any) {
    }

    override fun start() {
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(tab: Int, errorCode: Int, msg: String) {
        AppHelper.handleRequestError(tab, errorCode, this, msg)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code from picEvent; a cancelled pick or any other request is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val select = PictureSelector.obtainMultipleResult(data)
            val picPaths = AppHelper.getPhotoLocalPaths(select)
            if (picPaths.isNotEmpty()) {
                // Only the first returned path is used, and an empty list changes nothing.
                val picPath = picPaths[0]
                // 0 updates the person photo and its preview; any other type replaces the emblem
                // side.
                if (currentSelectionPicType == 0) {
                    localPersonPath = picPath
                    ImageUtils.loadImage(
                        this@RealNameVerifyActivity, localPersonPath,
                        findViewById(R.id.realNameUploadCardPerson)
                    )
                } else {
                    localGuoHuiPath = picPath
                    ImageUtils.loadImage(
                        this@RealNameVerifyActivity, localGuoHuiPath,
                        findViewById(R.id.realNameUploadCardNationEmb)
                    )
                }
            }
        }
    }
}
