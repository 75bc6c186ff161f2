package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.bean.GoogleIAPCallBack
import com.callenia.baselibrary.bean.HelloCfgList
import com.callenia.baselibrary.bean.HelloContentAdviceList
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.ImSig
import com.callenia.baselibrary.bean.Order
import com.callenia.baselibrary.bean.OssRespond
import com.callenia.baselibrary.bean.PayData
import com.callenia.baselibrary.bean.PersonaDynamicRespondList
import com.callenia.baselibrary.bean.QuickAccostUserResult
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.VersionCheck
import com.callenia.baselibrary.bean.VersionInfo
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.refreshHelloRequest
import com.callenia.baselibrary.callback.CallbackActivity
import com.callenia.baselibrary.eventbus.EventCallData
import com.callenia.baselibrary.eventbus.EventPermission
import com.callenia.baselibrary.eventbus.EventUnReadCount
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.track.TrackAgent
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.open.hule.library.entity.AppUpdate
import com.opensource.svgaplayer.SVGAImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.conversation.CallComing
import com.tencent.imsdk.conversation.ConversationDataManager
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.IMConversationManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.liteav.trtccalling.model.impl.base.OfflineMessageBean
import com.tencent.qcloud.tuikit.tuiconversation.TUIMsgListener
import com.tencent.trtc.TRTCCloudDef
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.adapter.HomePagerAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.cache.CacheData
import zyxd.fish.live.cache.ConfigLoader
import zyxd.fish.live.cache.UserInfoLoader
import zyxd.fish.live.callback.ProgressListener
import app.fish.live.event.BackEvent
import app.fish.live.event.CallStateEvent
import app.fish.live.event.ChatEvent
import app.fish.live.event.HomeInitEvent
import app.fish.live.event.IntValueEvent
import app.fish.live.event.MicEvent
import app.fish.live.event.TimeEvent
import app.fish.live.event.service.ReceptionService
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.HelloCfgContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.RemarkContract
import zyxd.fish.live.mvp.presenter.EtcPresenter
import zyxd.fish.live.mvp.presenter.FindPresenter
import zyxd.fish.live.mvp.presenter.HelloPresenter
import zyxd.fish.live.mvp.presenter.HomePresenter
import zyxd.fish.live.mvp.presenter.HotPresenter
import zyxd.fish.live.overlay.AppInitializer
import zyxd.fish.live.overlay.BannerDialogManager
import zyxd.fish.live.overlay.ChannelChecker
import zyxd.fish.live.overlay.ChannelConfig
import zyxd.fish.live.overlay.FestivalManager
import zyxd.fish.live.overlay.FloatTipManager
import zyxd.fish.live.overlay.HeartbeatManager
import zyxd.fish.live.overlay.PermissionRequester
import zyxd.fish.live.overlay.PushConfig
import zyxd.fish.live.overlay.ScreenGiftScroller
import zyxd.fish.live.overlay.SdkInitializer
import zyxd.fish.live.overlay.StartupDialogs
import zyxd.fish.live.overlay.TabAnimManager
import zyxd.fish.live.overlay.TabState
import zyxd.fish.live.overlay.TaskUtils
import zyxd.fish.live.overlay.VerifyHelper
import zyxd.fish.live.push.OppoPushUtils
import zyxd.fish.live.push.PushHelper
import zyxd.fish.live.home.LocationUploader
import zyxd.fish.live.request.RequestCallback
import zyxd.fish.live.trakerpoint.TrackerPoint
import zyxd.fish.live.trakerpoint.TrackerUtils
import zyxd.fish.live.ui.home.ChatTabFragment
import zyxd.fish.live.ui.home.DynamicFragment
import zyxd.fish.live.ui.home.FindTotalFragment
import zyxd.fish.live.ui.fragment.MineFragment2
import zyxd.fish.live.ui.model.UserProfile
import zyxd.fish.live.ui.video.CallController
import zyxd.fish.live.ui.video.CallListener
import zyxd.fish.live.ui.video.CallTypes
import app.fish.live.ui.view.BaseDialog
import app.fish.live.ui.view.GetMoneyDialog
import fish.live.utils.AppCountDownTimer
import fish.live.utils.AppHelper2
import fish.live.utils.DialogHelper
import fish.live.utils.ErrorHandler
import fish.live.utils.FileDownloader
import fish.live.utils.ImUtils
import fish.live.utils.MediaPermissionHelper
import fish.live.utils.NoticeHelper
import fish.live.utils.PrefValue
import fish.live.utils.UserSessionCache
import fish.live.utils.VersionUtils
import fish.live.utils.WeakHandler
import fish.live.utils.toast
import java.lang.reflect.Type
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * Home screen that hosts the four bottom tabs, starts the IM and call logins, and reacts to call,
 * unread, permission and config events. Tab index 0..3 is shared by the view tags, the fragment
 * order in initData and changeViewPager.
 */
class HomeActivity : BaseActivity(), View.OnClickListener, RemarkContract.View, HelloContentContract.View,
    HelloCfgContract.View, CallListener, CallTypes, WeakHandler.HandlerCallback {

    private var aaWindowManager: WindowManager? = null
    private var checkChat = false
    var code = 0
    private var count = 0
    private var firstPressedTime = 0L
    private var firstPressedTime2 = 0L
    private var firstPressedTime3 = 0L
    private var firstPressedTime4 = 0L
    private var firstPressedTime5 = 0L
    private var hasShowVideo = false
    private var haseInitTaskData = false
    var helloContentList: UserHelloContentVo? = null
    var helloContentList2: HelloContentList? = null
    private var hello_type: Int = 0

    /**
     * 是否绑定了前台服务
     */
    private var isBindForeground = false
    private var isCancel = false
    private var isHome = false
    private var isInitView = false
    private var lastHeartTime: Long = 0//上次心跳时间
    private var mAdapter: HomePagerAdapter? = null
    private var mFloatingLayout: View? = null
    var mParams: WindowManager.LayoutParams? = null
    var mcallType = 0
    private var newMsgCallback: TUIMsgListener? = null
    private var showOverlayPermissionDialog = false
    private var showVerifyDialog = false
    private var topIndex = 0
    private var unReadMsgCount = 0L
    private var updateUnReadMsg = false
    private var is_accostpd: Boolean = true
    private var isInitUpdateNewMsg = true
    private var helloCfgTimer: AppCountDownTimer? = null

    private val mDialogHelper: DialogHelper by lazy {
        DialogHelper()
    }
    private val mPopupWindow: PopupWindow by lazy {
        PopupWindow()
    }

    private var sound_id: String = ""
    private var text_id: String = ""
    var shuaxinpd = true
    private var mFragments: MutableList<Fragment> = ArrayList()
    /**
     * heartStatus, anchorId and qipao are stored in preferences, so their values outlast the
     * activity.
     */
    private var heartStatus: Int by PrefValue("user_heart_status", 0)
    private var anchorId: Long by PrefValue("anchor_id", 0L)
    private var qipao: String by PrefValue("qipao", "")
    private var myOrderList: MutableList<Order> = ArrayList()
    private var clickTagName = "home"

    private val fidTotalFragmentHome: FindTotalFragment by lazy {
        FindTotalFragment()
    }
    private val homeFragmentTopView: ChatTabFragment by lazy {
        ChatTabFragment()
    }
    private val dynamicFragment: DynamicFragment by lazy {
        DynamicFragment()
    }
    private val mHelloPresenter: HelloPresenter by lazy {
        HelloPresenter()
    }
    private var xuantypelist = mutableListOf<Long>()

    val mRunnable: Runnable = Runnable {
        Log.e("imutilslog", "下载结果" + FileDownloader.downloadFile("http://assets.example/res/HelloSoundLib/16.mp3", "yidui_music", "tipmusic.mp3") + Environment.getExternalStorageDirectory() + "/yidui_music/tipmusic.mp3")
    }

    var tuisongpd = ""

    private val msgCallback = object : ProgressListener {
        override fun onUpdate(percent: Int) {
            FloatTipManager.getInstance().show(this@HomeActivity)
        }
    }

    private val TAG = "HomeActivity"

    private val mPresenter_etc: EtcPresenter by lazy {
        EtcPresenter()
    }
    var usersponsor = ""

    private val intentService: Intent by lazy {
        Intent(this, ReceptionService::class.java)
    }
    private val mPresenter2: HotPresenter by lazy {
        HotPresenter()
    }
    var lastPosition = -1
    private var first = true
    private val mPresenter: HomePresenter by lazy {
        HomePresenter()
    }
    private var imIsLogin = true
    private var msgCount: Int? = 0
    private var bundleData = ""
    var path = ""

    private fun actionHeart() {
    }

    /**
     * 开启前台服务
     */
    private fun bindForeground(userId: String, nick: String, icon: String, type: Int) {
        Log.i("ReceptionService", "bindForeground")
        isBindForeground = true
        CacheData.setBindForeground(true)
        intentService.putExtra("user_nick", nick)
        intentService.putExtra("user_avatar", icon)
        intentService.putExtra("user_id", userId)
        intentService.putExtra("video_type", type)
        // Only SDK 26 exactly goes through startForegroundService. Every other level uses
        // startService. Both calls are wrapped so a failed start is only logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Log.i("trtcallaa", "后台接通电话=$userId")
                LogUtil.d("服务：启动前台服务")
                startForegroundService(intentService)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                startService(intentService)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * setCurrentItem with smoothScroll false switches pages without the swipe animation.
     */
    private fun changeViewPager(index: Int) {
        if (lastPosition == index) {
            return
        }
        findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(index, false)
    }

    private fun checkCameraPermission() {
        val rxPermission = RxPermissions(this)
        rxPermission.requestEachCombined(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ) //麦克风
            .subscribe { permission ->
                if (permission.granted) { // 成功
                    MediaPermissionHelper.onCameraGranted(this)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    if (!ChannelConfig.isStoreChannel()) toast(this, "为了您更好的体验，请打开此权限")
                } else {
                    if (!ChannelConfig.isStoreChannel()) toast(this, "为了您更好的体验，请打开此权限")
                }
            }
    }

    private fun checkCameraPermissionNew() {
        CacheData.phonePermissionRequested = true
        val rxPermission = RxPermissions(this)
        rxPermission.requestEachCombined(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe { permission ->
                if (permission.granted) { // 成功
                } else if (permission.shouldShowRequestPermissionRationale) {
                    if (!ChannelConfig.isStoreChannel()) toast(this, "打开位置权限可以让您的交友率提升哦")
                } else {
                    if (!ChannelConfig.isStoreChannel()) toast(this, "请先去设置界面中打开位置权限")
                }
                // requestEachCombined emits one combined result, so the SDK is set up once per
                // request whether or not anything was granted.
                initSdkData()
            }
    }

    /**
     * On store channels the phone permission set is asked once per install. After that the SDK is
     * set up directly.
     */
    private fun checkCameraPermission_wz() {
        if (ChannelConfig.isStoreChannel()) {
            if (CacheData.phonePermissionRequested) {
                initSdkData()
                return
            }
        }
        checkCameraPermissionNew()
    }

    /**
     * Store channels ask for location only once. checkLocationPermissions records the request.
     * Other channels ask every time.
     */
    private fun checkLocation() {
        if (ChannelConfig.isStoreChannel()) {
            if (!CacheData.isLocationRequested()) {
                LogUtil.d("申请位置权限111")
                this.checkLocationPermissions()
            }
        } else {
            LogUtil.d("申请位置权限222")
            this.checkLocationPermissions()
        }
    }

    private fun checkLocationPermission() {
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.CAMERA,                      //照相机
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO,                //麦克风
                Manifest.permission.READ_CALL_LOG                //通话记录
            )
            .subscribe { }
    }

    private fun checkLocationPermissions() {
        LogUtil.d("申请位置权限333")
        CacheData.markLocationRequested()
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe { permission ->
                if (permission.granted) {
                    LocationUploader.getInstance().upload(this)
                    // 成功
                    fidTotalFragmentHome.onLocationGranted()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    if (!ChannelConfig.isStoreChannel()) {
                        toast(this, getString(R.string.location_permission_good))
                    }
                }
                // The camera, audio and call log request is chained after the location answer, so
                // the two dialogs do not overlap.
                checkLocationPermission()
            }
    }

    /**
     * When notifications are enabled this only logs device details. Otherwise it opens the system
     * notification settings.
     */
    private fun checkPushSwitchStatus() {
        val isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled()
        Log.i(TAG, "isOpen=$isOpen")
        if (isOpen) {
            val info = "通知权限已经被打开\n手机型号:" + Build.MODEL + "\nSDK版本:" + Build.VERSION.SDK_INT +
                    "\n系统版本:" + Build.VERSION.RELEASE + "\n软件包名:" + packageName
            Log.i(TAG, info)
            return
        }
        openPushPermission()
    }

    /**
     * 点击聊天tab
     */
    private fun clickChatTab() {
        if (CacheData.getUserSex() == 0) {
            EventBus.getDefault().post("chat_accost")
        }
        TrackerPoint.Holder.getInstance().track("CLICK_NEWS_TAB", "点击首页-聊天Tab", true)
        updateByChat()
        doChatLogic()
    }

    /**
     * Returns the string form of the "entity" extra, or null when the bundle has no such key.
     */
    private fun getOPPOMessage(extras: Bundle): String? {
        val keys: Set<String>? = extras.keySet()
        if (keys != null) {
            for (key in keys) {
                val entryValue = extras[key]
                if (TextUtils.equals("entity", key)) {
                    return entryValue.toString()
                }
            }
        }
        return null
    }

    /**
     * 获取离线消息的Bean对象
     *
     * @param content String
     * @return OfflineMessageBean
     */
    private fun getOfflineMessageBean(content: String?): OfflineMessageBean? {
        val json: String? = content
        if (TextUtils.isEmpty(json)) {
            return null
        }
        val gson = Gson()
        val bean = gson.fromJson(json, OfflineMessageBean::class.java)
        return offlineMessageBeanValidCheck(bean)
    }

    private fun getOssCfg() {
        val mPresenter3 = FindPresenter()
        mPresenter3.getOssCfg(Test(CacheData.getUserId()), object : RequestCallback() {
            override fun onFail(msg: String?, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                LogUtil.d("获取Oss配置失败")
            }

            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                LogUtil.d("获取Oss配置成功：")
                UserSessionCache.saveOssConfig(this@HomeActivity, data as OssRespond)
            }
        })
    }

    /**
     * TYPE_APPLICATION_OVERLAY is required for app overlays from Android 8.0. Earlier levels use
     * TYPE_SYSTEM_ALERT.
     */
    private fun getParams_2(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // Not focusable and not touch modal: key events and touches outside the 850x260 px window
        // go to the app beneath it.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN).or(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        ).or(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            .or(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
        params.format = PixelFormat.TRANSPARENT
        params.width = 850
        params.height = 260
        params.gravity = Gravity.LEFT.or(Gravity.CENTER_VERTICAL)
        return params
    }

    private fun initMsgCallback() {
    }

    private fun initRadioBtn() {
    }

    private fun initSdkData() {
        SdkInitializer.init(this, 1)
        TrackAgent.init(application, ChannelConfig.getTrackAppId(), "liangyaun_baidu")
    }

    /**
     * 初始化任务管理类数据
     */
    private fun initTaskManager() {
        LogUtil.d("初始化首页任务数据--" + CacheData.getUserSex() + "--" + haseInitTaskData)
        if (CacheData.getUserSex() == 1) {
            if (haseInitTaskData) {
                return
            }
            TaskUtils.loadTaskData(this, CacheData.getUserId(), object : ProgressListener {
                override fun onUpdate(percent: Int) {
                    haseInitTaskData = true
                }
            })
        }
    }

    private fun initTopTabView() {
        // updateByHome runs first here, so isHome is already true and the next home tap refreshes.
        CacheData.setHeartOn(false)
        isInitView = true
        updateByHome()
        changeViewPager(0)
    }

    private fun initViewClick() {
        // These tags pick the onClick branch. They must match the fragment order added in
        // initData.
        findViewById<FrameLayout>(R.id.menu_home_bottom).tag = 0
        findViewById<FrameLayout>(R.id.menu_dynamic_bottom).tag = 1
        findViewById<FrameLayout>(R.id.menu_chat_bottom).tag = 2
        findViewById<FrameLayout>(R.id.menu_mine_bottom).tag = 3
        findViewById<FrameLayout>(R.id.menu_dynamic_bottom).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.menu_home_bottom).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.menu_chat_bottom).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.menu_mine_bottom).setOnClickListener(this)
    }

    private fun newMsgListener() {
    }

    /**
     * 可以添加业务相关的合法性校验
     * 仅以判断非空为例
     */
    private fun offlineMessageBeanValidCheck(bean: OfflineMessageBean?): OfflineMessageBean? {
        return if (null != bean) {
            bean
        } else null
    }

    /**
     * If no settings screen can be opened, the user is told by toast to enable it by hand.
     */
    private fun openPushPermission() {
        val intent = Intent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
            }
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            toast(this, "请去设置界面打开手机权限")
        }
    }

    private fun recycle() {
        mFragments.clear()
        if (mAdapter != null) {
            mAdapter = null
        }
    }

    private fun showGetMoneyDialog(state: Int) {
        if (ChannelConfig.isMoneyDialogEnabled() && state == 0) {
            if (!UserSessionCache.markRechargeDialogShown(this, CacheData.getUserId())) {
                GetMoneyDialog(this).attachView()
            }
        }
    }

    /**
     * Adds up unread counts from "nights_service" of any type, plus C2C conversations except the
     * four listed service ids. Entries with an empty userID are skipped. A null result still saves
     * 0.
     */
    private fun startUpdateNewMsg(mData: V2TIMConversationResult?, init: Boolean) {
        var count = 0L
        if (mData != null) {
            mData.conversationList?.forEach {
                if (!TextUtils.isEmpty(it.userID)) {
                    if ((it.userID == "nights_service") ||
                        (it.type == V2TIMConversation.V2TIM_C2C
                                && it.userID != "notify_service"
                                && it.userID != "dynamic_tips"
                                && it.userID != "video_effect"
                                && it.userID != "notify_tips")
                    ) {
                        LogUtil.logLogic("更新消息的用户home：" + it.userID + " count:" + it.unreadCount + " isInit:" + init)
                        count += it.unreadCount
                    }
                }
            }
        }
        CacheData.saveUnreadCount(count)
    }

    /**
     * 停止前台服务
     */
    private fun unBindForeground() {
        Log.e("ReceptionService", "unBindForeground")
        isBindForeground = false
        CacheData.setBindForeground(false)
        stopService(intentService)
    }

    private fun updateChatNum(num: Long, sponsorId: String) {
    }

    /**
     * The first home selection only marks isHome. Tapping home again while already on it refreshes
     * the list. The other tabs set isHome back to false.
     */
    private fun updateDateByHome() {
        if (!isHome) {
            isHome = true
        } else {
            AppHelper2.recordStatEvent(this, "click_HomeBTToRefresh")
            changeViewPager(0)
            fidTotalFragmentHome.refresh()

            updateDynamicRed()
        }
    }

    private fun updateDynamicRed() {
        val result = CacheData.dynamicUnreadCount > 0L
        val state = if (result) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<View>(R.id.unReadMsg_unCheck_dynamic).visibility = state
        findViewById<View>(R.id.unReadMsg_check_dynamic).visibility = state
    }

    private fun updateTopView(clickName: String) {
        clickTagName = clickName
        if ("home" == clickName) {
            TabAnimManager.getInstance()
        } else if ("dymamic" == clickName) {
            TabAnimManager.getInstance()
        } else if ("chat" == clickName) {
            TabAnimManager.getInstance()
        } else if ("mine" == clickName) {
            TabAnimManager.getInstance()
        }
    }

    private fun updateUnReadMsgView() {
        // The checked container is used while the chat tab is selected and the unchecked one
        // otherwise. Both are hidden at 0.
        if (unReadMsgCount > 0) {
            if (Constants.menuTag == "chat") {
                findViewById<RelativeLayout>(R.id.unReadMsg_check_container).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.unReadMsg_unCheck_container).visibility =
                    View.VISIBLE
            }
        } else {
            findViewById<RelativeLayout>(R.id.unReadMsg_check_container).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.unReadMsg_unCheck_container).visibility = View.GONE
        }
    }

    fun LiveWarn(str: String) {
    }

    fun anchorClose(groupId: String) {
    }

    fun anchorRuleDeal(result: Int, reason: String) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_home
    }

    fun call(userIds: Array<String>, type: CallTypes.MediaType) {
        Log.e("calling", "1111111111111")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkHomeHeart(event: IntValueEvent) {
        // 3 logs in with the cached sig. 4 asks for a new sig. 5 means IM login succeeded. Any
        // other non-zero value restarts the heartbeat if the last one is over 40 s old. 0 does
        // nothing.
        if (event.value == 0) {

        } else if (event.value == 3) {
            ImUtils.loginIm(
                CacheData.getUserId().toString(),
                CacheData.getUserSig(),
                CacheData.getAvatar(),
                CacheData.getNickname()
            )
        } else if (event.value == 4) {
            //调用login
            if (imIsLogin) {
                imIsLogin = false
                mPresenter.getImSig(User(CacheData.getUserId()))
            }
        } else if (event.value == 5) {
            imIsLogin = true
            Log.e("imutilslog", "im登录成功")
            // From Android 8.0 a notification channel must exist before notifications on it can
            // show. It is created here, before push registration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0适配
                val channel =
                    NotificationChannel("yidui_oppo", "oppo_push_channel", NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = "this is oppoPush"
                val notificationManager = getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
            OppoPushUtils.register(this)
        } else {
            // Example: lastHeartTime 41 s ago gives 41 > 40, so start() runs. 40 s or less does
            // nothing.
            if ((System.currentTimeMillis() - lastHeartTime) / 1000 > 40) {
                start()
            }
        }
    }

    override fun checkRemarkNicknameSuccess(payData: refreshHello) {}

    fun doChatLogic() {
        updateTopView("chat")
        shuaxinpd = false
        AppHelper2.recordStatEvent(this, "click_PrivateMessageTab")
        TabAnimManager.getInstance()
        changeViewPager(2)
    }

    fun doDynamicLogic() {
        updateTopView("dymamic")
        shuaxinpd = false
        AppHelper2.recordStatEvent(this, "click_PrivateMessageTab")
        TabAnimManager.getInstance()
        changeViewPager(1)
    }

    fun doHomeLogic() {
        updateTopView("home")
        AppHelper2.recordStatEvent(this, "click_NearbyTab")
        shuaxinpd = false
        changeViewPager(0)
    }

    fun doMineLogic() {
        updateTopView("mine")
        AppHelper2.recordStatEvent(this, "click_MyTab")
        shuaxinpd = false
        TabAnimManager.getInstance()
        changeViewPager(3)
    }

    fun enableCustomViewRoute(cover: Boolean) {
        Log.e("calling", "77777777777777777")
    }

    fun enableFloatWindow(show: Boolean) {
        Log.e("calling", "6666666666666")
    }

    fun enableMuteMode(show: Boolean) {
        Log.e("calling", "55555555555555")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventCalling(event: EventCallData) {
        LogUtil.logLogic("来电消息处理 电话操作类型 接收通话消息home")
        CallComing.acceptCallEvent(this, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPermission(event: EventPermission) {
        LogUtil.logLogic("获取权限信息,type:" + event.type)
        if (event.type == 1) {
            LocationUploader.getInstance().upload(this)
        }
        if (event.type == 2) {
            initSdkData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUnReadCount(t: EventUnReadCount) {
        LogUtil.logLogic("消息列表的消息啊，未读Home：" + t.count)
        // Counts of 100 or more show "99+" on both badges. The exact count is still kept in
        // unReadMsgCount.
        if (t.count >= 100) {
            LogUtil.logLogic("消息列表的消息啊，未读Home：" + "99+")
            findViewById<TextView>(R.id.chat_unCheck_unRead_num).text =
                "99+"
            findViewById<TextView>(R.id.chat_check_unRead_num).text =
                "99+"
        } else {
            findViewById<TextView>(R.id.chat_unCheck_unRead_num).text =
                t.count.toString()
            findViewById<TextView>(R.id.chat_check_unRead_num).text =
                t.count.toString()
        }
        this.unReadMsgCount = t.count
        updateUnReadMsgView()
    }

    override fun followOther(anchorId: Long) {
    }

    fun followSuccess() {
    }

    fun getGroupMembers(roomId: Long) {
    }

    fun getHelloCfgSuccess(da: HelloCfgList) {
        mPresenter.getrefreshHello(refreshHelloRequest(CacheData.getUserId(), da.list[0].soundId, da.list[0].textId))
        if (da.list.size > 1) {
            val text_id_type: String = da.list[1].timeRange
            // index is the position just after the first '-'. For "10-30" the prefix "10" has
            // length 2, so index is 3 and the countdown part is "30", logged as 30000.
            val index: Int = text_id_type.substring(0, text_id_type.indexOfFirst { it == '-' }).length + 1
            val text_id_countdown: String = text_id_type.substring(index, da.list[1].timeRange.length)
            Log.e("homeea", "${text_id_countdown.toLong() * 1000}")
        }
    }

    /**
     * Sends entry 0 at once. The first wait comes from entry 1's timeRange. After each wait the
     * next entry is sent and its own range sets the following wait, until the list runs out.
     */
    override fun getHelloCfgV2Success(da: HelloCfgList) {
        if (da.list == null || da.list.isEmpty()) return
        LogUtil.d("home---getHelloCfgV2Success", "长度:" + da.list.size + "--值--" + da)
        var id_z = 1
        mPresenter.getrefreshHello(refreshHelloRequest(CacheData.getUserId(), da.list[0].soundId, da.list[0].textId))
        if (da.list.size > 1) {
            // 配置格式为 "最小值-最大值"（秒），在区间内随机取倒计时
            var text_id_type: String = da.list[id_z].timeRange
            var text_id_xx: String = text_id_type.substring(0, text_id_type.indexOfFirst { it == '-' })
            var text_id_countdown: String = text_id_type.substring(text_id_xx.length + 1, da.list[id_z].timeRange.length)
            // For "10-30", text_id_xx is "10" and text_id_countdown is "30". getNum2(30, 10) gives
            // 10..30 seconds, so 10000..30000 ms.
            var tttt = getNum2(text_id_countdown.toInt(), text_id_xx.toInt()) * 1000L
            Log.e("homeea", "${tttt}")

            helloCfgTimer = object : AppCountDownTimer(tttt, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // id_z is captured by this timer, so each finish moves one entry further and never
                // goes back.
                override fun onFinish() {
                    id_z += 1
                    if (id_z < da.list.size) {
                        mPresenter.getrefreshHello(refreshHelloRequest(CacheData.getUserId(), da.list[id_z].soundId, da.list[id_z].textId))
                        text_id_type = da.list[id_z].timeRange
                        text_id_xx = text_id_type.substring(0, text_id_type.indexOfFirst { it == '-' })
                        text_id_countdown = text_id_type.substring(text_id_xx.length + 1, da.list[id_z].timeRange.length)
                        tttt = getNum2(text_id_countdown.toInt(), text_id_xx.toInt()) * 1000L
                        Log.e("homeea", "${tttt}")
                        start(tttt)
                    } else {
                        cancel()
                    }
                }
            }
            helloCfgTimer?.start(tttt)
        }
    }

    override fun getHelloContentAdviceListSuccess(author: HelloContentAdviceList) {
    }

    override fun getImSigSuccess(im: ImSig) {
        CacheData.setImSig(im.sig)
        ImUtils.loginIm(
            CacheData.getUserId().toString(),
            CacheData.getUserSig(),
            CacheData.getAvatar(),
            CacheData.getNickname()
        )
    }

    /**
     * Same range rule as getNum2: upper bound first, 0 when start <= 0.
     */
    fun getNum(start: Int, end: Int): Int {
        return if (start > 0) {
            Random().nextInt(start - end + 1) + end
        } else {
            0
        }
    }

    /**
     * Returns a random whole number from end to start, both included, or 0 when start is 0 or
     * less. Callers pass the upper bound first: getNum2(30, 10) is nextInt(21) + 10, so 10..30.
     * start must not be below end, or nextInt gets a bound of 0 or less and throws.
     */
    fun getNum2(start: Int, end: Int): Int {
        return if (start > 0) {
            Random().nextInt(start - end + 1) + end
        } else {
            0
        }
    }

    override fun getQuickAccostUserSuccess(result: QuickAccostUserResult) {
        is_accostpd = true
        // An empty or null user list leaves the accost helper data alone. Otherwise each result is
        // appended as JSON with a trailing comma.
        if (!result.userList.isNullOrEmpty()) {
            CacheData.setAccostHelperCount(CacheData.getAccostHelperCount() + 1)
            CacheData.setAccostHelperData(CacheData.getAccostHelperData() + Gson().toJson(result) + ",")
            LogUtil.d("搭讪助手--女--数据= " + CacheData.getAccostHelperData())
            AppHelper2.trimQuickAccostUsers()
            showOnlineNotify(CacheData.isOnlineNotifyEnabled())
        }
        // interval is in seconds. An interval of 60 gives a 60000 ms timer.
        val repeatTime = result.interval * 1000
        object : AppCountDownTimer(repeatTime.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {}
        }.start(repeatTime.toLong())
        LogUtil.d("getQuickAccostUser", CacheData.getAccostHelperData())
    }

    fun getRemindFriendsView(): View {
        return findViewById<LinearLayout>(R.id.remindFriendParent)
    }

    fun getScreenScroll(): HorizontalScrollView {
        return findViewById(R.id.screenScroll)
    }

    /**
     * updateType 0 means no update. 2 forces the update (code 1) and any other value offers it
     * (code 0). path must be set first because startUpdate reads it.
     */
    override fun getVersionInfoSuccess(da: VersionInfo) {
        LogUtil.d("版本更新xx:" + da.toString())
        if (da.updateType != 0) {
            path = da.content
            if (da.updateType == 2) {
                code = 1
                startUpdate(da.url)
            } else {
                code = 0
                startUpdate(da.url)
            }
        }
    }

    /**
     * Runs on restart and reacts only to forced updates.
     */
    override fun getVersionInfoSuccess2(da: VersionInfo) {
        if (da.updateType != 0) {
            path = da.content
            if (da.updateType == 2) {
                code = 1
                startUpdate(da.url)
            }
        }
    }

    /**
     * Same timeRange parsing as getHelloCfgV2Success, but the first wait comes from entry 0. Each
     * later entry goes to getrefreshVideoEffect when the previous wait ends.
     */
    override fun getVideoEffectCfgSuccess(da: HelloCfgList) {
        if (da.list != null && da.list.isNotEmpty() && da.list.size >= 0) {
            var id_z = 0
            var text_id_type: String = da.list[id_z].timeRange
            var text_id_xx: String = text_id_type.substring(0, text_id_type.indexOfFirst { it == '-' })
            var text_id_countdown: String = text_id_type.substring(text_id_xx.length + 1, da.list[id_z].timeRange.length)
            var tttt = getNum2(text_id_countdown.toInt(), text_id_xx.toInt()) * 1000L
            Log.e("getVideoEffectCfgnum", "${tttt}")

            object : AppCountDownTimer(tttt, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    id_z += 1
                    if (id_z < da.list.size) {
                        mPresenter.getrefreshVideoEffect(refreshHelloRequest(CacheData.getUserId(), da.list[id_z].soundId, da.list[id_z].textId))
                        text_id_type = da.list[id_z].timeRange
                        text_id_xx = text_id_type.substring(0, text_id_type.indexOfFirst { it == '-' })
                        text_id_countdown = text_id_type.substring(text_id_xx.length + 1, da.list[id_z].timeRange.length)
                        tttt = getNum2(text_id_countdown.toInt(), text_id_xx.toInt()) * 1000L
                        Log.e("getVideoEffectCfgnum", "${tttt}")
                        start(tttt)
                    } else {
                        cancel()
                    }
                }
            }.start(tttt)
        }
    }

    override fun getaddHelloContentSuccess(author: refreshHello) {
    }

    override fun getbannerListSuccess(da: bannerList, activity_id: Int) {
        LogUtil.d(TAG, "首页加载活动数据---${da}")
        if (CacheData.getUserSex() == 0) {
            AppHelper2.showHomeBanner(this, da)
        } else {
            AppHelper2.showHomeBannerForMan(this, da)
        }
        BannerDialogManager.reset()
        BannerDialogManager.show(this, da)
    }

    fun getdelHelloContentSuccess(author: refreshHello) {
    }

    override fun getdynamicPlazaSuccess(author: PersonaDynamicRespondList) {
    }

    fun geteditHelloContentSuccess(author: refreshHello) {
    }

    override fun getlikeDynamicSuccess(author: refreshHello) {
    }

    override fun getmyHelloContentListSuccess(author: HelloContentList) {
    }

    override fun getmyHelloContentListV2Success(author: HelloContentListV2) {
    }

    override fun getquickAccostToUserSuccess(author: refreshHello) {
    }

    override fun getrefreshHelloSuccess(author: refreshHello) {
    }

    override fun getrefreshVideoEffectSuccess(author: refreshHello) {
    }

    fun getsyncUserStartAppSuccess(author: refreshHello) {
        // lastHeartTime is 0 until start() first runs. Before that this sync result never starts
        // the heartbeat.
        if (lastHeartTime != 0L) {
            if ((System.currentTimeMillis() - lastHeartTime) / 1000 > 40) {
                start()
            }
        }
    }

    override fun getuploadVoiceSignSuccess(author: refreshHello) {
    }

    override fun handleMsg(msg: Message?) {
        msg?.run {
            Log.i(TAG, "handleMsg msg=${msg}")
            when (what) {
                // Message 1001 restarts the heartbeat through start().
                1001 -> {
                    start()
                }
            }
        }
    }

    override fun hideLoading() {
    }

    override fun initData() {
        mHelloPresenter.attachView(this)
        mPresenter.attachView(this)
        getOssCfg()
        CacheData.setVideoCalling(false)
        CacheData.setCallPageOpen(false)
        CacheData.setAnswerPageOpen(false)
        CacheData.setHomeStarted(true)
        AppUtils.getTitleBarHeight(this)
        // Page order is home 0, dynamic 1, chat 2, mine 3, matching the view tags and
        // changeViewPager indices. TabState uses the same tabs numbered 1..4.
        mFragments.add(fidTotalFragmentHome)
        mFragments.add(dynamicFragment)
        mFragments.add(homeFragmentTopView)
        mFragments.add(MineFragment2().getFragment(3))
        mAdapter = HomePagerAdapter(this, mFragments)
        PushHelper.init(this)
        findViewById<ImageView>(R.id.home_gold_close).setOnClickListener {
            findViewById<LinearLayout>(R.id.home_gold_back_re).visibility = View.GONE
        }
        findViewById<TextView>(R.id.home_gold_next).setOnClickListener {
            findViewById<LinearLayout>(R.id.home_gold_back_re).visibility = View.GONE
        }
        if (CacheData.getUserSex() == 1) {
            mPresenter.getVideoEffectCfg(Test(CacheData.getUserId()))
        } else {
            mPresenter.getQuickAccostUser(Test(CacheData.getUserId()))
        }
        ConfigLoader.load(this)
        UserInfoLoader.load(this)
        StartupDialogs.show(this)
    }

    override fun initView() {
        AppInitializer.init()
        PermissionRequester.check(this)
        Constants.isInitConversation = false
        EventBus.getDefault().post(HomeInitEvent())
        ConversationDataManager.getInstance().init()
        App.getCallController().login(CacheData.getUserId().toString(), CacheData.getUserSig(),
            object : CallController.ActionCallback {
                override fun onError(code: Int, msg: String?) {
                    Log.e("callingxx", "登录失败")
                }

                override fun onSuccess() {
                    Log.e("callingxx", "登录成功")
                    App.getCallController().addListener(this@HomeActivity)
                    val info = V2TIMUserFullInfo()
                    info.setNickname(CacheData.getNickname())
                    info.faceUrl = CacheData.getAvatar()
                    V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    })
                }
            }
        )
        mPresenter_etc.attachView(this)
        initRadioBtn()
        // tuisong stays empty unless the launching intent carries that extra.
        if (intent.getStringExtra("tuisong") != null) {
            tuisongpd = intent.getStringExtra("tuisong")!!
        }
        FloatTipManager.getInstance().init()
        findViewById<ViewPager2>(R.id.view_pager).apply {
            adapter = mAdapter
            // A limit of 4 keeps all four tab fragments alive, so switching tabs does not rebuild
            // them.
            offscreenPageLimit = 4
            // 禁用用户滑动
            isUserInputEnabled = false
        }
        Log.e("usersex", CacheData.getUserSig().toString())
        initViewClick()
        if (qipao != "1") {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                    }
                }
            }, 5000)
        }
        Log.e(
            "homepage",
            "${packageName}  ${Build.MODEL}   ${Build.VERSION.RELEASE}"
        )
        //版本更新
        mPresenter.getVersionInfo(
            VersionCheck(
                "liangyaun_baidu",
                VersionUtils.getVersionName(this),
                CacheData.getUserId(),
                packageName,
                Build.MODEL,
                Build.VERSION.RELEASE
            )
        )
        checkPushSwitchStatus()

        Log.e("homeshowtoast", "1111111111")
        mPresenter.getHelloCfgV2(Test(CacheData.getUserId()))
        // "[]" has length 2, so only a non-empty stored order list gets through. Only the first
        // order is sent to pay.
        if (CacheData.getOrderJson().length > 2) {
            Log.i("myOrderJson", CacheData.getOrderJson())
            val gson = Gson()
            val eventsType: Type = object : TypeToken<List<Order?>?>() {}.type
            val events: MutableList<Order> = gson.fromJson(CacheData.getOrderJson(), eventsType)
            myOrderList = events
            Log.i("myOrderJson", myOrderList.toString())
            mPresenter_etc.pay(
                GoogleIAPCallBack(
                    CacheData.getUserId(),
                    myOrderList[0].orderId,
                    myOrderList[0].productId,
                    myOrderList[0].purchaseToken
                )
            )
        }
        showGetMoneyDialog(CacheData.getUserSex())
        updateTopView("home")
        FloatTipManager.getInstance().attach(this)
        initTopTabView()
        showRequestOverlayPermissionDialog()
        if (CacheData.getUserSex() == 0) {
            mPresenter.getBannerList(
                bannerRequest(
                    CacheData.getUserId(),
                    packageName(this).toString()
                )
            )
        }
        initTaskManager()
        PushConfig.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isBack(event: BackEvent) {
    }

    fun joinGroupSuccess() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 122) {
            if (CacheData.getUserSex() == 0) {
                LogUtil.e(TAG, "权限弹框-222是否显示认证弹框-" + CacheData.isVerifyDialogShown())
                // The log string already calls requestOverlayPermission, so it runs twice here.
                // The flag makes the second call only return the result.
                LogUtil.d(TAG, "权限弹框122" + requestOverlayPermission())
                requestOverlayPermission()
            }
        }
        if (requestCode == 123) {
            FloatTipManager.getInstance().onPermissionResult(this)
        }
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms exits. Otherwise the toast shows and the timer
        // restarts.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed()
        } else {
            toast(this, "再按一次退出")
            firstPressedTime = System.currentTimeMillis()
        }
    }

    override fun onCallEnd() {
        Log.i("trtcallaa", "onCallEnd")
        LogUtil.logLogic("通话结束退出房间：8")
        EventBus.getDefault().post(CallStateEvent("", 2))
    }

    override fun onCallingCancel() {
        Log.i("trtcallaa", "onCallingCancel")
    }

    override fun onCallingTimeout() {
        Log.i("trtcallaa", "请求通话超时")
        EventBus.getDefault().post(CallStateEvent("", 4))
    }

    override fun onClick(v: View?) {
        when (v?.tag) {
            0 -> {
                LogUtil.d("homestop", "点击首页")
                MyLoadViewManager.getInstance().close()
                AppHelper2.recordStatEvent(this, "click_HomeBT")
                // isInitView is cleared before updateByHome because this is a user tap, not the
                // first setup.
                isInitView = false
                updateByHome()
                FloatTipManager.getInstance().onHomeClick(this)
                doHomeLogic()
            }
            1 -> {
                AppHelper2.recordStatEvent(this, "click_MomentsTab")
                updateByDynamic()
                doDynamicLogic()
            }
            2 -> {
                clickChatTab()
            }
            3 -> {
                updateByMine()
                doMineLogic()
                showRewardTaskTip(true, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocationUploader.getInstance().upload(this)
        LogUtil.logLogic("HomeActivity_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Constants.isInitConversation = false
        LogUtil.logLogic("HomeActivity_onDestroy")
        if (homeFragmentTopView != null) {
            homeFragmentTopView.onDestroy()
        }
        // Call page state is cleared only while a call is marked active. The call flags are reset
        // again below in every case.
        if (CacheData.isVideoCalling()) {
            CacheData.setVideoCalling(false)
            if (CacheData.isCallPageOpen()) {
                CacheData.setCallPageOpen(false)
                CallActivity().finish()
            }

            if (CacheData.isAnswerPageOpen()) {
                CacheData.setAnswerPageOpen(false)
            }
        }
        // removeView runs only when the floating window was added, because aaWindowManager is set
        // only in showFloatingWindowView.
        aaWindowManager?.removeView(mFloatingLayout)
        CacheData.setBindForeground(false)
        // The call fields are cleared so the next start of the home screen sees no leftover call.
        CacheData.setCallUserId("")
        CacheData.setCallType(0)
        CacheData.setCallState(0)
        CacheData.setVideoCalling(false)
        CacheData.setCallPageOpen(false)
        CacheData.setAnswerPageOpen(false)
        getWeakContext().clear()
        unBindForeground()
        mAdapter = null
        mFragments.clear()
        App.getCallController().removeListener(this)
        helloCfgTimer?.cancel()
        helloCfgTimer = null

        EventBus.getDefault().unregister(this)
        Log.i(TAG, "home onDestroy")
        mFragments.clear()
        TabAnimManager.getInstance().release()
        recycle()
    }

    override fun onError(code: Int, msg: String?) {
        Log.i(TAG, "onError code = $code,msg= $msg")
    }

    override fun onGroupCallInviteeListUpdate(userIdList: List<String>?) {
        Log.e("callingxx", "2222222222222")
    }

    override fun onInvited(sponsor: String?, userIdList: List<String>?, isFromGroup: Boolean, callType: Int) {
    }

    override fun onLineBusy(userId: String) {
        //trtc占线中
        Log.i("trtcallaa", "onLineBusy")
        EventBus.getDefault().post(CallStateEvent(userId, 3))
    }

    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality?,
        remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {
        Log.e("callingxx", "444444444444")
    }

    override fun onNoResp(userId: String) {
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logLogic("HomeActivity_onPause")
        HeartbeatManager.getInstance().pause()
    }

    fun onReceiveGameResult(content: String?, result: Int) {
        if (!TextUtils.isEmpty(content)) {
            EventBus.getDefault().post(CallStateEvent(result.toString(), 101))
        }
    }

    fun onReceiveGift(userId: String?, giftInfo: String?) {
    }

    override fun onReject(userId: String) {
        //trtc拒绝通话
        EventBus.getDefault().post(CallStateEvent(userId, 1))
    }

    override fun onRestart() {
        super.onRestart()

        LogUtil.logLogic("来电消息处理 home onRestart")
        LogUtil.logLogic("HomeActivity_onRestart")

        Log.e("homeonress", "onrestart")
        mPresenter.getVersionInfo2(
            VersionCheck(
                "liangyaun_baidu",
                VersionUtils.getVersionName(this),
                CacheData.getUserId(),
                packageName,
                Build.MODEL,
                Build.VERSION.RELEASE
            )
        )
    }

    override fun onResume() {
        super.onResume()
        ChannelChecker.check(this)
        LogUtil.logLogic("来电消息处理 home onResume")
        LogUtil.logLogic("HomeActivity_onResume" + IMAgent.isCalling + "_" + Constants.isShowFloatVideo)
        //如果电话进来了，没有被用户选择接听的情况
        if (Constants.isCommunication) {
            if (!Constants.isShowFloatVideo) {
                if (Constants.callType == 2) {
                    Constants.callType = 0
                    LogUtil.logLogic("启动AnswerActivity 啟動Answer")
                    AppHelper2.startAnswerActivity(this)
                } else if (Constants.callType == 1) {
                    Constants.callType = 0
                    LogUtil.logLogic("启动AnswerActivity 啟動Call")
                    AppHelper2.startCallActivity(this)
                }
            }
        }
        LogUtil.logLogic("HomeActivity onResume AnswerActivity")
        if (CacheData.getUserSex() == 0) {
            // is_accostpd is set false by showError when the accost config request failed. Each
            // resume retries until a success sets it back.
            if (!is_accostpd) {
                LogUtil.d("QuickAccostUserResult", "获取搭讪请求失败")
                mPresenter.getQuickAccostUser(Test(CacheData.getUserId()))
            }
        }
        TrackerUtils.onResume(this, System.currentTimeMillis())
        if ("home" == clickTagName) {
            TrackerPoint.Holder.getInstance().track("HOMEPAGE_DEFAULT_TAB", "进入首页用户 onResume", true)
            TrackerUtils.trackStay("HOMEPAGE_STAY_TIME", "在首页停留超过3分钟")
        }
        updateDynamicRed()

        // User id 0 means no logged-in user, so no IM login is tried. Otherwise login reruns
        // whenever the IM user differs from the cached id.
        if (CacheData.getUserId() != 0L) {//用户IM没登录继续登录
            if (V2TIMManager.getInstance().loginUser != CacheData.getUserId().toString()) {
                Log.e("logintag", "重新登录")
                ImUtils.loginIm(
                    CacheData.getUserId().toString(),
                    CacheData.getUserSig(),
                    CacheData.getAvatar(),
                    CacheData.getNickname()
                )
            }
        }
        ZyBaseAgent.cacheActivity(this)
        ZyBaseAgent.cacheActivity(this)
        LogUtil.d("主页 home onResume")
        Log.e("ReceptionService", "" + isBindForeground)
        if (UserSessionCache.isTaskRewardComplete(this)) {
            updateMineRedCircle(false)
        }
        // Floating gifts scroll only on the dynamic and chat tabs. updateByHome and updateByMine
        // stop them.
        if (Constants.menuTag == "dynamic" || Constants.menuTag == "chat") {
            LogUtil.d("飘屏开始加载 homeOnResume")
            ScreenGiftScroller.start(this, findViewById(R.id.screenScroll), true)
        }
        initTaskManager()
        if (Constants.isAutoHello) {
            Constants.isAutoHello = false
        }
        // Opening from a notification jumps straight to the chat tab.
        if (AppUtils.isFromNotify(this.intent)) {
            clickChatTab()
        }
        // The flags are cleared before the update event, so the conversation list is refreshed
        // once per change.
        if (IMAgent.isUpdateConversation) {
            IMAgent.isCalling = false
            IMAgent.isChatIng = false
            IMAgent.isUpdateConversation = false
            IMConversationManager.sendUpdateEvent()
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtil.logLogic("HomeActivity_onStart")
    }

    /**
     * The hello audio player is released, all list items are marked not playing, and the adapter's
     * player is cleared so a released player is not used again.
     */
    override fun onStop() {
        super.onStop()
        Log.e("homestop", "homestop")
        FloatTipManager.getInstance().timer.cancel()
        if (mDialogHelper != null && mDialogHelper.helloAdapter != null) {
            val mp: MediaPlayer? = mDialogHelper.helloAdapter?.mediaPlayer
            if (mp != null) {
                mp.release()
                if (helloContentList2 != null && helloContentList2!!.list != null) {
                    if (helloContentList2!!.list!!.size > 0) {
                        for (mm in helloContentList2!!.list!!) {
                            mm.isplay = false
                        }
                        mDialogHelper.helloAdapter?.notifyDataSetChanged()
                    }
                }
                mDialogHelper.helloAdapter?.mediaPlayer = null
            }
        }
        ScreenGiftScroller.stop(findViewById(R.id.screenScroll))
    }

    override fun onSwitchToAudio(success: Boolean, message: String?) {
        Log.e("callingxx", "55555555555555")
    }

    /**
     * Posts state 6 when no remote video was seen since the last reset, otherwise 0. Then it
     * resets hasShowVideo for the next call.
     */
    override fun onUserAudioAvailable(userId: String, isVideoAvailable: Boolean) {
        Log.i("trtcallaa", "onUserAudioAvailable = $isVideoAvailable")
        LogUtil.logLogic("來電話啦。語音：${userId} isVideoAvailable:${isVideoAvailable}")
        if (CacheData.getUserId().toString() != userId && isVideoAvailable) {
            if (!hasShowVideo) {
                EventBus.getDefault().post(CallStateEvent(userId, 6))
            } else {
                EventBus.getDefault().post(CallStateEvent(userId, 0))
            }
            hasShowVideo = false
        }
    }

    override fun onUserEnter(userId: String) {
        Log.i("trtcallaa", "onUserEnter=$userId")
    }

    override fun onUserLeave(userId: String) {
        Log.i(TAG, "onUserLeave")
    }

    /**
     * Any video-available report sets hasShowVideo, which the next onUserAudioAvailable reads.
     */
    override fun onUserVideoAvailable(userId: String, isVideoAvailable: Boolean) {
        Log.i("trtcallaa", "onUserVideoAvailable = $isVideoAvailable,user=$userId")
        LogUtil.logLogic("來電話啦。視頻：${userId} isVideoAvailable:${isVideoAvailable}")
        if (isVideoAvailable) {
            hasShowVideo = true
        }
        if (CacheData.getUserId().toString() != userId && isVideoAvailable) {
            EventBus.getDefault().post(CallStateEvent(userId, 0))
        } else if (CacheData.getUserId().toString() != userId && !isVideoAvailable) {
            EventBus.getDefault().post(CallStateEvent(userId, 6))
        }
    }

    override fun onUserVoiceVolume(volumeMap: MutableMap<String, Int>?) {
    }

    fun packageName(context: Context): String? {
        val manager: PackageManager = context.packageManager
        var versionName: String?
        try {
            versionName = manager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = null
        }
        return versionName
    }

    fun parseOfflineMessage(intent: Intent?): OfflineMessageBean? {
        if (intent == null) {
            return null
        }
        val bundle = intent.extras
        val extra = bundle?.getString("extKey")
        return if (extra != null && !TextUtils.isEmpty(extra)) {
            Log.e("zdynr", extra + "自定义内容")
            getOfflineMessageBean(getOPPOMessage(bundle!!))
        } else null
    }

    override fun paySuccess2(payData: HttpResult<PayData>) {
        LogUtil.d("myOrderJson", payData.msg)
    }

    fun receiveAPNSCalled(userIds: Array<String>, type: CallTypes.MediaType) {
        Log.e("calling", "222222222222")
    }

    fun receiveGiftMsgSuccess(gift: SendGiftBean) {
    }

    fun receiveMsgSuccess(msg: UserProfile) {
    }

    /**
     * Returns true whenever overlay permission is missing on Android 6.0 and up. The prompt itself
     * runs only once per activity instance, guarded by showOverlayPermissionDialog.
     */
    fun requestOverlayPermission(): Boolean {
        var requested = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                requested = true
                if (!showOverlayPermissionDialog) {
                    showOverlayPermissionDialog = true
                    LogUtil.d("展示浮层--")
                    ZyBaseAgent.getActivity(object : CallbackActivity {
                        override fun back(activity: android.app.Activity?) {

                        }
                    })
                }
            }
        }
        return requested
    }

    fun setCallingBell(filePath: String?) {
        Log.e("calling", "4444444444444")
    }

    fun setCallingListener(listener: CallListener?) {
        Log.e("calling", "3333333333333")
    }

    /**
     * isAppStart is cleared on first use, so the festival dialog shows once per app start.
     */
    fun showActivityQiXiDialog() {
        if (Constants.isAppStart) {
            Constants.isAppStart = false
            FestivalManager.getInstance().show(this)
        }
    }

    override fun showError(code: Int, dynamic: Int, errorMsg: String) {
        // Errors tagged -10 are dropped while the heartbeat is off.
        if (dynamic == -10) {
            if (!CacheData.isHeartOn()) {
                return
            }
        }
        if (errorMsg.contains("获取搭讪配置失败")) {
            is_accostpd = false
            // Only the text before the marker goes to the error handler. With the marker first,
            // that part is an empty string.
            val errorlistCopy = errorMsg.split("获取搭讪配置失败")
            if (errorlistCopy.isNotEmpty()) {
                ErrorHandler.handle(code, dynamic, this, errorlistCopy[0])
            }
        } else {
            ErrorHandler.handle(code, dynamic, this, errorMsg)
        }
    }

    override fun showError2(code: Int, errorMsg: String) {
    }

    /**
     * Adding this window needs overlay permission on Android 6.0 and up. mParams is set here, and
     * FloatViewMoveListener relies on it.
     */
    fun showFloatingWindowView() {
        mFloatingLayout =
            LayoutInflater.from(applicationContext).inflate(R.layout.call_mach, null)
        aaWindowManager = applicationContext.getSystemService("window") as WindowManager
        //设置LayoutParam
        val params = getParams_2()
        mParams = params
        //添加mFloatingLayout
        aaWindowManager?.addView(mFloatingLayout, params)
    }

    override fun showLoading() {
    }

    fun showOnlineNotify(show: Boolean) {
        if (null == fidTotalFragmentHome) {
            return
        }
        fidTotalFragmentHome.showOnlineNotify(show)
    }

    /**
     * The dialog cannot be cancelled, so only the verify button closes it. That button also clears
     * the flag that blocks a second dialog.
     */
    fun showRealPersonVerifyGirlDialog() {
        if (!showVerifyDialog) {
            showVerifyDialog = true
            val dialog = BaseDialog(this, R.layout.dialog_real_person_verify)
            dialog.setOnClick(R.id.btn_start_verify, View.OnClickListener {
                showVerifyDialog = false
                dialog.dismiss()
                VerifyHelper.start(this, 15, false, "HomeActivity")
            })
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    fun showRequestOverlayPermissionDialog() {
        // Delayed 1500 ms after the request. Applies only when the user sex is 0. Trigger 0 always
        // asks; trigger 1 asks only once the verify dialog has been shown.
        ZyBaseAgent.HANDLER.postDelayed({
            if (CacheData.getUserSex() == 0) {
                if (CacheData.getOverlayTrigger() == 0) {
                    LogUtil.e(TAG, "权限弹框0-是否显示认证弹框-" + CacheData.isVerifyDialogShown())
                    LogUtil.d(TAG, "权限弹框0" + requestOverlayPermission())
                    requestOverlayPermission()
                } else if (CacheData.getOverlayTrigger() == 1) {
                    val isShowVerify = CacheData.isVerifyDialogShown()
                    if (isShowVerify) {
                        LogUtil.e(TAG, "权限弹框1-是否显示认证弹框-" + CacheData.isVerifyDialogShown())
                        LogUtil.d(TAG, "权限弹框1" + requestOverlayPermission())
                        requestOverlayPermission()
                    }
                }
            }
        }, 1500)
    }

    fun showRewardTaskTip(show: Boolean, refresh: Boolean) {
        LogUtil.d("是否展示每日任务奖励 tip:" + Thread.currentThread().name + "-" + show + "-" + refresh)
        if (fidTotalFragmentHome != null) {
            fidTotalFragmentHome.showRewardTaskTip(show, refresh)
        }
    }

    override fun start() {
        // Later 40-second staleness checks compare against this time.
        lastHeartTime = System.currentTimeMillis()
        CacheData.setHeartOn(true)
    }

    fun startUpdate(url: String) {
        // An empty url shows no update dialog.
        if (!TextUtils.isEmpty(url)) {
            val builder = AppUpdate.Builder()
                .newVersionUrl(url)
                .isSilentMode(false)
                .updateInfo(path)
                .updateResourceId(R.layout.dialog_update)
                .forceUpdate(code)
                .build()
            com.open.hule.library.downloadmanager.UpdateManager().startUpdate(this, builder)
        }
    }

    override fun sureExitRoom() {
        Log.e("guaduan", "结束通话homeactivity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBundle(bundleData: String) {
        this.bundleData = bundleData.replace("%", "百分比")
        Log.i("bundleData", bundleData)
    }

    fun updateByChat() {
        isHome = false
        checkChat = true
        Constants.menuTag = "chat"
        TabState.setCurrentTab(3)
        ScreenGiftScroller.start(this, findViewById(R.id.screenScroll), false)
        NoticeHelper.setMenu("chat")
        findViewById<ImageView>(R.id.menu_home_unCheck_icon).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.menu_home_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_dynamic_unCheck_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_dynamic_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_chat_unCheck_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_chat_check_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.mineTabUnCheck).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.menu_mine_check_icon).visibility = View.GONE
        TabAnimManager.getInstance().play(findViewById(R.id.menu_chat_check_icon1), 3)
        findViewById<TextView>(R.id.menu_home_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_dynamic_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_chat_tv).setTextColor(Color.parseColor("#BC37BC"))
        findViewById<TextView>(R.id.menu_mine_tv).setTextColor(Color.parseColor("#999999"))

        updateDynamicRed()
        updateUnReadMsgView()
    }

    fun updateByDynamic() {
        isHome = false
        checkChat = false
        Constants.menuTag = "dynamic"
        TabState.setCurrentTab(2)
        ScreenGiftScroller.start(this, findViewById(R.id.screenScroll), false)
        NoticeHelper.setMenu("dynamic")
        findViewById<ImageView>(R.id.menu_home_unCheck_icon).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.menu_home_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_dynamic_unCheck_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_dynamic_check_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_chat_unCheck_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_chat_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.mineTabUnCheck).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.menu_mine_check_icon).visibility = View.GONE
        TabAnimManager.getInstance().play(findViewById(R.id.menu_dynamic_check_icon1), 2)
        findViewById<TextView>(R.id.menu_home_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_dynamic_tv).setTextColor(Color.parseColor("#BC37BC"))
        findViewById<TextView>(R.id.menu_chat_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_mine_tv).setTextColor(Color.parseColor("#999999"))

        updateDynamicRed()
        updateUnReadMsgView()
    }

    fun updateByHome() {
        checkChat = false
        Constants.menuTag = "home"
        TabState.setCurrentTab(1)
        ScreenGiftScroller.stop(findViewById(R.id.screenScroll))
        NoticeHelper.setMenu("home")
        updateDateByHome()

        findViewById<ImageView>(R.id.menu_home_unCheck_icon).visibility = View.GONE
        findViewById<SVGAImageView>(R.id.menu_home_check_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_dynamic_unCheck_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_dynamic_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_chat_unCheck_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_chat_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.mineTabUnCheck).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.menu_mine_check_icon).visibility = View.GONE
        findViewById<TextView>(R.id.menu_home_tv).setTextColor(Color.parseColor("#BC37BC"))
        findViewById<TextView>(R.id.menu_dynamic_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_chat_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_mine_tv).setTextColor(Color.parseColor("#999999"))
        TabAnimManager.getInstance().play(findViewById(R.id.menu_home_check_icon), 1)

        Log.e("homestop", "点击首页按钮" + CacheData.getLastTab())
        updateUnReadMsgView()
    }

    fun updateByMine() {
        isHome = false
        checkChat = false
        Constants.menuTag = "mine"
        TabState.setCurrentTab(4)
        ScreenGiftScroller.stop(findViewById(R.id.screenScroll))
        NoticeHelper.setMenu("mine")
        findViewById<ImageView>(R.id.menu_home_unCheck_icon).visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.menu_home_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_dynamic_unCheck_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_dynamic_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.menu_chat_unCheck_icon).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.menu_chat_check_icon).visibility = View.GONE
        findViewById<FrameLayout>(R.id.mineTabUnCheck).visibility = View.GONE
        findViewById<SVGAImageView>(R.id.menu_mine_check_icon).visibility = View.VISIBLE
        TabAnimManager.getInstance().play(findViewById(R.id.menu_mine_check_icon), 4)
        findViewById<TextView>(R.id.menu_home_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_dynamic_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_chat_tv).setTextColor(Color.parseColor("#999999"))
        findViewById<TextView>(R.id.menu_mine_tv).setTextColor(Color.parseColor("#BC37BC"))

        updateDynamicRed()
        updateUnReadMsgView()
    }

    fun updateChat() {
    }

    fun updateMembers() {
    }

    fun updateMineRedCircle(mCurrent: Boolean) {
        findViewById<View>(R.id.mineRed).visibility =
            if (mCurrent) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNoticeStatus(t: ChatEvent) {
        NoticeHelper.refresh()
    }

    fun updatePermission(permission: Int) {
    }

    fun updateSayHello(b: Boolean) {
        LogUtil.d("是否展示一键打招呼2:$b ${Thread.currentThread().name}")
        if (fidTotalFragmentHome != null) {
            fidTotalFragmentHome.updateSayHello(b, msgCallback)
        }
    }

    fun updateScreenScroll() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnreadNum(t: TimeEvent) {
        updateUnReadMsg = true
        LogUtil.d("接收到消息：" + t.time)
        Log.e("msgnum", "" + CacheData.unreadMsgNum.toString())
    }

    override fun uploadHeartFail() {
        actionHeart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyHomeEvent_(event: MicEvent) {
        showRequestOverlayPermissionDialog()
    }

    class handol : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
            }
        }
    }

    /**
     * Drags the floating window vertically only. x stays where getParams_2 put it.
     */
    inner class FloatViewMoveListener : View.OnTouchListener {
        private var isMove = false
        private var mStartX = 0
        private var mStartY = 0
        private var mTouchStartX = 0
        private var mTouchStartY = 0

        override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
            val action = motionEvent.action
            Log.e("callmove", "start" + action + isMove)
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.e("callmove", "DOWN_111" + isMove)
                    // Returning false on DOWN leaves the view's own click handling in place until
                    // a real move happens.
                    isMove = false
                    mTouchStartX = motionEvent.rawX.toInt()
                    mTouchStartY = motionEvent.rawY.toInt()
                    mStartX = motionEvent.x.toInt()
                    mStartY = motionEvent.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // 按手指的纵向位移移动浮窗
                    val dy = motionEvent.rawY.toInt()
                    mParams!!.y += dy - mTouchStartY
                    if (aaWindowManager != null) {
                        aaWindowManager!!.updateViewLayout(
                            mFloatingLayout,
                            mParams!!
                        )
                    }
                    // The reference point moves on each event, so every MOVE adds only the
                    // distance since the previous one.
                    mTouchStartY = dy
                    val absDx = Math.abs(motionEvent.x.toInt() - mStartX) //x轴位移
                    val absDy = Math.abs(motionEvent.y.toInt() - mStartY)
                    Log.e("callmove", "MOVE_" + mTouchStartX + "||||" + mParams!!.x)
                    //移动距离少于5认为没有移动
                    if (absDx >= 5 || absDy >= 5) {
                        isMove = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    Log.e("callmove", "UP_222" + isMove)
                }
            }
            return isMove
        }
    }

    companion object {
        private val videoCallActionBack = object : CallController.ActionCallback {
            override fun onError(code: Int, msg: String?) {
            }

            override fun onSuccess() {
            }
        }
    }
}
