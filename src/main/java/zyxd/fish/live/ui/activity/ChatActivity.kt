/*
 * Runs the one-to-one chat screen with the user whose id arrives in the chat_info extra. initView
 * attaches the three presenters, wires ChatView to a C2CChatPresenter and requests page info, and
 * getImPageInfoSuccess stores that info in iminfo and rebuilds the header, profile card, quick
 * replies, input hint and intimacy badge from it. A typed message is first stored in messageInfo2
 * and checked by the input handler and toSendImMessage. It then goes to the server through
 * sendImMessageV2, and sendImMessageV2Success hands messageInfo2 to ChatView and posts the
 * follow-up tips. Gifts take a similar route: a ShareEvent loads the list, getGiftListSuccess
 * builds the panel, clickGift sends the gift, and sendGiftSuccess sends a custom IM message and
 * re-reads intimacy. iminfo, otherId, messageInfo2, the Handler and its two delay threads are
 * shared by these callbacks, and initChatData must have created the threads and Handler before
 * getImPageInfoSuccess or a send result uses them.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fish.live.event.ChatEvent
import app.fish.live.event.CodeEvent
import app.fish.live.event.GiftEvent
import app.fish.live.event.NoticeEvent
import app.fish.live.event.RemarkNickEvent
import app.fish.live.event.SeatEvent
import app.fish.live.event.ShareEvent
import app.fish.live.event.TimMessageEvent
import app.fish.live.ui.view.MyRoundImageView
import com.bumptech.glide.Glide
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.GuardInfo
import com.callenia.baselibrary.bean.HelloContentAdviceList
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.IntimacyData
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.SystemMsgResponse
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.Test2
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.UserMoney
import com.callenia.baselibrary.bean.UserVideoInfo
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.bean.sendchatupHttpResult
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import com.callenia.baselibrary.bean.viewContactDetails
import com.callenia.baselibrary.callback.CallBackObj
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.eventbus.EventFirstHelloBoy
import com.callenia.baselibrary.eventbus.EventReceiveGift
import com.callenia.baselibrary.manager.GiftAnimation
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.DisplayManager
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.GlideUtil
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.permission.request.api.core.PermissionRequester
import com.permission.request.api.core.callback.PermissionCallback
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.trtccalling.model.impl.base.CallModel
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.DialogDismissListener
import fish.live.utils.FileDownloader
import fish.live.utils.FirstRechargeHelper
import fish.live.utils.GiftClickListener
import fish.live.utils.GiftNumClickListener
import fish.live.utils.GiftPackShowListener
import fish.live.utils.GiftSendClickListener
import fish.live.utils.GiftTabClickListener
import fish.live.utils.HideViewClickListener
import fish.live.utils.ImUtils
import fish.live.utils.ImageEngineFactory
import fish.live.utils.ImageUtils
import fish.live.utils.LiveDialogHelper
import fish.live.utils.LiveRoomListener
import fish.live.utils.MessageSender
import fish.live.utils.Navigator
import fish.live.utils.PhoneNumberChecker
import fish.live.utils.PostEventClickListener
import fish.live.utils.PrefValue
import fish.live.utils.RechargeClickListener
import fish.live.utils.RemindDialogHelper
import fish.live.utils.RequestErrorHelper
import fish.live.utils.StatHelper
import fish.live.utils.ToastHelper
import fish.live.utils.UserSessionCache
import fish.live.utils.VersionUtil
import fish.live.utils.VersionUtils
import fish.live.utils.VideoLookListener
import fish.live.utils.getTokenByPageType
import fish.live.utils.isActivityValid
import fish.live.utils.parseLongSafe
import fish.live.utils.recordStatEvent
import fish.live.utils.setSeniorCollect
import fish.live.utils.showToast
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.adapter.GiftAdapter
import zyxd.fish.live.adapter.GiftNumAdapter
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.DetailedResultListener
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.callback.IntStringCallback
import zyxd.fish.live.manager.onImSendError
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.mvp.presenter.ChatPresenter
import zyxd.fish.live.mvp.presenter.HelloPresenter
import zyxd.fish.live.mvp.presenter.MsgPresenter
import zyxd.fish.live.overlay.BannerHelper
import zyxd.fish.live.overlay.CallRequestHelper
import zyxd.fish.live.overlay.GuardManager
import zyxd.fish.live.overlay.PayDispatcher
import zyxd.fish.live.overlay.ScreenGiftBar
import zyxd.fish.live.trakerpoint.TrackerUtils

/**
 * 聊天页面
 */
class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView,
    HelloContentContract.HelloContentView, VideoLookListener, GiftClickListener
     {

    // One-shot delay thread created in initChatData. It sleeps 500 ms and then posts what code 15,
    // which may send the peer's latest moments card. getImPageInfoSuccess starts it only while it
    // is still in state NEW, because a Thread cannot be started twice. onDestroy interrupts it,
    // and an interrupt during the sleep skips the post.
    private lateinit var myThread: Thread

    // Handler that initChatData creates on the looper of the thread running it. It turns what
    // codes 11, 12, 13 and 15 into tip messages. Codes 11 to 13 are only written to local storage,
    // while code 15 is sent. It must exist before myThread or myThread2 wake up and before
    // sendImMessageV2Success posts code 11.
    private lateinit var handler: Handler
    // Quantity chosen with the last clickGift; sendGiftSuccess copies it into the GiftMsg payload,
    // so it must still match giftItem when the gift result arrives.
    private var count = 0
    private var type2:Int = 0
    private lateinit var mUserVideoInfo: UserVideoInfo
    // IM id of the other user, taken from ChatInfo.id in initView. It keys read marks, presenter
    // requests, local inserts, flags and gift payloads. It is parsed to Long or Int at the call
    // sites, and initView finishes the page when parseLongSafe turns it into 0.
    internal var otherId = ""

    // Set by toSendImMessage when a phone number is sent to a peer at version 2.0.0 or later.
    // sendImMessageV2Success then calls sendPhoneRiskTip, which sends the anti-fraud card once and
    // clears the flag.
    private var isSendPhoneRiskTip = false
    // Becomes true when the user closes the profile card. From then on the keyboard layout
    // listener in getbannerListSuccess no longer re-shows the card when the keyboard hides.
    private var is_close_card: Boolean=false
    private var time: String =""
    private var time1: String =""
    private lateinit var myThread2: Thread

    // Set by updateChatAdapterList after a local refresh. The next onResume clears it and calls
    // ChatView.update().
    private var clickFrinendsCircle = false

    // Presenter for page info, message sending, gifts, intimacy and greetings. It is created
    // lazily and attached to this activity as its view in initView, before updateImPageInfo issues
    // the first request.
    internal val mPresenter by lazy { ChatPresenter() }

    // Gift chosen in clickGift. sendGiftSuccess reads it with !!, so a gift result is expected
    // only after a gift has been clicked on this page.
    private var giftItem: GiftItem? = null
    // Time of the last accepted tap, shared by doVoiceOrVideo and the voice-greeting button. A tap
    // within 2000 ms of it returns at once: taps at 10000 and 11500 ms let only the first through,
    // and a tap at 12100 ms is accepted again.
    private var firstPressedTime: Long = 0
    // Greeting list from getmyHelloContentListSuccess. onStop walks its contents to clear each
    // isplay flag after releasing the player.
    private var helloContentList2: HelloContentList? =null//招呼内容
    // Greeting picked in one of the hello dialogs. sendChatUpListSuccess releases the dialog's
    // audio player when this entry's b field equals 1.
    private var helloContentList: UserHelloContentVo? =null//招呼内容

    // Conversation descriptor cast from the chat_info extra in initView. chatCardDetailsView and
    // updateChatAdapterList read it, so both depend on initView having assigned it.
    private lateinit var chatInfo: ChatInfo

    // Armed in sendImMessageV2Success when AppUtils.getMyGender() is 0 and
    // Constants.girlSendMsgCount reaches exactly 3. The next send success with a peer whose age is
    // 1 posts two safety tips and clears it.
    private var chatfirst: Boolean = false
    // Armed by EventFirstHelloBoy. For a user with mSex2 1 and a peer whose age is 0, the next
    // send success posts the verified-peer tip once and clears it.
    private var chatfirst_man: Boolean = false

    // Last screen-minus-visible height seen by the keyboard listener. The listener updates it only
    // when the difference changes and the input is not in state 2.
    private var oldDiff: Int = 0

    // Message waiting to be added to the conversation. The input handler, onActivityResult, the
    // image compressor and sendGiftSuccess replace it. sendImMessageV2Success and sendGiftSuccess
    // hand it to ChatView.sendMessage2, so each new send overwrites whatever was still pending.
    internal var messageInfo2: MessageInfo? = null

    private var Auserid: Long = 0
    private var Buserid: Long = 0
    // Used in chatCardDetailsView: while it is empty the remark is fetched from the server for the
    // card name; otherwise the card shows remarknick.
    private var remarkname:String = ""
    // Lets getImPageInfoSuccess show the free-video tip on the first page-info result only, not on
    // later refreshes from onResume or events.
    private var isShowVideoTip: Boolean = true
    // True from onCreate and each onResume until onStop. eventReceiveGift ignores incoming gifts
    // while it is false.
    private var isFront: Boolean = true

    private var hasInitImInfo = false
    // Set in initView, which already requests page info, so the first onResume skips its own
    // request. Every later onResume finds it false and refreshes.
    private var isInit = false
    // Last server send result. Handler code 11 builds the remaining-chats text from its g and h
    // fields, so a null value shows up as the text "null".
    private var sendmsg: LiveAct? = null
    private var hasInit = false

    private val mHelloPresenter by lazy { HelloPresenter() }
    private val mMsgPresenter by lazy { MsgPresenter() }
    // Quick-message list loaded by quickReplyWoman. Whether its contents or pinnedContents have
    // entries decides the button label and icon.
    internal var helloListV2: HelloContentListV2? = null
    private val mReportDialog: AlertDialog by lazy {
        AlertDialog.Builder(this@ChatActivity)
            .setContentView(R.layout.dialog_report).setCancelable(true).fullWidth().location()
            .create()
    }

    // Holds the single dialog this page shows at a time. Most show paths dismiss its previous
    // dialog first. It also keeps the gift pager layout manager and the greeting music adapter
    // used in onStop.
    internal val mDialogHelper: LiveDialogHelper by lazy { LiveDialogHelper() }
    // Message item click handler. initClickListener sets it on the message layout and onDestroy
    // clears it.
    private val itemClickListener = ChatItemClickListener(this)
    // Peer page info, replaced by each getImPageInfoSuccess and patched by send, intimacy and
    // block results. The init block gives it zero, empty and default values, so the early reads in
    // initView and initChatData find a value instead of failing.
    internal var iminfo: impageinfo

    private var friendsIconUrl = ""
    private val mRunnable = object :Runnable{
        override fun run() {
            var down = FileDownloader()
            Log.e("imutilslog","下载结果"+FileDownloader.downloadFile(UserConfig.getMOssPath2() +helloContentList?.c, "yidui_music", "tipmusic.mp3")+Environment.getExternalStorageDirectory()+"/yidui_music/tipmusic.mp3")
        }
    }

    init {
        // Positional arguments must follow the impageinfo constructor order exactly, so a change
        // to that constructor needs the same change here.
        iminfo = impageinfo(
            0L, true, 0L, 0L, 0L, 0L, "", 0, false, 0, "", 0, 0, "", "", false, 0L, 0, 0, 0, 0, 0L,
            0, 0L, "", "", false, false, "", "", null, 0, 10, true, false, false, "", false, ArrayList(), "", "", "",
            false,
            GuardInfo(ArrayList(), "", "", 0, "", ""),
            false, "", "", "", true, 0L, "", 0)
    }

    /**
     * 返回
     */
    private fun back() {
        // Clears the unread state of the otherId conversation both in IMAgent's cache and through
        // IMAgent.setRead before the page goes away.
        IMAgent.updateCacheConversationRead(otherId, 1)
        IMAgent.setRead(otherId)
        // Resets the global chat-page markers that onCreate, onResume, initView and the send and
        // call paths set to true or to otherId.
        Constants.onChatPageUserId = ""
        Constants.onChatPage = false
        // An intent that AppUtils marks as coming from a notification recycles the IM agent and
        // opens the home activity. Any other intent just finishes this page.
        if(AppUtils.isFromNotify(intent)){
            IMAgent.recycle()
            AppHelper2.openHomeActivity(this, true)
        }else{
            finish()
        }
    }

    private var remarknick: String = ""
    private var isStartWhatMan: Boolean = true
    private var isShowNewStr: Boolean = true
    private val mQuickReplyList = intArrayOf(
        R.mipmap.talk_icon_reply1,
        R.mipmap.talk_icon_reply2,
        R.mipmap.talk_icon_reply3,
        R.mipmap.talk_icon_reply4,
        R.mipmap.talk_icon_reply5
    )

    /**
     * 对方名片卡片信息
     */
    private fun chatCardDetailsView(im: impageinfo?) {
        // A null page info leaves the notice and card as they are. Otherwise the notice is forced
        // visible and its text and color come from im.riskTip.
        if (im == null){
            return
        }
        val chatView = findViewById<ChatView>(R.id.chat_layout)
        val noticeLayout = chatView.noticeLayout
        noticeLayout.alwaysShow(true)

        noticeLayout.content.text = im.riskTip
        noticeLayout.content.setTextColor(Color.parseColor("#FF5454"))
        // Tapping the risk tip opens im.refutesRumors in a web page titled as a risk notice. An
        // empty URL makes the tap do nothing.
        noticeLayout.contentNoticeBg.setOnClickListener {
            var refutesRumors = im.refutesRumors
            if(android.text.TextUtils.isEmpty(refutesRumors)){
                return@setOnClickListener
            }

            AppHelper2.openWebPage(this,refutesRumors,"风险提示")

        }
        // With no remark name on this page, the remark is fetched for chatInfo.id. A null or empty
        // answer falls back to chatInfo.chatName. With remarkname set, the card uses remarknick
        // instead.
        if(TextUtils.isEmpty(remarkname))
            AppHelper2.fetchFriendRemark(
                chatInfo.id.toLong(),
                chatInfo.chatName,
                object : CallBackObj {

                    override fun onBack(it: Any?) {
                        LogUtil.d("备注昵称--","id= "+chatInfo.id + "--remarkNick= " + remarknick+ "--it= " +it )

                        if(it == null || TextUtils.isEmpty(it as String)){
                            noticeLayout.getcardname().text = chatInfo.chatName
                        }else{
                            noticeLayout.getcardname().text = it
                        }
                    }

                })
        else noticeLayout.getcardname().text = remarknick

        ImageUtils.loadRoundImage(
            this,
            im.title,
            noticeLayout.getcardimg()
        )
        // im.level is shown with an age suffix, and im.title is loaded as the round card image.
        noticeLayout.getcardage().text = im.level.toString() + "岁"
        noticeLayout.getcardsig().text = im.signature

        // Tapping the card opens the peer's home page. The close button hides it and sets
        // is_close_card, so the keyboard listener keeps it hidden afterwards.
        noticeLayout.getchat_notice_cardlin().setOnClickListener {
            Navigator.openPersonaHome2(
                this,
                AppHelper2.parseLongSafe(otherId)
            )
        }
        noticeLayout.card_close.setOnClickListener { v ->
            is_close_card = true
            noticeLayout.getchat_notice_cardlin().visibility = View.GONE
        }

        // The privilege badge follows im.isSuperUser.
        if(im.isSuperUser)noticeLayout.cardPrivilege.visibility=View.VISIBLE
        else
            noticeLayout.cardPrivilege.visibility=View.GONE
        // For getMSex2() equal to 0, only the city tag can appear and the hometown, job and
        // character tags are hidden. Otherwise each of those three is shown when non-empty and the
        // city is hidden. For example, an empty province with a job set shows only the job tag.
        if (UserConfig.getMSex2() == 0) {
            if (!TextUtils.isEmpty(im.city)){
                noticeLayout.getcardcity().visibility = View.VISIBLE
                noticeLayout.getcardcity().text = im.city
            }else{
                noticeLayout.getcardcity().visibility = View.GONE
            }
            noticeLayout.cardHomeTown.visibility = View.GONE
            noticeLayout.cardJob.visibility = View.GONE
            noticeLayout.cardCharacter.visibility = View.GONE
        } else {
            LogUtil.d("家乡标签--chatAt--"+im.province)
            if (!TextUtils.isEmpty(im.province)){
                noticeLayout.cardHomeTown.visibility = View.VISIBLE
                noticeLayout.cardHomeTown.text = im.province
            }else{
                noticeLayout.cardHomeTown.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(im.job)){
                noticeLayout.cardJob.visibility = View.VISIBLE
                noticeLayout.cardJob.text = im.job
            }else{
                noticeLayout.cardJob.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(im.character)){
                noticeLayout.cardCharacter.visibility = View.VISIBLE
                noticeLayout.cardCharacter.text = im.character
            }else{
                noticeLayout.cardCharacter.visibility = View.GONE
            }
            noticeLayout.getcardcity().visibility = View.GONE
        }


    }

    /**
     * 招呼点击
     */
    private fun chatHelloClick() {
        // The hello icon opens VideoActivity with Auserid. The only argument that differs is the
        // last one: 0 when getMSex() is 0, 1 otherwise.
        findViewById<ImageView>(R.id.chat_helloic).setOnClickListener(View.OnClickListener {
            var gender = UserConfig.getMSex()
            if (gender == 0) {
                // 这里是发起视频通话
                VideoActivity.starter(this, Auserid , 1,1, 0)

            }else{
                // 这里是接受并接通视频通话
                VideoActivity.starter(this, Auserid, 1, 1, 1)
            }
        })
    }

    /**
     * 按消息类型发送
     */
    private fun chatLayoutSendMsgType(logTag: String, messagee: MessageInfo) {
        // Routes the pending message by its extra text. An image with a local dataPath is
        // compressed and later sent as type 2 from the compressor callback; an image without one
        // is sent as type 2 at once. Voice becomes type 3 but is refused with a toast while
        // UserConfig reports a call window that is calling or answering. Any other extra is sent
        // as text, type 1.
        val type = messagee.extra
        if (type == "[图片]") {
            LogUtil.d(logTag, "发送图片消息")
            val filePath: String
            if (messagee.dataPath !== null) {
                filePath = messagee.dataPath
                compressorImage(
                    filePath,
                    "" + System.currentTimeMillis()
                )
            } else {
                toSendImMessage(2)
            }
        } else if (type == "[语音]") {
            LogUtil.d(logTag, "发送语音消息")
            if (UserConfig.isWindow() && UserConfig.isCall()) {
                showToast(this,"正在通话中，请稍后再试")
            } else if (UserConfig.isWindow() && UserConfig.isAnswer()) {
                showToast(this,"正在通话中，请稍后再试")
            } else {
                toSendImMessage(3)
            }

        } else {
            LogUtil.d(logTag, "发送文字消息")
            toSendImMessage(1)
        }
    }

    /**
     * 处理图片
     */
    private fun compressorImage(filePath: String, messsageid: String) {
        //协程
        try {
            // The try only covers launching the coroutine. An exception thrown inside
            // compressorImageBlock goes to the coroutine's exception handling, not to this catch.
            GlobalScope.launch {
                compressorImageBlock(this@ChatActivity, filePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 压缩后的图片替换待发送的图片消息，再按图片消息(类型 2)发送；压缩失败时沿用原图。
     */
    private fun compressorImageBlock(activity: ChatActivity, filePath: String) {
        AppHelper2.getLocalImageFile(activity, filePath, object : FileCallback {
            override fun onBack(file: File?) {
                // The file callback's thread is not fixed here, so swapping the message and
                // sending are moved to the UI thread, where the input view and presenter are used.
                activity.runOnUiThread {
                    if (file != null) {
                        messageInfo2 = ChatMessageInfoUtil.buildImageMessage(Uri.fromFile(file), true)
                    }
                    // The send happens even when file is null. In that case the messageInfo2 set
                    // earlier by onActivityResult or the input handler is what gets sent.
                    toSendImMessage(2)
                }
            }
        })
    }

    private fun contactClick(){
        // Contact panel buttons. send_2 and send_3 send online-only custom call JSON with codes 10
        // and 11 for "chatcontact". The copy button puts both contact lines on the clipboard,
        // joined by a single space, and records a stat event. The close button hides the panel.
        findViewById<View>(R.id.send_1).setOnClickListener {
            sendwechatmsg()
        }
        findViewById<View>(R.id.send_2).setOnClickListener {
            val text=ImUtils.buildCallJson(otherId, "chatcontact", 10)
            ImUtils.sendC2COnlineOnlyMessage(text, otherId)
        }
        findViewById<View>(R.id.send_3).setOnClickListener {
            val text = ImUtils.buildCallJson(otherId, "chatcontact", 11)
            ImUtils.sendC2COnlineOnlyMessage(text, otherId)
        }
        findViewById<View>(R.id.contact_cope).setOnClickListener {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val label="text"
            val wechat = findViewById<TextView>(R.id.contact_phone_num).text.toString() + " " + findViewById<TextView>(R.id.contact_wechat_num).text.toString()
            cmb.setPrimaryClip(ClipData.newPlainText(label, wechat))
            showToast(this, this, "")
            AppHelper2.recordStatEvent(
                this,
                "click_CopyContactDetails_ExchangeContactDetails_InMsgPage"
            )
        }
        findViewById<View>(R.id.contact_close).setOnClickListener {
            findViewById<RelativeLayout>(R.id.contact_re).visibility=View.GONE

        }
        // Consumes clicks on the contact panel so they do not reach the views below
        findViewById<RelativeLayout>(R.id.contact_re).setOnClickListener { }
    }
    // Puts text on the clipboard under a fixed label and shows the copy-success string. The text
    // is passed to ClipData as it is.
    fun copyText(text: String?){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", text)
        clipboard.setPrimaryClip(clip)
        showToast(this, this, getString(R.string.copy_success_clipboard))
    }
    fun deleteImMessage(msg: V2TIMMessage?) {
        // Deletes one message from the IM store. On success it re-requests page info and empties
        // the adapter so ChatView reloads from chatInfo. onError is empty, so a failed delete
        // leaves the list unchanged.
        if (msg == null) return
        val msgs = ArrayList<V2TIMMessage>()
        msgs.add(msg)
        V2TIMManager.getMessageManager().deleteMessages(msgs, object :
            V2TIMCallback {
            override fun onSuccess() {
                updateImPageInfo()
                updateChatAdapterList(1)
                LogUtil.d("")
            }

            override fun onError(code: Int, desc: String?){}
        })
    }
    private fun doDetectPhone(content: String):Boolean {
        // Only input of exactly 11 characters reaches PhoneNumberChecker. An input of 10 or 12
        // characters returns false without any check.
        if (content.length != 11)return false
        return  PhoneNumberChecker.isPhoneNumber(content)

    }
    private fun doNewRich(iminfo: impageinfo?){
        // Sends a one-time local tip built from rewStr, using the pieces of rew as format
        // arguments. isShowNewStr limits it to one run per activity, and a null or empty rew does
        // nothing.
        if (!isShowNewStr)return
        if (iminfo?.rew == null) return
        if (iminfo?.rew == "") return
        LogUtil.d("${iminfo?.rew}--${iminfo?.rewStr}")
        var strimpage=""
        // Arrays.asList wraps the split result as one element, so mess1[0] is the whole list of
        // pieces and msgoo.size is the number of pieces.
        val mess1 = java.util.Arrays.asList(
            iminfo!!.rew.split(*arrayOf<String>())
        )
        if (mess1 == null || mess1.size == 0){return}
        val msgoo = mess1[0]
        // The branch matches the number of pieces, from 1 to 8 format arguments. For example,
        // pieces a and b with rewStr "%s-%s" give "a-b". More than 8 pieces leave strimpage empty.
        if (msgoo.size == 1) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0])
        } else if (msgoo.size == 2) {
             strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1])
        } else if (msgoo.size == 3) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1], msgoo[2])
        } else if (msgoo.size == 4) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1], msgoo[2], msgoo[3])
        } else if (msgoo.size == 5) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1], msgoo[2], msgoo[3], msgoo[4])
        } else if (msgoo.size == 6) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1], msgoo[2], msgoo[3], msgoo[4], msgoo[5])
        } else if (msgoo.size == 7) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1], msgoo[2], msgoo[3], msgoo[4], msgoo[5], msgoo[6])
        } else if (msgoo.size == 8) {
            strimpage=String.format(iminfo!!.rewStr, msgoo[0], msgoo[1], msgoo[2], msgoo[3], msgoo[4], msgoo[5], msgoo[6], msgoo[7])
        }
        LogUtil.d("strimpage", "$strimpage   $msgoo")
        findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
        // The text ends with msgoo's list form, so the pieces appear again in brackets after the
        // prompt to call. It goes through toSendMessage2 with needRead true.
        var textMessage1 = ImUtils.buildTextMessage(
            "$strimpage,快给他拨打视频吧$msgoo"
        )
        toSendMessage2(textMessage1, true,"他是新贵，快给他拨打视频吧",null)
        isShowNewStr=false
    }
    fun doVideoLogic() {
        // Marks the chat page active and starts a video call to otherId through CallRequestHelper.
        // videolook calls this directly, so that path skips doVoiceOrVideo's checks.
        Constants.onChatPage = true
        val dstUidStr = otherId
        CallRequestHelper.startVideoCall(this, AppHelper2.parseLongSafe(dstUidStr))
    }
    private fun doVoiceLogic() {
        Constants.onChatPage = true
        CallRequestHelper.startVoiceCall(this, AppHelper2.parseLongSafe(otherId))
    }
    private fun doVoiceOrVideo(typecall: String) {
        // Common gate for the voice and video buttons. It returns when
        // AppUtils.showVideoCallingToast() reports a call, applies the 2000 ms debounce, and
        // requires lastActiveTime, shown as the intimacy in °C, to reach rank. For example, 30
        // against a rank of 50 opens the dialog with 50, while 50 or more lets the call start.
        Constants.onChatPage = true
        if (iminfo == null) return
        if (AppUtils.showVideoCallingToast()) return
        //交互2秒才处理一次
        if (System.currentTimeMillis() - firstPressedTime > 2000) {
            firstPressedTime = System.currentTimeMillis()
        } else {
            return
        }
        if (iminfo!!.lastActiveTime < iminfo!!.rank) {
            mDialogHelper.showTwoButtonDialog(
                this, "${iminfo?.rank!!}", "", ""
            )
        } else {
            LogUtil.d(typecall, "")
            if (TextUtils.equals("", typecall)) {
                doVoiceLogic()
            } else {
                doVideoLogic()
            }
        }
    }
    private fun firstHelloView(iminfo: impageinfo?){
        // Sets up the voice-greeting button from isHaveHelloContent, which is also saved through
        // UserConfig.setChattag. With content, a tap loads the pinned greeting list shown by
        // getmyHelloContentListV2Success. Without content, a tap opens CustomHelloActivity to
        // record one. Taps share the 2000 ms debounce with the call buttons.
        if (iminfo == null) return
        UserConfig.setChattag(iminfo?.isHaveHelloContent!!)
        findViewById<ChatView>(R.id.chat_layout).inputLayout.chat_voice_check.text = if (iminfo?.isHaveHelloContent!!) ""
        else "去录制语音招呼"
        findViewById<ChatView>(R.id.chat_layout).inputLayout.chat_voice_check.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (System.currentTimeMillis() - firstPressedTime > 2000) {
                    firstPressedTime = System.currentTimeMillis()
                } else {
                    return
                }
                if (iminfo?.isHaveHelloContent!!) {
                    AppHelper2.recordStatEvent(
                        this@ChatActivity,
                        "click_ChooseVoiceSalutationBT_InMsgPage"
                    )
                    mHelloPresenter.loadMyHelloContentListV2(Test(UserConfig.getMUserId2()))
                } else {
                    AppHelper2.recordStatEvent(
                        this@ChatActivity,
                        "click_RecordVoiceSalutationBT_InMsgPage"
                    )
                    val intent = Intent(this@ChatActivity, CustomHelloActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        // The peer's muted flag goes to the input's firstchatmsg. sendImMessageV2Success clears
        // both after a send by a user whose mSex2 is not 1.
        findViewById<ChatView>(R.id.chat_layout).inputLayout.firstchatmsg(iminfo?.muted!!)
    }

    private fun initChatData() {
        // Runs once from initView after the presenters and ChatView are set up. The two delay
        // threads are only created here: getImPageInfoSuccess starts myThread and showIntimacy
        // starts myThread2.
        quickReplyInit()
        // showChatRemarkTip is turned off as soon as it is shown, so the remark tip appears on one
        // chat page only. Its next button hides it.
        if (UserConfig.showChatRemarkTip) {
            findViewById<RelativeLayout>(R.id.chat_remark_tip_re).visibility = View.VISIBLE
            UserConfig.showChatRemarkTip = false
        } else {
            findViewById<RelativeLayout>(R.id.chat_remark_tip_re).visibility = View.GONE
        }
        findViewById<TextView>(R.id.chat_remark_tip_next).setOnClickListener {
            findViewById<RelativeLayout>(R.id.chat_remark_tip_re).visibility = View.GONE
        }

        initClickListener()

        findViewById<ChatView>(R.id.chat_layout).inputLayout.hideSoftInput()

        chatHelloClick()

        // Each thread sleeps and then posts its what code. If onDestroy interrupts the sleep, the
        // code is never posted.
        myThread = object : Thread() {
            override fun run() {
                super.run()
                try {
                    LogUtil.logLogic("消息延迟推送 15")
                    sleep(500L)
                    handler.sendEmptyMessage(15)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        // myThread2 waits 1000 ms and posts 12, the intimacy-unlocked tip. Thread.start throws if
        // called a second time; showIntimacy reaches it only while the saved intimacy flag for
        // this pair is unset.
        myThread2 = object : Thread() {
            override fun run() {
                super.run()
                try {
                    LogUtil.logLogic("消息延迟推送 12")
                    sleep(1000L)
                    handler.sendEmptyMessage(12)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                LogUtil.logLogic("消息延迟推送 接收：" + msg.what)
                // Code 11 repeats the remaining-chats tip from sendImMessageV2Success, writing it
                // to local storage from the g and h fields of sendmsg.
                if (msg.what == 11) {
                    val sex = if (UserConfig.getMSex2() == 1) "女嘉宾" else "男嘉宾"
                    val text = "剩余聊天次数：" + sendmsg?.g + ", 赠送金币只能和每个" + sex + "发" + sendmsg?.h + "条消息,充值后无限制聊天,前往充值优惠首充!"
                    val message =
                        V2TIMManager.getMessageManager().createTextMessage(text)
                    toInsertC2CLocalMsgStorage(message, "剩余聊天次数---" + text, null)
                }
                // Code 12 writes the unlock tip, with the current lastActiveTime, to local storage
                // after showIntimacy has sent the congratulation.
                if (msg.what == 12) {
                    val message =
                        V2TIMManager.getMessageManager().createTextMessage("恭喜你们亲密度已达" + iminfo?.lastActiveTime + "°C，解锁语音和视频通话啦，试试拨视频通话或语音通话吧～")
                    toInsertC2CLocalMsgStorage(message, "恭喜你们亲密度已达", null)
                }
                if (msg.what == 13) {
                    val message =
                        V2TIMManager.getMessageManager().createTextMessage("你已将对方拉黑，对方可以收到你的消息但无法回复你。点击右上角可以“取消拉黑”")
                    toInsertC2CLocalMsgStorage(message, "你已将对方拉黑，对方可以收到你的消息但无法回复你", null)
                }
                if (msg.what == 15) { // 动态消息推送
                    // 按对方 id 取上次记录的动态 id
                    val friendsId: String by PrefValue(otherId, "")
                    LogUtil.d("朋友圈 friendsId= ", "$friendsId   $otherId")
                    // With no stored post id, any dynamicObj is sent as a moments card. With a
                    // stored id, the card is sent only when dynamicObj.a differs from it. The b, c
                    // and d fields go into the card extras as strings.
                    if (friendsId.isEmpty()) {
                        if (iminfo.dynamicObj != null) {
                            val message = ImUtils.buildTextMessageWithExtras(
                                "最新朋友圈动态&",
                                iminfo.dynamicObj?.b.toString(),
                                iminfo.dynamicObj?.c.toString(),
                                iminfo.dynamicObj?.d.toString()
                            )
                            toSendMessage2(message, false, "最新朋友圈动态 friendsId 为空", null)
                        }
                    } else {
                        if (iminfo.dynamicObj != null && friendsId != iminfo.dynamicObj?.a) {
                            val message = ImUtils.buildTextMessageWithExtras(
                                "最新朋友圈动态&",
                                iminfo.dynamicObj?.b.toString(),
                                iminfo.dynamicObj?.c.toString(),
                                iminfo.dynamicObj?.d.toString()
                            )
                            toSendMessage2(message, false, "最新朋友圈动态 friendsId 不为空", null)
                        }
                    }
                }
            }
        }

        contactClick()
    }

    private fun initClickListener() {
        // Sets up input and header actions: the SVIP background lookup, the gift, photo, voice and
        // video buttons, bubble styling, back, message clicks, the send handler, nickname and
        // avatar taps, and the intimacy dialog.
        setSVipChatBg() // 设置高级聊天背景
        findViewById<ChatView>(R.id.chat_layout).inputLayout.sendgiftOnclick(object : InputMoreActionUnit.OnActionClickListener() {
            override fun onClick() {
                super.onClick()
                // Opengift_(ShareEvent) loads the gift list and opens the gift panel.
                EventBus.getDefault().post(ShareEvent())
            }
        })
        findViewById<ChatView>(R.id.chat_layout).inputLayout.sendPhotoOnclick(object : InputMoreActionUnit.OnActionClickListener() {
                    override fun onClick() {
                        super.onClick()
                        // Photo button. It requires lastActiveTime to reach vipLevel, otherwise it
                        // shows a dialog naming the needed value. When allowChatImg is not "1",
                        // the album opens at once. With "1", a warning dialog comes first, and its
                        // confirm leads to ZPtsevent, which opens the album.
                        Constants.onChatPage = true
                        iminfo!!.lastActiveTime
                        iminfo!!.vipLevel
                        if (iminfo!!.lastActiveTime < iminfo!!.vipLevel) { // 亲密度未达到发图片的要求
                            mDialogHelper.showTwoButtonDialog(this@ChatActivity,
                                    "亲密度达" + iminfo!!.vipLevel + "解锁发图片功能哦,  快去和ta聊天或送礼物增加亲密度吧",
                                    "送礼物", "去聊天")
                            return
                        }
                        if (UserConfig.allowChatImg != "1") {
                            openAlbum()
                            return
                        }
                        // 发送照片前的提示弹窗
                        val helper = mDialogHelper
                        val activity: Activity = this@ChatActivity
                        val tag = UserConfig.allowChatImg
                        val listener = object : LiveRoomListener {
                            override fun exitLiveRoom() {}

                            override fun openLiveRed() {}
                        }
                        if (AppHelper.isActivityAlive(activity)) {
                            helper.dismissDialog()
                            var tipState = ""
                            helper.dialog = AlertDialog.Builder(activity)
                                    .setContentView(R.layout.input_zpts_xml)
                                    .setOnClickListener(R.id.btn_close_dialog, View.OnClickListener { helper.dismissDialog() })
                                    .setText(R.id.tv_title, "照片请勿作假，涉黄，如被举报并核实，系统将会自动禁用图片功能， 严重者冻结账号。")
                                    .setOnClickListener(R.id.btn_surec, PostEventClickListener(helper)) // SeatEvent: ZPtsevent opens the album
                                    .fromBottom(true).show()
                            if (tag == "1") {
                                helper.dialog?.getView<LinearLayout>(R.id.lin_ts)?.visibility = View.VISIBLE
                            } else {
                                helper.dialog?.getView<LinearLayout>(R.id.lin_ts)?.visibility = View.GONE
                            }
                            helper.dialog?.getView<LinearLayout>(R.id.lin_ts)?.setOnClickListener {
                                tipState = if (tipState == "1") "" else "1"
                            }
                        }
                    }
                })


        findViewById<ChatView>(R.id.chat_layout).inputLayout.sendVoiceOnclick(object : InputMoreActionUnit.OnActionClickListener() {
            override fun onClick() {
                super.onClick()
                doVoiceOrVideo("语音")
            }
        })
        findViewById<ChatView>(R.id.chat_layout).inputLayout.sendVideoOnclick(object : InputMoreActionUnit.OnActionClickListener() {
            override fun onClick() {
                super.onClick()
                doVoiceOrVideo("视频")
            }
        })
        // Message list look: 2 dp avatar corner, content font size 16, dark grey text in left
        // bubbles and white text in right bubbles.
        findViewById<ChatView>(R.id.chat_layout).messageLayout.setAvatarRadius(DisplayManager.dip2px(2f)!!)
        findViewById<ChatView>(R.id.chat_layout).messageLayout.setChatContextFontSize(16)
        findViewById<ChatView>(R.id.chat_layout).messageLayout.setLeftChatContentFontColor(Color.parseColor("#333333"))
        findViewById<ChatView>(R.id.chat_layout).messageLayout.setRightChatContentFontColor(Color.WHITE)
        findViewById<RelativeLayout>(R.id.layout_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                back()
            }
        })
        findViewById<ChatView>(R.id.chat_layout).messageLayout.setOnItemClickListener(itemClickListener)
        findViewById<RelativeLayout>(R.id.layout_report).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
            }
        })
        findViewById<ChatView>(R.id.chat_layout).inputLayout.setMessageHandler(object : InputView.MessageHandler {
            // Every message sent from the input passes here and becomes messageInfo2 before any
            // check. For a verified peer of the same gender as the user, it is sent when
            // iminfo.userId is above 0 or when msgId is at least sendTime; otherwise the
            // first-recharge offer opens. A peer of the other gender always goes on to send. An
            // unverified peer gets the message with status 3 plus a notice, shown locally.
            override fun sendMessage(info: MessageInfo) {
                LogUtil.d("发送消息--chatActivity--", "111111")
                Constants.onChatPage = true // 打开在聊天页面
                if(iminfo==null)return
                messageInfo2 = info

                if (iminfo!!.verified) {
                    if (UserConfig.getUserSex() == iminfo?.age) {
                        LogUtil.d("发消息--当前用户性别= " + UserConfig.getUserSex() + "--等于--对方性别= " + iminfo!!.age)
                        if(iminfo?.userId!!>0L){
                            chatLayoutSendMsgType("同性别发消息，有免费次数",info)
                        }else{
                            // For example, msgId 100 against sendTime 20 sends the message, while
                            // msgId 10 against sendTime 20 opens the recharge offer.
                            if(iminfo!!.msgId>=iminfo!!.sendTime){
                                chatLayoutSendMsgType("同性发消息付费逻辑，有余额",info)
                            }else{
                                LogUtil.d("同性发消息付费逻辑，无余额","充值弹窗")
                                FirstRechargeHelper.showFirstRechargeDiscount()
                            }
                        }
                    } else {
                        LogUtil.d("发消息--当前用户性别= " + UserConfig.getUserSex() + "--不等于--对方性别= " + iminfo!!.age)
                        chatLayoutSendMsgType("异性发消息逻辑",info)
                    }
                }else{
                    //不满足版本号说明版本号太低
                    info.status=3
                    toSendMessage2(info, true,"低版本失败消息",null)
                    toSendMessage2(ImUtils.buildTextMessage("对方版本太低,无法接收私信消息"), true,"对方版本太低,无法接收私信消息",null)
                }
            }
        })
        //点击聊天对象名称，查看资料
        findViewById<TextView>(R.id.tv_nick).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogUtil.d("Chat点击","top")
                if (!TextUtils.isEmpty(otherId)) {
                    Navigator.openPersonaHome2(this@ChatActivity, AppHelper.parseLongSafe(otherId))
                }
            }
        })

        // Keeps the more-actions area of the input open when the page starts.
        findViewById<ChatView>(R.id.chat_layout).inputLayout.showInputMoreLayout()

        // 聊天页面对方头像点击事件
        findViewById<ImageView>(R.id.left_headimg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Navigator.openPersonaHome2(this@ChatActivity, AppHelper.parseLongSafe(otherId))
            }
        })
        // 聊天页面自己头像点击事件
        findViewById<ImageView>(R.id.right_headimg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Navigator.openPersonaHomeOwn(this@ChatActivity, UserConfig.getUserId())
            }
        })


        findViewById<ImageView>(R.id.chat_intmacy_img).setOnClickListener(object : View.OnClickListener {
            // Intimacy dialog. It shows lastActiveTime with °C and both avatars: for getUserSex()
            // 1 the peer is on the left, otherwise the user is. The fixed rule text is set,
            // dialog_intimacy_lin is hidden, and the second button closes the dialog and starts a
            // video call through videolook.
            override fun onClick(view: View) {
                if(iminfo==null)return
                // 亲密度说明弹窗
                val helper = mDialogHelper
                val activity: Activity = this@ChatActivity
                val intimacy = iminfo!!.lastActiveTime.toString()
                val leftImg = iminfo?.title!!
                val rightImg = UserConfig.getAvatar()
                val sex = UserConfig.getUserSex()
                val listener: VideoLookListener = this@ChatActivity
                if (AppHelper.isActivityAlive(activity)) {
                    helper.dismissDialog()
                    val context: Context = activity
                    helper.dialog = AlertDialog.Builder(context)
                            .setContentView(R.layout.dialog_intimacy)
                            .setOnClickListener(R.id.intimacy_back, View.OnClickListener { helper.dismissDialog() })
                            .setText(R.id.intimacy_text, intimacy + "°C")
                            .fromBottom(true).show()
                    if (sex == 1) {
                        ImageUtils.loadImage(context, leftImg, helper.dialog?.getView<ImageView>(R.id.left_intimacyimg))
                        ImageUtils.loadImage(context, rightImg, helper.dialog?.getView<ImageView>(R.id.right_intimacyimg))
                    } else {
                        ImageUtils.loadImage(context, rightImg, helper.dialog?.getView<ImageView>(R.id.left_intimacyimg))
                        ImageUtils.loadImage(context, leftImg, helper.dialog?.getView<ImageView>(R.id.right_intimacyimg))
                    }
                    helper.dialog?.getView<LinearLayout>(R.id.dialog_intimacy_lin)?.visibility = View.GONE
                    helper.dialog?.getView<TextView>(R.id.intimacy_text2)?.text =
                            "1.每消耗1充值金币，亲密度加10°C；\n2.亲密度≧100，即可上她的守护榜；\n3.亲密度越高，守护榜排名越靠前。"
                    helper.dialog?.getView<ImageView>(R.id.dialog_btn1)?.setOnClickListener { helper.dismissDialog() }
                    helper.dialog?.getView<ImageView>(R.id.dialog_btn2)?.setOnClickListener {
                        helper.dismissDialog()
                        listener.videolook()
                    }
                }
            }
        })

    }

    private fun openAlbum() {
        // Once camera and storage permission are granted, PictureSelector opens for one image,
        // with camera capture and preview. Compression is off when AppHelper.isHuaweiAndroid10()
        // is true. The result comes back to onActivityResult with request code 188, which must
        // match there.
        Constants.onChatPage = true //打开相册的时候需要 回调这个参数
        //请求相机和存储权限
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                val isAndroid10 = AppHelper.isHuaweiAndroid10()
                PictureSelector.create(this@ChatActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .isCompress(!isAndroid10)
                    .isCamera(true)
                    .isPreviewImage(true)
                    .imageEngine(GlideEngine.createGlideEngine())  // 图片加载引擎
                    .loadImageEngine(ImageEngineFactory.createEngine())
                    .forResult(188)
            }
        },Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)


    }


    //快捷回复 消息tap执行对应的动作
    private fun quickReplyInit() {
        // Every tab event, including reselect and unselect, copies that tab's text into the input.
        // TabLayout reports the old tab's unselect before the new tab's select, so the input ends
        // up with the new tab's text. Only a selection is counted as a stat event.
        findViewById<ChatView>(R.id.chat_layout).tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                findViewById<ChatView>(R.id.chat_layout).inputLayout.getInputText().setText(tab?.text)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                //快捷回复点击监听
                findViewById<ChatView>(R.id.chat_layout).inputLayout.getInputText().setText(tab?.text)
                //统计快捷回复点击
                StatHelper.recordStatEvent(this@ChatActivity, "click_QuickReply_Male_InMsgPage")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                findViewById<ChatView>(R.id.chat_layout).inputLayout.getInputText().setText(tab?.text)
            }

        })
    }


    private fun quickReplyView(urlInfo : impageinfo?) {
        // Rebuilds the quick reply tabs for getMSex2() 1 when the page info has texts, clearing
        // the old tabs first. Otherwise the tab strip is hidden.
        if (urlInfo == null) {
            return
        }
        //男性用户且有快捷回复内容时显示快捷回复
        if (UserConfig.getMSex2() == 1
            && urlInfo.quickReplyTextList!=null
            && urlInfo.quickReplyTextList.size > 0
        ) {
            //清除已有标签
            findViewById<ChatView>(R.id.chat_layout).tab_layout
                .removeAllTabs()
            //快捷反馈布局显示
            findViewById<ChatView>(R.id.chat_layout).tab_layout
                .visibility = View.VISIBLE
            val quickReplyTextList =
                urlInfo.quickReplyTextList
            //逐条添加快捷回复标签
            var index = -1
            var tabIndex = -1
            LogUtil.d("" + quickReplyTextList.size)
            for (key in quickReplyTextList) {
                index += 1
                tabIndex += 1
                if (index > 4) {
                    index = 0
                }
                LogUtil.d("" + index + "--tabIndex=" + tabIndex + "" + key)
                findViewById<ChatView>(R.id.chat_layout).tab_layout
                    .addTab(
                        findViewById<ChatView>(R.id.chat_layout).tab_layout
                            .newTab()
                    )
                findViewById<ChatView>(R.id.chat_layout).tab_layout
                    .getTabAt(tabIndex)
                    ?.setText(urlInfo.quickReplyTextList[tabIndex])
                //设置图片
                findViewById<ChatView>(R.id.chat_layout).tab_layout
                    .getTabAt(tabIndex)
                    ?.setIcon(AppUtils.getLocalDrawable(mQuickReplyList[index]))
            }

        } else {
            findViewById<ChatView>(R.id.chat_layout).tab_layout
                .visibility = View.GONE
        }
    }

    private fun quickReplyWoman(flagShow: Boolean) {
        var flag = flagShow
        LogUtil.d("" + UserConfig.getMSex2() + "" + flag)
         // With getMSex2() 0 and a false flag, the quick messages load and the button becomes
         // visible once they arrive; a failure hides it. Any other case hides it straight away.
         // getImPageInfoSuccess passes iminfo.isChat, and sendImMessageV2Success passes true, so a
         // successful send always hides the button.
         if (UserConfig.getMSex2() == 0 && !flag) { //处理快捷信息
                mHelloPresenter.loadHelloContentList(this@ChatActivity,
                    Test(UserConfig.getMUserId2()), 0, object :
                        DetailedResultListener {
                        override fun onFail(msg: String, code: Int, errCode: Int) {
                            LogUtil.logWendy(code.toString() + "_flag_" + errCode)
                            findViewById<ChatView>(R.id.chat_layout).quickWomanReply.visibility = View.GONE
                        }

                        override fun onSuccess(
                            data: Any,
                            msg: String,
                            code: Int,
                            status: Int
                        ) {
                            LogUtil.logWendy(code.toString() + "_flag_" + status + "_object_" + data)
                            // A null result returns before the button is changed, so it keeps
                            // whatever state it had before.
                            helloListV2 = data as HelloContentListV2?
                            if (helloListV2==null){
                                return
                            }
                            findViewById<ChatView>(R.id.chat_layout).quickWomanReply.visibility = View.VISIBLE
                            // When either list has entries, the button shows a send label and no
                            // icon. When both are empty, the label is cleared and an add icon is
                            // drawn on the left.
                            if (helloListV2!!.contents.size>0||helloListV2!!.pinnedContents.size>0){
                                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.setText("发送快捷消息")
                                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                            }else{
                                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.setText("")
                                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.setCompoundDrawablesWithIntrinsicBounds(ZyBaseAgent.getActivity().resources.getDrawable(R.drawable.talk_icon_add),null,null,null)
                            }
                        }
                    }
                )
                // The click listener is set as soon as the request is made, before its result
                // arrives.
                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.setOnClickListener(QuickReplyWomanClickListener(this))
        } else {
             findViewById<ChatView>(R.id.chat_layout).quickWomanReply.visibility = View.GONE
        }
    }







    private fun sendPhoneRiskTip() {
        // Sends the anti-fraud custom card (chatSendPhone, code 30) after a successful send whose
        // text was a phone number. Clearing the flag makes it a one-time send.
        if (isSendPhoneRiskTip) {
            val json = ImUtils.buildCallJson(otherId, "chatSendPhone", 30)
            toSendMessage2(
                ImUtils.buildCustomMessage(json),
                false,
                "发送手机号查看防骗指南",
                null
            )
            isSendPhoneRiskTip = false
        }
    }

    private fun setIntimacyView(isGuard: Boolean, msg: String) {
        // A guard holder gets the gold icon and orange text; anyone else gets the intimacy icon
        // and red text. msg already includes the °C suffix.
        LogUtil.d("", "" + isGuard.toString() + "" + msg)
        findViewById<TextView>(R.id.chat_intmacy_text).setText(msg)
        if (isGuard) {
            findViewById<ImageView>(R.id.chat_intmacy_img).setImageResource(R.mipmap.chat_guard_gold_icon)
            findViewById<TextView>(R.id.chat_intmacy_text).setTextColor(Color.parseColor("#F5A623"))
        }else{
            findViewById<ImageView>(R.id.chat_intmacy_img).setImageResource(R.mipmap.chat_intmacyic)
            findViewById<TextView>(R.id.chat_intmacy_text).setTextColor(Color.parseColor("#FF5454"))
        }
    }

    private fun setSVipChatBg() {
        // Looks up the current user's IM profile. The SVIP background is shown only when the
        // custom SvipTime field, read as a number, is at least UserConfig.getTimestamp2(). For
        // example, 2000 against 1500 shows it and 1000 hides it. An empty list or missing
        // customInfo leaves it unchanged; a missing field or an error hides it.
        ArrayList<String>().run {
            add(UserConfig.getMUserId2().toString())
            val imUserInfoListener: V2TIMValueCallback<List<V2TIMUserFullInfo>> =
                object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onSuccess(v2TIMUserFullInfoList: List<V2TIMUserFullInfo>?) {
                        if (findViewById<ChatView>(R.id.chat_layout).getchat_svipbg() == null) {
                            return
                        }
                        if (v2TIMUserFullInfoList == null || v2TIMUserFullInfoList.isEmpty()) return
                        val v2TIMUserFullInfo: V2TIMUserFullInfo? = v2TIMUserFullInfoList[0]
                        val customInfo = v2TIMUserFullInfo!!.customInfo
                        if (customInfo == null) {
                            return
                        }
                        findViewById<ChatView>(R.id.chat_layout).getchat_svipbg()
                            .visibility = if (customInfo["SvipTime"] != null) {
                            val svipTime: Long =
                                AppUtils.toLong(String(customInfo["SvipTime"]!!))
                            if (svipTime >= UserConfig.getTimestamp2()) {
                                LogUtil.d("聊天 SvipTime 背景_显示" + String(customInfo["SvipTime"]!!) + "" + UserConfig.getTimestamp2())
                                View.VISIBLE
                            } else View.GONE
                        } else {
                            View.GONE
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        if (findViewById<ChatView>(R.id.chat_layout).getchat_svipbg() == null) return
                        findViewById<ChatView>(R.id.chat_layout).getchat_svipbg().visibility = View.GONE
                    }
                }
            //资料
            V2TIMManager.getInstance().getUsersInfo(this, imUserInfoListener)
        }
    }

    private fun showIntimacy(currentValue: Long, curLevel: Int) {
        // Sends the intimacy-reached message once per pair and only for a positive level. The flag
        // key is otherId followed directly by the user's id, so peer "12" and user 34 give "1234".
        // When the flag is missing it is saved, the message is sent, and myThread2 later adds the
        // unlock tip through handler code 12.
        if (curLevel <= 0)return
        val isIntimacy = UserSessionCache.isIntimacyFlagSet(this, otherId+""+UserConfig.getMUserId2())
        LogUtil.d("" + isIntimacy + "--key= " + otherId+"_"+UserConfig.getMUserId2())
        if (!isIntimacy) {
            UserSessionCache.saveIntimacyFlag(this, otherId+""+UserConfig.getMUserId2())
            val info = ImUtils.buildTextMessage("恭喜你们亲密度已达" + currentValue + "")
            toSendMessage2(info, true, "恭喜你们亲密度已达,解锁语音和视频通话啦", null)
            myThread2.start()
        }
    }

    private fun toInsertC2CLocalMsg(info: MessageInfo, tip: String, callback: IntStringCallback?) {
        LogUtil.logWendy("发送消息--toInsertC2CLocalMsg--".plus(tip))
        // Adds info to the conversation view as a local message between the user's id and otherId,
        // without sending it. The optional callback is passed through ToInsertC2CLocalMsgCallback.
        findViewById<ChatView>(R.id.chat_layout).insertLocalMessage(info, otherId, UserConfig.getMUserId2().toString(), ToInsertC2CLocalMsgCallback(callback))
    }

    private fun toInsertC2CLocalMsgStorage(
        message: V2TIMMessage,
        tip: String,
        callback: IntStringCallback?
    ) {
        LogUtil.logWendy("发送消息--toInsertC2CLocalMsgStorage--".plus(tip))
        // Writes a V2TIMMessage directly into the IM SDK's local C2C storage for this pair,
        // without sending it. The Handler codes 11, 12 and 13 use it for their tips.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
            message,
            otherId,
            UserConfig.getMUserId2().toString(),
            ToInsertC2CLocalMsgStorageCallback(callback)
        )
    }





    private fun toSendImMessage(type: Int) {
         /** 男号发送的文本消息含手机号时的检测 */
        if (type == 1 && UserConfig.mSex2 == 1 && doDetectPhone(findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text.toString())) {
            LogUtil.d("发送消息类型: " + type + "---发送内容：" + findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text + "--对方版本号= " + iminfo?.tagVersion)
            if (iminfo!!.score >= 200) {
                toSendImMessageToServer(type)
                val info: MessageInfo = ImUtils.buildCustomMessage(
                    ImUtils.buildCallJson(
                        otherId,
                        "chatSendPhone",  30
                    )
                )
                //判断对方版本号
                if (VersionUtil.compareVersion(iminfo?.tagVersion, "2.0.0") < 0) {
                    LogUtil.d("发送手机号提示--对方版本过低--" + iminfo?.tagVersion)
                    toInsertC2CLocalMsg(
                        info,
                        "发送手机号查看防骗指南", null
                    )
                    return
                }
                isSendPhoneRiskTip = true
                return
            } else {
                LogUtil.d("发送消息类型：" + type + "--对方版本号= " + iminfo?.tagVersion)
                val content = findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text.toString()
                val info: MessageInfo = ChatMessageInfoUtil.buildCustomMessage(
                    ImUtils.buildCallJsonWithContent(
                        otherId,
                        "toSendTxtFail",
                        content
                    ), "", null
                )
                toInsertC2CLocalMsg(info,
                    "男号手机号发送失败消息",
                    object : IntStringCallback {
                        override fun onCallback(code: Int, msg: String?) {
                            recordStatEvent(this@ChatActivity, "Send_PhoneNub_Fail")
                            val info: MessageInfo = ChatMessageInfoUtil.buildCustomMessage(
                                ImUtils.buildCallJson(
                                    otherId,
                                     "chatSendPhone",  29
                                ), "", null
                            )
                            toInsertC2CLocalMsg(info, "您和对方还不太熟悉，贸然发送联系方式有较大风险", null)

                        }
                    })
                return
            }
        }
        // Anything that is not a phone-number text from a user with mSex2 1 goes straight to the
        // server.
        toSendImMessageToServer(type)
    }
    /** 发送消息到服务器 */
    private fun toSendImMessageToServer(type: Int) {
        // A risk token from getTokenByPageType(1) is fetched only for the first server send of
        // this page instance. isStartWhatMan is then false, so later requests carry an empty
        // token.
        var token = ""
        if (isStartWhatMan) {
            token = getTokenByPageType(1)
        }
        LogUtil.d("网易易盾获取--页面类型--" + token)
        val uuid = UUID.randomUUID().toString()
        LogUtil.d(
            "发送消息--类型: " +     type
                    + "--发送UID: " + uuid
                    + "--发送内容： " + findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text
        )
        // The request carries the current input text and the type code, 1 for text, 2 for image, 3
        // for voice. sendImMessageV2Success takes care of adding messageInfo2 to the chat view.
        mPresenter.sendImMessageV2(
            sendImMessageRequest(
                UserConfig.mUserId2, otherId.toLong(),
                 UUID.randomUUID().toString(), findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text.toString(),     type, token
            )
        )
        isStartWhatMan = false
        // Turns off the page-type-1 collection that initData turned on.
        setSeniorCollect(false, 1)
    }
    /*
客户端自己发送
 */
    private fun toSendMessage2(info: MessageInfo, needRead: Boolean, msg: String, callback: IntStringCallback?) {
        // Sends info through ChatView.sendMessage2 with needRead passed on. The optional callback
        // gets code 0 and an empty message on success, or the error code and text on failure. Tips
        // and local notices use this instead of the server send.
        LogUtil.d("发送消息--客户端自己发送--发送类型：$msg")
        findViewById<ChatView>(R.id.chat_layout).sendMessage2(
            info,
            needRead,
            object : IUIKitCallback<MessageInfo>() {
                override fun onSuccess(data: MessageInfo?) {
                    callback?.onCallback(0, "")
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    callback?.onCallback(errCode, errMsg)
                }
            }
        )
    }
    /*
本地刷新
 */
    fun updateChatAdapterList(type: Int) {
      
        // Empties the adapter data and sets chatInfo on ChatView again. The flag makes the next
        // onResume call ChatView.update().
        clickFrinendsCircle = true
        if (findViewById<ChatView>(R.id.chat_layout).messageLayout != null) {
            findViewById<ChatView>(R.id.chat_layout).mAdapter.mDataSource.clear()
            findViewById<ChatView>(R.id.chat_layout).setChatInfo(chatInfo)
            LogUtil.logLogic("加载头像 本地 刷新")
        }

    }
    /** 获取impageinfo  获取用户信息个人信息 */
    private fun updateImPageInfo() {
        LogUtil.d("getImPageInfo--")

        // Does nothing while otherId is empty. Otherwise it asks mPresenter for the page info of
        // the pair of the user's id and otherId, which getImPageInfoSuccess handles.
        if    (!TextUtils.isEmpty(otherId)) {
           LogUtil.logLogic("获取用户信息个人信息：开始")
               mPresenter.getImPageInfo( QuickTipsRequest(UserConfig.mUserId2, parseLongSafe( otherId)))

              }

    }
    /** 支付后删除对应消息 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun GuardCardOpenEvent(event: TimMessageEvent) {
        LogUtil.d("chat 入口支付后刷新守护数据 GuardCardOpenEvent--" + event.type + "--" + event.timMessage)
        // Only event type 2 deletes the carried message; other types are just logged.
        if (event.type == 2) {
            deleteImMessage(event.timMessage)
        }
    }
    /** 支付后刷新守护数据 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun GuardOpenEvent(event: CodeEvent) {
        // Code 1 refreshes the page info, and a user with mSex2 0 also sees a success toast. Other
        // codes are ignored.
        if (event.code == 1) {
            LogUtil.d("chat 入口支付后刷新守护数据 GuardOpenEvent--" + event.code)
            if (UserConfig.mSex2 == 0) {
                showToast(this, this, "操作成功")
            }
            /*  拉取用户信息 */
            updateImPageInfo()
        }
    }
    /*
刷新礼物列表
 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun Opengift_(event: ShareEvent) {
        // Requests the gift list for the user's id. getGiftListSuccess builds the gift panel from
        // the result.
        val user = User()
        user.a = UserConfig.mUserId2
        mPresenter.getGiftList(user)
    }
    /*
禁止弹窗提示
 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun Opengift_(event: NoticeEvent) {
        LogUtil.d("禁止弹窗 chatActivity")
        // Shows the refused-call notice in the bottom tip layout after closing any open dialog.
        // Both buttons only dismiss it.
        val helper = mDialogHelper
        val activity: Activity = this
        val playUrl = "对方已多次拒绝你的通话请\n求，请先发消息，对方回复\n你后再拨打哦"
        val tag = "1"
        if (isActivityValid(activity)) {
            helper.dismissDialog()
            var tipState = 1
            if (helper.dialog != null) {
                if (helper.dialog!!.isShowing) {
                    helper.dialog?.dismiss()
                }
            }
            helper.dialog = AlertDialog.Builder(activity)
                .setContentView(R.layout.input_zpts_xml)
                .setOnClickListener(R.id.btn_close_dialog) { helper.dialog?.dismiss() }
                .setText(R.id.tv_title, playUrl)
                .setOnClickListener(R.id.btn_surec) { helper.dialog?.dismiss() }
                .fromBottom(true).show()
            if (tag == "1") {
                helper.dialog?.getView<LinearLayout>(R.id.lin_ts)?.visibility = View.VISIBLE
            } else {
                helper.dialog?.getView<LinearLayout>(R.id.lin_ts)?.visibility = View.GONE
            }
            helper.dialog?.getView<LinearLayout>(R.id.lin_ts)?.setOnClickListener {
                tipState = if (tipState == 1) 0 else 1
            }
        }
    }
    /*
收消息后更新亲密度
 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun TIPchatmsg(event: GiftEvent) {
        LogUtil.d("cacacaca--收消息后更新亲密度, 刷新守护数据--", "11111")
        // Re-reads intimacy for this pair after a message arrives. getIntimacySuccess updates the
        // badge and guard heads.
        mPresenter.getIntimacy(Test2(UserConfig.mUserId2, parseLongSafe (otherId)))

    }
    /*
打开相册
 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun ZPtsevent(event: SeatEvent) {
        // The photo warning dialog's confirm lands here and opens the album.
        openAlbum()
    }
     /** 拉黑/解除拉黑成功 */
    override fun addBlackListSuccess() {
        // Each success flips the local blocked flag: a blocked peer becomes unblocked and an
        // unblocked one blocked, with a matching toast and stat event. sendImMessageV2Success
        // reads this flag to add the blocked notice after each send.
        if (iminfo!!.blocked) {
            iminfo!!.blocked = false
            showToast(this, this, "已解除黑名单")
            recordStatEvent(this, "click_RemoveBlacklist_InMsgPage")
        } else {
            recordStatEvent(this, "click_AddToBlacklist_InMsgPage")
            iminfo!!.blocked = true
            showToast(this, this, "已成功加入黑名单")
        }

    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_chat
    }
    override fun clickGift(type: Int, giftItem: GiftItem, count: Int) {
        // Stores the choice for sendGiftSuccess and sends one "a:count" entry for the gift. For
        // example, a 5 with count 10 gives "5:10".
        this.count = count
        this.giftItem = giftItem
        var giftHashMap = arrayListOf<String>()
        giftHashMap.add("${giftItem.a}:${count}")
        mPresenter.sendGift(SendGift(UserConfig.mUserId2,giftHashMap, parseLongSafe( otherId),     0))
    }
    /** 是否是第一次打招呼 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFirstHelloBoy(event: EventFirstHelloBoy) {
        // Arms the one-time verified-peer tip that sendImMessageV2Success posts.
        // event.isFirstHello is only logged.
        chatfirst_man = true
        LogUtil.logLogic("是否是第一次打招呼：" + event.isFirstHello)
    }
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceiveGift(msg: EventReceiveGift) {
        LogUtil.logLogic("自定义的消息内容啊 接收：" + otherId + "_" + msg.userId + "_" + msg.giftPath)
        // Plays the gift animation only while the page is in front and the gift comes from
        // otherId. The conversation is marked read before the SVGA plays.
        if ( !isFront ||  TextUtils.isEmpty( otherId)) {
            return
        }
        if ( otherId != msg.userId) {
            return
        }
        LogUtil.logLogic("接收到的礼物信息3：")
        /** msg.userId 就是 消息的发送方      如果不是当前好友  就是别人 */
        IMAgent.setRead(msg.userId)
        GiftAnimation.showGiftAnimation(findViewById<SVGAImageView>(R.id.svga_view), msg.giftPath)
    }

    override fun followOther(userid: Long) {}

    override fun getHelloContentAdviceListSuccess(userInfo: HelloContentAdviceList) {}

    override fun getImPageInfoSuccess(im: impageinfo) {
        // Central refresh after page info arrives. It stores the info, caches mixedFlow as the
        // mix-video setting, and rebuilds the name, avatars, quick replies, online dot, one-time
        // new-rich tip, ban and logout dialogs, input hint, profile card, intimacy badge,
        // free-video tip and guard heads. The last step starts myThread.
        iminfo = im
        LogUtil.d("聊天详情页--imPageInfo getImPageInfo 数据= $im")
        LogUtil.d("混流开关：", im.mixedFlow.toString())
        LogUtil.logLogic("获取用户信息个人信息：成功:" + Thread.currentThread().name)
        CacheData.INSTANCE.setMixVideo(im.mixedFlow)
        hasInitImInfo = true
        findViewById<TextView>(R.id.tv_nick).text = im.tName // 设置对方姓名 (initView ran before the page info loaded)
        // The peer avatar becomes the global left icon and the user's avatar the right icon;
        // onDestroy clears both.
        if (iminfo?.title != null) {
            Constants.chatLeftIconUrl = iminfo?.title
            Constants.chatRightIconUrl = UserConfig.mAvatar2
            Glide.with(this).load(iminfo?.title)
                .into(findViewById<MyRoundImageView>(R.id.contact_head))
        }
        quickReplyView(im)
        // isChat decides whether the female quick button loads; true hides it.
        quickReplyWoman(iminfo!!.isChat)
        if (iminfo!!.isOnline) {
            findViewById<ImageView>(R.id.chat_onling_img).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.chat_onling_img).visibility = View.GONE
        }
        doNewRich(im)
        //封号用户提示信息
        if (im.bannedState == 1) {
            // A new LiveDialogHelper is used here, so the ban and logout dialogs are not stored in
            // mDialogHelper.
            LiveDialogHelper().showForbidDialog(
                this@ChatActivity,
                "对方违反平台相关规定，已被封号。谨防受骗！"
            )
        }
        if (im.logout == 2) {
            LiveDialogHelper().showForbidDialog(this@ChatActivity, "对方已注销账号。")
        }
        // msgId is stored as the user's balance and cached as money; sendTime is cached as the
        // text price.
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
        // Input state. userId above 0 shows a grey hint with the free messages left. When sendTime
        // exceeds both msgId and expireTime and lastLoginTime is 0 or less, tvpay is used with an
        // empty listener; otherwise tvpay2. For example, userId 0, sendTime 20, msgId 10,
        // expireTime 5 and lastLoginTime 0 give tvpay.
        if (im.userId > 0) {
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().tvpay2()
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().inputText.setHintTextColor(
                Color.parseColor("#A3A3A3")
            )
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().inputText.setHint(" 免费消息剩余" + im.userId + "条")
        } else if (im.sendTime > im.msgId && im.sendTime > im.expireTime && im.lastLoginTime <= 0) {
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().tvpay(View.OnClickListener { })
        } else {
            findViewById<ChatView>(R.id.chat_layout).getInputLayout().tvpay2()
        }
        chatCardDetailsView(im)
        AppUtils.cacheMyMoney(this, iminfo?.msgId)
        AppUtils.cacheTextPri(this, iminfo?.sendTime)
        setIntimacyView(iminfo!!.guardLogo, iminfo!!.lastActiveTime.toString() + "°C")
        LogUtil.d("impageinfo--亲密度--" + iminfo!!.lastActiveTime + "°C")
        //显示试聊框
        if (isShowVideoTip) {
            // lastLoginTime and groupId are passed as Int to the free-video tip.
            RemindDialogHelper.showFreeVideoTip(
                this@ChatActivity, iminfo!!.lastLoginTime.toInt(),
                iminfo!!.groupId.toInt()
            )
            isShowVideoTip = false
        }
        LogUtil.d("聊天守护总金额---" + iminfo!!.msgId)
        GuardManager.getInstance().showGuardHeadView(
            this@ChatActivity,
            iminfo!!.guardInfo, otherId.toInt(), iminfo!!.msgId
        )
        // A Thread can be started only once, so it is started only while it is still new;
        // myThread has to be assigned before it, or the lateinit access throws.
        if (myThread.state == Thread.State.NEW) {
            myThread.start()
        }
    }

    override fun getGiftListSuccess(giftList: GiftList) {
        // Does nothing when the activity is gone. Otherwise any open dialog is replaced by the
        // gift panel, which is stored in mDialogHelper at the end so later dialogs can dismiss it.
        if (!AppHelper2.isActivityAlive(this)) return
        mDialogHelper.dismissDialog()
        val mGiftItems = ArrayList<GiftItem>()
        val mNumberItems = ArrayList<Int>()
        val mNumberAdapter = GiftNumAdapter(mNumberItems)
        // A one-element array shared between this method and the listeners it is given. Its slot
        // selects which gift's quantity list is shown.
        val currentPage = intArrayOf(0)
        // 生成礼物对话框
        val dialog = AlertDialog.Builder(this)
            .setContentView(R.layout.dialog_gift)
            .setText(R.id.tv_user_gold_num, giftList.b.toString())
            .setCancelable(true)
            .fullWidth()
            .location()
            .fromBottom(true)
            .show()
        (dialog?.getView(R.id.gift_bg_rl) as RelativeLayout?)
            ?.background
            ?.alpha = 230
        dialog.setOnClickListener(
            R.id.layout_num,
            GiftPackShowListener(dialog, mNumberItems, giftList, currentPage, mNumberAdapter)
        )
        Log.e("sdloghel", giftList.a?.size.toString())

        // 页面切换器
        val t1 = dialog?.getView(R.id.dialog_gift_tagbg1) as ImageView?
        val t2 = dialog?.getView(R.id.dialog_gift_tagbg2) as ImageView?
        val t3 = dialog?.getView(R.id.dialog_gift_tagbg3) as ImageView?
        val t4 = dialog?.getView(R.id.dialog_gift_tagbg4) as ImageView?
        val t5 = dialog?.getView(R.id.dialog_gift_tagbg5) as ImageView?
        val t6 = dialog?.getView(R.id.dialog_gift_tagbg6) as ImageView?
        if (giftList.a?.size!! <= 8) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(0, t2)
            AppHelper.setImageVisibility(0, t3)
            AppHelper.setImageVisibility(0, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.a?.size!! <= 16) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(0, t3)
            AppHelper.setImageVisibility(0, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.a?.size!! <= 24) {
            LogUtil.d("礼物个数为<=24")
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(0, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.a?.size!! <= 32) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(1, t4)
            AppHelper.setImageVisibility(0, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.a?.size!! <= 40) {
            AppHelper.setImageVisibility(1, t1)
            AppHelper.setImageVisibility(1, t2)
            AppHelper.setImageVisibility(1, t3)
            AppHelper.setImageVisibility(1, t4)
            AppHelper.setImageVisibility(1, t5)
            AppHelper.setImageVisibility(0, t6)
        } else if (giftList.a?.size!! <= 48) {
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
        dialog!!.getView<View>(R.id.layout_num)
        // Each gift's position is passed as the first GiftItem argument, so item i keeps its index
        // in giftList.a.
        for (i in 0 until giftList.a!!.size) {
            val giftItem = GiftItem(
                i, 0,
                giftList.a!![i].giftId, giftList.a!![i].icon,
                giftList.a!![i].name, giftList.a!![i].count,
                giftList.a!![i].desc, giftList.a!![i].url,
                giftList.a!![i].image
            )
            mGiftItems.add(giftItem)
        }
        // A grid of 2 rows by 4 columns paged horizontally, so each page holds 8 gifts, which
        // matches the dot count above. mDialogHelper receives the page changes.
        mDialogHelper.pagerLayoutManager = PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL)
        mDialogHelper.pagerLayoutManager!!.setPageListener(mDialogHelper)
        mDialogHelper.pagerLayoutManager?.setChangeSelectInScrolling(true)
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
        // The quantity list starts with the numbers of the gift at currentPage[0], which is 0
        // here, so it shows the first gift's options.
        mNumberItems.addAll(giftList.a!![currentPage[0]].numbers!!)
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
        mDialogHelper.dialog = dialog
    }

    override fun getIntimacySuccess(intimacyData: IntimacyData) {
        // Writes the new value into lastActiveTime. When it reaches rank, showIntimacy may post
        // the one-time message. The badge and guard heads are then refreshed, with userPayGold as
        // the amount.
        LogUtil.d("getIntimacySuccess--亲密度--" + intimacyData.a + "°C")
        iminfo?.lastActiveTime = intimacyData.a
        //亲密度达到阈值时显示
        if (intimacyData.a >= iminfo!!.rank) {
            showIntimacy(iminfo!!.lastActiveTime, iminfo!!.rank)
        }
        setIntimacyView(intimacyData.guardLogo, intimacyData.a.toString() + "°C")
        //聊天页--更新守护头像
        GuardManager.getInstance().showGuardHeadView(
            this@ChatActivity, intimacyData.guardInfo,
            otherId.toInt(), intimacyData.userPayGold
        )
    }

    val screenScroll: HorizontalScrollView
        get() = findViewById(R.id.screenScroll)

    override fun getbannerListSuccess(banner: bannerList, br: Int) {
        // Shows the task banner row when thirdBanners has entries, and hides it otherwise.
        // onResume requests banners, so this runs after each resume and each time installs a
        // layout listener and the emoji toggle.
        LogUtil.d("聊天页获取活动运营数据---" + banner.thirdBanners + "---" + banner)
        val bannerList1 = ArrayList<banner>()
        if ((banner.thirdBanners?.size ?: 0) > 0) {
            findViewById<LinearLayout>(R.id.chatTaskBannerLl).visibility = View.VISIBLE
            BannerHelper.showBanner(this, banner.thirdBanners)
        } else {
            findViewById<LinearLayout>(R.id.chatTaskBannerLl).visibility = View.GONE
        }
        val activityRoot: View = window.decorView
// Register the layout change listener to monitor soft keyboard status changes.
        val layout = findViewById<LinearLayout>(R.id.chatTaskBannerLl)
        val mListener2 = object : () -> Unit, ViewTreeObserver.OnGlobalLayoutListener {
            var r = Rect()

            override fun invoke() {
            }

            override fun onGlobalLayout() {
// Gets the rectangle area of the current screen.
                activityRoot.getWindowVisibleDisplayFrame(r)
// The height of the root view
                val screenHeight: Int = activityRoot.rootView.height
// A difference of more than 300 pixels means the soft keyboard is showing.
                val h = screenHeight - r.height()
                // For example, a 2000 px root with a visible frame of 1200 px gives h 800, so the
                // keyboard counts as open and the card hides. With h 100 the card comes back
                // unless it was closed.
                val isKeyboardShowing = h > 300
                if (isKeyboardShowing) {
                    findViewById<ChatView>(R.id.chat_layout).noticeLayout.getchat_notice_cardlin().visibility = View.GONE
                    Log.e("chatpd", "隐藏资料卡   " + h.toString())
                } else {
                    if (!is_close_card) {
                        findViewById<ChatView>(R.id.chat_layout).noticeLayout.getchat_notice_cardlin().visibility = View.VISIBLE
                        Log.e("chatpd", "打开资料卡  " + h.toString())
                    }
                }
// Calculates whether it is the difference with the last time, if the keyboard status changes there will be a difference.
                if (h != oldDiff) {
                    if (findViewById<ChatView>(R.id.chat_layout).inputLayout.mCurrentState != 2) {
                        Log.e("chatpd", "隐藏2")
                        Log.d("keyboard", "keyboard open: $isKeyboardShowing")
                        oldDiff = h
                        findViewById<LinearLayout>(R.id.chat_activity_ll).visibility = View.VISIBLE
                        return
                    }
                }
                Log.d("keyboard", "keyboard colse: $isKeyboardShowing")
            }
        }
        layout.viewTreeObserver.addOnGlobalLayoutListener(mListener2)
        // Emoji toggle: after isEnmojPd, state 2 hides chat_activity_ll and any other state shows
        // it.
        findViewById<ChatView>(R.id.chat_layout).inputLayout.setEnmoj(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ChatView>(R.id.chat_layout).inputLayout.isEnmojPd()
                LogUtil.d("chatpd---" + findViewById<ChatView>(R.id.chat_layout).inputLayout.mCurrentState)
                if (findViewById<ChatView>(R.id.chat_layout).inputLayout.mCurrentState == 2) {
                    Log.e("chatpd", "隐藏1")
                    findViewById<LinearLayout>(R.id.chat_activity_ll).visibility = View.GONE
                } else {
                    Log.e("chatpd", "显示")
                    findViewById<LinearLayout>(R.id.chat_activity_ll).visibility = View.VISIBLE
                }
            }
        })

    }

    override fun getaddHelloContentSuccess(userInfo: refreshHello) {
    }

    fun getdelHelloContentSuccess(userInfo: refreshHello) {
    }

    fun geteditHelloContentSuccess(userInfo: refreshHello) {
    }

    override fun getviewContactDetailsSuccess(test: viewContactDetails) {
        // The first contact line shows test.name and the second shows test.phone. Each line is
        // hidden when its value is null or empty, and the panel is shown in every case.
        if (test.name == null || test.name == "") {
            findViewById<TextView>(R.id.contact_phone_num).visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.contact_phone_num).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.contact_phone_num).text =
                "手机号:" + test.name
        }

        if (test.phone == null || test.phone == "") {
            findViewById<TextView>(R.id.contact_wechat_num).visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.contact_wechat_num).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.contact_wechat_num).text =
                "微信号:" + test.phone

        }

        findViewById<RelativeLayout>(R.id.contact_re).visibility = View.VISIBLE
    }

    override fun getuploadVoiceSignSuccess(userInfo: refreshHello) {
    }

    fun getsendImMessageSuccess(userVideoInfo: LiveAct) {
    }

    fun getUserVideoInfoSuccess(userVideoInfo: UserVideoInfo) {
        mUserVideoInfo = userVideoInfo
    }


    fun getSystemMsgStatusSuccess(systemMsgStatus: SystemMsgResponse) {
    }

    override fun getmyHelloContentListSuccess(userInfo: HelloContentList) {
        // Stored for onStop. With contents, a pick dialog opens, and its send posts the chosen
        // greeting to otherId through sendChatUpList. With no contents, an upload prompt appears
        // whose text depends on hasMore, and its exitLiveRoom action opens CustomHelloActivity.
        helloContentList2 = userInfo
        if (userInfo.contents.size > 0) {
            mDialogHelper.showHelloListDialog(this, userInfo.contents, object :
                MessageSender {
                override fun SendMessage(id: String, userHelloContentVo: UserHelloContentVo) {
                    helloContentList = userHelloContentVo
                    val skuList = ArrayList<Long>()
                    skuList.add(AppHelper2.parseLongSafe(otherId))
                    AppHelper2.recordStatEvent(this@ChatActivity, "click_SendBT_InSalutationBox_InMsgPage")
                    UserConfig.setServerGreeting(true)
                    mPresenter.sendChatUpList(sendchatupHttpResult(UserConfig.getMUserId2(),skuList,id))

                }

                override fun SendMessage2(soundid: String, textid: String) {
                }
            })
        } else {
            if (userInfo.hasMore) {
                mDialogHelper.showLiveExitDialog(
                    this,
                    "请上传语音招呼后使用",
                    "取消",
                    "立即上传",
                    object : LiveRoomListener {
                        override fun exitLiveRoom() {
                            startActivity(Intent(this@ChatActivity, CustomHelloActivity::class.java))


                        }

                        override fun openLiveRed() {

                        }

                    })
            } else {
                mDialogHelper.showLiveExitDialog(
                    this,
                    "请上传打招呼后使用",
                    "取消",
                    "立即上传",
                    object : LiveRoomListener {
                        override fun exitLiveRoom() {
                            startActivity(Intent(this@ChatActivity, CustomHelloActivity::class.java))


                        }

                        override fun openLiveRed() {

                        }

                    })
            }
        }
    }

    override fun getmyHelloContentListV2Success(userInfo: HelloContentListV2) {
        LogUtil.logWendy("打招呼列表请求结果--" + userInfo)
        // Only pinnedContents are offered; an empty list shows a no-data toast. A send goes
        // through sendChatUpListV2 for otherId with trailing arguments 1, true and id 0.
        if (userInfo.pinnedContents.size > 0) {
            mDialogHelper.showHelloListDialog(
                this,
                userInfo.pinnedContents,
                object : MessageSender {
                    override fun SendMessage(
                        id: String,
                        userHelloContentVo: UserHelloContentVo
                    ) {
                        helloContentList = userHelloContentVo
                        val skuList = ArrayList<Long>()
                        skuList.add(AppHelper2.parseLongSafe(otherId))
                        AppHelper2.recordStatEvent(this@ChatActivity, "click_SendBT_InSalutationBox_InMsgPage")
                        UserConfig.setServerGreeting(true)
                        mPresenter.sendChatUpListV2(sendchatupHttpResultV2(UserConfig.getMUserId2(),skuList,id, "", 1, true),0)

                    }

                    override fun SendMessage2(soundid: String, textid: String) {
                    }
                })
        } else {
            showToast(this, this, "暂无数据")
        }
    }

    override fun getquickAccostToUserSuccess(userInfo: refreshHello) {
        // Once a quick greeting succeeds, the quick reply button is hidden.
        LogUtil.logWendy("女号快捷回复发送成功--" + userInfo)
        showToast(this, this, "招呼已发出，请静候佳音")
        findViewById<ChatView>(R.id.chat_layout).getQuickWomanReply().visibility = View.GONE
    }

    fun imageToBase64(filePath: String?): String? {
        // An empty path returns null. Otherwise the whole file is read into a buffer sized by
        // available() and encoded with URL_SAFE without NO_WRAP, so the output uses - and _ and
        // contains line breaks. Any failure is logged and gives null, and the stream is closed in
        // finally.
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        var `is`: InputStream? = null
        val buffer: ByteArray
        var base64: String? = null
        try {
            `is` = FileInputStream(filePath)
            val length = `is`.available()
            buffer = ByteArray(length)
            `is`.read(buffer)
            base64 = Base64.encodeToString(buffer, Base64.URL_SAFE)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun getexchangeContactDetailsSuccess(test: refreshHello) {

        // After the server accepts a contact exchange, the agreement and fraud warning are added
        // as a sent message with needRead true.
        toSendMessage2(ChatMessageInfoUtil.buildTextMessage("同意交换或查看即代表你同意《交换联系方式服务协议》，请勿相信任何转账、发红包等金钱交易，谨防上当受骗！在平台以外发生的任何事情，本平台不承担任何责任"), true, "同意交换或查看即代表你同意《交换联系方式服务协议》，请勿相信任何转账、发红包等金钱交易，谨防上当受骗！在平台以外发生的任何事情，本平台不承担任何责任", null)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the chat as in progress for IMAgent and the page as in front, and resets the pay
        // counter for this page.
        IMAgent.isChatIng = true
        Constants.onChatPage = true

        isFront = true      //打开页面即在前台
        hasInitImInfo = false
        LogUtil.logLogic("当前聊天页面：onCreate")

        PayDispatcher.resetPayCount()
    }

    override fun initData() {
        // Turns on the page-type-1 collection that the first server send turns off again, and
        // calls AppHelper2.setSecureFlag on this activity.
        AppHelper2.setSeniorCollect(true, 1)
        AppHelper2.setSecureFlag(this)
    }

    override fun initView() {
        // Attaches the three presenters and reads the ChatInfo extra. A page whose id parses to 0
        // finishes before anything else. Then it requests page info and runs initChatData.
        mPresenter.attachView(this)
        mHelloPresenter.attachView(this)
        mMsgPresenter.attachView(this)
        findViewById<ChatView>(R.id.chat_layout).initDefault()
        var serializableExtra: Serializable? = intent.getSerializableExtra("chat_info")
        if (serializableExtra != null) {
            chatInfo = serializableExtra as ChatInfo
            if (chatInfo == null) {
                finish()
                return
            }
            try {
                otherId = chatInfo.id
                if (AppHelper2.parseLongSafe(otherId) == 0L) {
                    finish()
                    return
                }
                Constants.onChatPageUserId = otherId
                Constants.updateReadUserId = otherId

                //设置对方姓名
                findViewById<TextView>(R.id.tv_nick).text = iminfo.tName

                Constants.chatLeftIconUrl = chatInfo.iconUrl
                // A fresh C2CChatPresenter holding chatInfo is handed to ChatView together with
                // chatInfo.
                val chatPresenter: C2CChatPresenter = C2CChatPresenter()
                chatPresenter.setChatInfo(chatInfo)
                findViewById<ChatView>(R.id.chat_layout).setPresenter(chatPresenter)
                findViewById<ChatView>(R.id.chat_layout).chatInfo = chatInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // isInit makes the next onResume skip its own page-info request, since one was just made.
        isInit = true
        hasInit = false
        updateImPageInfo()
        initChatData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 188 is the album opened by openAlbum. The first picked path becomes an image
        // message and then goes through compression, which may replace it with the compressed file
        // before the type 2 send.
        if (resultCode == RESULT_OK) {
            // 图片选择返回
            if (requestCode == 188) {
                val photoPaths = AppHelper.getPhotoLocalPaths(PictureSelector.obtainMultipleResult(data))
                if (photoPaths.size != 0) {
                    Log.e("onacsss", "" + photoPaths[0])
                    messageInfo2 = ChatMessageInfoUtil.buildImageMessage(Uri.parse(photoPaths[0]), false)
                    compressorImage(photoPaths[0], "" + System.currentTimeMillis())
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }

    override fun onDestroy() {
        // Clears the IM and avatar globals and the pay state, interrupts both delay threads and
        // removes their pending what codes, hides the base dialog, leaves the IM chat and removes
        // the item listener. The isInitialized checks cover a page that finished in initView
        // before initChatData ran.
        super.onDestroy()
        Log.e("chatdestroy", "chat销毁")
        IMAgent.isChatIng = false
        friendsIconUrl = ""
        Constants.chatRightIconUrl = ""
        Constants.chatLeftIconUrl = ""
        PayDispatcher.resetPay()
        if (this::myThread.isInitialized && this::handler.isInitialized) {
            myThread.interrupt()
            handler.removeCallbacks(myThread)
            handler.removeMessages(11)
        }
        if (this::myThread2.isInitialized && this::handler.isInitialized) {
            myThread2.interrupt()
            handler.removeCallbacks(myThread2)
            handler.removeMessages(12)
        }
        getDialog()?.hide()
        if (findViewById<ChatView>(R.id.chat_layout) != null) {
            findViewById<ChatView>(R.id.chat_layout).exitChat()
            findViewById<ChatView>(R.id.chat_layout).messageLayout.setOnItemClickListener(null)
        }
        ScreenGiftBar.resetScrolling()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("abcddf", "Chat_onRestart")
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first refreshes page info. A pending local refresh calls
        // ChatView.update(). Each resume also resumes pay handling, schedules the stay-time event
        // for stays over three minutes, requests banners and shows screen gifts.
        Constants.onChatPage = true
        if (!isInit)
            updateImPageInfo()
        isInit = false
        isFront = true
        if (clickFrinendsCircle) {
            clickFrinendsCircle = false
            findViewById<ChatView>(R.id.chat_layout).update()
        }
        PayDispatcher.onPayResume()
        LogUtil.logLogic("当前聊天页面：onResume")
        TrackerUtils.scheduleDelayedTrack(
            "NEWSPAGE_STAY_TIME",
            "在消息详情页停留超过3分钟"
        )
        Log.e("chatdestroy", "onresume")
        mMsgPresenter.requestBannerList(
            bannerRequest(
                UserConfig.getMUserId2(),
                VersionUtils.getVersionName(this)
            )
        )
        // The scroll view id comes from com.xld.lyuan.R, not from this app's R.
        ScreenGiftBar.showScreenGifts(
            this,
            findViewById<HorizontalScrollView>(com.xld.lyuan.R.id.screenScroll),
        )
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
        LogUtil.logLogic("当前聊天页面：onStop")
        // Marks the page as not in front, so incoming gifts are ignored. It releases the greeting
        // audio player, clears isplay on each stored greeting, and refreshes the music adapter.
        isFront = false
        if (mDialogHelper != null && mDialogHelper!!.musicAdapter != null) {
            var player = mDialogHelper!!.musicAdapter?.player
            if (player != null) {
                player.release()
            }
            if (helloContentList2 != null && helloContentList2?.contents != null &&
                helloContentList2?.contents?.size!! > 0
            ) {
                for (datas in helloContentList2!!.contents) {
                    datas.isplay = false
                }
                mDialogHelper?.musicAdapter?.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remarkeve(event: RemarkNickEvent) {
        Log.e("adasda", event.remarkNick)
        remarknick = event.remarkNick
    }

    override fun sendChatUpListSuccess(test: refreshHello) {
        // When the sent greeting's b is 1, the dialog's audio player is released and set to null.
        if (helloContentList != null && (helloContentList?.b ?: 0) == 1) {
            var player = mDialogHelper?.musicAdapter?.player
            if (mDialogHelper != null && mDialogHelper!!.musicAdapter != null && player != null) {
                player.release()
                mDialogHelper?.musicAdapter?.player = null
            }
        }
    }

    override fun sendChatUpListV2Success(test: refreshHello, id: Int) {
        // Toasts the server message; id 1 also hides the quick reply button.
        showToast(this, this, test.msg)
        if (id == 1) {
            if (findViewById<ChatView>(R.id.chat_layout).quickWomanReply != null) {
                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.visibility = View.GONE
            }
        }
    }

    override fun sendGiftSuccess(gold: Gold) {
        // Gifts whose e is 2 close the panel and play the SVGA named f + a + ".svga", so f "x/"
        // and a 7 give "x/7.svga". Every gift is wrapped as Msg(3, GiftMsg) JSON inside a
        // CallModel with businessID chatGift and action 8. That model's JSON is sent as a custom
        // message, and intimacy is then re-read.
        if (giftItem!!.e == 2) {
            mDialogHelper?.dialog?.dismiss()
        }
        LogUtil.d("chatsendgift",gold.toString()+ "礼物类型：" + giftItem!!.e)
        val giftMsg = GiftMsg(
            giftItem!!.a,
            giftItem!!.c,
            count,
            UserConfig.getMUserId2().toString(),
            UserConfig.getMAvatar2(),
            otherId.toString(),
            "0",
            UserConfig.getMNick2(),
            giftItem!!.e,
            giftItem!!.f,
            UserConfig.getMUserLv2(),
            UserConfig.getMUserAvatarLv2(),
            giftItem!!.g, 0, 1,
            gold.e.toString(), iminfo.tName
        )
        val payloadStr = Gson().toJson(Msg(3, giftMsg))
        val model = CallModel()
        model.requestUser = otherId
        model.businessID = "chatGift"
        model.duration = 0
        model.videoGift = payloadStr
        model.callType = 0
        model.action = 8
        model.roomId = UserConfig.getMUserId2().toInt() //上传自己的id
        if (giftItem!!.e == 2) {
            LogUtil.logLogic("播放发送的礼物动效")
            val svgaImageView = findViewById<SVGAImageView>(R.id.svga_view)
            GiftAnimation.showGiftAnimation(
                svgaImageView, giftItem!!.f
                        + giftItem!!.a +
                        ".svga"
            )
        }
        messageInfo2 = ChatMessageInfoUtil.buildCustomMessage(
            Gson().toJson(model),
            "", null
        )
        toSendMessage2(messageInfo2!!, false, "发送礼物消息", null)
        LogUtil.d("更新亲密度并更新守护入口")
        mPresenter.getIntimacy(Test2(UserConfig.getMUserId2(), AppHelper2.parseLongSafe(otherId)))
    }

    override fun sendImMessageV2Success(userVideoInfo: LiveAct) {
        // Copies the send result into iminfo: f into expireTime, j into payUserId and e into
        // lastActiveTime, the value shown as intimacy.
        iminfo!!.expireTime=userVideoInfo.f
        iminfo!!.payUserId=userVideoInfo.j
        iminfo!!.lastActiveTime=userVideoInfo.e
        sendmsg=userVideoInfo
        LogUtil.d("发送消息成功--imPageInfo sendImMessageV2 回调数据= " + userVideoInfo.toString())
        // girlSendMsgCount is a global count of successful sends. For getMyGender() 0, the third
        // send arms chatfirst.
        Constants.girlSendMsgCount++
        LogUtil.logLogic("女用户发的消息，新消息：" + Constants.girlSendMsgCount)
        val n = com.callenia.baselibrary.utils.AppUtils.getMyGender()
        if (n == 0 && Constants.girlSendMsgCount == 3) {
            chatfirst = true
        }
        LogUtil.d(
            "chatfrestc: " + chatfirst + "--",
            "赠送视频金币：" + userVideoInfo.i + "--视频通话价格：" + iminfo?.groupId
        )
        sendPhoneRiskTip()
        LogUtil.d("免费发送消息条数——:" + userVideoInfo.a + " 性别:" + iminfo!!.age)
        // For a user with mSex2 1, the quick reply strip disappears once e reaches 20.
        if (UserConfig.mSex2 == 1 && userVideoInfo.e >= 20) {
            findViewById<ChatView>(R.id.chat_layout).tab_layout.visibility = View.GONE
        }
        // Only the paying side updates the input. a above 0 shows the free count hint. Otherwise,
        // when c exceeds both b and f, tvpay is used if lastLoginTime is 0 or less and tvpay2 if
        // not; every other case uses tvpay2. For example, a 0, c 30, b 10, f 5 and lastLoginTime 0
        // give tvpay.
        if (UserConfig.mUserId2 == iminfo?.payUserId) {
            LogUtil.d("发消息剩余条数检测--当前付费方性别= " + UserConfig.mSex2 + "--消息条数= " + userVideoInfo.a)
            if (userVideoInfo.a > 0) {
                findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.setHintTextColor(Color.parseColor("#A3A3A3"))
                findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.hint = " 免费消息剩余" + userVideoInfo.a + "条"
            } else if (userVideoInfo.c > userVideoInfo.b && userVideoInfo.c > userVideoInfo.f) {
                if (iminfo!!.lastLoginTime <= 0) {
                    findViewById<ChatView>(R.id.chat_layout).inputLayout.tvpay(View.OnClickListener { })
                } else {
                    findViewById<ChatView>(R.id.chat_layout).inputLayout.tvpay2()
                }
                findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.hint = ""
            } else {
                findViewById<ChatView>(R.id.chat_layout).inputLayout.tvpay2()
                findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.hint = ""
            }
        }
        // Here the pending messageInfo2 is added through ChatView. The blocked notice, free-video
        // tip and remaining-chats tip are sent from its success callback, so they follow the
        // message.
        findViewById<ChatView>(R.id.chat_layout).sendMessage2(messageInfo2, false, object : IUIKitCallback<MessageInfo>() {
            override fun onSuccess(data: MessageInfo?) {
                if (iminfo!!.blocked) {
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    val message =
                        "你已将对方拉黑，对方可以收到你的消息但无法回复你。点击右上角可以“取消拉黑”"
                    val systemBlackMessage: MessageInfo =
                        ImUtils.buildTextMessage(message)
                    toSendMessage2(systemBlackMessage, true, "你已将对方拉黑，对方可以收到你的消息但无法回复你。点击右上角可以“取消拉黑", null)
                }
                // A user with mSex2 1 gets the free-video-coins tip on the second counted send,
                // provided i covers groupId.
                if (UserConfig.mSex2 == 1 && Constants.girlSendMsgCount == 2 && userVideoInfo.i >= iminfo!!.groupId) {
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    val message = "您还有系统赠送的免费视频金币可以使用，试试给她拨打视频看看吧"
                    val systemBlackMessage: MessageInfo =
                        ImUtils.buildTextMessage(message)
                    toSendMessage2(systemBlackMessage, true, message, null)
                }
                // For the paying side with g other than -1, the remaining-chats tip is sent, and
                // handler code 11 writes the same text into local storage.
                if (UserConfig.mUserId2 == iminfo?.payUserId &&
                    userVideoInfo.g != -1L
                ) {
                    LogUtil.d(
                        "getsendImMessageSuccess--" + "剩余次数--" + "（" + userVideoInfo.g + "）"
                    )
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    val sex =
                        if (UserConfig.mSex2 == 1) "女嘉宾" else "男嘉宾"
                    var tips = "剩余聊天次数：" + userVideoInfo.g +
                            ", 赠送金币只能和每个" + sex + "发" + userVideoInfo.h + "条消息," +
                            "充值后无限制聊天,前往充值优惠首充!"
                    val tipsMessage = ImUtils.buildTextMessage(tips)
                    toSendMessage2(
                        tipsMessage,
                        true,
                        "剩余次数：".plus(tips),
                        null
                    )
                    handler.sendEmptyMessage(11)
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtil.logLogic("消息发送失败啦:" + module + " " + errCode + " " + errMsg)
                ToastHelper.showToastSafely(errMsg + AppHelper2.intToString(errCode))
                onImSendError(errCode, errMsg, module)
            }
        })
        // One-time first-message tips. A user with mSex2 1 and a peer with age 0 may get the
        // verified tip. Any other user with a peer of age 1 may get two safety tips, and a muted
        // flag is cleared once.
        if (UserConfig.mSex2 == 1) {
            if (iminfo!!.age == 0) {
                if (chatfirst_man) {
                    LogUtil.d("chatfirst_man: ", "" + chatfirst_man)
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontColor(Color.parseColor("#FF5454"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<ChatView>(R.id.chat_layout).messageLayout
                            .setTipsMessageBubble(
                                getDrawable(
                                    R.drawable.chat_tip_textbg
                                )
                            )
                    }
                    var message = "对方已真人认证，可放心交友，愿她是你的有缘人"
                    val systemBlackMessage: MessageInfo =
                        ImUtils.buildTextMessage(message)
                    toSendMessage2(systemBlackMessage, true, message, null)
                    chatfirst_man = false
                }
            }
        } else {
            if (iminfo != null) {
                if (iminfo!!.age == 1) {
                    if (chatfirst) {
                        findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                        findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontColor(Color.parseColor("#999999"))
                        var message = "如果对方存在广告、诱导您去其他平台等行为，请立刻右上角举报哦！"
                        val systemBlackMessage: MessageInfo =
                            ImUtils.buildTextMessage(message)
                        toSendMessage2(systemBlackMessage, true, message, null)
                        message =
                            "聊天过程中请勿相信加微信、QQ、电话号码等联系方式或金钱 转账、谨防上当受骗！"
                        val systemBlackMessage2: MessageInfo =
                            ImUtils.buildTextMessage(message)
                        toSendMessage2(systemBlackMessage2, true, message, null)
                        chatfirst = false
                    }
                }
            }
            if (iminfo!!.muted) {
                iminfo?.muted = false
                findViewById<ChatView>(R.id.chat_layout).inputLayout.firstchatmsg(false)
            }
        }
        // The intimacy prompt is shown only once e has reached iminfo.rank.
        if (userVideoInfo.e >= iminfo!!.rank) {
            showIntimacy(userVideoInfo.e, iminfo!!.rank)
        }
        // The badge and guard heads follow the send result, with b passed as the amount.
        setIntimacyView(
            userVideoInfo.guardLogo,
            userVideoInfo.e.toString() + "°C"
        )
        LogUtil.d("getsendImMessageSuccess--亲密度--" + userVideoInfo.e + "°C")
        GuardManager.get().showGuardInfo(
            this,
            userVideoInfo.guardInfo,
            otherId.toInt(),
            userVideoInfo.b
        )
        // true hides the female quick reply button after every successful send.
        quickReplyWoman(true)
    }

    fun sendwechatmsg() {}

    override fun showError(code: Int, subCode: Int, msg: String) {
        // Passes both codes, this page and the message to RequestErrorHelper.
        RequestErrorHelper.handleRequestError(code, subCode, this, msg)
    }

    override fun showError2(code: Int, msg: String) {
        // For code 6, a message of at least 5 characters is shown with characters 0-1 and 3-4 in
        // red, since span ends are exclusive; "ABCDEF" turns "AB" and "DE" red. A shorter message
        // is shown plain. For other codes, an empty message opens the first-recharge offer and a
        // non-empty one is shown as a toast.
        if (code == 6) {
            if (msg.contains("") && msg.length >= 5) {
                val spannableString = SpannableString(msg)
                spannableString.setSpan(ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.RED), 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                mDialogHelper.showExitDialogWithRed(this as Activity, spannableString,
                    "", object : LiveRoomListener {
                        override fun exitLiveRoom() {

                        }

                        override fun openLiveRed() {
                            mDialogHelper.dialog?.dismiss()
                        }
                    })
            } else {
                mDialogHelper.showExitDialogWithRed(this as Activity, msg, "", object : LiveRoomListener {
                    override fun exitLiveRoom() {

                    }

                    override fun openLiveRed() {
                        mDialogHelper.dialog?.dismiss()
                    }
                })
            }
        } else {
            if (msg == "") {
                val time = iminfo.lastLoginTime

                Log.e("chataa","")

                RemindDialogHelper.showFirstRechargeDiscount()
            } else {
                Log.e("chatcodess", code.toString() + "")
                showToast(this, this as Activity, msg)
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun start() {
    }

    override fun videolook() {

        // The intimacy dialog's second button arrives here and starts the video call directly.
        doVideoLogic()

    }

    fun sureStartChat(code: Int) {
    }

    override fun sureExitRoom() {
    }

    override fun userPackageSuccess(userMoney: UserMoney) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatecall(event: ChatEvent) {
        // A ChatEvent opens the first-recharge discount offer.
        Log.e("chataa","")

        RemindDialogHelper.showFirstRechargeDiscount()

    }
}
