package zyxd.fish.live.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.Test2
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.manager.GiftAnimation
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.liteav.trtccalling.model.impl.base.CallModel
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import app.fish.live.event.RemarkNickEvent
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.overlay.PayDispatcher
import zyxd.fish.live.overlay.ScreenGiftBar
import zyxd.fish.live.trakerpoint.TrackerUtils
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.GiftClickListener
import fish.live.utils.VersionUtils
import fish.live.utils.VideoLookListener
import fish.live.utils.showToast

class ChatActivity: BaseActivity(), BannerContract.BannerView, ImContract.ImView,
    HelloContentContract.HelloContentView, VideoLookListener, GiftClickListener {
    private var clickFrinendsCircle: Boolean = false
    private lateinit var chatInfo: ChatInfo
    private var giftItem: GiftItem? = null
    private var messageInfo2: MessageInfo? = null
    var otherId: String = ""
    private lateinit var handler: Handler
    private lateinit var myThread: Thread
    private lateinit var myThread2: Thread
    var isFront: Boolean = true     //页面是否在前台
    private var hasInit: Boolean = false
    private var isInit: Boolean = false
    var is_close_card: Boolean = false
    private var helloContentList2: HelloContentList? = null
    private lateinit var iminfo: impageinfo
    private var hasInitImInfo: Boolean = false
    private var friendsIconUrl: String? = null
    private var remarknick: String? = null
    private var helloContentList: UserHelloContentVo? = null
    private var count = 0
    //是否显示提示小视频播放效果
    var isShowVideoTip: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These process-wide flags mark a chat screen as open; onDestroy clears isChatIng, while
        // onChatPage is set again on every resume.
        IMAgent.isChatIng = true
        Constants.onChatPage = true

        isFront = true      //打开页面即在前台
        hasInitImInfo = false
        LogUtil.logLogic("当前聊天页面：onCreate")

        PayDispatcher.resetPayCount()
    }

    override fun initData() {
        AppHelper2.setSeniorCollect(true, 1)
        AppHelper2.setSecureFlag(this)
    }

    override fun initView() {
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
                // The peer id must parse to a non-zero Long; anything else closes the screen
                // before any global state is touched.
                if (AppHelper2.parseLongSafe(otherId) == 0L) {
                    finish()
                    return
                }
                // Other code reads these shared fields to know which conversation is on screen.
                Constants.onChatPageUserId = otherId
                Constants.updateReadUserId = otherId

                //设置对方姓名
                findViewById<TextView>(R.id.tv_nick).text = iminfo.tName

                Constants.chatLeftIconUrl = chatInfo.iconUrl
                val chatPresenter: C2CChatPresenter = C2CChatPresenter()
                chatPresenter.setChatInfo(chatInfo)
                findViewById<ChatView>(R.id.chat_layout).setPresenter(chatPresenter)
                findViewById<ChatView>(R.id.chat_layout).chatInfo = chatInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // initView already calls updateImPageInfo, so this flag makes the next onResume skip a
        // second call; onResume then clears it, so every later resume refreshes the page info.
        isInit = true
        hasInit = false
        updateImPageInfo()
        initChatData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 图片选择返回
            if (requestCode == 188) {
                val photoPaths = AppHelper.getPhotoLocalPaths(PictureSelector.obtainMultipleResult(data))
                if (photoPaths.size != 0) {
                    Log.e("onacsss", "" + photoPaths[0])
                    messageInfo2 = ChatMessageInfoUtil.buildImageMessage(Uri.parse(photoPaths[0]), false)
                    // The current time in milliseconds serves as the name for the compressed copy.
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
        super.onDestroy()
        Log.e("chatdestroy", "chat销毁")
        IMAgent.isChatIng = false
        // The icon URLs are shared statics, so they are blanked here to keep the next chat from
        // showing this peer's avatars.
        friendsIconUrl = ""
        Constants.chatRightIconUrl = ""
        Constants.chatLeftIconUrl = ""
        PayDispatcher.resetPay()
        // Both the runnables and any queued messages with what 11 or 12 are dropped, so nothing
        // posted by this screen runs after it is destroyed.
        if (myThread != null) {
            myThread.interrupt()
            handler.removeCallbacks(myThread)
            handler.removeMessages(11)
        }
        if (myThread2 != null) {
            myThread2.interrupt()
            handler.removeCallbacks(myThread2)
            handler.removeMessages(12)
        }
        dialog?.hide()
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
        Constants.onChatPage = true
        if (!isInit)
            updateImPageInfo()
        isInit = false
        isFront = true
        // Refreshes the chat view only once after the friends-circle flag was set, then clears the
        // flag.
        if (clickFrinendsCircle) {
            clickFrinendsCircle = false
            findViewById<ChatView>(R.id.chat_layout).update()
        }
        PayDispatcher.onPayResume()
        LogUtil.logLogic("当前聊天页面：onResume")
        // Scheduled on every resume, so each return to the page starts a new stay-time check.
        TrackerUtils.scheduleDelayedTrack(
            "NEWSPAGE_STAY_TIME",
            "在消息详情页停留超过3分钟"
        )
        Log.e("chatdestroy", "onresume")
        mMsgPresenter.requestBannerList(
            bannerRequest(
                UserConfig.getMUserId2(),
                VersionUtils().getVersionName(this)
            )
        )
        ScreenGiftBar.showScreenGifts(
            this,
            scrollView = findViewById<HorizontalScrollView>(com.xld.lyuan.R.id.screenScroll),
        )
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
        LogUtil.logLogic("当前聊天页面：onStop")
        isFront = false
        if (mDialogHelper != null && mDialogHelper!!.musicAdapter != null) {
            var player = mDialogHelper!!.musicAdapter?.player
            if (player != null) {
                player.release()
            }
            // Playback flags are reset after the player is released so the list does not show an
            // item as playing when the page is shown again.
            if (helloContentList2 != null && helloContentList2?.a != null &&
                helloContentList2?.a?.size!! > 0
            ) {
                for (datas in helloContentList2!!.a) {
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
        // When b is 1, the player is released and its reference set to null so the adapter does
        // not reuse a released instance.
        if (helloContentList != null && (helloContentList?.b ?: 0) == 1) {
            var player = mDialogHelper?.musicAdapter?.player
            if (mDialogHelper != null && mDialogHelper!!.musicAdapter != null && player != null) {
                player.release()
                mDialogHelper?.musicAdapter?.player = null
            }
        }
    }

    override fun sendChatUpListV2Success(test: refreshHello, id: Int) {
        showToast(this, this, test.msg)
        // An id of 1 hides the quick reply bar after the send succeeds.
        if (id == 1) {
            if (findViewById<ChatView>(R.id.chat_layout).quickWomanReply != null) {
                findViewById<ChatView>(R.id.chat_layout).quickWomanReply.visibility = View.GONE
            }
        }
    }

    override fun sendGiftSuccess(gold: Gold) {
        // giftItem must already be set when this callback arrives; type e == 2 closes the gift
        // dialog and plays a full-screen animation.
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
        // The gift is wrapped twice: Msg(3, giftMsg) goes into videoGift as JSON, then the whole
        // CallModel is serialized again as the custom message body.
        val payloadStr = Gson().toJson(Msg(3, giftMsg))
        val model = CallModel()
        model.requestUser = otherId
        model.businessID = "chatGift"
        model.duration = 0
        model.videoGift = payloadStr
        model.callType = 0
        model.action = 8
        // roomId carries the sender's own user id, not a room.
        model.roomId = UserConfig.getMUserId2().toInt() //上传自己的id
        if (giftItem!!.e == 2) {
            LogUtil.logLogic("播放发送的礼物动效")
            val svgaImageView = findViewById<SVGAImageView>(R.id.svga_view)
            // The animation file name is f followed by a and then ".svga", e.g. f "gift/" and a
            // "7" give "gift/7.svga".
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
        // Intimacy is requested again after each gift so the guard entry reflects the new value.
        mPresenter.getIntimacy(Test2(UserConfig.getMUserId2(), AppHelper2.parseLongSafe(otherId)))
    }
}
