package zyxd.fish.live.ui.activity

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.frame.permission.core.request.PermissionRequester
import com.frame.permission.core.request.listener.PermissionCallback
import com.google.android.material.tabs.TabLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import kotlinx.android.synthetic.main.activity_chat.*
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.DetailedResultListener
import zyxd.fish.live.callback.IntStringCallback
import zyxd.fish.live.mvp.contract.BannerContract
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.contract.ImContract
import fish.live.utils.AppHelper
import fish.live.utils.GiftClickListener
import fish.live.utils.ImUtils
import fish.live.utils.ImageEngineFactory
import fish.live.utils.StatHelper
import fish.live.utils.UserSessionCache
import fish.live.utils.VideoLookListener

class ChatActivity : BaseActivity(), ImContract.IView, HelloContentContract.IView, BannerContract.IView, GiftClickListener, VideoLookListener {

    private val mQuickReplyList = intArrayOf(R.drawable.chat_switchhello, R.drawable.chat_freshmeat, R.drawable.chat_thobviously, R.drawable.chat_playmobile, R.drawable.chat_beautiful)

    private var helloListV2 : HelloContentListV2?= null

    private fun openAlbum() {
        Constants.onChatPage = true //打开相册的时候需要 回调这个参数
        //请求相机和存储权限
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                val isAndroid10 = AppHelper.isHuaweiAndroid10()
                com.luck.picture.lib.e_2.a(this@ChatActivity)
                    .a(1)
                    .b(1)
                    .c()
                    .b(!isAndroid10)
                    .a(true)
                    .b()
                    .a(GlideEngine.createGlideEngine())  // 图片加载引擎
                    .a(ImageEngineFactory.createEngine())
                    .d(188)
            }
        },Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)


    }


    //快捷回复 消息tap执行对应的动作
    private fun quickReplyInit() {
        chat_layout.tab_layout.a(object : TabLayout.c_2 {
            override fun onTabReselected(tab: TabLayout.f_2?) {
                chat_layout.inputLayout.getInputText().setText(tab?.a())
            }

            override fun onTabSelected(tab: TabLayout.f_2?) {
                //快捷回复点击监听
                chat_layout.inputLayout.getInputText().setText(tab?.a())
                //统计快捷回复点击
                StatHelper.recordStatEvent(this@ChatActivity, "click_QuickReply_Male_InMsgPage")
            }

            override fun onTabUnselected(tab: TabLayout.f_2?) {
                chat_layout.inputLayout.getInputText().setText(tab?.a())
            }

        })
    }


    private fun quickReplyView(urlInfo : impageinfo?) {
        if (urlInfo == null) {
            return
        }
        //男性用户且有快捷回复内容时显示快捷回复
        if (UserConfig.getMSex2() == 1
            && urlInfo.getQuickReplyTextList()!=null
            && urlInfo.getQuickReplyTextList().size > 0
        ) {
            //清除已有标签
            chat_layout.tab_layout
                .b()
            //快捷反馈布局显示
            chat_layout.tab_layout
                .visibility = View.VISIBLE
            val quickReplyTextList =
                urlInfo.getQuickReplyTextList()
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
                chat_layout.tab_layout
                    .a(
                        chat_layout.tab_layout
                            .a()
                    )
                chat_layout.tab_layout
                    .a(tabIndex)
                    ?.a(urlInfo.getQuickReplyTextList()[tabIndex])
                //设置图片
                chat_layout.tab_layout
                    .a(tabIndex)
                    ?.a(AppUtils.getLocalDrawable(mQuickReplyList[index]))
            }

        } else {
            chat_layout.tab_layout
                .visibility = View.GONE
        }
    }

    private fun quickReplyWoman(flagShow: Boolean) {
        var flag = flagShow
        LogUtil.d("" + UserConfig.getMSex2() + "" + flag)
         if (UserConfig.getMSex2() == 0 && !flag) { //处理快捷信息
                mHelloPresenter.loadHelloContentList(this@ChatActivity,
                    Test(UserConfig.getMUserId2()), 0, object :
                        DetailedResultListener {
                        override fun onFail(msg: String, code: Int, errCode: Int) {
                            LogUtil.logWendy(code.toString() + "_flag_" + errCode)
                            chat_layout.quickWomanReply.visibility = View.GONE
                        }

                        override fun onSuccess(
                            data: Any,
                            msg: String,
                            code: Int,
                            status: Int
                        ) {
                            LogUtil.logWendy(code.toString() + "_flag_" + status + "_object_" + data)
                            helloListV2 = data as HelloContentListV2?
                            if (helloListV2==null){
                                return
                            }
                            chat_layout.quickWomanReply.visibility = View.VISIBLE
                            if (helloListV2!!.contents.size>0||helloListV2!!.pinnedContents.size>0){
                                chat_layout.quickWomanReply.setText("发送快捷消息")
                                chat_layout.quickWomanReply.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                            }else{
                                chat_layout.quickWomanReply.setText("")
                                chat_layout.quickWomanReply.setCompoundDrawablesWithIntrinsicBounds(ZyBaseAgent.getActivity().resources.getDrawable(R.drawable.talk_icon_add),null,null,null)
                            }
                        }
                    }
                )
                chat_layout.quickWomanReply.setOnClickListener(QuickReplyWomanClickListener(this))
        } else {
             chat_layout.quickWomanReply.visibility = View.GONE
        }
    }







    private var isSendPhoneRiskTip = false
    private fun sendPhoneRiskTip() {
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

    private lateinit var myThread2: Thread
    private var otherId = ""
    private fun setIntimacyView(isGuard: Boolean, msg: String) {
        LogUtil.d("", "" + isGuard.toString() + "" + msg)
        findViewById<TextView>(R.id.chat_intmacy_text).setText(msg)
        if (isGuard) {
            findViewById<ImageView>(R.id.chat_intmacy_img).setImageResource(R.mipmap.chat_guard_gold_icon)
            findViewById<TextView>(R.id.chat_intmacy_text).setTextColor(Color.parseColor(""))
        }else{
            findViewById<ImageView>(R.id.chat_intmacy_img).setImageResource(R.mipmap.chat_intmacyic)
            findViewById<TextView>(R.id.chat_intmacy_text).setTextColor(Color.parseColor(""))
        }
    }

    private fun setSVipChatBg() {
        ArrayList<String>().run {
            add(UserConfig.getMUserId2().toString())
            val imUserInfoListener: V2TIMValueCallback<List<V2TIMUserFullInfo>> =
                object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onSuccess(v2TIMUserFullInfoList: List<V2TIMUserFullInfo>?) {
                        if (chat_layout.getchat_svipbg() == null) {
                            return
                        }
                        if (v2TIMUserFullInfoList == null || v2TIMUserFullInfoList.isEmpty()) return
                        val v2TIMUserFullInfo: V2TIMUserFullInfo? = v2TIMUserFullInfoList[0]
                        val customInfo = v2TIMUserFullInfo!!.customInfo
                        if (customInfo == null) {
                            return
                        }
                        chat_layout.getchat_svipbg()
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
                        if (chat_layout.getchat_svipbg() == null) return
                        chat_layout.getchat_svipbg().visibility = View.GONE
                    }
                }
            //资料
            V2TIMManager.getInstance().getUsersInfo(this, imUserInfoListener)
        }
    }

    private fun showIntimacy(currentValue: Long, curLevel: Int) {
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

    private fun toInsertC2CLocalMsg(info: MessageInfo, tip: String, callback: IntStringCallback) {
        LogUtil.logWendy("发送消息--toInsertC2CLocalMsg--".plus(tip))
        chat_layout.insertLocalMessage(info, otherId, UserConfig.getMUserId2().toString(), ToInsertC2CLocalMsgCallback(callback))
    }

    private fun toInsertC2CLocalMsgStorage(
        message: V2TIMMessage,
        tip: String,
        callback: IntStringCallback
    ) {
        LogUtil.logWendy("发送消息--toInsertC2CLocalMsgStorage--".plus(tip))
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
            message,
            otherId,
            UserConfig.getMUserId2().toString(),
            ToInsertC2CLocalMsgStorageCallback(callback)
        )
    }




}
