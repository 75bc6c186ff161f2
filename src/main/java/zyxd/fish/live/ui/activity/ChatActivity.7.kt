package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.HelloContentAdviceList
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.IntimacyData
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideUtil
import com.callenia.baselibrary.utils.LogUtil
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import zyxd.fish.live.R
import zyxd.fish.live.adapter.GiftAdapter
import zyxd.fish.live.adapter.GiftNumAdapter
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.overlay.GuardManager
import app.fish.live.ui.view.MyRoundImageView
import fish.live.utils.AppHelper
import fish.live.utils.GiftClickListener
import fish.live.utils.LiveDialogHelper
import fish.live.utils.LiveDialogHelper.DialogDismissListener
import fish.live.utils.LiveDialogHelper.GiftNumClickListener
import fish.live.utils.LiveDialogHelper.GiftPackShowListener
import fish.live.utils.LiveDialogHelper.GiftSendClickListener
import fish.live.utils.LiveDialogHelper.GiftTabClickListener
import fish.live.utils.LiveDialogHelper.HideViewClickListener
import fish.live.utils.LiveDialogHelper.RechargeClickListener
import fish.live.utils.RemindDialogHelper
import fish.live.utils.VideoLookListener

class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView,
    HelloContentContract.HelloContentView,
    VideoLookListener,
    GiftClickListener {

    /**
     * Cleared after the first tip so that later loads do not show it again.
     */
    private var isShowVideoTip = true
    private lateinit var myThread: Thread

    var giftItem: GiftItem? = null
    var otherId = ""

    override fun followOther(userid: Long) {}

    override fun getHelloContentAdviceListSuccess(userInfo: HelloContentAdviceList) {}

    override fun getImPageInfoSuccess(im: impageinfo) {
        iminfo = im
        LogUtil.d("聊天详情页--imPageInfo getImPageInfo 数据= $im")
        LogUtil.d("混流开关：", im.mixedFlow.toString())
        LogUtil.logLogic("获取用户信息个人信息：成功:" + Thread.currentThread().name)
        CacheData.setMixVideo(im.mixedFlow)
        hasInitImInfo = true
        // The header avatar and the shared chat icon URLs are changed only when a title is
        // present. Otherwise the previous values stay in Constants.
        if (iminfo?.title != null) {
            Constants.chatLeftIconUrl = iminfo?.title
            Constants.chatRightIconUrl = UserConfig.mAvatar2
            Glide.with(this).load(iminfo?.title)
                .into(findViewById<MyRoundImageView>(R.id.contact_head))
        }
        quickReplyView(im)
        quickReplyWoman(iminfo!!.isChat)
        if (iminfo!!.isOnline) {
            findViewById<ImageView>(R.id.chat_onling_img).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.chat_onling_img).visibility = View.GONE
        }
        doNewRich(im)
        //封号用户提示信息
        if (im.bannedState == 1) {
            LiveDialogHelper().showForbidDialog(
                this@ChatActivity,
                "对方违反平台相关规定，已被封号。谨防受骗！"
            )
        }
        if (im.logout == 2) {
            LiveDialogHelper().showForbidDialog(this@ChatActivity, "对方已注销账号。")
        }
        // msgId is stored here and is also what cacheMyMoney and showGuardHeadView receive below.
        UserConfig.mUserBalance = iminfo!!.msgId
        LogUtil.d("impageinfo", im.toString())
        LogUtil.d(
            "免费发送消息条数:" + im.userId +
                    "性别:" + im.gender + " id:"
        )
        if (im.title != null) {
            friendsIconUrl = im.title
            GlideUtil.loadRound(this, findViewById<ImageView>(R.id.left_headimg), im.title)
        }
        GlideUtil.loadRound(this, findViewById<ImageView>(R.id.right_headimg), UserConfig.mAvatar2)
        firstHelloView(im)
        // A positive userId shows the count as a hint, for example 3 gives " 免费消息剩余3条". The paid
        // prompt is chosen only when textPrice exceeds both msgId and expireTime and no free video
        // remains.
        if (im.userId > 0) {
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().tvpay2()
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().inputText.setHintTextColor(
                Color.parseColor("#A3A3A3")
            )
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().inputText.setHint(" 免费消息剩余" + im.userId + "条")
        } else if (im.textPrice > im.msgId && im.textPrice > im.expireTime && im.freeVideoCount <= 0) {
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().tvpay(View.OnClickListener { })
        } else {
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().tvpay2()
        }
        chatCardDetailsView(im)
        AppUtils.cacheMyMoney(this, iminfo?.msgId)
        AppUtils.cacheTextPri(this, iminfo?.textPrice)
        // The badge text is the number followed by °C, for example 37 gives "37°C".
        setIntimacyView(iminfo!!.guardLogo, iminfo!!.lastActiveTime.toString() + "°C")
        LogUtil.d("impageinfo--亲密度--" + iminfo!!.lastActiveTime + "°C")
        //显示试聊框
        if (isShowVideoTip) {
            RemindDialogHelper.showFreeVideoTip(
                this@ChatActivity, iminfo!!.freeVideoCount.toInt(),
                iminfo!!.groupId.toInt()
            )
            isShowVideoTip = false
        }
        LogUtil.d("聊天守护总金额---" + iminfo!!.msgId)
        GuardManager.getInstance().showGuardHeadView(
            this@ChatActivity,
            iminfo!!.guardInfo, otherId.toInt(), iminfo!!.msgId
        )
        // A Thread can be started only once, so this callback must run at most once per activity
        // instance; myThread has to be assigned before it, or the lateinit access throws.
        myThread.start()
    }

    override fun getGiftListSuccess(giftList: GiftList) {
        // Stops before any dialog is built once the activity is no longer valid. Otherwise the
        // callback would attach a dialog to an activity that is finishing.
        if (!AppHelper.isActivityValid(this)) return
        // Any gift dialog the helper still holds is dismissed before a new one is built.
        mDialogHelper.dismissDialog()
        val mGiftItems = ArrayList<GiftItem>()
        val mNumberItems = ArrayList<Int>()
        val mNumberAdapter = GiftNumAdapter(mNumberItems)
        // A one-element array acts as a mutable page index shared by GiftPackShowListener and
        // GiftTabClickListener, so a change made by one is seen by the other.
        val currentPage = intArrayOf(0)
        // 生成礼物对话框
        val dialog = AlertDialog.Builder(this)
            .setContentView(R.layout.dialog_gift)
            .setText(R.id.tv_user_gold_num, giftList.timestamp.toString())
            .setCancelable(true)
            .fullWidth()
            .location()
            .fromBottom(true)
            .show()
        (dialog?.getView(R.id.gift_bg_rl) as RelativeLayout?)
            ?.background
            ?.alpha = 230
        // mNumberItems is still empty when this listener and the adapter receive it; they read the
        // list that is filled further down.
        dialog.setOnClickListener(
            R.id.layout_num,
            GiftPackShowListener(dialog, mNumberItems, giftList, currentPage, mNumberAdapter)
        )
        Log.e("sdloghel", giftList.gifts?.size.toString())

        // 页面切换器
        val t1 = dialog?.getView(R.id.dialog_gift_tagbg1) as ImageView?
        val t2 = dialog?.getView(R.id.dialog_gift_tagbg2) as ImageView?
        val t3 = dialog?.getView(R.id.dialog_gift_tagbg3) as ImageView?
        val t4 = dialog?.getView(R.id.dialog_gift_tagbg4) as ImageView?
        val t5 = dialog?.getView(R.id.dialog_gift_tagbg5) as ImageView?
        val t6 = dialog?.getView(R.id.dialog_gift_tagbg6) as ImageView?
        if (giftList.gifts?.size!! <= 8) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(0, t2)
            AppHelper.setImageVisibility(0, t3)
            AppHelper.setImageVisibility(0, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.gifts?.size!! <= 16) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(0, t3)
            AppHelper.setImageVisibility(0, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.gifts?.size!! <= 24) {
            LogUtil.d("礼物个数为<=24")
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(0, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.gifts?.size!! <= 32) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(1, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.gifts?.size!! <= 40) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(1, t4)
            AppHelper.setImageVisibility(1, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.gifts?.size!! <= 48) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(1, t4)
            AppHelper.setImageVisibility(1, t5)
            AppHelper.setImageVisibility(1, t6)
        }
        dialog.setOnClickListener(R.id.tv_go_etc, RechargeClickListener(dialog, this))
        dialog.setOnClickListener(R.id.layout_rcl_num, HideViewClickListener.getInstance())
        dialog.setOnClickListener(
            R.id.btn_send_gift, GiftSendClickListener(
                mGiftItems, dialog,
                this
            )
        )
        dialog!!.getView(R.id.layout_num)
        // Each gift's position is passed as the first GiftItem argument, so item i keeps its index
        // in giftList.gifts.
        for (i in 0 until giftList.gifts!!.size) {
            val giftItem = GiftItem(
                i, 0,
                giftList.gifts!![i].giftId, giftList.gifts!![i].price,
                giftList.gifts!![i].name, giftList.gifts!![i].count,
                giftList.gifts!![i].desc, giftList.gifts!![i].url,
                giftList.gifts!![i].iconUrl
            )
            mGiftItems.add(giftItem)
        }
        mDialogHelper.pagerLayoutManager = PagerGridLayoutManager()
        mDialogHelper.pagerLayoutManager!!.a(mDialogHelper)
        mDialogHelper.pagerLayoutManager?.d()
        val snapHelper = PagerGridSnapHelper()
        val recyclerView = dialog.getView(R.id.rcl_gift) as RecyclerView
        val recyclerNumber = dialog.getView(R.id.rcl_count) as RecyclerView

        //设置滚动辅助工具
        snapHelper.attachToRecyclerView(recyclerView)
        val adapterGift = GiftAdapter(mGiftItems)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.setLayoutManager(mDialogHelper.pagerLayoutManager)
        recyclerView.setAdapter(adapterGift)
        recyclerView.setHasFixedSize(true)
        mNumberItems.clear()
        // The number choices start from the gift at currentPage[0], which is 0 here. gifts must be
        // non-empty, or this index throws. The list is filled in place because mNumberAdapter
        // already holds this same list.
        mNumberItems.addAll(giftList.gifts!![currentPage[0]].numbers!!)
        recyclerNumber.isNestedScrollingEnabled = true
        recyclerNumber.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerNumber.adapter = mNumberAdapter
        recyclerNumber.setHasFixedSize(true)

        //设置礼物选项监听
        adapterGift.setOnItemChildClickListener(
            GiftTabClickListener(adapterGift, currentPage, mGiftItems)
        )
        mNumberAdapter.setOnItemChildClickListener(GiftNumClickListener(dialog, mNumberItems))
        //对话框关闭监听
        dialog.setOnDismissListener(DialogDismissListener(mDialogHelper))
        // The dialog is handed to the helper last, after all listeners and adapters are attached.
        mDialogHelper.dialog = dialog
    }

    override fun getIntimacySuccess(intimacyData: IntimacyData) {
        LogUtil.d("getIntimacySuccess--亲密度--" + intimacyData.intimacy + "°C")
        iminfo?.lastActiveTime = intimacyData.intimacy
        //亲密度达到阈值时显示
        if (intimacyData.intimacy >= iminfo!!.intimacyThreshold) {
            showIntimacy(iminfo!!.lastActiveTime, iminfo!!.intimacyThreshold)
        }
        setIntimacyView(intimacyData.guardLogo, intimacyData.intimacy.toString() + "°C")
        //聊天页--更新守护头像
        GuardManager.getInstance().showGuardHeadView(
            this@ChatActivity, intimacyData.guardInfo,
            otherId.toInt(), intimacyData.userPayGold
        )
    }

    val screenScroll: HorizontalScrollView
        get() = findViewById(R.id.screenScroll)

    var Auserid: Long = 0
    var Buserid: Long = 0

    var chatfirst = false
    var chatfirst_man = false

    var oldDiff = 0

    var count = 0
    var helloContentList: UserHelloContentVo? = null
    var helloContentList2: HelloContentList? = null
    var messageInfo2: MessageInfo? = null

    var iminfo: impageinfo? = null

    val mRunnable: Runnable = Runnable { }

    var remarknick: String? = null
    private var hasInitImInfo = false
    var remarkname: String = ""
    private var friendsIconUrl: String? = null
}
