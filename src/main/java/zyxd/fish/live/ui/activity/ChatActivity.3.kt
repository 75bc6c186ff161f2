package zyxd.fish.live.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import fish.live.utils.GiftClickListener
import fish.live.utils.ImUtils
import fish.live.utils.PrefValue
import fish.live.utils.VideoLookListener

class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView, HelloContentContract.HelloContentView,
    VideoLookListener, GiftClickListener{
    private lateinit var handler: Handler
    private lateinit var myThread: Thread
    private lateinit var myThread2: Thread
    var sendmsg: LiveAct? = null
    var otherId: String = ""
    lateinit var iminfo: impageinfo

    private fun initChatData() {
        quickReplyInit()
        if (UserConfig.showChatRemarkTip) {
            findViewById<RelativeLayout>(R.id.chat_remark_tip_re).visibility = View.VISIBLE
            // The flag is cleared once the tip is shown, so the remark tip appears only once.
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

        // run() reads handler only when it fires, so start either thread only after handler is
        // assigned below; otherwise the lateinit throws.
        myThread = object : Thread() {
            override fun run() {
                super.run()
                try {
                    LogUtil.logLogic("消息延迟推送 15")
                    // The 500 ms delay for code 15 is shorter than the 1000 ms for code 12, so
                    // when both threads start together, the dynamic message comes before the
                    // intimacy notice.
                    sleep(500L)
                    handler.sendEmptyMessage(15)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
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

        // The Handler binds to the Looper of the thread running initChatData, so every branch
        // below runs there, not on myThread or myThread2.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                LogUtil.logLogic("消息延迟推送 接收：" + msg.what)
                // Codes handled: 11 remaining chat count, 12 intimacy unlock, 13 blacklist notice,
                // 15 latest dynamic. Any other code is only logged.
                if (msg.what == 11) {
                    val sex = if (UserConfig.getMSex2() == 1) "女嘉宾" else "男嘉宾"
                    val text = "剩余聊天次数：" + sendmsg?.g + ", 赠送金币只能和每个" + sex + "发" + sendmsg?.h + "条消息,充值后无限制聊天,前往充值优惠首充!"
                    val message =
                        V2TIMManager.getMessageManager().createTextMessage(text)
                    toInsertC2CLocalMsgStorage(message, "剩余聊天次数---" + text, null)
                }
                if (msg.what == 12) {
                    val message =
                        V2TIMManager.getMessageManager().createTextMessage("恭喜你们亲密度已达" + iminfo?.r + "°C，解锁语音和视频通话啦，试试拨视频通话或语音通话吧～")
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
                    if (friendsId.isEmpty()) {
                        // With no dynamicObj, nothing is sent, even on first contact.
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
                        // Sends only when the peer's current dynamic id differs from the recorded
                        // one, so the same dynamic isn't pushed twice.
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
}
