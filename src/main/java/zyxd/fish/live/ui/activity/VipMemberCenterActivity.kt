/*
 * Runs a VIP/SVIP membership purchase screen: a two-page ViewPager2 with one tab per tier, a
 * header showing the user's tier status, a grid of price options, a WeChat/Alipay choice and a buy
 * button. Selecting a page sets mTagPosition and requests that tier's goods through
 * PayRetryHelper. The callback refills goodList, which the price adapter shares, picks the default
 * selection into mPosition and rebinds the grid and the buy button. The buy button turns mPosition
 * into a goods infoId and hands it to PayDispatcher under code 11 or 15. A pay callback re-fetches
 * user info, which shows a success dialog and redraws the screen, while PayDispatcher is reset on
 * create and destroy and notified on resume.
 */
package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.widget.list.decoration.SpacingItemDecoration
import com.callenia.baselibrary.bean.GoodsInfo
import com.callenia.baselibrary.bean.RechargeInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtil
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SystemUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import zyxd.fish.live.R
import zyxd.fish.live.adapter.HomePagerAdapter
import zyxd.fish.live.adapter.VipOpenPriceAdapter
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.ActionListener
import zyxd.fish.live.callback.DetailedResultListener
import zyxd.fish.live.callback.ObjectBackListener
import zyxd.fish.live.callback.PageAction
import zyxd.fish.live.callback.ProgressListener
import zyxd.fish.live.overlay.ChannelChecker
import zyxd.fish.live.overlay.HomeUtils
import zyxd.fish.live.overlay.PayDispatcher
import zyxd.fish.live.overlay.PayRetryHelper
import zyxd.fish.live.ui.home.VipTagFragment
import zyxd.fish.live.ui.home.VipTagFragment2
import app.fish.live.ui.view.BaseDialog
import fish.live.utils.AppHelper2
import fish.live.utils.Navigator

class VipMemberCenterActivity : BaseActivity() {
    /**
     * Prefix for every log line written by this screen.
     */
    internal val TAG: String = "会员中心："
     /**
      * Index into goodList of the selected price option, read by getOrderId when paying; it starts
      * at 2 until forGoodsListGetPosition or a tap on a price item changes it.
      */
     var mPosition: Int = 2
    /**
     * Counter for retryRecharge, which reloads data while it is below 3 and resets it to 0 once
     * the limit is reached.
     */
    private var retryCount = 0
    // vip商品列表
    private var goodListInfo: RechargeInfo? = null
    /**
     * Current tier page: 0 is the VIP page and 1 is the SVIP page. It starts at 1 to match the
     * pager's initial currentItem, and it decides the recharge type, the header and button texts,
     * and the stat event names.
     */
    private var mTagPosition: Int = 1
    /**
     * Values other than 1 or 2 make the buy button start no payment.
     */
    private var payType: Int = 1//支付方式 1=微信 2=支付宝
    /**
     * This same list instance is handed to VipOpenPriceAdapter, so it is refilled in place with
     * clear/addAll rather than reassigned; a new list would leave the adapter showing the old one.
     */
    internal var goodList: MutableList<GoodsInfo> = ArrayList<GoodsInfo>()
    /**
     * Order matters: onPageSelected casts index 0 to VipTagFragment2 and index 1 to
     * VipTagFragment.
     */
    private var mFragments: MutableList<Fragment> = ArrayList<Fragment>()
    private var mAdapter: HomePagerAdapter? = null

    /**
     * Built on first use and bound for its whole life to the goodList instance.
     */
    private val mVipOpenPriceAdapter: VipOpenPriceAdapter by lazy {
        VipOpenPriceAdapter(goodList)
    }


    override fun attachLayoutRes(): Int {
        return R.layout.activity_vip_member_center_layout
    }

    /**
     * Loads goods for the current tier with isInitView false, so the load callback rebinds the
     * price grid and buy button but does not redraw the header.
     */
    override fun initData() {
        requestVipRecharge(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Payment counters are reset before the screen sets itself up, so counts from an earlier
        // visit do not carry over.
        PayDispatcher.resetPayCount()
        initBackView()
    }

    /**
     * 返回上个界面
     */
    private fun backLastActivity() {
        //未开通vip
        if (!UserConfig.isVip2 && !UserConfig.isSVip2 && !UserConfig.isRechargeVipSuccess2) {
            // This branch runs only when the user is neither VIP nor SVIP and no recharge has
            // succeeded. A non-cancelable dialog then asks whether to leave, so the user must
            // choose one of its two buttons.
            LogUtil.d(TAG, "用户是否开通或续费会员-" + UserConfig.isRechargeVipSuccess2)
            val baseDialog = BaseDialog(
                this@VipMemberCenterActivity,
                R.layout.dialog_vip_center_back_view
            )
            baseDialog.setOnClick(R.id.vip_center_back_text) {
                baseDialog.dismiss()
                // Calls the Activity's own onBackPressed directly, because this class's override
                // routes back here and would show the dialog again.
                super.onBackPressed()
                finish()
            }
            baseDialog.setOnClick(R.id.vip_center_stay_text) { baseDialog.dismiss() }
            baseDialog.setCancelable(false)
            baseDialog.show()
        } else {
            // Members, and users whose recharge succeeded, leave without a prompt.
            super.onBackPressed()
            finish()
        }
    }

    /**
     * System back goes through the same membership check as the top bar's back action.
     */
    override fun onBackPressed() {
        backLastActivity()
    }

    /**
     * 初始化顶部栏
     */
    private fun initBackView() {
        // Makes the status bar transparent, then sizes the placeholder bar to the status-bar
        // height so the top bar sits below the system icons.
        AppUtils.setTransBg(this)
        val topStatuesHeight: LinearLayout =
            findViewById<LinearLayout>(R.id.vip_center_top_statues_bar)
        val params = topStatuesHeight.layoutParams as LinearLayout.LayoutParams
        params.height = AppUtils.getStatusBarHeight(this)
        topStatuesHeight.layoutParams = params
        // The top bar's action callback goes to the same back check as the system back key.
        AppHelper2.setupTopBar(this, "VIP会员中心", false, "#FFFFFF", "#2A2C2C", object : ActionListener {
            override fun callback(action: PageAction?) {
                backLastActivity()
            }
        })
    }

    override fun initView() {
        initTabLayout()
    }

    override fun start() {}


    /**
     * Drops the goods response and resets PayDispatcher, so a pay callback registered by this
     * screen does not outlive it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (goodListInfo != null) {
            goodListInfo = null
        }
        PayDispatcher.resetPay()
    }

    /**
     * Sets the buy-button label and the privilege-count line for the current tier. Members see a
     * renew label, others a get label, and the count depends on mSex2 == 0 and the Oppo channel;
     * for example, the SVIP tab with mSex2 = 1 on a non-Oppo channel shows "SVIP尊享11大特权". Any
     * mTagPosition other than 0 or 1 leaves both texts unchanged.
     */
    private fun initOtherView() {
        when (mTagPosition) {
            0 -> {
                findViewById<TextView>(R.id.open_vip_txt).text =
                    if (UserConfig.isVip2) "续费VIP会员" else "获取VIP会员"
                findViewById<TextView>(R.id.vip_center_tag_tip).text =
                    if (UserConfig.mSex2 == 0) {
                        if (ChannelChecker.isOppoChannel()) {
                            "VIP尊享5大特权"
                        } else {
                            "VIP尊享6大特权"
                        }
                    } else {
                        if (ChannelChecker.isOppoChannel()) {
                            "VIP尊享6大特权"
                        } else {
                            "VIP尊享7大特权"
                        }
                    }
            }

            1 -> {
                findViewById<TextView>(R.id.open_vip_txt).text =
                    if (UserConfig.isSVip2) "续费SVIP会员" else "获取SVIP会员"
                findViewById<TextView>(R.id.vip_center_tag_tip).text =
                    if (UserConfig.mSex2 == 0) {
                        if (ChannelChecker.isOppoChannel()) {
                            "SVIP尊享7大特权"
                        } else {
                            if (ChannelChecker.isJmlBaiduChannel()) "SVIP尊享8大特权" else "SVIP尊享8大特权"
                        }
                    } else {
                        if (ChannelChecker.isOppoChannel()) {
                            "SVIP尊享10大特权"
                        } else {
                            if (ChannelChecker.isJmlBaiduChannel()) "SVIP尊享11大特权" else "SVIP尊享11大特权"
                        }
                    }
            }
        }

    }

    /**
     * The fragments and adapter must be on the pager before TabLayoutMediator.attach(), because
     * attach fails when the ViewPager2 has no adapter. The header is drawn here for the initial
     * SVIP page before any goods have loaded.
     */
    private fun initTabLayout() {
        mFragmentListAdd()
        initVipMemberCenterView()
        val tabLayoutMediator =
            TabLayoutMediator(
                findViewById(R.id.vip_tab_layout), findViewById(R.id.vip_view_pager)
            ) { tab: TabLayout.Tab, position: Int ->
                LogUtil.d(TAG, "tab--TabLayoutMediator--$position")
                // Page 0 is labelled VIP and every other page SVIP, matching the fragment order.
                tab.setText(if (position == 0) "VIP" else "SVIP")
            }
        tabLayoutMediator.attach()

        findViewById<ViewPager2>(R.id.vip_view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Tells the selected page's fragment its position, stores the tier, then reloads that
            // tier's goods with isInitView true so the header and texts are redrawn after the new
            // list arrives.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtil.d(TAG, "vp2--registerOnPageChangeCallback--$position")
                when (position) {
                    0 -> {
                        (mFragments[0] as VipTagFragment2).onReceiveValue(position)
                    }

                    1 -> {
                        (mFragments[1] as VipTagFragment).setSourceType(position)
                    }
                }
                // Must be set before requestVipRecharge, which reads mTagPosition to choose the
                // recharge type.
                mTagPosition = position
                requestVipRecharge(true)
            }
        })

        // These click handlers are registered once, here, and stay for the activity's life.
        vipAgreementClick()//用户协议点击
        vipPriceRechargeWxClick()//微信点击
        vipPriceRechargeAliClick();//支付宝点击

    }

    /**
     * 添加VIP与SVIP页面并设置ViewPager2
     */
    private fun mFragmentListAdd() {
        mFragments.add(VipTagFragment2.newInstance("mine"))
        mFragments.add(VipTagFragment.newInstance(1, "mine"))
        mAdapter = HomePagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.vip_view_pager).adapter = mAdapter
        // Opens on the SVIP page, matching the initial mTagPosition of 1.
        findViewById<ViewPager2>(R.id.vip_view_pager).currentItem = 1
    }

    /**
     * 初始化VIP会员头部视图
     */
    @SuppressLint("SetTextI18n")
    private fun initVipHeadView() {
        //用户头像
        val vipCenterUserImg: ImageView = findViewById(R.id.vip_center_user_img)
        // The avatar and nickname come from UserConfig and are reloaded on every header redraw.
        GlideUtil.loadRoundIv(this, vipCenterUserImg, UserConfig.mAvatar2)

        //用户昵称
        val vipCenterNickNameTxt = findViewById<TextView>(R.id.vip_center_nickname_txt)
        vipCenterNickNameTxt.text = UserConfig.mNick2
        // A non-member of the current tier sees the normal VIP icon, no tier background and a
        // privilege-count line. A member sees that tier's background and icon and an expiry line
        // formatted by SystemUtil.getDate. Other mTagPosition values leave the tier views
        // unchanged.
        when (mTagPosition) {
            0 -> {
                if (!UserConfig.isVip2) {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(R.mipmap.vip_small_normal_icon)
                    val vipCenterTimeTxt = findViewById<TextView>(R.id.vip_center_time_txt)
                    vipCenterTimeTxt.text = if (UserConfig.mSex2 == 0) {
                        if (ChannelChecker.isOppoChannel()) {
                            "尚未开通VIP·会员可尊享5大特权"
                        } else {
                            "尚未开通VIP·会员可尊享6大特权"
                        }
                    } else {
                        if (ChannelChecker.isOppoChannel()) {
                            "尚未开通VIP·会员可尊享6大特权"
                        } else {
                            "尚未开通VIP·会员可尊享7大特权"
                        }
                    }
                } else {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(R.mipmap.vip_small_center_icon)
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE

                    val formatDate =
                        SystemUtil.getDate(UserConfig.vipExpirationTime2.toLong())
                    LogUtil.d(TAG, "时间-${UserConfig.vipExpirationTime2}-格式化时间-$formatDate")
                    findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $formatDate"
                }
            }

            1 -> {
                if (!UserConfig.isSVip2) {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(R.mipmap.vip_small_normal_icon)
                    val vipCenterTimeTxt = findViewById<TextView>(R.id.vip_center_time_txt)
                    vipCenterTimeTxt.text = if (UserConfig.mSex2 == 0) {
                        if (ChannelChecker.isOppoChannel()) {
                            "尚未开通SVIP·会员可尊享7大特权"
                        } else {
                            if (ChannelChecker.isJmlBaiduChannel()) "尚未开通SVIP·会员可尊享8大特权" else "尚未开通SVIP·会员可尊享8大特权"
                        }
                    } else {
                        if (ChannelChecker.isOppoChannel()) {
                            "尚未开通SVIP·会员可尊享10大特权"
                        } else {
                            if (ChannelChecker.isJmlBaiduChannel()) "尚未开通SVIP·会员可尊享11大特权" else "尚未开通SVIP·会员可尊享11大特权"
                        }
                    }
                } else {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.VISIBLE

                    // The SVIP expiry date comes from svipExpirationTime, while the VIP branch
                    // uses vipExpirationTime2.
                    val formatDate =
                        SystemUtil.getDate(UserConfig.svipExpirationTime.toLong())
                    LogUtil.d(TAG, "时间-${UserConfig.vipExpirationTime2}-格式化时间-$formatDate")
                    findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $formatDate"
                }
            }

        }


    }

    /**
     * 初始化VIP会员中心视图
     */
    private fun initVipMemberCenterView() {
        // Redraws the header and the button and privilege texts for the current mTagPosition. It
        // is called at setup, after a page-change load and after a user-info refresh.
        LogUtil.d(TAG, "初始化 Vip-特权位置-$mTagPosition")
        initVipHeadView()
        initOtherView()
    }

    /**
     * 打开会员点击事件
     */
    private fun openVipClick() {
        LogUtil.d(TAG, "点击开通会员-${goodList.size}")
        // setOnClickListener replaces any earlier listener, so calling this after every load
        // leaves one handler, not a stack of them. The stat event is recorded after the payment
        // starts, even when payType matches neither branch.
        findViewById<TextView>(R.id.open_vip_txt).setOnClickListener { v: View? ->
            when (payType) {
                1 -> {//微信支付
                    saveWxOrder()
                }

                2 -> {//支付宝支付
                    saveAliPayOrder()
                }
            }
            vipOpenButtonClickDot()
        }
    }

    //点击开通会员按钮埋点
    private fun vipOpenButtonClickDot() {
        // Builds the event name from the tier and mSex2; any mSex2 other than 0 or 1 returns
        // without recording anything.
        when (mTagPosition) {
            //VIP会员
            0 -> {
                val logDateEvent =
                    if (UserConfig.mSex2 != 0) {
                        if (UserConfig.mSex2 != 1) {
                            return

                        } else {
                            "click_BecameVIPBT_InVIPPage_MyPage_Male"
                        }
                    } else {
                        "click_BecameVIPBT_InVIPPage_MyPage_Female"
                    }
                AppHelper2.recordStatEvent(this@VipMemberCenterActivity, logDateEvent)

            }

            //SVIP会员
            1 -> {
                val logDateEvent =
                    if (UserConfig.mSex2 != 0) {
                        if (UserConfig.mSex2 != 1) {
                            return

                        } else {
                            "click_BecameSVIPBT_InSVIPPage_MyPage_Female"
                        }
                    } else {
                        "click_BecameSVIPBT_InSVIPPage_MyPage_Male"
                    }
                AppHelper2.recordStatEvent(this@VipMemberCenterActivity, logDateEvent)

            }
        }
    }

    //价格item点击事件
    private fun priceAdapterView() {
        // Sets up the price list as a 3-column grid. It runs after every load and user-info
        // refresh, so the layout manager and adapter are reassigned each time, while the
        // itemDecorationCount check keeps the 5dp spacing from being added twice.
        with(findViewById<RecyclerView>(R.id.vip_price_rl)) {
            isNestedScrollingEnabled = true
            layoutManager = GridLayoutManager(context, 3)
            adapter = mVipOpenPriceAdapter
            setHasFixedSize(true)
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        AppHelper2.dpToPx(context, 5f), 0
                    )
                )
            }

            // Keeps a single selection through each item's status: the tapped item gets 1 and all
            // others 0, and then the whole list is redrawn. For example, tapping position 0 of
            // three items gives statuses 1, 0, 0 and sets mPosition to 0. The price stat event is
            // recorded only when mSex2 == 1.
            mVipOpenPriceAdapter.setOnItemChildClickListener { _, _, position ->
                mPosition = position
                LogUtil.d(TAG, "选中价格position- $position-mPosition- $mPosition")
                for (index in goodList.indices) {//设置选中
                    LogUtil.d(
                        TAG,
                        "更改设置-index-$index-position-$position-mPosition- $mPosition"
                    )
                    val vipGoodListInfo: GoodsInfo =
                        goodList[index]
                    if (index == position) {
                        vipGoodListInfo.status = 1
                    } else {
                        vipGoodListInfo.status = 0
                    }
                }
                mVipOpenPriceAdapter.notifyDataSetChanged()
                if (UserConfig.mSex2 == 1) vipPriceItemClickDot(position)
            }
        }
    }

    /**
     * 请求商品信息
     */
    private fun requestVipRecharge(isInitView: Boolean) {
        LogUtil.d(TAG, "requestVipRecharge--$mTagPosition")
        // Recharge type 4 requests VIP goods and 5 requests SVIP goods; any page other than 0
        // counts as SVIP.
        val rechargeType: Int = if (mTagPosition == 0) {
            4
        } else {
            5
        }

        // The callback stores the RechargeInfo and copies its goodsList into the shared goodList.
        // It then picks the default selection before rebinding the grid and buy button, so the
        // handler starts with mPosition pointing at the item the server marked.
        PayRetryHelper.start(object : ObjectBackListener {
            override fun back(any: Any?) {
                goodListInfo = any as RechargeInfo
                goodList.clear()
                goodList.addAll(goodListInfo!!.goodsList)
                mVipOpenPriceAdapter.notifyDataSetChanged()
                LogUtil.d(TAG, "点击开通会员-$goodList")
                //遍历获取默认选中位置
                forGoodsListGetPosition(goodList)
                priceAdapterView()
                //开通会员点击
                openVipClick()
                // Only page changes pass true, because the initial header was already drawn by
                // initView.
                if (isInitView) {
                    initVipMemberCenterView()
                }
            }
        }, rechargeType)
    }

    /**
     * Reloads through initData up to three times; on a fourth call the counter goes back to 0 and
     * nothing is requested.
     */
    private fun retryRecharge() {
        if (retryCount < 3) {
            retryCount++
            initData()
        } else {
            retryCount = 0
        }
    }

    /**
     * 遍历获取默认选中位置
     */
    private fun forGoodsListGetPosition(goodsList: List<GoodsInfo>) {
        // If several items have status 1, the last one wins. If none do, mPosition keeps its
        // previous value, such as the initial 2 or an earlier tap; for example, statuses 0, 1, 0
        // give mPosition 1.
        LogUtil.d(TAG, "遍历获取默认选中值-$goodsList")
        for (index in goodsList.indices) {
            if (goodsList[index].status == 1) {
                mPosition = index
            }
        }
    }

    /**
     * 根据position获取对应下标的商品orderId
     */
    private fun getOrderId(position: Int): Int {
        // Reads from goodListInfo.goodsList rather than goodList and returns the infoId at the
        // given position. It returns 0 when there is no response, the list is empty, or the
        // position is past the end; for example, mPosition 2 with only two goods gives 0.
        if (goodListInfo != null && goodListInfo!!.goodsList != null) {
            val goodsList = goodListInfo!!.goodsList
            if (goodsList != null && goodsList.size > 0 && position < goodsList.size) {
                return goodsList[position].infoId
            }
        }
        return 0
    }

    /**
     * 保存订单
     */
    private fun saveWxOrder() {
        LogUtil.d(
            TAG, "保存微信订单-用户-" + UserConfig.mUserId2 + "-选中-" + mPosition
        )
        // The callback is registered under code 11 before startPay uses the same code, so
        // PayDispatcher can route this payment's result to it. The progress value is ignored: any
        // update marks the recharge as successful and refreshes user info.
        val orderId = getOrderId(mPosition)
        PayDispatcher.setPayCallback(11, object : ProgressListener {
            override fun onUpdate(progress: Int) {
                UserConfig.setRechargeVipSuccess(true)
                requestUserInfo()
            }
        })
        PayDispatcher.startPay(this, orderId, 11)
    }

    private fun saveAliPayOrder() {
        // Same flow as the WeChat order, but registered and started under code 15.
        val orderId = getOrderId(mPosition)
        LogUtil.d(
            TAG, "保存支付宝订单-用户-" + UserConfig.mUserId2 + "-选中-" + mPosition
        )
        PayDispatcher.setPayCallback(15, object : ProgressListener {
            override fun onUpdate(progress: Int) {
                UserConfig.setRechargeVipSuccess(true)
                requestUserInfo()
            }
        })
        PayDispatcher.startPay(this, orderId, 15)
    }

    /**
     * 开通成功弹框
     */
    private fun showOpenSuccessDialog() {
        // SVIP takes precedence over VIP. If the user is neither, the dialog keeps its layout's
        // default visibilities, and it can be closed only through its confirm button.
        LogUtil.d(TAG, "展示开通成功弹框-${UserConfig.isSVip2}-${UserConfig.isVip2}")
        val baseDialog = BaseDialog(
            this@VipMemberCenterActivity,
            R.layout.dialog_vip_center_open_success_view
        )
        //用户头像
        (baseDialog.getItemView(R.id.vip_member_user_img) as ImageView?)?.let {
            GlideUtil.loadRoundIv(this@VipMemberCenterActivity, it, UserConfig.mAvatar2)
        }

        //SVIP
        if (UserConfig.isSVip2) {
            baseDialog.getItemView(R.id.vip_member_tip).visibility = View.GONE
            baseDialog.getItemView(R.id.svip_member_tip).visibility = View.VISIBLE
            baseDialog.getItemView(R.id.vip_member_user_bg).visibility = View.GONE
            baseDialog.getItemView(R.id.svip_member_user_bg).visibility = View.VISIBLE
        } else {
            //VIP
            if (UserConfig.isVip2) {
                baseDialog.getItemView(R.id.vip_member_tip).visibility = View.VISIBLE
                baseDialog.getItemView(R.id.svip_member_tip).visibility = View.GONE
                baseDialog.getItemView(R.id.vip_member_user_bg).visibility = View.VISIBLE
                baseDialog.getItemView(R.id.svip_member_user_bg).visibility = View.GONE
            }
        }
        baseDialog.setOnClick(
            R.id.vip_member_sure_text
        ) { v: View? ->
            baseDialog.dismiss()
        }
        baseDialog.setCancelable(false)
        baseDialog.show()
    }

    /**
     * 跳转用户协议
     */
    private fun vipAgreementClick() {
        //VIP协议
        findViewById<TextView>(R.id.vip_price_agree_txt).text =
            Html.fromHtml("点击按钮即同意<font color='#E1BB7C'>《“VIP会员”服务协议》</font>")
        // Opens the agreement web page by id 8 and records the agreement click event.
        findViewById<TextView>(R.id.vip_price_agree_txt).setOnClickListener { v: View? ->
            //VIP服务协议
            Navigator.openMyWeb(
                this@VipMemberCenterActivity,
                8
            )
            //VIP服务协议点击埋点
            AppHelper2.recordStatEvent(
                this@VipMemberCenterActivity,
                "click_VIPServiceAgreement_InVIPBox_InVIPPage"
            )
        }
    }

    /**
     * 微信点击
     */
    private fun vipPriceRechargeWxClick() {
        // Sets WeChat as the payment method and swaps both backgrounds, so exactly one method
        // shows as checked.
        findViewById<ImageView>(R.id.vip_price_recharge_wx).setOnClickListener { v: View? ->
            payType = 1
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(R.mipmap.ali_uncheck_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(R.mipmap.wx_check_bg)
        }
    }

    /**
     * 支付宝点击
     */
    private fun vipPriceRechargeAliClick() {
        // Sets Alipay as the payment method with the mirror-image background swap.
        findViewById<ImageView>(R.id.vip_price_recharge_ali).setOnClickListener { v: View? ->
            payType = 2
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(R.mipmap.ali_check_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(R.mipmap.wx_uncheck_bg)
        }
    }

    /**
     * ali、微信点击埋点
     * type=0，微信支付
     * type=1，ali支付
     */
    private fun vipAliClickOrWxClickDot(type: Int) {
        // Type 0 records the WeChat event and type 1 the Alipay event; any other value records
        // nothing.
        when (type) {
            0 -> AppHelper2.recordStatEvent(
                this@VipMemberCenterActivity,
                "click_Wechat_InVIPBox_InVIPPage"
            )

            1 -> AppHelper2.recordStatEvent(this@VipMemberCenterActivity, "click_AliPay_InVIPBox_InVIPPage")
        }

    }

    //价格选项点击埋点：0=30天 1=60天 2=180天
    internal fun vipPriceItemClickDot(position: Int) {
        // Positions 0, 1 and 2 map to the 30, 60 and 180 day options, and the tier picks the event
        // name. Other positions, or an mTagPosition other than 0 or 1, record nothing. In this
        // class it is called only from the price tap handler when mSex2 == 1.
        when (position) {
            0 -> {
                //开通30天
                val logDateEvent: String = when (mTagPosition) {
                    0 -> "click_30daysOptions_InVIPPage_MyPage_Male"
                    1 -> "click_30daysOptions_InSVIPPage_MyPage_Male"
                    else -> {
                        return
                    }
                }
                AppHelper2.recordStatEvent(this@VipMemberCenterActivity, logDateEvent)
            }

            1 -> {
                //开通60天
                val logDateEvent: String = when (mTagPosition) {
                    0 -> "click_60daysOptions_InVIPPage_MyPage_Male"
                    1 -> "click_60daysOptions_InSVIPPage_MyPage_Male"
                    else -> {
                        return
                    }
                }
                AppHelper2.recordStatEvent(this@VipMemberCenterActivity, logDateEvent)
            }

            2 -> {
                val logDateEvent: String = when (mTagPosition) {
                    0 -> "click_180daysOptions_InVIPPage_MyPage_Male"//开通180天：
                    1 -> "click_180daysOptions_InSVIPPage_MyPage_Male"//开通180天：
                    else -> {
                        return
                    }
                }
                AppHelper2.recordStatEvent(this@VipMemberCenterActivity, logDateEvent)
            }
        }
    }

    /**
     * 请求用户信息，成功后展示开通成功弹框
     */
    fun requestUserInfo() {
        // After payment, this refreshes the user's data. On success it shows the success dialog
        // and then redraws the selection, price grid, buy button and header from the updated
        // UserConfig; a failure is ignored and leaves the screen as it was.
        HomeUtils.userInfo(
                "--vipCenterActivity--",
                object : DetailedResultListener {
                    override fun onSuccess(`object`: Any, msg: String, code2: Int, code3: Int) {
                        showOpenSuccessDialog()
                        forGoodsListGetPosition(goodList)
                        priceAdapterView()
                        openVipClick()
                        initVipMemberCenterView()
                    }

                    override fun onFail(msg: String, code: Int, code3: Int) {
                    }

                })
    }

    override fun onResume() {
        super.onResume()
        // Lets PayDispatcher act each time this screen comes back to the foreground.
        PayDispatcher.onPayResume()
    }

}
