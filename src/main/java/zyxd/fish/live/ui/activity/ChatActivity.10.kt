package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Build
import android.view.View
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.overlay.GuardManager
import zyxd.fish.live.manager.onImSendError
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import fish.live.utils.AppHelper2
import fish.live.utils.GiftClickListener
import fish.live.utils.ImUtils
import fish.live.utils.ToastHelper
import fish.live.utils.VideoLookListener

/**
 * 单聊界面
 */
class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView, HelloContentContract.HelloContentView , VideoLookListener ,
    GiftClickListener {
    var Auserid: Long = 0
    var Buserid: Long = 0
    var count = 0
    var giftItem: GiftItem? = null
    private var otherId: String = ""

    override fun sendImMessageV2Success(userVideoInfo: LiveAct) {
        iminfo!!.w=userVideoInfo.f
        iminfo!!.payUserId=userVideoInfo.j
        iminfo!!.r=userVideoInfo.e
        sendmsg=userVideoInfo
        LogUtil.d("发送消息成功--imPageInfo sendImMessageV2 回调数据= " + userVideoInfo.toString())
        // This counter is global and is incremented on every successful send, whatever the gender,
        // so the checks below see the value after this send.
        Constants.girlSendMsgCount++
        LogUtil.logLogic("女用户发的消息，新消息：" + Constants.girlSendMsgCount)
        val n = com.callenia.baselibrary.utils.AppUtils.getMyGender()
        // The check requires exactly 3, so chatfirst is set at most once per count; later sends
        // pass 3 and never set it again.
        if (n == 0 && Constants.girlSendMsgCount == 3) {
            chatfirst = true
        }
        LogUtil.d(
            "chatfrestc: " + chatfirst + "--",
            "赠送视频金币：" + userVideoInfo.i + "--视频通话价格：" + iminfo?.e
        )
        sendPhoneRiskTip()
        LogUtil.d("免费发送消息条数——:" + userVideoInfo.a + " 性别:" + iminfo!!.h)
        // When mSex2 is 1 and e has reached 20, the tab layout is hidden for the rest of the
        // screen's life, since nothing here shows it again.
        if (UserConfig.mSex2 == 1 && userVideoInfo.e >= 20) {
            findViewById<ChatView>(R.id.chat_layout).tab_layout.visibility = View.GONE
        }
        // Only the paying side gets its input hint or pay button updated; the other side's input
        // is left as it is.
        if (UserConfig.mUserId2 == iminfo?.payUserId) {
            LogUtil.d("发消息剩余条数检测--当前付费方性别= " + UserConfig.mSex2 + "--消息条数= " + userVideoInfo.a)
            // A positive free count takes precedence; the pay buttons are shown only once it is
            // zero or below.
            if (userVideoInfo.a > 0) {
                findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.setHintTextColor(Color.parseColor("#A3A3A3"))
                findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.hint = " 免费消息剩余" + userVideoInfo.a + "条"
            } else if (userVideoInfo.c > userVideoInfo.b && userVideoInfo.c > userVideoInfo.f) {
                if (iminfo!!.y <= 0) {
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
        // The tip messages are sent only from onSuccess, so they are never posted if the user's
        // message fails to send.
        findViewById<ChatView>(R.id.chat_layout).sendMessage2(messageInfo2, false, object : IUIKitCallback<String> {
            override fun onSuccess(data: String) {
                if (iminfo!!.q) {
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    val message =
                        "你已将对方拉黑，对方可以收到你的消息但无法回复你。点击右上角可以“取消拉黑”"
                    val systemBlackMessage: MessageInfo =
                        ImUtils.buildTextMessage(message)
                    toSendMessage2(systemBlackMessage, true, "你已将对方拉黑，对方可以收到你的消息但无法回复你。点击右上角可以“取消拉黑", null)
                }
                // At this point the counter has already been incremented for this send, so this
                // matches the second successful send.
                if (UserConfig.mSex2 == 1 && Constants.girlSendMsgCount == 2 && userVideoInfo.i >= iminfo!!.e) {
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    val message = "您还有系统赠送的免费视频金币可以使用，试试给她拨打视频看看吧"
                    val systemBlackMessage: MessageInfo =
                        ImUtils.buildTextMessage(message)
                    toSendMessage2(systemBlackMessage, true, message, null)
                }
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
                // Any null errMsg is printed as "null" in front of the code.
                ToastHelper.showToastSafely(errMsg + AppHelper2.intToString(errCode))
                onImSendError(errCode, errMsg, module)
            }
        })
        if (UserConfig.mSex2 == 1) {
            if (iminfo!!.h == 0) {
                if (chatfirst_man) {
                    LogUtil.d("chatfirst_man: ", "" + chatfirst_man)
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontSize(12)
                    findViewById<ChatView>(R.id.chat_layout).messageLayout.setTipsMessageFontColor(Color.parseColor("#FF5454"))
                    // getDrawable(int) on a Context needs API 21, so older devices keep the
                    // default bubble.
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
                    // Cleared after posting so this tip appears once, until chatfirst_man is set
                    // again.
                    chatfirst_man = false
                }
            }
        } else {
            if (iminfo != null) {
                if (iminfo!!.h == 1) {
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
                        // Cleared so both warnings are posted once per time chatfirst becomes
                        // true.
                        chatfirst = false
                    }
                }
            }
            if (iminfo!!.j) {
                // Reset first so firstchatmsg(false) runs only on the first send that sees j set.
                iminfo?.j = false
                findViewById<ChatView>(R.id.chat_layout).inputLayout.firstchatmsg(false)
            }
        }
        // The intimacy prompt is shown only once e has reached iminfo.t.
        if (userVideoInfo.e >= iminfo!!.t) {
            showIntimacy(userVideoInfo.e, iminfo!!.t)
        }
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
        quickReplyWoman(true)
    }

    fun sendwechatmsg() {}

    var isFront = true

    var iminfo: impageinfo? = null

    var messageInfo2: MessageInfo? = null

    var chatfirst = false

    var chatfirst_man = false

    var sendmsg:LiveAct? = null


}
