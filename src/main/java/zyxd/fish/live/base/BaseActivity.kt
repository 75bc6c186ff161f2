/*
 * Base for activities in this app: onCreate styles the status bar and content padding by the
 * activity's class name, sets the subclass layout, registers with EventBus when enabled, then
 * calls initData, initView and start in that order. While resumed, a connectivity receiver is
 * registered; FlagEvent posts update the has_network value and add or remove a window-level
 * no-network tip, calling start again on reconnect. TextHolder events carry JSON match messages
 * that show a five-second overlay banner through the application WindowManager, which
 * removeFloatingView and onDestroy later take down. A lazily built loading dialog is shared with
 * subclasses and dismissed on network errors and on destroy.
 */
package zyxd.fish.live.base

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle

import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.matchMsg
import com.callenia.baselibrary.loading.ShapeLoadingDialog
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.PkgConfig
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.MultipleStatusView
import com.google.gson.Gson

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import app.fish.live.event.ErrorEvent
import app.fish.live.event.FlagEvent
import app.fish.live.event.NetworkChangeReceiver
import app.fish.live.event.TextHolder
import zyxd.fish.live.mvp.model.matchModel
import zyxd.fish.live.overlay.RemindFriendsBanner
import fish.live.utils.AppHelper2
import fish.live.utils.Navigator
import fish.live.utils.PrefValue
import fish.live.utils.ScreenUtil2
import fish.live.utils.showToast

/**
 * 基础的 BaseActivity , 处理 toolbar ,
 * <p>
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built on first use from the weak context, with the R.string.login_ing text;
     * showLoadingDialog, getDialog, onNetworkError and onDestroy all go through this one instance.
     */
    private val mDialog by lazy {
        ShapeLoadingDialog.Builder(mWeakContext)
            .loadText(getText(R.string.login_ing))
            .build()
    }

    /**
     * 是否使用 EventBus
     * 默认是true
     * @return true - 使用, false - 不使用
     */
    open fun useEventBus(): Boolean {
        // onCreate and onDestroy both call this, so an override must return the same value each
        // time or register and unregister fall out of step; returning false also means no
        // subscriber below runs, so neither the network tip nor the match banner appears.
        return true
    }

    protected var mLayoutStatusView: MultipleStatusView? = null
    //网络监听
    protected var mNetworkChangeReceiver: NetworkChangeReceiver? = null
    /**
     * Read and written through the PrefValue delegate under key has_network with default true; in
     * this class only onNetworkChangeEvent writes it.
     */
    protected var hasNetwork by PrefValue("has_network", true) //本地记录网络状态
    protected var mTipView: View? = null//布局View
    /**
     * Holds the most recent match banner; removeFloatingView and onBaseevent check it.
     */
    private var mFloatingLayout: View? = null//布局View
    var mParamsbase: WindowManager.LayoutParams? = null//布局参数
    /**
     * The application-context manager the banner was added to, kept so removal goes through the
     * same manager.
     */
    private var aaWindowManager: WindowManager? = null//window管理类
    /**
     * Assigned in initTipView during onCreate, before any subclass init method runs, so onDestroy,
     * checkNetwork and finish can read it.
     */
    protected lateinit var mWindowManager: WindowManager
    protected lateinit var mLayoutParams: WindowManager.LayoutParams

    private val mWeakContext by lazy {
        WeakReference<Context>(this)
    }

    private val model by lazy {
        matchModel()
    }

    /**
     * 重试按钮的监听事件
     */
    open val mRetryClickListener = View.OnClickListener {
        // Reruns the subclass start(); initListener binds it to mLayoutStatusView, which a
        // subclass must assign in initData, initView or start for the retry to attach.
        start()
    }

    private var errorMsg: String = ""

    /**
     * 需要子类返回 LayoutRes
     *
     * @return layout res
     */
    @LayoutRes
    protected abstract fun attachLayoutRes(): Int

    /**
     * 初始化 数据
     */
    abstract fun initData()

    /**
     * 初始化 View
     */
    abstract fun initView()

    /**
     * 业务处理
     */
    abstract fun start()

    /**
     * The title is set before setSupportActionBar so the action bar shows it; showBack turns on
     * the up arrow, which onOptionsItemSelected sends to onBackPressed.
     */
    protected fun initToolbar(toolbar: Toolbar, showBack: Boolean, title: String) {
        toolbar.title = title
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        val count = fm.backStackEntryCount
        // Fragments come first: with two back-stack entries, back pops one and the activity stays;
        // only at zero does the default back handling run.
        if (count == 0) {
            super.onBackPressed()
        } else {
            fm.popBackStack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up is routed through onBackPressed so it pops fragments the same way back does;
            // super still runs and its result is returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PageManager.onCreate(this)
        LogUtil.logLogic("当前聊天页面 base onCreate()")

        val activityName = localClassName

        var translucent = false
        // ChatActivity and ReportActivity get dark status-bar icons without LAYOUT_FULLSCREEN, so
        // their content already sits below the status bar. On API 21+ the others draw behind a
        // transparent status bar, which is why the block below pads them.
        if (activityName.contains("ChatActivity") || activityName.contains("ReportActivity")) {
            translucent = true
            try {
                //状态栏设置成白底黑字
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                if (Build.VERSION.SDK_INT >= 21) {
                    window.statusBarColor = Color.TRANSPARENT
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor = Color.TRANSPARENT
            }

        }

        // Skipped for the two pages above and for names PkgConfig.filterActivitybg matches. With a
        // 72-pixel status bar the content frame gets 72 pixels of top padding; below API 21 the
        // padding is still added.
        if (!translucent && !PkgConfig.filterActivitybg(localClassName)) {
            //设置StatusBar高度的Padding防止内容区域与状态栏重叠
            val contentFrameLayout = window.decorView.rootView
                .findViewById<FrameLayout>(android.R.id.content)!!
            contentFrameLayout.setPadding(
                0,
                getStatusBarHeight(),
                0,
                0
            )
            // This looks up android.R.id.content again, so the white background goes on the same
            // content frame, not on a child of it.
            val firstChild = window.decorView.rootView.findViewById<View>(android.R.id.content)!!
            firstChild.setBackgroundColor(Color.WHITE)
        }
        ZyBaseAgent.cacheActivity(this)
        super.onCreate(savedInstanceState)
        Log.e("baseloge", "${localClassName}")

        // PkgConfig.filterActivity picks, by class name, which pages get AppHelper2.setSecureFlag,
        // applied before the layout is set.
        if (PkgConfig.filterActivity(localClassName)) {
            AppHelper2.setSecureFlag(this)
        }
        // The layout is set before the subclass hooks so they can find their views; initTipView
        // runs before them so mWindowManager is ready, and initListener runs last so a status view
        // assigned in initView or start gets the retry listener.
        setContentView(attachLayoutRes())
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (useEventBus()){
            EventBus.getDefault().register(this)
        }

        initTipView()

        initData()
        initView()
        start()
        initListener()

    }


    /**
     * Every call resets a non-default font scale to 1, so a system setting of 1.3 does not enlarge
     * sp text in these pages.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1f) {//非默认值
            val configuration = resources.configuration
            configuration.fontScale = 1f //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    open fun getStatusBarHeight(): Int {
        var result = 0
        // The platform dimen is looked up by name; if it is not found the id is 0 and the method
        // returns 0, so no padding is added.
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    private fun initListener() {
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
    }

    /**
     * Teardown: unsubscribe, close the dialog, drop the banner, detach the tip if attached, then
     * clear the weak reference, after which getWeakContext returns a reference holding null.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("BaseActivity","onDestroy")
        if (useEventBus()){
            EventBus.getDefault().unregister(this)
        }
        if (mDialog.isShowing){
            mDialog.dismiss()
        }
        removeFloatingView()
        if (mTipView != null&&mTipView!!.parent!=null) {
            if (mWindowManager != null) {
                mWindowManager?.removeViewImmediate(mTipView)
            }
        }
        mWeakContext.clear()
    }

    fun getWeakContext(): WeakReference<Context> {
        return mWeakContext
    }

    fun getDialog(): ShapeLoadingDialog = mDialog


    fun getQuickMatchCfg(videoCall: Test) {
        Log.i("matchpre", "${videoCall}");

    }

    fun showLoadingDialog() {
        mDialog.show()
    }

    fun hideLoadingDialog() {
        mDialog.dismiss()
    }

    /*接受网络状态改变的事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: FlagEvent) {
        // event.flag true means connected; the value is stored first, then checkNetwork shows or
        // hides the tip.
        hasNetwork = event.flag
        checkNetwork(event.flag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkError(event: ErrorEvent) {
        LogUtil.logWendy("网络连接异常--toast 提示文案= " + event.errorMsg )
        errorMsg = event.errorMsg

        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }


    /*监听配对事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseevent(event: TextHolder) {
        // No banner while UserConfig reports a call or an answer in progress.
        if (UserConfig.isCall() || UserConfig.isAnswer()) {
            return
        }
        // Only the resumed page shows the banner.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        // event.text must be JSON for matchMsg; Gson throws on malformed text, and the exception
        // leaves this subscriber.
        var quick = Gson().fromJson(event.text, matchMsg::class.java)
        // At most one visible banner: a visible one makes the new event get dropped, while a
        // hidden one from an earlier removal is replaced by a new inflate.
        if (mFloatingLayout != null) {
            if (mFloatingLayout!!.visibility == View.VISIBLE) {
                Log.e("visibc","显示")
                return
            }
            Log.e("visibc","隐藏")
        }
        showFloatingWindowView2(quick)
    }


    fun showError(str: String) {
    }

    override fun onPause() {
        // Registered in onResume and unregistered here, so broadcasts arrive only while resumed;
        // setting it to null keeps a later pause from unregistering twice.
        val receiver = mNetworkChangeReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            mNetworkChangeReceiver = null
        }
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        PageManager.onResume(this);
        LogUtil.logLogic("当前聊天页面 base onResume()")
        var activityName = localClassName
        // Except on pages whose name contains HomeActivity, resuming while
        // UserConfig.isBindForeground22 is true opens the home page through Navigator.
        if (!activityName.contains("HomeActivity")) {
            if (UserConfig.isBindForeground22()) {
                Log.e("baseonres", "22222222222")
                Navigator.openHome(this)
            }
        }
        ZyBaseAgent.cacheActivity(this)
        //网络监听
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // A fresh receiver on every resume, paired with the unregister in onPause.
        mNetworkChangeReceiver = NetworkChangeReceiver()
        registerReceiver(mNetworkChangeReceiver, intentFilter)
        super.onResume()

        // RemindFriendsBanner gets the resume here but gets its onActivityPaused call from onStop,
        // not onPause.
        RemindFriendsBanner.getInstance().onActivityResumed(this)
        AppHelper2.restartCallPage(this)
    }

    override fun onStop() {
        super.onStop()
        LogUtil.logLogic("当前聊天页面 base onStop():${this.localClassName}")
        PageManager.onStop(this);
        RemindFriendsBanner.getInstance().onActivityPaused(this)
    }


    /**
     * 设置状态栏文字颜色及图标为深色或浅色
     *
     * @param activity
     * @param dark     状态栏字体及图标颜色是否为深色
     */
    fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        // Both branches replace all earlier visibility flags: dark adds LIGHT_STATUS_BAR for dark
        // icons, and light drops it and uses LAYOUT_STABLE instead.
        val decor = activity.window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        }

    }


    /**
     * 显示语音/视频速配悬浮窗
     */
    fun showFloatingWindowView2(msg: matchMsg) {
        // Inflated with a null parent, so size and placement come only from getParams2 when added.
        val inflater = LayoutInflater.from(applicationContext)
        mFloatingLayout = inflater.inflate(R.layout.call_mach, null)
        var text1: TextView?

        if (msg.type == 1) {
            text1 = mFloatingLayout?.findViewById<TextView>(R.id.match_base_text)
            text1?.text = "用户发来语音速配"
        } else {
            text1 = mFloatingLayout?.findViewById<TextView>(R.id.match_base_text)
            text1?.text = "用户发来视频速配"
        }
        var text2 = mFloatingLayout?.findViewById<TextView>(R.id.match_base_text2)
        // A price of 20 shows as "20金币/分钟".
        text2?.text = "${msg.price}金币/分钟"
        mFloatingLayout?.findViewById<ImageView>(R.id.call_match_accept)?.setOnClickListener {
        }

        // Rejecting removes the banner at once; the stat event is recorded only for types 1 and 2.
        mFloatingLayout?.findViewById<ImageView>(R.id.call_match_reject)?.setOnClickListener {
            removeFloatingView()
            showToast(this, this, "已拒绝");
            when (msg.type) {
                1 -> {
                    //语音
                    AppHelper2.recordStatEvent(this, "click_VoiceDate_RefuseBT")
                }
                2 -> {
                    //视频
                    AppHelper2.recordStatEvent(this, "click_VideoDate_RefuseBT")
                }
            }
        }

        // The application context is used, so the banner is not tied to this activity's window
        // token.
        aaWindowManager =
            applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager
        mParamsbase = getParams2()
        aaWindowManager?.addView(mFloatingLayout, mParamsbase)
        // The banner removes itself after 5 seconds. The 1-second ticks do nothing.
        object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                removeFloatingView()
            }
        }.start()
    }

    /**
     * The banner is hidden first and detached only if still attached, so a later call from the
     * timer or from onDestroy after a reject just sets GONE again.
     */
    private fun removeFloatingView() {
        val view = mFloatingLayout ?: return
        view.visibility = View.GONE
        if (view.parent != null) {
            aaWindowManager?.removeViewImmediate(view)
        }
    }

    /**
     * 音视频匹配View 布局宽高参数2
     */

    private fun getParams2(): WindowManager.LayoutParams {
        // Both overlay types need the draw-over-other-apps permission, without which addView
        // throws. NOT_FOCUSABLE leaves key input with the activity, and NOT_TOUCH_MODAL lets
        // touches outside the banner reach the windows behind it.
        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type =
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY //设置window type
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作)
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        params.format = PixelFormat.TRANSLUCENT //设置图片格式，效果为背景透明

        // If the screen is 1080 pixels wide and dpToPx returns 276 for 92, the banner is 804
        // pixels wide.
        var w: Int = ScreenUtil2.getScreenWidth(this) - AppHelper2.dpToPx(this, 92F)
        params.width = w
        params.height = AppHelper2.dpToPx(this, 70F)

        params.gravity = Gravity.LEFT

        params.y = -200
        return params
    }

    /**
     * Only builds the tip and its parameters; checkNetwork adds it. As a TYPE_APPLICATION window
     * on this activity's manager it spans the full width at the top and, being neither focusable
     * nor touchable, never blocks the page beneath it.
     */
    private fun initTipView() {
        mTipView = layoutInflater.inflate(R.layout.layout_network_tip, null)
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //布局参数
        mLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
        // 设置对齐方式
        mLayoutParams.gravity = Gravity.TOP
        mLayoutParams.x = 0
        mLayoutParams.y = 0
        mLayoutParams.windowAnimations = R.style.anim_float_view // 设置悬浮框弹出动画
    }

    /**
     * 是否启用断网提示
     */
    open fun enableNetworkTip(): Boolean {
        return true
    }

    /**
     * Called on every reconnect event while the tip is enabled; the default reruns start, so an
     * override can refresh with less work.
     */
    open fun doReConnected() {
        //刷新页面
        start()
    }


    /**
     * The parent checks make adding and removing idempotent, since WindowManager rejects adding a
     * view twice. When enableNetworkTip returns false nothing happens, not even doReConnected.
     */
    private fun checkNetwork(enabled: Boolean) {
        if (enableNetworkTip()) {
            if (enabled) {
                doReConnected()
                if (mTipView != null && mTipView!!.parent != null) {
                    if (mWindowManager != null) {
                        mWindowManager.removeView(mTipView)
                    }
                }
            } else {
                if (mTipView != null && mTipView!!.parent == null) {
                    if (mWindowManager != null) {
                        mWindowManager.addView(mTipView, mLayoutParams)
                    }
                }
            }
        }

    }

    /**
     * The tip is detached as the activity closes; onDestroy sees no parent afterwards and does not
     * remove it again.
     */
    override fun finish() {
        super.finish()
        if (mTipView != null && mTipView!!.parent != null) {
            if (mWindowManager != null) {
                mWindowManager.removeView(mTipView)
            }
        }
    }


}
