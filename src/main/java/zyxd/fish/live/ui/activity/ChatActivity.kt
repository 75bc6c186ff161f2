package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GuardInfo
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.UserVideoInfo
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.callback.CallBackObj
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import java.util.ArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.mvp.presenter.ChatPresenter
import zyxd.fish.live.mvp.presenter.HelloPresenter
import zyxd.fish.live.mvp.presenter.MsgPresenter
import fish.live.utils.AppHelper2
import fish.live.utils.DialogHelper
import fish.live.utils.FileDownloader
import fish.live.utils.GiftClickListener
import fish.live.utils.ImageUtils
import fish.live.utils.Navigator
import fish.live.utils.VideoLookListener
import fish.live.utils.showToast

/**
 * 聊天页面
 */
class ChatActivity : BaseActivity(), BannerContract.View, ImContract.View,
    HelloContentContract.View, VideoLookListener, GiftClickListener
     {

    private lateinit var myThread: Thread

    private lateinit var handler: Handler
    private var count = 0
    private var type2:Int = 0
    private lateinit var mUserVideoInfo: UserVideoInfo
    internal var otherId = ""

    private var isSendPhoneRiskTip = false
    private var is_close_card: Boolean=false
    private var time: String =""
    private var time1: String =""
    private var myThread2: Thread? = null

    private var clickFrinendsCircle = false

    private val mPresenter by lazy { ChatPresenter() }

    private var giftItem: GiftItem? = null
    private var firstPressedTime: Long = 0
    private var helloContentList2: HelloContentList? =null//招呼内容
    private var helloContentList: UserHelloContentVo? =null//招呼内容

    private lateinit var chatInfo: ChatInfo

    private var chatfirst: Boolean = false
    private var chatfirst_man: Boolean = false

    private var oldDiff: Int = 0

    private var messageInfo2: MessageInfo? = null

    private var Auserid: Long = 0
    private var Buserid: Long = 0
    private var remarkname:String = ""
    private var isShowVideoTip: Boolean = true
    private var isFront: Boolean = true

    private var hasInitImInfo = false
    private var isInit = false
    private var sendmsg: LiveAct? = null
    private var hasInit = false

    private val mHelloPresenter by lazy { HelloPresenter() }
    private val mMsgPresenter by lazy { MsgPresenter() }
    internal lateinit var helloListV2: HelloContentListV2
    private val mReportDialog: AlertDialog by lazy {
        AlertDialog.Builder(this@ChatActivity)
            .setContentView(R.layout.dialog_report).setCancelable(true).fullWidth().location()
            .create()
    }

    private val mDialogHelper: DialogHelper by lazy { DialogHelper() }
    private val itemClickListener = newItemClickListener(this)
    private var iminfo: impageinfo

    private var friendsIconUrl = ""
    private val mRunnable = object :Runnable{
        override fun run() {
            var down = FileDownloader()
            Log.e("imutilslog","下载结果"+FileDownloader.downloadFile(UserConfig.getMOssPath2() +getHelloContentList()?.c, "yidui_music", "tipmusic.mp3")+Environment.getExternalStorageDirectory()+"/yidui_music/tipmusic.mp3")
        }
    }

    init {
        // Gives iminfo a full default value, so it is never uninitialised before real page info
        // arrives.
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
        // The conversation is marked read, and the chat-page flags are cleared, before the page
        // leaves by either path.
        IMAgent.updateCacheConversationRead(otherId, 1)
        IMAgent.setRead(otherId)
        Constants.onChatPageUserId = ""
        Constants.onChatPage = false
        // When opened from a notification, the IM agent is recycled and the home activity is
        // opened instead of simply finishing this page.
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
        // A null page info leaves the card untouched.
        if (im == null){
            return
        }
        val chatView = findViewById<ChatView>(R.id.chat_layout)
        val noticeLayout = chatView.noticeLayout
        // The notice layout is forced visible before it is filled.
        noticeLayout.alwaysShow(true)

        noticeLayout.content.text = im.G
        noticeLayout.content.setTextColor(Color.parseColor("#FF5454"))
        noticeLayout.contentNoticeBg.setOnClickListener {
            var refutesRumors = im.refutesRumors
            // With no refutesRumors link, tapping the notice does nothing.
            if(android.text.TextUtils.isEmpty(refutesRumors)){
                return@setOnClickListener
            }

            AppHelper2.openWebPage(this,refutesRumors,"风险提示")

        }
        // With no remark name, the remark is fetched asynchronously; a null or empty result falls
        // back to the chat name. Otherwise remarknick is shown.
        if(TextUtils.isEmpty(remarkname))
            AppHelper2.fetchFriendRemark(
                chatInfo.id.toLong(),
                chatInfo.chatName,
                object : CallBackObj {

                    override fun onBack(it: Any?) {
                        LogUtil.d("备注昵称--","id= "+chatInfo.id + "--remarkNick= " + getRemarknick()+ "--it= " +it )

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
            im.z,
            noticeLayout.getcardimg()
        )
        // The age gets a suffix, e.g. 25 becomes "25岁".
        noticeLayout.getcardage().text = im.k.toString() + "岁"
        noticeLayout.getcardsig().text = im.O

        noticeLayout.getchat_notice_cardlin().setOnClickListener {
            Navigator.openPersonaHome2(
                this,
                AppHelper2.parseLongSafe(otherId)
            )
        }
        // Recording the close with set_close_card keeps the state beyond the hidden view.
        noticeLayout.card_close.setOnClickListener { v ->
            set_close_card(true)
            noticeLayout.getchat_notice_cardlin().visibility = View.GONE
        }

        if(im.isSuperUser)noticeLayout.cardPrivilege.visibility=View.VISIBLE
        else
            noticeLayout.cardPrivilege.visibility=View.GONE
        // Every card tag's visibility is set in both branches, so no tag keeps a stale state. When
        // getMSex2() is 0, only the city is shown. Otherwise the city is hidden, and hometown, job
        // and character each appear only when non-empty.
        if (UserConfig.getMSex2() == 0) {
            if (!TextUtils.isEmpty(im.L)){
                noticeLayout.getcardcity().visibility = View.VISIBLE
                noticeLayout.getcardcity().text = im.L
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
        findViewById<ImageView>(R.id.chat_helloic).setOnClickListener(View.OnClickListener {
            // Gender 0 passes 0 as the last starter argument and every other value passes 1; both
            // start with the same user, Auserid.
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
        // Only the exact extras "[图片]" and "[语音]" are special; any other value, including null, is
        // sent as text (type 1).
        val type = messagee.extra
        if (type == "[图片]") {
            LogUtil.d(logTag, "发送图片消息")
            val filePath: String
            // An image with a local path is compressed before sending; one without a path goes
            // straight out as type 2.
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
            // Voice is refused while a call window is open, whether for an outgoing or an answered
            // call; otherwise it is sent as type 3.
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
            // The coroutine runs in GlobalScope, so it is not cancelled when this activity
            // finishes. The try only covers starting it, not errors thrown inside
            // compressorImageBlock.
            GlobalScope.launch {
                compressorImageBlock(this@ChatActivity, filePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
