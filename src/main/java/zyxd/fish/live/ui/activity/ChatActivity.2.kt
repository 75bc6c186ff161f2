package zyxd.fish.live.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.android.synthetic.main.activity_chat.*
import java.util.ArrayList
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.mvp.presenter.ChatPresenter
import zyxd.fish.live.mvp.presenter.HelloPresenter
import zyxd.fish.live.mvp.presenter.MsgPresenter
import zyxd.fish.live.overlay.CallRequestHelper
import fish.live.utils.AppHelper2
import fish.live.utils.GiftClickListener
import fish.live.utils.ImUtils
import fish.live.utils.LiveDialogHelper
import fish.live.utils.PhoneNumberChecker
import fish.live.utils.VideoLookListener
import fish.live.utils.showToast

class ChatActivity : BaseActivity() ,BannerContract.BannerView, ImContract.ImView,
    HelloContentContract.HelloContentView
    , VideoLookListener, GiftClickListener {

    private var otherId = ""
    private var iminfo: impageinfo? = null
    private var isShowNewStr = false
    private val mMsgPresenter by lazy { MsgPresenter() }
    private fun contactClick(){
        send_1.setOnClickListener {
            sendwechatmsg()
        }
        send_2.setOnClickListener {
            val text=ImUtils.buildCallJson(otherId, "chatcontact", 10)
            ImUtils.sendC2COnlineOnlyMessage(text, otherId)
        }
        send_3.setOnClickListener {
            val text = ImUtils.buildCallJson(otherId, "chatcontact", 11)
            ImUtils.sendC2COnlineOnlyMessage(text, otherId)
        }
        contact_cope.setOnClickListener {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val label="text"
            val wechat = contact_phone_num.text.toString() + " " + contact_wechat_num.text.toString()
            cmb.setPrimaryClip(ClipData.newPlainText(label, wechat))
            showToast(this, this, "")
            AppHelper2.recordStatEvent(
                this,
                "click_CopyContactDetails_ExchangeContactDetails_InMsgPage"
            )
        }
        contact_close.setOnClickListener {
            contact_re.visibility=View.GONE

        }
        // Consumes clicks on the contact panel so they do not reach the views below
        contact_re.setOnClickListener { }
    }
    fun copyText(text: String?){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", text)
        clipboard.setPrimaryClip(clip)
        showToast(this, this, getString(R.string.copy_success_clipboard))
    }
    fun deleteImMessage(msg: V2TIMMessage?) {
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
        if (content.length != 11)return false
        return  PhoneNumberChecker.isPhoneNumber(content)

    }
    private fun doNewRich(iminfo: impageinfo?){
        if (!isShowNewStr)return
        if (iminfo?.rew == null) return
        if (iminfo?.rew == "") return
        LogUtil.d("${iminfo?.rew}--${iminfo?.rewStr}")
        var strimpage=""
        val mess1 = java.util.Arrays.asList(
            iminfo!!.rew.split(*arrayOf<String>())
        )
        if (mess1 == null || mess1.size == 0){return}
        val msgoo = mess1[0]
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
        chat_layout.messageLayout.setTipsMessageFontSize(12)
        var textMessage1 = ImUtils.buildTextMessage(
            "$strimpage,快给他拨打视频吧$msgoo"
        )
        toSendMessage2(textMessage1, true,"他是新贵，快给他拨打视频吧",null)
        isShowNewStr=false
    }
    private var firstPressedTime: Long = 0
    fun doVideoLogic() {
        Constants.onChatPage = true
        val dstUidStr = otherId
        CallRequestHelper.startVideoCall(this, AppHelper2.parseLongSafe(dstUidStr))
    }
    private fun doVoiceLogic() {
        Constants.onChatPage = true
        CallRequestHelper.startVoiceCall(this, AppHelper2.parseLongSafe(otherId))
    }
    private fun doVoiceOrVideo(typecall: String) {
        Constants.onChatPage = true
        if (iminfo == null) return
        if (AppUtils.showVideoCallingToast()) return
        //交互2秒才处理一次
        if (System.currentTimeMillis() - firstPressedTime > 2000) {
            firstPressedTime = System.currentTimeMillis()
        } else {
            return
        }
        if (iminfo!!.r < iminfo!!.t) {
            mDialogHelper.showTwoButtonDialog(
                this, "${iminfo?.t!!}", "", ""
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
        if (iminfo == null) return
        UserConfig.setChattag(iminfo?.isHaveHelloContent!!)
        chat_layout.inputLayout.chat_voice_check.text = if (iminfo?.isHaveHelloContent!!) ""
        else "去录制语音招呼"
        chat_layout.inputLayout.chat_voice_check.setOnClickListener(object : View.OnClickListener {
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
        chat_layout.inputLayout.firstchatmsg(iminfo?.j!!)
    }
    private val mHelloPresenter by lazy { HelloPresenter() }

    private val mPresenter by lazy { ChatPresenter() }

    private val mDialogHelper by lazy { LiveDialogHelper() }

    private val mReportDialog by lazy { AlertDialog(this@ChatActivity) }

}
