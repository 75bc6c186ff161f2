package zyxd.fish.live.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.DisplayManager
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import fish.live.utils.AppHelper
import fish.live.utils.FirstRechargeHelper
import fish.live.utils.GiftClickListener
import fish.live.utils.ImUtils
import fish.live.utils.ImageUtils
import fish.live.utils.LiveRoomListener
import fish.live.utils.Navigator
import fish.live.utils.VideoLookListener

class ChatActivity : BaseActivity(), BannerContract.BannerView,
        ImContract.ImView, HelloContentContract.HelloContentView,
        VideoLookListener, GiftClickListener {
    private var otherId: String? = ""

    /**
     * Own avatars open the own-profile page with the stored user id. Other avatars parse fromUser
     * with parseLongSafe instead of converting it directly.
     */
    private val itemClickListener = object : MessageBaseHolder.OnItemClickListener {
        override fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
        }

        override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {
            // Clicks without a message are ignored.
            if (messageInfo == null) {
                return
            }
            if (messageInfo.isSelf) {
                Navigator.openPersonaHomeOwn(this@ChatActivity, UserConfig.getUserId())
            } else {
                Navigator.openPersonaHome2(this@ChatActivity, AppHelper.parseLongSafe(messageInfo.fromUser))
            }
        }
    }

    var iminfo: impageinfo? = null

    private fun initClickListener() {
        // The chat background is set before any listener is attached.
        setSVipChatBg() // 设置高级聊天背景
        findViewById<ChatView>(R.id.chat_layout).inputLayout.sendgiftOnclick(object : InputMoreActionUnit.OnActionClickListener() {
            override fun onClick() {
                super.onClick()
            }
        })
        findViewById<ChatView>(R.id.chat_layout).inputLayout.sendPhotoOnclick(object : InputMoreActionUnit.OnActionClickListener() {
                    override fun onClick() {
                        super.onClick()
                        Constants.onChatPage = true
                        iminfo!!.r
                        iminfo!!.u
                        // Check order matters: the r-below-u check runs first and quotes u in its
                        // message. Only when allowChatImg is "1" is the tip dialog shown; any
                        // other value opens the album straight away.
                        if (iminfo!!.r < iminfo!!.u) { // 亲密度未达到发图片的要求
                            mDialogHelper.showTwoButtonDialog(this@ChatActivity,
                                    "亲密度达" + iminfo!!.u + "解锁发图片功能哦,  快去和ta聊天或送礼物增加亲密度吧",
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
                        val listener = object : LiveRoomListener {}
                        // Dialogs are built only for a live activity. Any earlier dialog is
                        // dismissed first because helper.dialog holds a single instance.
                        if (AppHelper.isActivityAlive(activity)) {
                            helper.dismissDialog()
                            var tipState = ""
                            helper.dialog = AlertDialog.Builder(activity)
                                    .setContentView(R.layout.input_zpts_xml)
                                    .setOnClickListener(R.id.btn_close_dialog, View.OnClickListener { helper.dismissDialog() })
                                    .setText(R.id.tv_title, "照片请勿作假，涉黄，如被举报并核实，系统将会自动禁用图片功能， 严重者冻结账号。")
                                    .setOnClickListener(R.id.btn_surec, View.OnClickListener { helper.dismissDialog() })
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
        // The avatar corner radius is 2dp converted to pixels. The !! throws if dip2px yields
        // null.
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
        // All outgoing text goes through this handler.
        findViewById<ChatView>(R.id.chat_layout).inputLayout.setMessageHandler(object : InputView.MessageHandler {
            override fun sendMessage(info: MessageInfo) {
                LogUtil.d("发送消息--chatActivity--", "111111")
                // onChatPage is set before the null check, so the flag is raised even when no
                // message is sent.
                Constants.onChatPage = true // 打开在聊天页面
                // While iminfo has not loaded, sending is dropped without feedback.
                if(iminfo==null)return
                setMessageInfo2(info)

                // When b is false, the user's message is kept locally with status 3. A second
                // local text notice is then appended, so nothing reaches the other side.
                if (iminfo!!.b) {
                    // Only same-sex chats are gated. A positive a sends for free. Otherwise f must
                    // be at least c (f equal to c still sends), or the recharge offer is shown
                    // instead of sending.
                    if (UserConfig.getUserSex() == iminfo?.h) {
                        LogUtil.d("发消息--当前用户性别= " + UserConfig.getUserSex() + "--等于--对方性别= " + iminfo!!.h)
                        if(iminfo?.a!!>0L){
                            chatLayoutSendMsgType("同性别发消息，有免费次数",info)
                        }else{
                            if(iminfo!!.f>=iminfo!!.c){
                                chatLayoutSendMsgType("同性发消息付费逻辑，有余额",info)
                            }else{
                                LogUtil.d("同性发消息付费逻辑，无余额","充值弹窗")
                                FirstRechargeHelper.showFirstRechargeDiscount()
                            }
                        }
                    } else {
                        // Cross-sex messages skip the a, f and c checks.
                        LogUtil.d("发消息--当前用户性别= " + UserConfig.getUserSex() + "--不等于--对方性别= " + iminfo!!.h)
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
                // The nickname click does nothing until otherId has been set. It starts as an
                // empty string.
                if (!TextUtils.isEmpty(otherId)) {
                    Navigator.openPersonaHome2(this@ChatActivity, AppHelper.parseLongSafe(otherId))
                }
            }
        })

        // The extra input panel is shown once all action callbacks are registered.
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
            override fun onClick(view: View) {
                if(iminfo==null)return
                // 亲密度说明弹窗
                val helper = mDialogHelper
                val activity: Activity = this@ChatActivity
                // The intimacy text is r followed by "°C". For example, r of 35 shows "35°C".
                val intimacy = iminfo!!.r.toString()
                val leftImg = iminfo?.z!!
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
                    // Avatar placement depends on the current user's sex. When sex is 1, the other
                    // user's image z goes on the left and the own avatar on the right. Any other
                    // value swaps them.
                    if (sex == 1) {
                        ImageUtils.loadImage(context, leftImg, helper.dialog?.getView<ImageView>(R.id.left_intimacyimg))
                        ImageUtils.loadImage(context, rightImg, helper.dialog?.getView<ImageView>(R.id.right_intimacyimg))
                    } else {
                        ImageUtils.loadImage(context, rightImg, helper.dialog?.getView<ImageView>(R.id.left_intimacyimg))
                        ImageUtils.loadImage(context, leftImg, helper.dialog?.getView<ImageView>(R.id.right_intimacyimg))
                    }
                    // The extra block in this layout is hidden, and a fixed explanation text
                    // replaces the second text view.
                    helper.dialog?.getView<LinearLayout>(R.id.dialog_intimacy_lin)?.visibility = View.GONE
                    helper.dialog?.getView<TextView>(R.id.intimacy_text2)?.text =
                            "1.每消耗1充值金币，亲密度加10°C；\n2.亲密度≧100，即可上她的守护榜；\n3.亲密度越高，守护榜排名越靠前。"
                    helper.dialog?.getView<ImageView>(R.id.dialog_btn1)?.setOnClickListener { helper.dismissDialog() }
                    // The dialog is dismissed before toLookVideo runs on this activity. A dialog
                    // opened by that call would otherwise be closed together with this one.
                    helper.dialog?.getView<ImageView>(R.id.dialog_btn2)?.setOnClickListener {
                        helper.dismissDialog()
                        listener.toLookVideo()
                    }
                }
            }
        })

    }
}
