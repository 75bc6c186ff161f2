/*
 * Builds the settings screen, whose rows open other pages or system screens, and runs a version
 * check in the background. initView wires the layout, then checkUpdate sends a version request and
 * keeps its disposable in cancelVersionCheck, which onDestroy disposes. A successful check stores
 * the result in mInfo, which the about-app row later forwards to AboutAppActivity. Account
 * visibility, analytics events and the beauty-page choice all depend on flags read from UserConfig
 * and HomeConfig.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import com.permission.request.api.core.callback.PermissionCallback
import com.permission.request.api.core.PermissionRequester
import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.bean.VersionCheck
import com.callenia.baselibrary.bean.VersionInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SystemUtil
import com.luck.picture.lib.tools.SPUtils
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.home.CallbackAdapter
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.model.FindModel
import zyxd.fish.live.mvp.presenter.FindPresenter
import zyxd.fish.live.overlay.HomeConfig
import zyxd.fish.live.overlay.LogoutManager
import zyxd.fish.live.overlay.PageNavigator
import zyxd.fish.live.rx.mapper.RetryWithDelay
import fish.live.utils.AppHelper
import fish.live.utils.Navigator

/**
 * 设置界面
 */
class SettingActivity : BaseActivity() {

    // 布局 activity_setting 中的控件
    private val aboutUsVersion: TextView get() = findViewById(R.id.aboutUsVersion)
    /**
     * Each of these getters runs findViewById again on every access, so they only resolve once the
     * activity_setting layout is set as the content view.
     */
    private val bind_phone_ll: View get() = findViewById(R.id.bind_phone_ll)
    private val btn_login_out: View get() = findViewById(R.id.btn_login_out)
    private val layout_about_app: View get() = findViewById(R.id.layout_about_app)
    private val layout_help_and_feedback: View get() = findViewById(R.id.layout_help_and_feedback)
    private val layout_black_list: View get() = findViewById(R.id.layout_black_list)
    private val layout_cache: View get() = findViewById(R.id.layout_cache)
    private val layout_price_set: View get() = findViewById(R.id.layout_price_set)
    private val layout_beauty_set: View get() = findViewById(R.id.layout_beauty_set)
    private val layout_verify: View get() = findViewById(R.id.layout_verify)
    private val layout_private: View get() = findViewById(R.id.layout_private)

    /**
     * Stays null until a version check succeeds, so clicking the about-app row before then passes
     * an empty map.
     */
    private var mInfo : VersionInfo? = null
    /**
     * Holds the dispose call for the pending version request, so onDestroy can stop it without
     * holding the disposable itself.
     */
    private var cancelVersionCheck: (() -> Unit)? = null
    private val TAG = "SettingActivity"

    override fun attachLayoutRes(): Int {
        return R.layout.activity_setting
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        // Clears any version info left from earlier so the about-app row reflects only this
        // screen's check.
        mInfo = null
        initAccountView()
        initBackView()
        initRest()
        initClickListener()
        // The stored country value falls back to "CN" when absent, and here it is only logged.
        val languageStatus = SPUtils.getInstance().getString("sp_country", "CN")
        LogUtil.d(TAG, "ActivityLifecycle——languageStatus = $languageStatus")
        // The same version string is also sent to the server in checkUpdate.
        aboutUsVersion.text = "当前版本:" + SystemUtil.getAppVer(this)
        checkUpdate()
        initState()
    }

    private fun checkUpdate() {
        val ver = SystemUtil.getAppVer(this)
        val findPresenter = FindPresenter()

        // The request carries the installed app version, the user id, the package name, the device
        // model and the Android release.
        val versionCheck = VersionCheck(
            "liangyaun_baidu",
            ver,
            UserConfig.getUserId(),
            packageName,
            Build.MODEL,
            Build.VERSION.RELEASE
        )
        // Both callbacks run after the request completes, which may be after the user has left the
        // page. onDestroy disposes the request so they do not touch views that are gone.
        val callback = object : CallbackAdapter() {
            override fun onFail(msg: String?, code: Int, code2: Int) {
                super.onFail(msg, code, code2)
                LogUtil.d(TAG, "checkVersion fail:$msg")
            }

            override fun onSuccess(
                value: Any?,
                msg: String?,
                code: Int,
                code2: Int
            ) {
                super.onSuccess(value, msg, code, code2)
                mInfo = value as VersionInfo
                LogUtil.d(TAG, "版本信息：$mInfo")
                // A nonzero code in the result shows the aboutUsToast view. A code of 0 leaves it
                // in whatever state the layout gives it.
                if (mInfo!!.code != 0) {
                    val aboutUsToast = findViewById<View>(R.id.aboutUsToast)
                    aboutUsToast.visibility = View.VISIBLE
                }
            }
        }
        findPresenter.checkViewAttached()
        // Errors first go through RetryWithDelay, which may resubscribe, before
        // VersionCheckErrorCallback passes them to onFail.
        val disposable = FindModel.checkVersion(versionCheck)
            .retryWhen(RetryWithDelay())
            .subscribe(
                FindPresenter.VersionCheckCallback(this@SettingActivity, callback),
                FindPresenter.VersionCheckErrorCallback(callback)
            )
        // The disposable is tracked both by the presenter and by cancelVersionCheck below.
        findPresenter.addSubscription(disposable)
        cancelVersionCheck = { disposable.dispose() }
    }

    /**
     * 初始化帐号信息view
     */
    private fun initAccountView() {
        // The bind-phone row is hidden only when both HomeConfig.isHideBindPhoneEnabled() and
        // UserConfig.isCheckServer are true. Otherwise it stays as the layout defines it.
        if (HomeConfig.isHideBindPhoneEnabled()) {
            if (UserConfig.isCheckServer) {
                // 隐藏手机绑定
                bind_phone_ll.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化控件点击事件
     */
    private fun initClickListener() {
        btn_login_out.setOnClickListener {
            LogoutManager.logout2(this, 1)
        }
        layout_about_app.setOnClickListener {
            // The code, name and url are copied in only when a version result exists. Otherwise
            // AboutAppActivity starts with an empty map.
            val map = HashMap<String, Any>()
            mInfo?.let {
                map["code"] = mInfo!!.code
                map["desc"] = mInfo!!.name
                map["url"] = mInfo!!.url
            }
            AppUtils.startActivity(this, AboutAppActivity::class.java, map, false)
        }
        layout_help_and_feedback.setOnClickListener {
            Navigator.openHelp(this)
        }
        layout_black_list.setOnClickListener {
            Navigator.openRelation(this, 4)
        }
        bind_phone_ll.setOnClickListener {
            AppUtils.startActivity(this, AccountManagerActivity::class.java, false)
        }
        // Opens the system screen for this app, where the user can clear its cache, rather than
        // clearing anything in-app.
        layout_cache.setOnClickListener {
            val intent = Intent()
            // NEW_TASK makes the settings screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            when {
                // On Gingerbread and later, the app-details settings action is used with a
                // package: URI built from this app's package name.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD -> {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                }

                // On Froyo and earlier, the settings component is started by explicit class name,
                // with the package passed as an extra.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO -> {
                    intent.action = Intent.ACTION_VIEW
                    intent.setClassName(
                        "com.android.settings",
                        "com.android.setting.InstalledAppDetails"
                    )
                    intent.putExtra("com.android.settings.ApplicationPkgName", packageName)
                }
            }
            startActivity(intent)
        }
        layout_price_set.setOnClickListener {
            /**
             * 价格设置
             */
            Navigator.openVisualSetting(this)
            // The page opens for every user, but the stat event is recorded only when
            // UserConfig.getSex() returns 1.
            if (UserConfig.getSex() == 1) {
                AppHelper.recordStatEvent(
                    this@SettingActivity,
                    "click_ChargeSetting_InMyPage_Male"
                )
            }
        }
        layout_beauty_set.setOnClickListener {
            openBeautySetting()
        }
        layout_verify.setOnClickListener {
            /**
             * 认证主播
             */
            if (UserConfig.getSex() == 1) {
                AppHelper.recordStatEvent(
                    this@SettingActivity,
                    "click_Certification_InMyPage"
                )
            }
            // The event is recorded before the page opens, and again only when the sex value is 1.
            PageNavigator.openPage(this@SettingActivity, 12, false)
        }
    }

    private fun openBeautySetting() {
        // Reads the "iswindow" flag from the "kotlin_demo_file" preferences, defaulting to false.
        val mSharedPreferences = getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE)
        val iswindow = mSharedPreferences.getBoolean("iswindow", false)
        // When the flag is set, the user only gets a busy toast, and no camera permission is
        // requested.
        if (iswindow) {
            AppHelper.showToast("正在通话中，请稍后再试")
        } else {
            // The beauty page opens only once the CAMERA permission is granted. No other callback
            // is overridden here, so a denial does nothing in this method.
            PermissionRequester.request(this@SettingActivity, object : PermissionCallback {
                override fun requestSuccess() {
                    // A sex value of 0 opens BeautyActivity, and any other value opens
                    // BeautyActivityMan.
                    if (UserConfig.getSex() == 0) {
                        AppUtils.startActivity(this@SettingActivity, BeautyActivity::class.java, false)
                    } else {
                        AppUtils.startActivity(this@SettingActivity, BeautyActivityMan::class.java, false)
                    }
                }
            }, Manifest.permission.CAMERA)
        }
    }

    /**
     * 初始化页面返回控件
     */
    private fun initBackView() {
        // Sets the top bar title to "设置" with the back control enabled.
        AppHelper.setupTopBarSimple(this@SettingActivity, "设置", true, null)
    }

    private fun initRest() {

    }

    override fun start() {
        val person = User()
        person.userId = UserConfig.getUserId()
    }

    /**
     * 初始化状态
     */
    private fun initState() {
        // Runs last in initView, after the click listeners from initClickListener are already in
        // place.
        initHello()
        initAuth()
        initLocation()
    }

    /**
     * 主动打招呼
     */
    private fun initHello() {
        // Opens PrivateSetActivity with a plain explicit intent rather than through AppUtils.
        layout_private.setOnClickListener {
            startActivity(Intent(this@SettingActivity, PrivateSetActivity::class.java))
        }
    }

    private fun updateHello() {

    }

    /** 认证主播 */
    private fun initAuth() {

    }

    private fun updateAuth() {

    }

    /**
     * 同城定位
     */
    private fun initLocation() {

    }

    private fun updateLocation() {

    }

    /**
     * 更新状态
     * @param type 1:主动打招呼 2:招呼认证主播 3:同城定位
     */
    private fun updateState(type:Int,hello:Int,auth:Int,location:Int,off:Int){
        val findPresenter = FindPresenter()

        findPresenter.sendAutoHello(
            SayHelloInfo(UserConfig.getUserId(),hello,auth,location,off,null,null),
            object : CallbackAdapter() {
                override fun onFail(msg: String?, code: Int, code2: Int) {
                    super.onFail(msg, code, code2)
                    LogUtil.d(TAG,"更新失败")
                }

                override fun onSuccess(value: Any?, msg: String?, code: Int, code2: Int) {
                    super.onSuccess(value, msg, code, code2)
                    when(type){
                        1-> {
                            Constants.sayHelloSwitch = hello
                            updateHello()
                        }
                        2-> {
                            Constants.sayHelloAuthSwitch = auth
                            updateAuth()
                        }
                        3-> {
                            Constants.locationSwitch = location
                            updateLocation()
                        }
                    }
                }
            })
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // The request is disposed before super.onDestroy, so the version callbacks cannot run
        // against this destroyed activity.
        cancelVersionCheck?.invoke()
        // Clearing the reference releases the captured disposable and makes a repeated call do
        // nothing.
        cancelVersionCheck = null
        super.onDestroy()
    }
}
