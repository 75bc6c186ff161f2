/*
 * Lets the user confirm a real-person verification photo beside their current avatar, then submit
 * it for face comparison. A local verification photo path arrives as an intent extra and is
 * compressed and uploaded at once. Retaking it with the camera (request 909) or picking a new
 * avatar from the gallery (request 188) sends the image through compressorImage, which reads the
 * shared compressPicType field to choose the upload method. Submitting sends the user id and the
 * relative verification path to FindModel.uploadUserAuthData. Success routes back according to the
 * fromActivity extra; failure stores the photo pair in UserConfig so that an identical pair is
 * refused locally next time.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.Perfect
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.UploadUserAuthData
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.GlideUtil
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.luck.picture.lib.PictureSelector
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.ActionListener
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.callback.PageAction
import zyxd.fish.live.callback.ResultCallback
import app.fish.live.event.MicEvent
import zyxd.fish.live.home.PerfectInfoManager
import zyxd.fish.live.mvp.contract.TaskContract
import zyxd.fish.live.mvp.model.FindModel
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter
import zyxd.fish.live.overlay.PageNavigator
import zyxd.fish.live.rx.mapper.RetryWithDelay
import app.fish.live.ui.view.MyRoundImageView
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.ImageEngineFactory
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.UserSessionCache
import fish.live.utils.showToast

/**
 * Implements TaskContract.TaskView so the presenter can hold subscriptions. Only the success,
 * error and loading callbacks do work here; the other task callbacks are empty.
 */
class RealPersonVerifySubmitActivity : BaseActivity(), TaskContract.TaskView {

    /**
     * Created on first use; initData attaches this view, and submitVerify adds its request
     * disposable to it.
     */
    private val mPresenter by lazy { DailyRewardPresenter() }
    val TAG: String = "真人认证-确认无误页"
    private var verifyPhotoPathLocal = ""       // 本地的认证照片本地地址
    private var nowPhotoPathLocal = ""          // 本地的当前头像本地地址
    /**
     * Full display URL, built as source domain + "img/" + user id + "_" + uploaded file name; it
     * is only used to load the preview image.
     */
    var verifyPhotoPath = ""                    // 认证照片上传后的完整地址

    /**
     * The same path without the domain, for example "img/42_123.png". This value is sent in
     * UploadUserAuthData and compared against UserConfig.verifyPhotoPathUrl; submit is refused
     * while it is empty.
     */
    var verifyPhotoPathSubmit = ""              // 认证照片提交的相对地址
    /**
     * Starts as UserConfig.getMAvatar() and is replaced after a successful avatar upload; submit
     * is refused while it is empty.
     */
    var nowPhotoPath = ""                       // 当前头像的远程地址
    private var fromActivity = ""            // 上个页面的标识

    /**
     * Set just before each compressorImage call but read inside the asynchronous compression
     * callback, so the value it holds when that callback runs picks the upload branch.
     */
    private var compressPicType = 0 // 压缩图片类型 0 当前头像 1 认证照片
    private var currentSelectionPicType = 0

    /**
     * The back bar is set up before the photos because both read extras from the same intent.
     */
    override fun initView() {
        initBackView()
        initPhotoView()
    }

    override fun initData() {
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_real_person_verify_submit
    }

    override fun start() {

    }

    /**
     * 顶部返回
     */
    private fun initBackView() {
        if (intent != null) {
            // The extra must be present: the !! turns a missing value into a NullPointerException.
            fromActivity = intent.getStringExtra("fromActivity")!!
        }
        // The back action only finishes this page; no result is set and no routing through
        // backLastActivity happens.
        AppHelper2.setupTopBarSimple(this, "确认照片", false, object : ActionListener {
            override fun callback(position: PageAction) {
                finish()
            }
        })
    }

    private fun initPhotoView() {
        // 传递的参数
        if (intent != null) {
            // Same requirement as fromActivity. A non-empty path starts compression and upload as
            // soon as the page opens, so verifyPhotoPathSubmit is filled without any tap.
            verifyPhotoPathLocal = intent.getStringExtra("verifyPhotoPathLocal")!!
            LogUtil.d("真人认证-确认照片-上个页面认证照片参数：$verifyPhotoPathLocal")
            if (!TextUtils.isEmpty(verifyPhotoPathLocal)) {
                // 压缩并上传图片分类 0 当前头像 1 认证照片
                compressPicType = 1
                compressorImage(verifyPhotoPathLocal)
            }
        }

        // 显示图片
        nowPhotoPath = UserConfig.getMAvatar() // 当前头像
        LogUtil.d("真人认证-确认照片-当前头像本地地址：$nowPhotoPathLocal \n当前头像远程地址：$nowPhotoPath")
        // The avatar is shown only when one is cached; the corner radius is 8.
        if (!TextUtils.isEmpty(nowPhotoPath)) GlideUtil.loadRoundRectangle(
            this, findViewById<MyRoundImageView>(R.id.img_now), nowPhotoPath, 8
        )

        // 当前头像
        findViewById<FrameLayout>(R.id.fl_now_header).setOnClickListener {
            // Type 0 replaces the current avatar from the gallery.
            openPhotoEvent(0)
        }

        // 认证照片
        findViewById<FrameLayout>(R.id.fl_verify_header).setOnClickListener {
            // Type 1 retakes the verification photo with the camera.
            openPhotoEvent(1)
        }

        // 确认
        findViewById<TextView>(R.id.sure_verify_button).setOnClickListener {
            submitVerify()
        }
    }

    // 打开相册或相机
    private fun openPhotoEvent(type: Int) {
        LogUtil.d("-打开相册-类型：$type")
        // When this returns true, the picker's own compression is turned off; compressorImage
        // still runs on the result either way.
        val huaweiQ = AppHelper.isHuaweiAndroid10()
        when (type) {
            0 -> { // 当前头像，从相册选择
                // The picker opens only after both CAMERA and WRITE_EXTERNAL_STORAGE are granted;
                // no denial handling is done here.
                com.permission.request.api.core.PermissionRequester.request(
                    this,
                    object : com.permission.request.api.core.callback.PermissionCallback {
                        override fun requestSuccess() {
                            try {
                                // Single selection with the in-gallery camera entry hidden.
                                // Request code 188 must match the gallery branch in
                                // onActivityResult.
                                PictureSelector.create(this@RealPersonVerifySubmitActivity)
                                    .openGallery(1)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(1)
                                    .isCompress(!huaweiQ)
                                    .isCamera(false)
                                    .isPreviewImage(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .loadImageEngine(ImageEngineFactory.createImageEngine())
                                    .forResult(188)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "打开相册异常")
                            }
                        }
                    },
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            1 -> { // 认证照片，拍照
                com.permission.request.api.core.PermissionRequester.request(
                    this,
                    object : com.permission.request.api.core.callback.PermissionCallback {
                        override fun requestSuccess() {
                            try {
                                // Camera capture; request code 909 must match the camera branch in
                                // onActivityResult.
                                PictureSelector.create(this@RealPersonVerifySubmitActivity)
                                    .openCamera(1)
                                    .isCameraAroundState(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isCompress(!huaweiQ)
                                    .isCamera(false)
                                    .isPreviewImage(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .loadImageEngine(ImageEngineFactory.createImageEngine())
                                    .forResult(909)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "打开相机异常")
                            }
                        }
                    },
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    // 选择照片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers are ignored, so the previously uploaded paths stay in
        // effect.
        if (resultCode == Activity.RESULT_OK) {
            LogUtil.d("-选择照片回调结果")
            when (requestCode) {
                909 -> { // 相机
                    // Media results are turned into local paths by AppHelper.getPhotoLocalPaths;
                    // only the first path is used, and an empty list changes nothing.
                    val selectListLocal = PictureSelector.obtainMultipleResult(data)
                    val selectList = AppHelper.getPhotoLocalPaths(selectListLocal)
                    LogUtil.d(TAG, "-拍照回调结果 picLocal: $selectListLocal picPath: $selectList")
                    if (selectList.size != 0) {
                        verifyPhotoPathLocal = selectList[0]
                        if (!TextUtils.isEmpty(verifyPhotoPathLocal)) {
                            // 压缩并上传图片分类 0 当前头像 1 认证照片
                            compressPicType = 1
                            compressorImage(verifyPhotoPathLocal)
                        }
                    }
                }
                188 -> { // 相册
                    val selectListLocal = PictureSelector.obtainMultipleResult(data)
                    val selectList = AppHelper.getPhotoLocalPaths(selectListLocal)
                    LogUtil.d(TAG, "-选择照片回调结果 localMedia: $selectListLocal picPath: $selectList")
                    if (selectList.size != 0) {
                        // A gallery pick always goes to the avatar, so compressPicType is set to 0
                        // before compressing.
                        nowPhotoPathLocal = selectList[0]
                        if (!TextUtils.isEmpty(nowPhotoPathLocal)) {
                            // 压缩并上传图片分类 0 当前头像 1 认证照片
                            compressPicType = 0
                            compressorImage(nowPhotoPathLocal)
                        }
                    }
                }
            }
        }
    }


    // 压缩图片
    private fun compressorImage(filePath: String) {
        // GlobalScope.launch with no dispatcher runs off the main thread. This is why the upload
        // success paths load images through ZyBaseAgent.HANDLER instead of touching views
        // directly.
        GlobalScope.launch {
            AppHelper2.getLocalImageFile(this@RealPersonVerifySubmitActivity, filePath, object :
                FileCallback {
                override fun onBack(file: File?) {
                    LogUtil.d(
                        TAG,
                        "-压缩前图片：$filePath-压缩后图片：$file-压缩状态：$compressPicType"
                    )
                    // A null file ends the flow silently: no upload and no toast.
                    if (file != null) {
                        // 0 当前头像 1 认证照片
                        when (compressPicType) {
                            0 -> {
                                uploadNowPhotoToOos(file.absolutePath)
                            }

                            1 -> {
                                uploadVerifyPhotoToOos(file.absolutePath)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 上传当前头像
     */
    fun uploadNowPhotoToOos(filePath: String) {
        // On success the full avatar URL is built, the preview is refreshed, the profile is
        // updated on the backend, and MAvatar is cached. For example, user id 42 and file name
        // "123.png" give domain + "img/42_123.png".
        val listener: UploadCallback = object : UploadCallback {
            override fun uploadSuccess(fileName: String, type: Int) {
                LogUtil.d("-头像上传OOS成功:$fileName")
                // 拼接 完整的url
                nowPhotoPath = "${UserSessionCache.getSourceDomain(this@RealPersonVerifySubmitActivity)}img/${UserConfig.getMUserId()}_$fileName"

                ZyBaseAgent.HANDLER.post {
                    GlideUtil.loadRoundRectangle(
                        this@RealPersonVerifySubmitActivity, findViewById<MyRoundImageView>(R.id.img_now), nowPhotoPath, 8
                    )
                }
                // 上传源接口
                uploadNowPhotoToInfo()
                // 保存 MAvatar 为最新上传的头像
                if (!TextUtils.isEmpty(nowPhotoPath)) {
                    UserConfig.setMAvatar(nowPhotoPath)
                }
            }

            override fun uploadProgress(process: Long, total: Long) {}

            // On failure nowPhotoPath keeps its earlier value, so the old avatar still satisfies
            // the submit check.
            override fun uploadFail(errMsg: String) {
                showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "头像上传失败")
            }
        }
        // The uploaded name is the current millisecond time plus ".png" in the "img/" folder, with
        // type 1 and the user id.
        UploadUtils.upload(
            "img/",
            System.currentTimeMillis().toString() + ".png",
            filePath,
            1,
            listener,
            this,
            UserConfig.getMUserId()
        )
    }

    /**
     * 上传当前头像到我方后台接口
     */
    fun uploadNowPhotoToInfo() {
        // Every field except the avatar is taken from the UserConfig cache; the birthday is
        // derived from the stored age by AppUtils.getBirthDay.
        val perfect = Perfect(
            UserConfig.getMUserId(),
            "$nowPhotoPath",
            UserConfig.getMNick(),
            UserConfig.getMSex(),
            AppUtils.getBirthDay(UserConfig.getMAge()),
            UserConfig.getMInviteUserId()
        )
        PerfectInfoManager.getInstance().uploadUserInfo(perfect, object : ResultCallback {
            override fun onCallback(data: Any?, msg: String, code: Int, subCode: Int) {
                // Code 0 shows a success toast, codes 2 and 7 are silent, and any other code shows
                // the server message.
                if (code == 0) {
                    LogUtil.d("-头像上传我方后台成功:$nowPhotoPath")
                    showToast(
                        this@RealPersonVerifySubmitActivity,
                        this@RealPersonVerifySubmitActivity,
                        "头像上传成功"
                    )
                } else if (code == 2 || code == 7) {

                } else {
                    LogUtil.d("-头像上传我方后台失败:$nowPhotoPath")
                    showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, msg)
                }
            }

        })
    }

    /**
     * 上传认证照片，用于比对接口
     */
    fun uploadVerifyPhotoToOos(filePath: String) {
        // The start time is only used to log how long the upload took.
        val times = System.currentTimeMillis()
        LogUtil.e(TAG, "开始上传时间：$times")
        val listener: UploadCallback = object : UploadCallback {
            override fun uploadSuccess(fileName: String, type: Int) {
                LogUtil.d(
                    TAG,
                    "-认证照片上传OOS成功:" + fileName + " -上传成功耗时 " + (System.currentTimeMillis() - times)
                )
                // 拼接 完整的url
                verifyPhotoPath = "${UserSessionCache.getSourceDomain(this@RealPersonVerifySubmitActivity)}img/${UserConfig.getMUserId()}_$fileName"
                // The relative path is what the comparison request sends and what duplicate
                // detection compares; the display URL only adds the domain in front.
                verifyPhotoPathSubmit = "img/${UserConfig.getMUserId()}_$fileName"
                LogUtil.d(TAG, "-认证照片拼接OOS成功:" + verifyPhotoPath + " -提交的地址：" + verifyPhotoPathSubmit)
                ZyBaseAgent.HANDLER.post {
                    GlideUtil.loadRoundRectangle(
                        this@RealPersonVerifySubmitActivity,
                        findViewById<MyRoundImageView>(R.id.img_verify),
                        verifyPhotoPath,
                        8
                    )
                }
                showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "图片上传成功")
            }

            override fun uploadProgress(process: Long, total: Long) {}

            // On failure verifyPhotoPathSubmit keeps its previous value; if that is empty, submit
            // later asks the user to upload a verification photo.
            override fun uploadFail(errMsg: String) {
                showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "图片上传失败")
            }
        }
        UploadUtils.upload(
            "img/",
            System.currentTimeMillis().toString() + ".png",
            filePath,
            1,
            listener,
            this,
            UserConfig.getMUserId()
        )
    }

    // 提交认证比对接口
    private fun submitVerify() {
        LogUtil.d("-提交认证：请求比对接口")
        // 认证照片
        if (TextUtils.isEmpty(verifyPhotoPathSubmit)) {
            showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "请上传认证照片")
            return
        }
        // 当前头像
        if (TextUtils.isEmpty(nowPhotoPath)) {
            showToast(this@RealPersonVerifySubmitActivity, this@RealPersonVerifySubmitActivity, "请上传当前头像")
            return
        }
        // 是否重复提交
        if (UserConfig.verifyPhotoPathUrl == verifyPhotoPathSubmit) {
            if (UserConfig.nowPhotoPathUrl == nowPhotoPath) {
                showToast(
                    this@RealPersonVerifySubmitActivity,
                    this@RealPersonVerifySubmitActivity, "当前头像未检测到人脸，请更换头像"
                )
                return
            }
        }
        val presenter = mPresenter
        val data = UploadUserAuthData(UserConfig.getMUserId(), verifyPhotoPathSubmit)
        LogUtil.d("真人认证-提交人脸比对照片请求：$data")
        // The loading view is closed in both the success and the error branch of the subscription.
        MyLoadViewManager.getInstance().show(ZyBaseAgent.getActivity())
        // initData has already attached this activity as the presenter's view.
        presenter.checkViewAttached()
        // 请求人脸比对接口
        val disposable = FindModel.uploadUserAuthData(data)
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                MyLoadViewManager.getInstance().close()
                // Every emitted result goes to the success path; result.code is passed along, but
                // uploadUserAuthDataSuccess does not read it.
                uploadUserAuthDataSuccess(result.code, result.msg)
            }, { throwable ->
                MyLoadViewManager.getInstance().close()
                // Reached only after RetryWithDelay stops retrying. The zero codes are ignored by
                // showError, which only uses the current photo pair.
                showError(0, 0, throwable.message ?: "")
            })
        // Storing the disposable in the presenter ties the request to the presenter's
        // subscriptions.
        presenter.addSubscription(disposable)
    }

    /**
     * 认证成功
     */
    override fun uploadUserAuthDataSuccess(data: Int, msg: String) {
        // Sets a flag in UserConfig before the page routes back.
        UserConfig.setShowVerifyGirlDialog(true)
        showToast(
            this@RealPersonVerifySubmitActivity,
            this@RealPersonVerifySubmitActivity, "认证成功"
        )
        backLastActivity()
    }

    /**
     * 认证失败
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun showError(errorMsg: Int, code: Int, msg: String) {
        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum width and height.
        findViewById<TextView>(R.id.txt_verify_warning).text = "当前头像未检测到人脸，请更换头像"
        val txt_verify_warning = resources.getDrawable(R.mipmap.real_person_verify_warn)
        txt_verify_warning.setBounds(0, 0,
            txt_verify_warning.minimumWidth, txt_verify_warning.minimumHeight)
        findViewById<TextView>(R.id.txt_verify_warning).setCompoundDrawables(txt_verify_warning, null, null, null)
        // 记录重复提交记录
        UserConfig.verifyPhotoPathUrl = verifyPhotoPathSubmit
        UserConfig.nowPhotoPathUrl = nowPhotoPath
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {}

    override fun setContactDetailsSuccess(code: Int, msg: String) {

    }

    override fun applyLastWeekSuperUserSuccess(code: Int, msg: String) {}

    /**
     * 上个页面的返回
     */
    private fun backLastActivity() {
        LogUtil.d("-回到原来：${fromActivity}")
        // Any value other than the three known page keys, including an empty one, routes to the
        // home page.
        when (fromActivity) {
            "VerifyInAppPage" -> { // 真人认证
                jumpToVerifyInAppPage()
            }
            "HomeActivity" -> { // 首页
                jumpToHomePage()
            }
            "MyInComeActivity" -> { // 我的页面
                jumpToMinePage()
            }
            else -> {
                // 认证跳转 首页
                jumpToHomePage()
            }
        }
    }

    /**
     * 跳转首页
     */
    private fun jumpToHomePage() {
        RealPersonVerifyActivity().mActivity?.finish()
        LogUtil.d("跳转首页 ${UserConfig.getShowVerifyGirlDialog2()}")
        // After a one-second delay, MicEvent is posted and then home is opened with the arguments
        // true and 8. This page is not finished here.
        ZyBaseAgent.HANDLER.postDelayed({
            // 跳转首页
            EventBus.getDefault().post(MicEvent())
            PageNavigator.openHome(this, true, 8) // 跳转首页
        }, 1000)
    }

    /**
     * 跳转应用内认证页
     */
    private fun jumpToVerifyInAppPage() {
        RealPersonVerifyActivity().mActivity?.finish()
        // Opens page 12 through PageNavigator with the flag true.
        PageNavigator.openPage(this@RealPersonVerifySubmitActivity, 12, true)
    }

    /**
     * 跳转我的页面
     */
    private fun jumpToMinePage() {
        RealPersonVerifyActivity().mActivity?.finish()
        // 跳转我的
        LogUtil.d("开始跳转我的页面")
        // Mine-tab logic runs only when the stored home activity is a HomeActivity. This page then
        // finishes and the stored home activity is cleared either way.
        ZyBaseAgent.getHomeActivity()?.let {
            if (it is HomeActivity) {
                LogUtil.d("跳转我的页面")
                it.updateByMine()
                it.doMineLogic()
            }
        }
        finish()
        ZyBaseAgent.clearHomeActivity()
    }

}
