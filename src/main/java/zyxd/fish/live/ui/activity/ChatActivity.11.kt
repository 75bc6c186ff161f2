package zyxd.fish.live.ui.activity

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.UserMoney
import com.callenia.baselibrary.bean.impageinfo
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.base.BaseActivity
import app.fish.live.event.ChatEvent
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import fish.live.utils.GiftClickListener
import fish.live.utils.LiveRoomListener
import fish.live.utils.RemindDialogHelper
import fish.live.utils.RequestErrorHelper
import fish.live.utils.VideoLookListener
import fish.live.utils.showToast

class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView, HelloContentContract.HelloContentView, VideoLookListener, GiftClickListener {

    var remarkname = ""
    var isShowVideoTip = true
    var helloContentList2: HelloContentList? = null
    lateinit var remarknick: String
    var messageInfo2: MessageInfo? = null
    var oldDiff = 0
    var type2 = 0
    var time1 = ""
    var time = ""

    var sendmsg: LiveAct?=null

    var is_close_card = false
    lateinit var iminfo: impageinfo
    var helloContentList : UserHelloContentVo? =null

    override fun showError(code: Int, subCode: Int, msg: String) {
        RequestErrorHelper.handleRequestError(code, subCode, this, msg)
    }

    override fun showError2(code: Int, msg: String) {
        if (code == 6) {
            if (msg.contains("")) {
                val spannableString = SpannableString(msg)
                val reds = ForegroundColorSpan(0xFF0000)
                spannableString.setSpan(reds, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString.setSpan(reds, 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                mDialogHelper.showExitDialogWithRed(this as Activity, spannableString.toString(),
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
                val time = iminfo.y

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
        Log.e("chataa","")

        RemindDialogHelper.showFirstRechargeDiscount()

    }
}
