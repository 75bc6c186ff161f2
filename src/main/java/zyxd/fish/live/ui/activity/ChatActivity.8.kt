package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.SystemMsgResponse
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.UserVideoInfo
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.sendchatupHttpResult
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import com.callenia.baselibrary.bean.viewContactDetails
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.overlay.BannerHelper
import fish.live.utils.AppHelper2
import fish.live.utils.GiftClickListener
import fish.live.utils.LiveRoomListener
import fish.live.utils.MessageSender
import fish.live.utils.VideoLookListener
import fish.live.utils.showToast

class ChatActivity : BaseActivity(), BannerContract.BannerView, ImContract.ImView,
    HelloContentContract.HelloContentView, VideoLookListener, GiftClickListener {

    var type2 = 0
    private var mUserVideoInfo: UserVideoInfo? = null
    private var otherId = ""
    var time = ""
    var time1 = ""
    var sendmsg: LiveAct? = null
    private var helloContentList2: HelloContentList? = null
    var is_close_card = false
    override fun getbannerListSuccess(banner: bannerList, br: Int) {
        LogUtil.d("聊天页获取活动运营数据---" + banner.banners + "---" + banner)
        val bannerList1 = ArrayList<banner>()
        // A null banner list counts as empty, so the banner row is hidden.
        if ((banner.banners?.size ?: 0) > 0) {
            findViewById<LinearLayout>(R.id.chatTaskBannerLl).visibility = View.VISIBLE
            BannerHelper.showBanner(this, banner.banners)
        } else {
            findViewById<LinearLayout>(R.id.chatTaskBannerLl).visibility = View.GONE
        }
        val activityRoot: View = window.decorView
// Register the layout change listener to monitor soft keyboard status changes.
        val layout = findViewById<LinearLayout>(R.id.chatTaskBannerLl)
        // The object is both a no-op function value and the layout listener; only onGlobalLayout
        // does any work. The Rect r is reused on every layout pass.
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
                // h is the root view height minus the visible frame height; for example a 2400 px
                // root with a 1500 px visible frame gives h = 900, so the keyboard counts as
                // showing and the notice card is hidden.
                val isKeyboardShowing = h > 300
                if (isKeyboardShowing) {
                    findViewById<ChatView>(R.id.chat_layout).noticeLayout.getchat_notice_cardlin().visibility = View.GONE
                    Log.e("chatpd", "隐藏资料卡   " + h.toString())
                } else {
                    // With the keyboard down, the card comes back only while is_close_card() is
                    // false, so a card closed earlier stays hidden after the keyboard closes.
                    if (!is_close_card()) {
                        findViewById<ChatView>(R.id.chat_layout).noticeLayout.getchat_notice_cardlin().visibility = View.VISIBLE
                        Log.e("chatpd", "打开资料卡  " + h.toString())
                    }
                }
// Calculates whether it is the difference with the last time, if the keyboard status changes there will be a difference.
                if (h != oldDiff) {
                    // State 2 is the same state in which the emoji click handler hides
                    // chat_activity_ll. In that state this pass neither records h nor shows the
                    // layout again, so the next pass compares against the older oldDiff.
                    if (findViewById<ChatView>(R.id.chat_layout).inputLayout.mCurrentState != 2) {
                        Log.e("chatpd", "隐藏2")
                        Log.d("keyboard", "keyboard open: $isKeyboardShowing")
                        oldDiff = h
                        findViewById<LinearLayout>(R.id.chat_activity_ll).visibility = View.VISIBLE
                        // Returning here skips the "colse" log below, so that log only runs when h
                        // is unchanged or the input state is 2.
                        return
                    }
                }
                Log.d("keyboard", "keyboard colse: $isKeyboardShowing")
            }
        }
        layout.viewTreeObserver.addOnGlobalLayoutListener(mListener2)
        // Shows or hides chat_activity_ll to match the input state after the emoji toggle. State 2
        // hides it, and the layout listener above leaves it hidden.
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
        // A null or empty field hides its row. contact_re is still shown afterwards, even when
        // both rows are hidden.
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
        helloContentList2 = userInfo
        // A non-empty list opens the picker. An empty one shows an upload prompt, whose text
        // depends on hasMore, and both prompts open CustomHelloActivity.
        if (userInfo.contents.size > 0) {
            mDialogHelper.showHelloListDialog(this, userInfo.contents, object :
                MessageSender {
                override fun SendMessage(id: String, userHelloContentVo: UserHelloContentVo) {
                    // The picked item is stored before the request is sent.
                    helloContentList = userHelloContentVo
                    val skuList = ArrayList<Long>()
                    // The request targets a single recipient, the id of the other user in this
                    // chat.
                    skuList.add(AppHelper2.safeToLong(otherId))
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
        // Only pinnedContents are offered. If there are none, a toast is shown and no request is
        // sent.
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
                        skuList.add(AppHelper2.safeToLong(otherId))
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
        LogUtil.logWendy("女号快捷回复发送成功--" + userInfo)
        showToast(this, this, "招呼已发出，请静候佳音")
        findViewById<ChatView>(R.id.chat_layout).getQuickWomanReply().visibility = View.GONE
    }

    /**
     * Returns null for a null or empty path, or when opening or reading fails, because base64
     * stays null. The buffer is sized from available() and filled by a single read. URL_SAFE uses
     * '-' and '_' instead of '+' and '/'. Without NO_WRAP the output is still line-wrapped and
     * padded, so 3 input bytes give 4 characters.
     */
    fun imageToBase64(filePath: String?): String? {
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
                // The stream is closed in every case. A failure while closing is only logged and
                // does not change the return value.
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

        // The same notice text is passed twice, once built as a text message and once as plain
        // text.
        toSendMessage2(ChatMessageInfoUtil.buildTextMessage("同意交换或查看即代表你同意《交换联系方式服务协议》，请勿相信任何转账、发红包等金钱交易，谨防上当受骗！在平台以外发生的任何事情，本平台不承担任何责任"), true, "同意交换或查看即代表你同意《交换联系方式服务协议》，请勿相信任何转账、发红包等金钱交易，谨防上当受骗！在平台以外发生的任何事情，本平台不承担任何责任", null)

    }
}
