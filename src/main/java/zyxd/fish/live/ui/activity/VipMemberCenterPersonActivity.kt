/*
 * Runs a VIP/SVIP membership purchase screen made of two tab pages, a three-column price grid and
 * two payment-method buttons. The selected tab sets mTagPosition, which chooses the goods type (4
 * or 5) requested through PayRetryHelper. The result refills goodList, which the price adapter
 * also holds, and the item marked status 1 becomes mPosition. The open button starts a
 * PayDispatcher payment for the infoId at mPosition, on channel 11 or 15 depending on payType. On
 * success the code flags the recharge, reloads user info, then shows a success dialog and
 * refreshes the grid and labels. Back navigation asks for confirmation unless a membership flag is
 * already set.
 */
package zyxd.fish.live.ui.activity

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
import zyxd.fish.live.callback.ProgressListener
import zyxd.fish.live.overlay.ChannelChecker
import zyxd.fish.live.overlay.MenuManager
import zyxd.fish.live.overlay.PayDispatcher
import zyxd.fish.live.overlay.PayRetryHelper
import zyxd.fish.live.ui.home.VipTagFragment
import zyxd.fish.live.ui.home.VipTagFragment2
import app.fish.live.ui.view.BaseDialog
import fish.live.utils.AppHelper2
import fish.live.utils.Navigator

/**
 * 个人主页入口的 VIP / SVIP 会员中心
 */
class VipMemberCenterPersonActivity : BaseActivity() {

    /**
     * Prefix for every log line written by this screen.
     */
    val TAG = "个人主页会员中心："
    /**
     * The same list object goes to the adapter when it is built and is only ever cleared and
     * refilled here, never reassigned.
     */
    var goodList: MutableList<GoodsInfo> = ArrayList()

    /**
     * Built on first access, which happens in the recharge callback or in priceAdapterView.
     */
    private val mVipOpenPriceAdapter: VipOpenPriceAdapter by lazy {
        VipOpenPriceAdapter(goodList)
    }

    private var goodListInfo: RechargeInfo? = null
    /**
     * 1 sends the open button to saveWxOrder (channel 11) and 2 to saveAliPayOrder (channel 15);
     * the two payment buttons switch it.
     */
    private var payType = 1
    /**
     * Index into goodList of the selected price. It starts at 2 and changes when a loaded item has
     * status 1 or when the user taps an item.
     */
    var mPosition: Int = 2
    /**
     * 0 is the VIP page and 1 the SVIP page; it starts at 1 to match the pager's initial
     * currentItem.
     */
    private var mTagPosition: Int = 1
    /**
     * Counts reloads in retryRecharge so that no more than three run in a row.
     */
    private var retryCount = 0

    private val mFragments: MutableList<Fragment> = ArrayList()
    private var mAdapter: HomePagerAdapter? = null

    /**
     * Leaves at once if the user is a VIP or SVIP or has just recharged; otherwise asks first in a
     * dialog.
     */
    private fun backLastActivity() {
        if (UserConfig.isVip2 || UserConfig.isSVip2 || UserConfig.isRechargeVipSuccess2) {
            super.onBackPressed()
            finish()
        } else {
            LogUtil.d(TAG, "用户是否开通或续费会员-" + UserConfig.isRechargeVipSuccess2)
            val dialog = BaseDialog(this, R.layout.dialog_vip_center_back_view)
            dialog.setOnClick(R.id.vip_center_back_text) {
                dialog.dismiss()
                // Here super refers to the base class back handling, so this call skips this
                // class's override, which would only reopen the dialog.
                super.onBackPressed()
                finish()
            }
            dialog.setOnClick(R.id.vip_center_stay_text) {
                dialog.dismiss()
            }
            // Not cancelable, so only the two buttons can close the dialog.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Scans the whole list and the last item with status 1 wins. For example, statuses [0,1,1]
     * give mPosition 2. If no item has status 1, mPosition keeps its previous value.
     */
    private fun forGoodsListGetPosition(goodsList: MutableList<GoodsInfo>) {
        LogUtil.d(TAG, "遍历获取默认选中值-$goodsList")
        for (index in goodsList.indices) {
            val status = goodsList[index].status
            if (status == 1) {
                mPosition = index
            }
        }
    }

    /**
     * Returns the infoId at position, or 0 when no info is loaded, the list is empty or the
     * position is past the end. For example, a list of three items with position 3 returns 0.
     */
    private fun getOrderId(position: Int): Int {
        val goodsInfo = goodListInfo
        if (goodsInfo != null) {
            val list = goodsInfo.goodsList
            if (list != null && list.size > 0 && position < list.size) {
                return list[position].infoId
            }
        }
        return 0
    }

    /**
     * Sizes the spacer view to the status bar height so content starts below the see-through bar.
     * The top bar's back action goes through backLastActivity, the same as the system back.
     */
    private fun initBackView() {
        AppUtils.setTransBg(this)
        val statusView = findViewById<LinearLayout>(R.id.vip_center_top_statues_bar)
        val layoutParams = statusView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = AppUtils.getStatusBarHeight(this)
        statusView.layoutParams = layoutParams
        AppHelper2.setupTopBar(
            this,
            "VIP会员中心",
            false,
            "#FFFFFF",
            "#2A2C2C",
            ActionListener {
                backLastActivity()
            })
    }

    /**
     * Sets the open button label and the privilege-count text from the tab, the membership flag,
     * the user's sex and the channel checks. For example, on tab 1 with sex 0 and neither channel
     * matching, the text reads "SVIP尊享8大特权". Tab values other than 0 and 1 change nothing.
     */
    private fun initOtherView() {
        when (mTagPosition) {
            0 -> {

                val loginViewCheckText = findViewById<TextView>(R.id.open_vip_txt)
                loginViewCheckText.text =
                    if (UserConfig.isVip2) "续费VIP会员" else "获取VIP会员"

                val vipCenterTagTipTv = findViewById<TextView>(R.id.vip_center_tag_tip)
                if (UserConfig.getMSex() == 0) {
                    vipCenterTagTipTv.text = if (ChannelChecker.isOppoChannel()) {
                        "VIP尊享5大特权"
                    } else {
                        "VIP尊享6大特权"
                    }
                } else {
                    vipCenterTagTipTv.text = if (ChannelChecker.isOppoChannel()) {
                        "VIP尊享6大特权"
                    } else {
                        "VIP尊享7大特权"
                    }
                }
            }

            1 -> {
                val loginViewCheckText = findViewById<TextView>(R.id.open_vip_txt)
                loginViewCheckText.text =
                    if (UserConfig.isSVip2) "续费SVIP会员" else "获取SVIP会员"

                val vipCenterTagTipTv = findViewById<TextView>(R.id.vip_center_tag_tip)
                if (UserConfig.getMSex() == 0) {
                    vipCenterTagTipTv.text = if (ChannelChecker.isOppoChannel()) {
                        "SVIP尊享7大特权"
                    } else {
                        if (ChannelChecker.isJmlBaiduChannel()) {
                            "SVIP尊享8大特权"
                        } else {
                            "SVIP尊享8大特权"
                        }
                    }
                } else {
                    vipCenterTagTipTv.text = if (ChannelChecker.isOppoChannel()) {
                        "SVIP尊享10大特权"
                    } else {
                        if (ChannelChecker.isJmlBaiduChannel()) {
                            "SVIP尊享11大特权"
                        } else {
                            "SVIP尊享11大特权"
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载Tab
     */
    private fun initTabLayout() {
        // The adapter must be set before attach, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        mFragmentListAdd()
        initVipMemberCenterView()

        val titles = arrayOf("VIP", "SVIP")
        val tabLayout = findViewById<TabLayout>(R.id.vip_tab_layout)
        val viewPager = findViewById<ViewPager2>(R.id.vip_view_pager)

        // Tab 0 is labelled "VIP" and any other tab "SVIP".
        val tabLayoutMediator =
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                LogUtil.d(TAG, "tab--TabLayoutMediator--$position")
                tab.text = if (position == 0) titles[0] else titles[1]
            }

        tabLayoutMediator.attach()

        val page = findViewById<ViewPager2>(R.id.vip_view_pager)
        // The casts depend on the order set in mFragmentListAdd, with VipTagFragment2 at index 0
        // and VipTagFragment at index 1. Each page change reloads prices with isInitView true, so
        // the labels are redrawn once the new goods arrive.
        page.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtil.d(TAG, "vp2--registerOnPageChangeCallback--$position")
                when (position) {
                    0 -> {
                        val tag: VipTagFragment2 =
                            mFragments[0] as VipTagFragment2
                        tag.onReceiveValue(position)
                    }

                    1 -> {
                        val tag: VipTagFragment =
                            mFragments[1] as VipTagFragment
                        tag.setSourceType(position)
                    }
                }
                // Must be set before requestVipRecharge, which reads it to pick the goods type.
                mTagPosition = position
                requestVipRecharge(true)
            }
        })

        vipAgreementClick()

        vipPriceRechargeWxClick()

        vipPriceRechargeAliClick()

    }

    private fun initVipMemberCenterView() {
        LogUtil.d(TAG, "初始化 Vip---特权位置-${mTagPosition}")
        initOtherView()
    }

    /**
     * Fixes the page order the casts in onPageSelected rely on, and opens on the SVIP page (index
     * 1).
     */
    private fun mFragmentListAdd() {
        mFragments.add(VipTagFragment2.FACTORY.newInstance("person"))
        mFragments.add(VipTagFragment.factory.newInstance(1, "person"))

        mAdapter = HomePagerAdapter(this, mFragments)
        val page = findViewById<ViewPager2>(R.id.vip_view_pager)
        page.adapter = mAdapter
        page.currentItem = 1
    }

    /**
     * setOnClickListener replaces any earlier listener, so the repeated calls from the load and
     * user-info callbacks leave one handler. payType is read when the button is clicked, not when
     * the listener is set.
     */
    private fun openVipClick() {
        LogUtil.d(TAG, "点击开通会员-${goodList.size}")
        findViewById<TextView>(R.id.open_vip_txt).setOnClickListener {
            when (payType) {
                1 -> {
                    saveWxOrder()
                }
                2 -> {
                    saveAliPayOrder()
                }
            }
            vipOpenButtonClickDot()
        }
    }

    /**
     * Called after each load and after each user-info refresh. The itemDecorationCount check keeps
     * the 5dp spacing decoration from being added more than once.
     */
    private fun priceAdapterView() {
        val recyclerView = findViewById<RecyclerView>(R.id.vip_price_rl)
        recyclerView.setNestedScrollingEnabled(true)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.adapter = mVipOpenPriceAdapter
        recyclerView.setHasFixedSize(true)

        if (recyclerView.itemDecorationCount == 0) {
            val spacingDecoration = SpacingItemDecoration(
                AppHelper2.dpToPx(recyclerView.context, 5f), 0
            )
            recyclerView.addItemDecoration(spacingDecoration)
        }
        // Marks the tapped item status 1 and every other item 0, so the adapter's display and
        // forGoodsListGetPosition agree on the selection. The price-option event is logged only
        // when getMSex() is 1.
        mVipOpenPriceAdapter.setOnItemChildClickListener { _, _, position ->

            mPosition = position

            LogUtil.d(TAG, "选中价格position- $position-mPosition- $mPosition")
            for (index in 0 until goodList.size) {
                LogUtil.d(TAG, "更改设置-index-$index-position-$position-mPosition- $mPosition")
                if (index == position) {
                    goodList[index].status = 1
                } else {
                    goodList[index].status = 0
                }
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()

            if (UserConfig.getMSex() == 1) {
                vipPriceItemClickDot(position)
            }
        }
    }

    /**
     * Requests goods of type 4 for the VIP tab and type 5 otherwise. initData passes false; only a
     * page change passes true and redraws the labels.
     */
    private fun requestVipRecharge(isInitView: Boolean) {
        LogUtil.d(TAG, "requestVipRecharge--${mTagPosition}")
        val type = if (mTagPosition == 0) {
            4
        } else {
            5
        }

        PayRetryHelper.start(ObjectBackListener { `object` ->
            goodListInfo = `object` as RechargeInfo
            goodList.clear()
            goodList.addAll(goodListInfo!!.goodsList)
            mVipOpenPriceAdapter.notifyDataSetChanged()
            LogUtil.d(TAG, "点击开通会员-$goodList")
            // Must run after the refill so the default selection comes from the new list.
            forGoodsListGetPosition(goodList)
            priceAdapterView()
            openVipClick()
            if (isInitView) {
                initVipMemberCenterView()
            }
        }, type)
    }

    /**
     * Reruns initData up to three times in a row. The fourth call does no reload and only resets
     * the counter to 0.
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
     * The callback is registered on channel 15 before startPay uses the same channel. When it
     * fires, the recharge flag is set and user info is reloaded.
     */
    private fun saveAliPayOrder() {
        LogUtil.d(TAG, "保存支付宝订单-用户-${UserConfig.getMUserId()}-选中-$mPosition")
        val orderId = getOrderId(mPosition)
        PayDispatcher.setPayCallback(15, ProgressListener {
            UserConfig.setRechargeVipSuccess(true)
            requestUserInfo()
        })
        PayDispatcher.startPay(this, orderId, 15)
    }

    /**
     * Same flow as saveAliPayOrder, but on channel 11.
     */
    private fun saveWxOrder() {
        LogUtil.d(TAG, "保存微信订单-用户-${UserConfig.getMUserId()}-选中-$mPosition")
        val orderId = getOrderId(mPosition)
        PayDispatcher.setPayCallback(11, ProgressListener {
            UserConfig.setRechargeVipSuccess(true)
            requestUserInfo()
        })
        PayDispatcher.startPay(this, orderId, 11)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_vip_member_center_person_layout
    }

    override fun start() {
    }

    /**
     * Passes false, so this load does not redraw the labels; initTabLayout already set them from
     * the starting tab.
     */
    override fun initData() {
        requestVipRecharge(false)
    }

    override fun initView() {
        initTabLayout()
    }

    override fun onBackPressed() {
        backLastActivity()
    }

    /**
     * Pay counters are reset before the status bar spacer and top bar are set up. The lookups in
     * initBackView use the result of findViewById directly, so the content view must be in place
     * by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayDispatcher.resetPayCount()
        initBackView()
    }

    /**
     * Drops the loaded goods info and resets PayDispatcher's pay state when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (goodListInfo != null) {
            goodListInfo = null
        }
        PayDispatcher.resetPay()
    }

    /**
     * Tells PayDispatcher each time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        PayDispatcher.onPayResume()
    }

    /**
     * On success, the dialog, grid, button and labels are redrawn from the UserConfig flags as
     * they stand after the fetch. On failure nothing happens and no dialog is shown.
     */
    fun requestUserInfo() {
        MenuManager.fetchUserInfo(
            "--vipCenterPersonActivity--",
            object : DetailedResultListener {
                override fun onSuccess(`object`: Any, msg: String, code: Int, flag: Int) {
                    showOpenSuccessDialog()
                    forGoodsListGetPosition(goodList)
                    priceAdapterView()
                    openVipClick()
                    // 刷新VIP页面的特权列表
                    initVipMemberCenterView()
                }

                override fun onFail(msg: String, code: Int, flag: Int) {}
            }
        )
    }

    /**
     * The SVIP flag takes priority over the VIP flag. If neither is set, the views keep their
     * layout defaults.
     */
    private fun showOpenSuccessDialog() {
        LogUtil.d(TAG, "展示开通成功弹框-${UserConfig.isSVip2} ${UserConfig.isVip2}")
        val dialog = BaseDialog(this, R.layout.dialog_vip_center_open_success_view)

        val memberUserImg = dialog.getItemView(R.id.vip_member_user_img)
        if (memberUserImg != null) {
            GlideUtil.loadRoundIv(this, memberUserImg as ImageView, UserConfig.getMAvatar())
        }

        if (UserConfig.isSVip2) {
            dialog.getItemView(R.id.vip_member_tip).visibility = View.GONE
            dialog.getItemView(R.id.svip_member_tip).visibility = View.VISIBLE
            dialog.getItemView(R.id.vip_member_user_bg).visibility = View.GONE
            dialog.getItemView(R.id.svip_member_user_bg).visibility = View.VISIBLE
        } else if (UserConfig.isVip2) {
            dialog.getItemView(R.id.vip_member_tip).visibility = View.VISIBLE
            dialog.getItemView(R.id.svip_member_tip).visibility = View.GONE
            dialog.getItemView(R.id.vip_member_user_bg).visibility = View.VISIBLE
            dialog.getItemView(R.id.svip_member_user_bg).visibility = View.GONE
        }

        dialog.setOnClick(R.id.vip_member_sure_text) {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Html.fromHtml colours the agreement title. A tap opens web page 8 and records a stat event.
     */
    private fun vipAgreementClick() {
        findViewById<TextView>(R.id.vip_price_agree_txt).text =
            Html.fromHtml("点击按钮即同意<font color='#E1BB7C'>《“VIP会员”服务协议》</font>")
        findViewById<TextView>(R.id.vip_price_agree_txt).setOnClickListener {
            Navigator.openMyWeb(this, 8)
            AppHelper2.recordStatEvent(this, "click_VIPServiceAgreement_InVIPBox_InHP")
        }
    }

    /**
     * Type 0 logs the wx event and 1 the ali event; any other value logs nothing.
     */
    private fun vipAliClickOrWxClickDot(type: Int) {
        when (type) {
            0 -> {
                AppHelper2.recordStatEvent(this, "click_Wechat_InVIPBox_InHP")
            }

            1 -> {
                AppHelper2.recordStatEvent(this, "click_AliPay_InVIPBox_InHP")
            }
        }
    }

    /**
     * Logs by tab and sex. Sex values other than 0 and 1 log nothing.
     */
    private fun vipOpenButtonClickDot() {
        when (mTagPosition) {
            0 -> {
                when (UserConfig.getMSex()) {
                    0 -> {
                        AppHelper2.recordStatEvent(this, "click_BecameVIPBT_InVIPPage_HP_Female")
                    }

                    1 -> {
                        AppHelper2.recordStatEvent(this, "click_BecameVIPBT_InVIPPage_HP_Male")
                    }
                }
            }

            1 -> {
                when (UserConfig.getMSex()) {
                    0 -> {
                        AppHelper2.recordStatEvent(this, "click_BecameSVIPBT_InSVIPPage_HP_Female")
                    }

                    1 -> {
                        AppHelper2.recordStatEvent(this, "click_BecameSVIPBT_InSVIPPage_HP_Male")
                    }
                }

            }
        }
    }

    /**
     * Positions 0, 1 and 2 log the 30-, 60- and 180-day options for the current tab. Any other
     * position logs nothing.
     */
    fun vipPriceItemClickDot(position: Int) {
        when (position) {
            0 -> {
                when (mTagPosition) {
                    0 -> {
                        AppHelper2.recordStatEvent(this, "click_30daysOptions_InVIPPage_HP_Male")
                    }

                    1 -> {
                        AppHelper2.recordStatEvent(this, "click_30daysOptions_InSVIPBox_InHP")
                    }
                }

            }

            1 -> {
                when (mTagPosition) {
                    0 -> {
                        AppHelper2.recordStatEvent(this, "click_60daysOptions_InVIPPage_HP_Male")
                    }

                    1 -> {
                        AppHelper2.recordStatEvent(this, "click_60daysOptions_InSVIPBox_InHP")
                    }
                }
            }

            2 -> {
                when (mTagPosition) {
                    0 -> {
                        AppHelper2.recordStatEvent(this, "click_180daysOptions_InVIPPage_HP_Male")
                    }

                    1 -> {
                        AppHelper2.recordStatEvent(this, "click_180daysOptions_InSVIPBox_InHP")
                    }
                }
            }
        }
    }

    /**
     * Selects payType 2 and swaps the backgrounds so only the ali button looks checked.
     */
    private fun vipPriceRechargeAliClick() {
        findViewById<ImageView>(R.id.vip_price_recharge_ali).setOnClickListener {
            payType = 2
            findViewById<ImageView>(R.id.vip_price_recharge_ali)
                .setBackgroundResource(R.mipmap.ali_check_bg)

            findViewById<ImageView>(R.id.vip_price_recharge_wx)
                .setBackgroundResource(R.mipmap.wx_uncheck_bg)
        }
    }

    /**
     * Selects payType 1 and swaps the backgrounds so only the wx button looks checked.
     */
    private fun vipPriceRechargeWxClick() {
        findViewById<ImageView>(R.id.vip_price_recharge_wx).setOnClickListener {
            payType = 1
            findViewById<ImageView>(R.id.vip_price_recharge_ali)
                .setBackgroundResource(R.mipmap.ali_uncheck_bg)

            findViewById<ImageView>(R.id.vip_price_recharge_wx)
                .setBackgroundResource(R.mipmap.wx_check_bg)
        }
    }

}
