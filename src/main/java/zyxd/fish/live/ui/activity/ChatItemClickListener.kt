/*
 * Handles taps and long presses on chat message items for ChatActivity, reading the other user's
 * id, the message data and the presenter from the activity it wraps. Guard card buttons parse the
 * custom message JSON into a CallModel, then either send a reject notice and call
 * GuardManager.rejectGuard, or call GuardManager.acceptGuard. Tip and chat-bubble clicks are
 * routed by substring matches on the message text or the raw custom payload. They lead to video
 * calls, recharge dialogs, web pages, other activities, or contact-exchange requests sent through
 * ChatModel. Rx subscriptions go to the activity's presenter through addDisposable, and several
 * paths redraw the list through updateChatAdapterList.
 */
package zyxd.fish.live.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.callenia.baselibrary.bean.PersonaDynamicRequest
import com.callenia.baselibrary.bean.Test2
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo
import com.tencent.qcloud.tuikit.tuichat.model.CallModel
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder
import io.reactivex.disposables.Disposable
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.callback.GuardCardProgressListener
import zyxd.fish.live.mvp.model.ChatModel
import zyxd.fish.live.mvp.presenter.ExchangeContactConsumer
import zyxd.fish.live.mvp.presenter.ExchangeErrorConsumer
import zyxd.fish.live.mvp.presenter.ViewContactDetailsConsumer
import zyxd.fish.live.mvp.presenter.ViewContactErrorConsumer
import zyxd.fish.live.overlay.GuardManager
import zyxd.fish.live.rx.mapper.RetryWithDelay
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.ImUtils
import fish.live.utils.Navigator
import fish.live.utils.PrefValue
import fish.live.utils.showToast

/**
 * 聊天消息点击事件
 */
class ChatItemClickListener(private val chatActivity: ChatActivity) : MessageBaseHolder.OnItemClickListener {

    /**
     * Acts only when the message has a TIM message with a custom element whose data parses to a
     * CallModel; each missing piece returns silently, and the id of v decides which button was
     * hit.
     */
    override fun onGuardCardClick(
        v: View?,
        position: Int,
        messageInfo: MessageInfo?,
        linearLayout: LinearLayout?
    ) {
        // Guard card clicks are ignored entirely when UserConfig.mSex2 is 0.
        if (UserConfig.mSex2 == 0) {
            return
        }
        if (messageInfo?.timMessage != null) {
           LogUtil.d("---聊天页面守护卡片点击事件---" + messageInfo.timMessage.toString())
            messageInfo.timMessage?.let { timMessage ->

                timMessage.customElem?.let { customElem ->

                    customElem.data?.let { data ->
                        LogUtil.d("聊天页面守护卡片点击事件1--" + chatActivity.otherId + "--V2TIMCustomElem--data--" + data)
                        // Gson returns null for empty input, which ends the handler here; the same
                        // bytes are decoded again as text for the accept check below.
                        val call = Gson().fromJson(String(data, Charsets.UTF_8), CallModel::class.java) ?: return
                        LogUtil.d("聊天页面守护卡片点击事件2--" + chatActivity.otherId + "--CallModel--" + call)
                        // A null view returns, and any id other than the two guard buttons does
                        // nothing.
                        when (v?.id) {
                            R.id.chatGuardCancel -> {
                                LogUtil.d("chat点击--守护拒绝--" + chatActivity.otherId)
                                // The id is parsed before the send, so on a bad id no reject
                                // message goes out and the card stays shown.
                                val guardOtherId = chatActivity.otherId.toIntOrNull() ?: return
                                //守护拒绝
                                ImUtils.sendC2COnlineOnlyMessage(
                                    ImUtils.buildCallJson(chatActivity.otherId, "chatguard", 24),
                                    chatActivity.otherId
                                )

                                // The card is hidden right after the send call, without waiting
                                // for any rejectGuard callback.
                                linearLayout?.visibility = View.GONE

                                // otherId was parsed as an Int above, and a non-numeric or
                                // out-of-range id ended the handler there. Every failure callback and
                                // reject refresh the list with updateChatAdapterList(1). Accept
                                // and systemCall do nothing, and sameDay only logs.
                                GuardManager.getInstance().rejectGuard(chatActivity, guardOtherId, call.action, object : GuardCardProgressListener {
                                    // Each failure log appends its own stage text to the full TIM
                                    // message string, so the failing step can be told apart in the
                                    // logs.
                                    override fun insertMessageFail() {
                                        val builder3 = StringBuilder()
                                        val sfullMessage = timMessage.toString()
                                        val fullMessage = builder3.append(sfullMessage).append("_守护卡片在消息列表中已被发现，此时更新消息状态失败").toString()
                                        LogUtil.d(fullMessage)
                                        chatActivity.updateChatAdapterList(1)
                                    }

                                    override fun updateMessageStatusFail() {
                                        //更新消息状态失败
                                        val builder8 = StringBuilder()
                                        val sfullMessage = timMessage.toString()
                                        val fullMessage = builder8.append(sfullMessage).append("_守护卡片已被查询到，此时更新消息状态失败").toString()
                                        LogUtil.d(fullMessage)
                                        chatActivity.updateChatAdapterList(1)
                                    }

                                    override fun sendBackMessageFail() {
                                        val fullMessage = timMessage.toString() + "_守护卡片更新消息完成，此时发送成功正在通知对方失败"
                                        LogUtil.d(fullMessage)
                                        chatActivity.updateChatAdapterList(1)
                                    }

                                    override fun accept() {

                                    }

                                    override fun reject() {
                                        val builder3 = StringBuilder()
                                        val sfullMessage = timMessage.toString()
                                        val fullMessage = builder3.append(sfullMessage).append("_守护卡片在消息列表中已被发现，此时拒绝成功").toString()
                                        LogUtil.d(fullMessage)
                                        chatActivity.updateChatAdapterList(1)
                                    }

                                    override fun sameDay() {
                                        LogUtil.d("该用户今日已开通了守护，明天再来招募吧~")
                                    }

                                    override fun systemCall() {

                                    }

                                })

                            }
                            null -> return
                            // Accept needs a custom-element message whose raw JSON text contains
                            // both "action" and "businessID". A call.action of 20 passes 1 to
                            // acceptGuard, and any other action, for example 21, passes 2. A
                            // non-numeric otherId returns before acceptGuard runs.
                            R.id.chatGuardSure -> {
                                if (timMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                    return
                                }
                                LogUtil.d("chat点击--守护同意1--" + chatActivity.otherId + "--V2TIMMessage--elemType--" + timMessage.elemType)
                                if (String(data, Charsets.UTF_8).contains("action") && String(data, Charsets.UTF_8).contains("businessID")) {
                                    LogUtil.d("chat点击--守护同意3--" + chatActivity.otherId + "--CallModel--" + call)
                                    GuardManager.getInstance().acceptGuard(chatActivity, chatActivity.otherId.toIntOrNull() ?: return, chatActivity.iminfo?.msgId, call.viewGold, call.viewPrice, call.viewDays, call.goodsId, if (call.action == 20) 1 else 2, timMessage)
                                }

                            }
                        }


                    }

                }

            }

        }
    }

    /**
     * Long press acts only on a non-null info: msgType 0 copies the string form of extra, msgType
     * 48 shows a fixed toast, and any other type does nothing.
     */
    override fun onMessageLongClick(view: View?, position: Int, info: MessageInfo?) {
        // Logs the activity's messageInfo2, not the item that was pressed.
        LogUtil.d("chat211", chatActivity.messageInfo2?.timMessage.toString() + "---")
        when {
            info != null && info.msgType == 0 -> {
                chatActivity.copyText(info.extra.toString())
            }
            info != null && info.msgType == 48 -> {
                showToast(chatActivity, chatActivity, "语音消息长按")
            }
        }

    }

    /**
     * Runs only when AppUtils.updateViewTime(2000) returns true. Branches are tried in order and
     * the first match wins, so the view-id check comes before any text check. extra is turned into
     * text with toString(), so a null extra or messageInfo yields "null" and matches none of the
     * phrases.
     */
    override fun onMessageTipClick(view: View?, position: Int, messageInfo: MessageInfo?) {
        if (AppUtils.updateViewTime(2000)) {

            LogUtil.d("chatdynamic", messageInfo?.extra.toString())
            if (view?.id == R.id.chatIntimacyVideo) {
                // 亲密度达标提示打视频点击
                LogUtil.d("亲密度达标提示打视频点击---")
                chatActivity.doVideoLogic()
            } else if (messageInfo?.extra.toString().contains("剩余聊天次数") && UserConfig.mSex2 == 1) {
                // Reached only when the tip text contains the remaining-chats phrase and mSex2 is
                // 1. The two video branches after it likewise depend on mSex2 being 1 and 0
                // respectively.
                LogUtil.logLogic("前往首充优惠啊")
                fish.live.utils.RemindDialogHelper.showFirstRechargeDiscount()
            } else if (messageInfo?.extra.toString().contains("您还有系统赠送的免费视频金币") && UserConfig.mSex2 == 1) {
                chatActivity.doVideoLogic()
            } else if (messageInfo?.extra.toString().contains("快给他拨打视频吧") && UserConfig.mSex2 == 0) {
                chatActivity.doVideoLogic()
            } else if (messageInfo?.extra.toString().contains("最新朋友圈动态&")) {
                //查看他的最新动态
                AppHelper.recordStatEvent(chatActivity, "click_ViewM_InMsgPage")
                // The PrefValue delegate is keyed by otherId with an empty default. The next line
                // writes the string form of iminfo?.dynamicObj?.a, which is "null" when either of
                // them is null.
                var friendsId by PrefValue(chatActivity.otherId, "")
                friendsId = chatActivity.iminfo?.dynamicObj?.a.toString()
                LogUtil.d("chatdynamic", chatActivity.otherId)
                val map = HashMap<String, Any?>()
                // DynamicPersonPage receives the parsed otherId as userId and takes nickName from
                // iminfo, which must be non-null at this point.
                map["userId"] = AppHelper2.parseLongSafe(chatActivity.otherId)
                map["nickName"] = chatActivity.iminfo!!.tName
                // The tapped tip view is hidden, and once the page is launched the list is redrawn
                // with updateChatAdapterList(0).
                view?.visibility = View.GONE
                AppUtils.startActivity(
                    (chatActivity as Activity),
                    DynamicPersonPage::class.java,
                    map,
                    false
                )
                chatActivity.updateChatAdapterList(0)
            } else if (messageInfo?.extra.toString().contains("交换联系方式服务协议")) {
                Navigator.openMyWeb(chatActivity, 9)
            } else if (messageInfo?.timMessage != null && messageInfo.timMessage!!.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {

                // Only custom messages reach here, and the payload is matched as raw text. The
                // guide page opens only when the payload contains both "chatSendPhone" and
                // "\"action\":30" and iminfo has a non-empty riskTipsUrl.
                val data = messageInfo.timMessage?.customElem?.data!!

                String(data, Charsets.UTF_8).run {
                    if (contains("chatSendPhone") && contains("\"action\":30")) {
                        if (!TextUtils.isEmpty(chatActivity.iminfo?.riskTipsUrl)) {
                            LogUtil.d("发送提示消息查看防骗指南--指南链接= " + chatActivity.iminfo?.riskTipsUrl + "--内容= " + this)
                            AppHelper.openWebPage(chatActivity, chatActivity.iminfo?.riskTipsUrl, "防骗指南")
                        }
                    }
                }
            }
        }
    }

    /**
     * Gated by AppUtils.updateViewTime(2000), like tip clicks. Only custom messages with a custom
     * element act; a null message, TIM message or element returns. The raw payload text picks one
     * of three contact-exchange actions by substring, checked in the order 9, 10, 11.
     */
    override fun onMessagechatClick(view: View?, position: Int, messageInfo: MessageInfo?) {
        if (AppUtils.updateViewTime(2000)) {
            messageInfo ?: return
            messageInfo.timMessage ?: return
            if (messageInfo.timMessage!!.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                messageInfo.timMessage!!.customElem ?: return
                val data = messageInfo.timMessage!!.customElem.data
                String(data, Charsets.UTF_8).apply {
                    // Action 9 opens SetContactInformationActivity and records a stat event, with
                    // no network call.
                    if (contains("chatcontact") && contains("\"action\":9")) {
                        //点击了交换联系方式请求中的跳转联系方式填写页面按钮
                        AppUtils.startActivity(chatActivity as Activity, SetContactInformationActivity::class.java, false)
                        AppHelper.recordStatEvent(chatActivity, "click_GoToFill_InInviteFill_InMsgPage")
                    } else if (contains("chatcontact") && contains("\"action\":10")) {
                        val time = System.currentTimeMillis()
                        // The TIM timestamp is in seconds and is scaled to milliseconds to compare
                        // with currentTimeMillis, so 5 s becomes 5000 ms. An expired request only
                        // shows a toast, and the stat event below is recorded either way.
                        if (AppHelper.isMessageExpired(time, messageInfo.timMessage!!.timestamp * 1000)) {
                            showToast(chatActivity, chatActivity, "24小时未处理交换联系方式请求，请求已过期")
                        } else {
                            val mPresenter = chatActivity.mPresenter
                            // The request pairs the local user id with the parsed otherId and a
                            // fixed 1. Errors pass through retryWhen(RetryWithDelay()) before
                            // reaching ExchangeErrorConsumer, and the presenter keeps the
                            // Disposable.
                            val request = PersonaDynamicRequest(UserConfig.mUserId2, AppHelper2.parseLongSafe(chatActivity.otherId), 1)
                            Log.i("exchangeContactDetails", request.toString())
                            mPresenter.checkViewAttached()
                            var disposable: Disposable =
                                ChatModel.getPersonaDynamic(request)
                                    .retryWhen(RetryWithDelay())
                                    .subscribe(ExchangeContactConsumer(mPresenter), ExchangeErrorConsumer(mPresenter))
                            mPresenter.addDisposable(disposable)
                        }
                        AppHelper.recordStatEvent(chatActivity, "click_AgreeExchange_ExchangeContactDetails_InMsgPage")
                    } else if (contains("chatcontact") && contains("\"action\":11")) {

                        // Action 11 fetches contact details for the same user pair without any
                        // expiry check. Results go to ViewContactDetailsConsumer, or to
                        // ViewContactErrorConsumer on error.
                        val mPresenter = chatActivity.mPresenter
                        val test2 = Test2(UserConfig.mUserId2, AppHelper2.parseLongSafe(chatActivity.otherId))
                        Log.i("getviewContactDetails", test2.toString())
                        mPresenter.checkViewAttached()
                        var disposable: Disposable =
                            ChatModel.getContactDetails(test2)
                                .retryWhen(RetryWithDelay())
                                .subscribe(ViewContactDetailsConsumer(mPresenter), ViewContactErrorConsumer(mPresenter))
                        mPresenter.addDisposable(disposable)
                        AppHelper.recordStatEvent(chatActivity, "click_ViewContactDetailsBT_ExchangeContactDetails_InMsgPage")
                    }
                }
            }

        }

    }

    /**
     * The left avatar opens the other user's home only when otherId is non-empty, with the id
     * parsed by parseLongSafe. The right avatar opens the local user's own home, and any other id
     * does nothing.
     */
    override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {
        LogUtil.d("Chat点击", "view = " + view?.id)
        when (view?.id) {
            R.id.left_user_icon_view -> {
                LogUtil.d("Chat点击", "左")
                //注意：对方头像
                if (!TextUtils.isEmpty(chatActivity.otherId)) {
                    Navigator.openPersonaHome2(
                        chatActivity,
                        AppHelper2.parseLongSafe(chatActivity.otherId)
                    )
                }
            }
            R.id.right_user_icon_view -> {
                LogUtil.d("Chat点击", "右")
                Navigator.openPersonaHomeOwn(
                    chatActivity,
                    UserConfig.mUserId2
                )
            }
            null -> return
        }

    }

    /**
     * The clicked view is ignored, so every VIP tap opens the member centre.
     */
    override fun onVipClick(view: View?) {
        AppUtils.startActivity(chatActivity as Activity, VipMemberCenterActivity::class.java, false)
    }
}
