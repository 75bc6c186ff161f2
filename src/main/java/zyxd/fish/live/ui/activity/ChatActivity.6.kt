package zyxd.fish.live.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.Test2
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.eventbus.EventFirstHelloBoy
import com.callenia.baselibrary.eventbus.EventReceiveGift
import com.callenia.baselibrary.manager.GiftAnimation
import com.callenia.baselibrary.utils.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil
import java.util.UUID
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.fish.live.event.CodeEvent
import app.fish.live.event.GiftEvent
import app.fish.live.event.SeatEvent
import app.fish.live.event.ShareEvent
import app.fish.live.event.NoticeEvent
import app.fish.live.event.TimMessageEvent
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.IntStringCallback
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import fish.live.utils.GiftClickListener
import fish.live.utils.ImUtils
import fish.live.utils.VersionUtil
import fish.live.utils.VideoLookListener
import fish.live.utils.getTokenByPageType
import fish.live.utils.isActivityValid
import fish.live.utils.parseLongSafe
import fish.live.utils.recordStatEvent
import fish.live.utils.setSeniorCollect
import fish.live.utils.showToast

class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView,
    HelloContentContract.HelloContentView, VideoLookListener, GiftClickListener {
    /** 私聊 数据 */
    private lateinit var chatInfo: ChatInfo
    /** 用户信息 */
    private var iminfo: impageinfo? = null
    /** 是否是第一次打招呼 */
    private var chatfirst_man = false
    private var clickFrinendsCircle = false
    /** 是否已发送手机号风险提示 */
    private var isSendPhoneRiskTip: Boolean = false
    /** 发送消息时是否获取易盾token */
    private var isStartWhatMan = false
    /**
     * Only a type 1 text from a user with mSex2 == 1 whose input contains a phone number is held
     * back here. Every other send goes straight to the server at the end.
     */
    private fun toSendImMessage(type: Int) {
         /** 男号发送的文本消息含手机号时的检测 */
        if (type == 1 && UserConfig.mSex2 == 1 && doDetectPhone(findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text.toString())) {
            LogUtil.d("发送消息类型: " + type + "---发送内容：" + findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text + "--对方版本号= " + iminfo?.tagVersion)
            // iminfo must already be loaded on this path, because `!!` throws when it is null. A
            // score of 200 or more lets the message through; below that, the text never reaches
            // the server and is only shown locally.
            if (iminfo!!.score >= 200) {
                toSendImMessageToServer(type)
                val info: MessageInfo = ImUtils.buildMessageInfo(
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
                // The second local tip (code 29) is inserted only after the failure message's
                // callback runs. This keeps the two messages in order.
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
        // Reached when the phone check does not apply, for example other types, other sexes, or
        // text without a phone number.
        toSendImMessageToServer(type)
    }
    /** 发送消息到服务器 */
    private fun toSendImMessageToServer(type: Int) {
        // The token is fetched only when isStartWhatMan is set. Otherwise an empty token is sent.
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
        // The request takes its content from the input box at the moment of sending, not from any
        // earlier copy.
        mPresenter.sendImMessageV2(
            sendImMessageRequest(
                UserConfig.mUserId2, otherId.toLong(),
                 UUID.randomUUID().toString(), findViewById<ChatView>(R.id.chat_layout).inputLayout.inputText.text.toString(),     type, token
            )
        )
        // Resetting the flag after the send means one token is used for at most one message.
        isStartWhatMan = false
        setSeniorCollect(false, 1)
    }
    /*
客户端自己发送
 */
    private fun toSendMessage2(info: MessageInfo, needRead: Boolean, msg: String, callback: IntStringCallback) {
        LogUtil.d("发送消息--客户端自己发送--发送类型：$msg")
        findViewById<ChatView>(R.id.chat_layout).sendMessage2(
            info,
            needRead,
            object : IUIKitCallback<MessageInfo>() {
                override fun onSuccess(data: MessageInfo?) {
                    callback.onCallback(0, "")
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    callback.onCallback(errCode, errMsg)
                }
            }
        )
    }
    /*
本地刷新
 */
    fun updateChatAdapterList(type: Int) {
      
        // The flag is set even when the message layout is absent and no refresh happens.
        clickFrinendsCircle = true
        if (findViewById<ChatView>(R.id.chat_layout).messageLayout != null) {
            // The data source is cleared before setChatInfo reloads it, so old messages are not
            // listed twice. chatInfo must be initialised first, or lateinit throws.
            findViewById<ChatView>(R.id.chat_layout).mAdapter.mDataSource.clear()
            findViewById<ChatView>(R.id.chat_layout).setChatInfo(chatInfo)
            LogUtil.logLogic("加载头像 本地 刷新")
        }

    }
    /** 获取impageinfo  获取用户信息个人信息 */
    private fun updateImPageInfo() {
        LogUtil.d("getImPageInfo--")

        // No profile request is made while no peer id is set.
        if    (!TextUtils.isEmpty(otherId)) {
           LogUtil.logLogic("获取用户信息个人信息：开始")
               mPresenter.getImPageInfo( QuickTipsRequest(UserConfig.mUserId2, parseLongSafe( otherId)))

              }

    }
    /** 支付后删除对应消息 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun GuardCardOpenEvent(event: TimMessageEvent) {
        LogUtil.d("chat 入口支付后刷新守护数据 GuardCardOpenEvent--" + event.type + "--" + event.timMessage)
        // Only type 2 events delete the message. Other types are just logged.
        if (event.type == 2) {
            deleteImMessage(event.timMessage)
        }
    }
    /** 支付后刷新守护数据 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun GuardOpenEvent(event: CodeEvent) {
        // Only code 1 triggers a refresh, and the toast is shown only when mSex2 == 0.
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
        val helper = mDialogHelper
        val activity: Activity = this
        val playUrl = "对方已多次拒绝你的通话请\n求，请先发消息，对方回复\n你后再拨打哦"
        val tag = "1"
        if (isActivityValid(activity)) {
            helper.reset()
            var tipState = 1
            // Any dialog already showing is dismissed before a new one replaces it, so at most one
            // is visible.
            if (helper.alertDialog != null) {
                if (helper.alertDialog!!.isShowing) {
                    helper.alertDialog?.dismiss()
                }
            }
            helper.alertDialog = AlertDialog.Builder(activity)
                .setContentView(R.layout.input_zpts_xml)
                .setOnClickListener(R.id.btn_close_dialog) { helper.alertDialog?.dismiss() }
                .setText(R.id.tv_title, playUrl)
                .setOnClickListener(R.id.btn_surec) { helper.alertDialog?.dismiss() }
                .fromBottom(true).show()
            // tag is fixed to "1", so lin_ts is always made visible.
            if (tag == "1") {
                helper.alertDialog?.getView<LinearLayout>(R.id.lin_ts)?.visibility = View.VISIBLE
            } else {
                helper.alertDialog?.getView<LinearLayout>(R.id.lin_ts)?.visibility = View.GONE
            }
            helper.alertDialog?.getView<LinearLayout>(R.id.lin_ts)?.setOnClickListener {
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
        mPresenter.getIntimacy(Test2(UserConfig.mUserId2, parseLongSafe (otherId)))

    }
    /*
打开相册
 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun ZPtsevent(event: SeatEvent) {
        openAlbum()
    }
     /** 拉黑/解除拉黑成功 */
    override fun addBlackListSuccess() {
        // One success callback serves both block and unblock. It flips the cached state, and
        // iminfo must be non-null.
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
     private var count = 0
    /**
     * The last choice is kept for later use. Each gift is sent as "level:count"; for example,
     * level 5 with count 3 gives "5:3".
     */
    override fun clickGift(type: Int, giftItem: GiftItem, count: Int) {
        this.count = count
        this.giftItem = giftItem
        var giftHashMap = arrayListOf<String>()
        giftHashMap.add("${giftItem.level}:${count}")
        mPresenter.sendGift(SendGift(UserConfig.mUserId2,giftHashMap, parseLongSafe( otherId),     0))
    }
    /** 是否是第一次打招呼 */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFirstHelloBoy(event: EventFirstHelloBoy) {
        chatfirst_man = true
        LogUtil.logLogic("是否是第一次打招呼：" + event.isFirstHello)
    }
    private     var giftItem: GiftItem? = null
  
    /**
     * An empty string means no peer is set. Requests and gift handling check for it.
     */
    var otherId : String = ""
    private var isFront = true
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceiveGift(msg: EventReceiveGift) {
        LogUtil.logLogic("自定义的消息内容啊 接收：" + otherId + "_" + msg.userId + "_" + msg.giftPath)
        // Gifts are ignored while the activity is not in front or no peer is set.
        if ( !isFront ||  TextUtils.isEmpty( otherId)) {
            return
        }
        // Gifts from anyone other than the current chat peer are dropped.
        if ( otherId != msg.userId) {
            return
        }
        LogUtil.logLogic("接收到的礼物信息3：")
        /** msg.userId 就是 消息的发送方      如果不是当前好友  就是别人 */
        IMAgent.setRead(msg.userId)
        GiftAnimation.showGiftAnimation(findViewById<SVGAImageView>(R.id.svga_view), msg.giftPath)
    }
}
