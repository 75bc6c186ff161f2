/*
 * Runs the caller's side of a paid one-to-one voice or video call. It reads the peer and call kind
 * from the launch intent, asks the server for a room, enters it through App.getVideoManager(), and
 * switches from the ringing layout to the in-call layout when a CallStateEvent reports the answer.
 * After that, a one-second Timer drives the call clock and billing heartbeat, and
 * uploadHeartSuccess can end the call on the server's word. Peer signals arrive both as IM custom
 * messages (msgListener) and as EventBus events, and both update shared flags such as
 * friendsCloseVideo, isOpenSex and the global Constants fields. The activity finishes only through
 * finishPage, and onDestroy tears down video, float windows, timer and listeners.
 */
package zyxd.fish.live.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.base.IView2
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.IdBean
import com.callenia.baselibrary.bean.IdT
import com.callenia.baselibrary.bean.IntimacyData
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.RoomConfig
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.bean.UserVideoInfo
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.VideoCall2
import com.callenia.baselibrary.bean.callvideoJP
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.bean.viewContactDetails
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.eventbus.EventCalling
import com.callenia.baselibrary.eventbus.EventSex
import com.callenia.baselibrary.manager.MyCallManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.callenia.baselibrary.widget.RewardLayout
import app.fish.live.ui.view.FixedTextureVideoView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.rtmp.ui.TXCloudVideoView
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.adapter.LiveRoomMsgAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.DetailedResultListener
import zyxd.fish.live.banner.UserConfig
import app.fish.live.event.CallStateEvent
import app.fish.live.event.NoticeEvent
import app.fish.live.event.RoomEnterEvent
import app.fish.live.event.VideoEvent
import zyxd.fish.live.overlay.FloatVideoWindow
import zyxd.fish.live.overlay.GameHelper
import zyxd.fish.live.overlay.VideoPlayerManager
import zyxd.fish.live.overlay.VoiceFloatWindow
import zyxd.fish.live.home.UserInfoManager
import zyxd.fish.live.mvp.contract.GiftRoomContract
import zyxd.fish.live.mvp.contract.ImContract
import zyxd.fish.live.mvp.contract.PlainContract
import zyxd.fish.live.mvp.model.CallModel
import zyxd.fish.live.mvp.presenter.CallPresenter
import zyxd.fish.live.mvp.presenter.ChatEndPresenter
import zyxd.fish.live.mvp.presenter.ChatPresenter
import zyxd.fish.live.rx.scheduler.IoMainScheduler
import zyxd.fish.live.ui.model.UserProfile
import zyxd.fish.live.ui.video.CallController
import zyxd.fish.live.ui.video.MyTxCloudView
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.ExitRoomListener
import fish.live.utils.FollowListener
import fish.live.utils.GiftClickListener
import fish.live.utils.GiftRewardManager
import fish.live.utils.ImageUtils
import fish.live.utils.KeyboardHelper
import fish.live.utils.LiveDialogManager
import fish.live.utils.LiveRoomListener
import fish.live.utils.Navigator
import fish.live.utils.RechargeDialogHelper
import fish.live.utils.SoftKeyboardWatcher
import fish.live.utils.ToastKt
import fish.live.utils.UserSessionCache

/**
 * Presenter callbacks such as getRoomIdSuccess, uploadHeartSuccess, getImPageInfoSuccess and
 * sendGiftSuccess land here because the class implements the three contract views. clickGift,
 * sureExitRoom and followOther implement the listener interfaces, and this activity is passed as
 * an argument to the gift, close and anchor-info dialogs. Call state is kept in mutable fields
 * plus global flags in Constants, UserConfig and IMAgent, which are written here and reset in
 * finishPage and onDestroy.
 */
class CallActivity : BaseActivity(), GiftRoomContract.GiftRoomView, ImContract.ImView,
    PlainContract.PlainView, GiftClickListener, ExitRoomListener, FollowListener {

    // 布局 activity_call_boy 中的控件
    private val video_view_friends: MyTxCloudView get() = findViewById(R.id.video_view_friends)
    /**
     * Each of these properties runs findViewById on every read instead of holding the view, so
     * repeated reads repeat the lookup. Because each declared type is non-null, a read throws if
     * the id is missing from the layout returned by attachLayoutRes.
     */
    private val myvideo: MyTxCloudView get() = findViewById(R.id.myvideo)
    private val default_mine_view: MyTxCloudView get() = findViewById(R.id.default_mine_view)
    private val call_tv_num: TextView get() = findViewById(R.id.call_tv_num)
    private val lv_message: MaxHeightRecyclerView get() = findViewById(R.id.lv_message)
    private val call_xfk_ic: ImageView get() = findViewById(R.id.call_xfk_ic)
    private val call_startPreview: ImageView get() = findViewById(R.id.call_startPreview)
    private val call_VideoView: FixedTextureVideoView get() = findViewById(R.id.call_VideoView)
    private val btn_gift: View get() = findViewById(R.id.btn_gift)
    private val animationView1: SVGAImageView get() = findViewById(R.id.animationView1)
    private val lin_call: View get() = findViewById(R.id.lin_call)
    private val lin_call2: View get() = findViewById(R.id.lin_call2)
    private val layout_time: View get() = findViewById(R.id.layout_time)
    private val layout_accept: View get() = findViewById(R.id.layout_accept)
    private val btn_hang: View get() = findViewById(R.id.btn_hang)
    private val btn_hang2: View get() = findViewById(R.id.btn_hang2)
    private val v_hide: View get() = findViewById(R.id.v_hide)
    private val tv_anchor_nick: TextView get() = findViewById(R.id.tv_anchor_nick)
    private val sound_dinwei2: TextView get() = findViewById(R.id.sound_dinwei2)
    private val layout_send_msg: View get() = findViewById(R.id.layout_send_msg)
    private val gift_content: RewardLayout get() = findViewById(R.id.gift_content)
    private val gameCallParent002: View get() = findViewById(R.id.gameCallParent002)
    private val etInput: EditText get() = findViewById(R.id.etInput)
    private val sendInput: TextView get() = findViewById(R.id.sendInput)
    private val layout_bottom1: View get() = findViewById(R.id.layout_bottom1)
    private val iv_anchor_avatar: ImageView get() = findViewById(R.id.iv_anchor_avatar)
    private val call_startPreview_text: TextView get() = findViewById(R.id.call_startPreview_text)
    private val call_dinwei_lin: View get() = findViewById(R.id.call_dinwei_lin)
    private val call_dinwei_lin2: View get() = findViewById(R.id.call_dinwei_lin2)
    private val call_dinwei_lin3: View get() = findViewById(R.id.call_dinwei_lin3)
    private val call_dinwei_text: TextView get() = findViewById(R.id.call_dinwei_text)
    private val call_dinwei_text2: TextView get() = findViewById(R.id.call_dinwei_text2)
    private val call_dinwei_text3: TextView get() = findViewById(R.id.call_dinwei_text3)
    private val btn_change_camera: View get() = findViewById(R.id.btn_change_camera)
    private val tv_nick: TextView get() = findViewById(R.id.tv_nick)
    private val tv_nick2: TextView get() = findViewById(R.id.tv_nick2)
    private val tv_left_nick: TextView get() = findViewById(R.id.tv_left_nick)
    private val layout_msg_area: View get() = findViewById(R.id.layout_msg_area)
    private val iv_left_avatar: ImageView get() = findViewById(R.id.iv_left_avatar)
    private val iv_hang_sound: View get() = findViewById(R.id.iv_hang_sound)
    private val iv_follow: View get() = findViewById(R.id.iv_follow)
    private val iv_close_live: View get() = findViewById(R.id.iv_close_live)
    private val iv_avatar: ImageView get() = findViewById(R.id.iv_avatar)
    private val iv_avatar2: ImageView get() = findViewById(R.id.iv_avatar2)
    private val call_bg_layout: View get() = findViewById(R.id.call_bg_layout)

    private val TAG = CallActivity::class.java.simpleName
    /**
     * Defaults to 5000 and is replaced in getcheckVideoCallSuccess by bean.type * 1000 when
     * bean.type is positive; for example, a type of 8 gives 8000. It is exposed through
     * getJPvideo_time and setJPvideo_time.
     */
    private var JPvideo_time = 5000
    private var orderid = ""
    private var anchorNick = ""
    private var anchorAvatar = "" //对方头像
    /**
     * Read from the "user_id" extra and left at 0 when that extra is missing. It is also the id
     * that dealGiftMsg and updateSexEvent compare incoming sender ids against.
     */
    internal var anchorId: Long = 0 //视频对象ID
    internal var videoType: Int = 1 //视频类型：1、3 音频  2、4 视频
    /**
     * Derived in initData from videoType: 1 or 3 gives 1, and any other value gives 2. It is sent
     * in VideoCall2 and VideoCall requests.
     */
    internal var type = 0   //1 音频   2 视频
    private var callReportTime = 40
    /**
     * Copied from bean.a in getRoomIdSuccess, while the string str_roomId below comes from bean.j.
     */
    private var roomId = 0
    private var otherAvatarLv = 0 //对方头像等级
    private var defaultLocalwidth = 0 //默认本地宽-根据设备计算
    private var defaultLocalHeight = 0 //默认本地高-根据设备计算
    private var videopath_img = ""
    /**
     * Starts at -1, is reset to -1 in onCreate, and is set to 1 when updateVideoState or a type-6
     * CallStateEvent applies the peer's closed-camera state.
     */
    private var isCloseVideoInit = -1
    /**
     * Lazily created. It carries the room, gift and follow requests; each Rx subscription is
     * handed to addSubscription, and getGiftList is called from the gift button.
     */
    internal val mPresenter: CallPresenter by lazy {
        CallPresenter()
    }
    /**
     * Sends cancelCall when the caller hangs up before connecting, and hangUp from hangup().
     */
    private val mPresenter2: ChatEndPresenter by lazy {
        ChatEndPresenter()
    }
    /**
     * Requests page info at startup (getImPageInfo) and sends chat text (sendImMessageV2).
     */
    private val mPresenter3: ChatPresenter by lazy {
        ChatPresenter()
    }
    private var firstPressedTime: Long = 0
    private var chatsex = 0
    var onepd = true
    /**
     * True while myvideo (the local picture) is the small window. A click on myvideo swaps only
     * when this is true, and a click on video_view_friends swaps back only when it is false.
     */
    var isSmall = true //小视频
    /**
     * Passed to startLocalPreview when a RoomEnterEvent arrives.
     */
    private var isFrontCamera = true
    private var hasClickSmallVideoView = false
    /**
     * Read by acceptView to decide when to refresh the layout, and passed to VoiceFloatWindow.show
     * as the elapsed time.
     */
    internal var second = 0
    /**
     * Set to true by a type-0 CallStateEvent and cleared in onDestroy. The two video views ignore
     * clicks until it is true.
     */
    private var isAccept = false
    /**
     * Set by CallStateEvent types 1 to 4. Once true, later CallStateEvents are dropped, and a
     * type-1 heartbeat result returns without acting.
     */
    private var isFinish = false
    var hangup = false
    var textureOutputID = 0
    /**
     * For voice calls, true means audio goes to the speaker, matching setSpeakerphone(true) in
     * getRoomIdSuccess. For video calls, the same flag is passed to switchLocalVideo on each press
     * of call_startPreview.
     */
    private var hftype = true
    var soundnum: Long = 0 //每分钟金币数


    /**
     * Scheduled once in showAcceptUserInfo and cancelled in onDestroy. A java.util.TimerTask can
     * be scheduled only once, so the isShowAccept guard keeps showAcceptUserInfo from scheduling
     * mTimerTask a second time.
     */
    private val mTimer: Timer by lazy {
        Timer()
    }
    // Each tick counts a second, refreshes the accepted layout and sends the billing heartbeat every
    // 5 seconds (TimerTaskFactory).
    private val mTimerTask: TimerTask by lazy(TimerTaskFactory(this))
    /**
     * Bound to gift_content in showAcceptUserInfo and cleared in onDestroy.
     */
    internal val mGiftUtils: GiftRewardManager by lazy {
        GiftRewardManager()
    }
    /**
     * Single list behind messageAdapter. getImPageInfoSuccess, sendGiftSuccess, receiveMsgSuccess
     * and GameHelper append to it, and receiveMsgSuccess is the path here that also notifies the
     * adapter and scrolls to the end.
     */
    private var messageData: MutableList<UserProfile> = ArrayList()
    private var messageAdapter: LiveRoomMsgAdapter? = null
    /**
     * Registered in initView and removed in onDestroy. Each custom C2C payload is decoded as UTF-8
     * and dispatched by substring. The checks run in order, so a payload containing several
     * markers is handled only by the first branch that matches.
     */
    private val msgListener: V2TIMSimpleMsgListener = object : V2TIMSimpleMsgListener() {

        override fun onRecvC2CCustomMessage(
            msgID: String?,
            sender: V2TIMUserInfo?,
            customData: ByteArray?
        ) {
            super.onRecvC2CCustomMessage(msgID, sender, customData)
            customData?.apply {
                val content = String(this, Charsets.UTF_8)
                // Gift payloads are reduced to their videoGift field and rendered through
                // dealGiftMsg with source flag 2.
                if (content.contains("chatGift")) {
                    val gift = AppHelper2.getGiftJsonField(content, "videoGift")
                    dealGiftMsg(gift, 2)
                } else if (content.contains("gbsxt") || content.contains("dksxt")) {
                    //点开关闭摄像头
                    if (content.contains("gbsxt")) {
                        // Updates both the video manager's remote-closed flag and the on-screen
                        // overlay, which updateVideoState handles.
                        App.getVideoManager().setRemoteVideoClosed(true)
                        updateVideoState(true)
                    } else {
                        App.getVideoManager().setRemoteVideoClosed(false)
                        updateVideoState(false)
                    }
                } else if (content.contains("spbrl")) {
                    // This branch only records the closed-camera flags and does not touch any
                    // view. The overlay appears the next time updateCloseViewBgView runs, for
                    // example after a swap or in onResume.
                    setFriendsCloseVideo(true)
                    Constants.isCloseVideo = true

                    //关闭摄像头
                    val friendsCloseVideo = getFriendsCloseVideo()
                    val currentThread = Thread.currentThread()
                    LogUtil.logLogic("对方接听视频 关闭摄像头:${friendsCloseVideo} ${currentThread.name}")
                } else if (content.contains("voiceYes")) {
                    App.getVideoManager().setVoiceState(true)
                } else if (content.contains("voiceNo")) {
                    App.getVideoManager().setVoiceState(false)
                } else if (content.contains("gameGifType")) {
                    // JSONObject throws JSONException if the payload is not JSON, and nothing here
                    // catches it. optInt returns 0 when gameType is absent.
                    val obj = JSONObject(content)
                    val gameType = obj.optInt("gameType")
                    GameHelper.getInstance().onGameMessage(messageAdapter, messageData, lv_message, gameType, anchorId)
                }
            }
            Log.e("ctcmsg_", customData!!.toString(charset = Charsets.UTF_8))
        }

        override fun onRecvC2CTextMessage(
            msgID: String?,
            sender: V2TIMUserInfo?,
            text: String?
        ) {
            super.onRecvC2CTextMessage(msgID, sender, text)
        }
    }
    /**
     * Created on first use, with initInputMethod applied to the helper before it is stored.
     */
    private val mSoftManager: KeyboardHelper by lazy {
        KeyboardHelper(this).initInputMethod()
    }
    /**
     * Plays the end-of-call sound when the call is cancelled or ended, and is released in
     * onDestroy.
     */
    private val mEndPlayer by lazy {
        MediaPlayer.create(this, R.raw.end)
    }
    /**
     * Filled from bean.j in getRoomIdSuccess and passed to Navigator.openVideoEnd.
     */
    var str_roomId = "" //房间号
    private val mDialogHelper: LiveDialogManager by lazy {
        LiveDialogManager()
    }
    private var mUserInfo: UserInfo? = null
    private var istanchuan: Boolean = true
    /**
     * These four values are read and written only through the getB, getL, getR and getT accessors
     * and their setters below.
     */
    private var bValue: Int = 0
    private var lValue: Int = 0
    private var rValue: Int = 0
    private var tValue = 0
    /**
     * Reported through App.getVideoManager().updateConsumeTime in hangup() and when a type-1
     * heartbeat ends the call.
     */
    internal var consumeTime = 0
    /**
     * Overlay shown over the peer's view while their camera is closed. It is null whenever none is
     * attached. addVideoCloseBgView creates it, and the view swaps and the small-window button
     * remove it and null it; updateVideoState returns early while it is null.
     */
    private var closeVideoBgView: LinearLayout? = null
    /**
     * On show, the message list gets height value 80; on hide, it gets 160, and the input bar and
     * the v_hide click catcher that showChat made visible are hidden again.
     */
    private val onSoftKeyBoardChangeListener: SoftKeyboardWatcher.KeyboardCallback =
        object : SoftKeyboardWatcher.KeyboardCallback {
            override fun keyBoardShow(height: Int) {
                KeyboardHelper.setListHeight(
                    80,
                    lv_message as RecyclerView
                )
            }

            override fun keyBoardHide(height: Int) {
                v_hide.visibility = View.GONE
                layout_send_msg.visibility = View.GONE
                KeyboardHelper.setListHeight(
                    160,
                    lv_message as RecyclerView
                )
            }
        }
    /**
     * Stored by clickGift and read with !! in sendGiftSuccess, so a gift success must follow a
     * clickGift in the same activity.
     */
    private var giftItem: GiftItem? = null
    private var giftCount = 0
    private var mLv = 0
    private var mAvatarLv = 0
    private var otherLv = 0 //对方等级
    /**
     * Set from a heartbeat reply whose a field is nonzero.
     */
    private var callRecordId: Long = 0
    private var mGiftDialog: AlertDialog? = null
    /**
     * Set in getImPageInfoSuccess from receiverId for voice calls or groupId for video calls; it
     * is the same number shown in call_tv_num.
     */
    private var gold: Long = 0
    /**
     * Follows EventSex events from anchorId. While it is true, both swap methods re-attach
     * sexBgView1 to their target view, and onResume and updateVideoState bring it to the front.
     */
    private var isOpenSex = false

    /**
     * Inflated once on first need and then reused by updateSexEvent, zoomOpera and zoomOpera2.
     */
    private var sexBgView1: View? = null
    private var isFollow: Boolean = false

    /**
     * Supplies the layout whose ids the view properties above look up.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_call_boy
    }

    /**
     * Reads the call parameters from the intent, sets the derived call kind, starts the room
     * request and starts the ring. The room reply continues in getRoomIdSuccess, and a failure
     * ends the page through showError2.
     */
    override fun initData() {
        IMAgent.isCalling = true
        // A missing extra defaults to 1, so the page then runs as a voice call.
        videoType = intent.getIntExtra("video_type", 1)
        anchorId = intent.getLongExtra("user_id", 0L)
        Constants.answerUserId = AppHelper2.longToString(anchorId)
        // The let already skips a null extra, and an empty string fails the isEmpty check, so in
        // both cases anchorAvatar keeps its "" default; the same holds for anchorNick.
        intent.getStringExtra("user_avatar")?.let { avatar ->
            if (!TextUtils.isEmpty(avatar) && avatar != null && avatar != "") {
                anchorAvatar = avatar
            }
        }
        intent.getStringExtra("user_nick")?.let { nick ->
            if (!TextUtils.isEmpty(nick) && nick != null && nick != "") {
                anchorNick = nick
            }
        }
        soundnum = intent.getLongExtra("soundnum", 0)
        chatsex = intent.getIntExtra("chatsex", 0)
        // orderid stays "" when the extra is absent and is sent as-is in VideoCall2.
        if (null != intent.getStringExtra("orderid")) {
            orderid = intent.getStringExtra("orderid")!!

        }
        // For example, videoType 4 gives type 2 and videoType 3 gives type 1.
        type = when (videoType) {
            1, 3 -> 1
            else -> 2
        }
        val videoCall2 = VideoCall2(
            UserConfig.mUserId2,
            anchorId,
            type, orderid
        )
        mPresenter.view?.showLoading()
        Log.i("getRoomId", videoCall2.toString())
        mPresenter.checkViewAttached()
        // A code of 0 calls getRoomIdSuccess with type 0, so the type-29 toast there is not
        // reached from this call. Any other code, or a thrown error, goes to showError2, which
        // toasts or posts NoticeEvent and then finishes the page. Loading is hidden on both paths.
        val disposable = CallModel.getRoomId(videoCall2).compose(IoMainScheduler())
            .subscribe({ result ->
                mPresenter.view?.apply {
                    hideLoading()
                    if (result.code == 0) getRoomIdSuccess(result.data, 0) else showError2(result.code, result.msg)
                }
            }, { throwable ->
                mPresenter.view?.apply {
                    hideLoading()
                    showError2(0, throwable.toString())
                }
            })
        // Handing the disposable to the presenter ties the request's lifetime to the presenter's
        // subscription handling.
        mPresenter.addSubscription(disposable)


        // The ring starts before the room is joined; eventCalling stops it for action types 4 to
        // 6.
        MyCallManager.getInstance().playRing(this, 30)
    }

    /**
     * Wires every click handler and listener used before the call is answered, attaches the three
     * presenters, logs in to the video manager and registers the IM listener. The answered-call
     * wiring is added later in showAcceptUserInfo.
     */
    override fun initView() {
        LogUtil.d("通话页面")
        Constants.isCall = 1//1代表通讯中的状态
        // Resetting callLength to 0 means gotoVideoEndAt's callLength > 0 check starts fresh for
        // each call.
        Constants.callLength = 0

        Constants.isCloseVideo = false
        // The small-window size is computed once per activity and reused by both swap methods.
        if (defaultLocalwidth == 0) {
            defaultLocalwidth = AppUtils.getSmallVideoWidth(this);
        }
        if (defaultLocalHeight == 0) {
            defaultLocalHeight = AppUtils.getSmallVideoHeight(this);
        }
        // Promotes the local picture to full screen. The click has effect only after the call is
        // accepted, only when the view was not being dragged, and only while myvideo is the small
        // window.
        myvideo.setOnClickListener {
            LogUtil.logLogic("切换视频1:" + myvideo.isMoving())
            if (isAccept) {
                //如果正在移动的话，不处理单击
                if (myvideo.isMoving()) {
                    myvideo.setMove(false)
                    return@setOnClickListener
                }
                // When AppUtils.updateViewTime(2000) returns false, the click is dropped.
                if (!AppUtils.updateViewTime(2000)) {
                    return@setOnClickListener
                }

                // myvideo becomes the big view. updateCloseViewBgView then re-adds the
                // closed-camera overlay to video_view_friends, because zoomOpera removed it from
                // the view that became small.
                if (isSmall) {
                    isSmall = false
                    hasClickSmallVideoView = true
                    zoomOpera(myvideo, video_view_friends)
                    AppHelper2.recordStatEvent(this@CallActivity, "click_LittleWindow_VideoCall")
                    //页面展开后需要判断是否关闭摄像头, 显示背景
                    updateCloseViewBgView()
                }
            }
        }
        // Mirror of the handler above: a click on the peer's view while it is small makes it big
        // again through zoomOpera2.
        video_view_friends.setOnClickListener {
            LogUtil.logLogic("切换视频2:" + myvideo.isMoving())
            if (isAccept) {
                //如果正在移动的话，不处理单击事件
                if (video_view_friends.isMoving()) {
                    video_view_friends.setMove(false)
                    return@setOnClickListener
                }
                if (!AppUtils.updateViewTime(2000)) {
                    return@setOnClickListener
                }

                // Only acts while the local view is big, so a click on the already big peer view
                // does nothing.
                if (!isSmall) {
                    isSmall = true
                    hasClickSmallVideoView = true
                    zoomOpera2(video_view_friends, myvideo)
                    AppHelper2.recordStatEvent(this@CallActivity, "click_LittleWindow_VideoCall")
                    //页面展开后需要判断是否关闭摄像头, 显示背景
                    updateCloseViewBgView()
                }
            }
        }
        // FLAG_TURN_SCREEN_ON lights the screen when the page appears, and FLAG_KEEP_SCREEN_ON
        // stops it from dimming while the page is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Presenter callbacks such as getImPageInfoSuccess are routed to this activity from these
        // attachView calls on.
        mPresenter.attachView(this)
        mPresenter2.attachView(this)
        mPresenter3.attachView(this)
        SoftKeyboardWatcher.setKeyboardListener(this, onSoftKeyBoardChangeListener)
        showUserInfo()
        // The reply, handled in getImPageInfoSuccess, replaces the nick, avatar, price text and
        // gift-forbid flag that were set from the intent.
        mPresenter3.getImPageInfo(QuickTipsRequest(UserConfig.mUserId2, anchorId))
        Log.i("HomeActivityAndCall", "videoType =  ${videoType}")

        // This price text is provisional: getImPageInfoSuccess rewrites call_tv_num, and
        // getRoomIdSuccess decides whether it is visible.
        if (videoType == 2 || videoType == 4) {
            video_view_friends.visibility = View.VISIBLE
            call_tv_num.text = "视频通话${soundnum.toString()}金币/分钟"
        } else {
            call_tv_num.text = "语音通话${soundnum.toString()}金币/分钟"
        }
        // Both branches show layout_bottom1 and differ only in which sound dialog opens. When
        // mSex2 is 0, the dialog is chosen by video or voice call.
        if (UserConfig.mSex2 == 0) {
            layout_bottom1.visibility = View.VISIBLE

            if (videoType == 2 || videoType == 4) {
                mDialogHelper.showCallSoundDialog2(this)
            } else {
                mDialogHelper.showCallSoundDialog3(this)
            }
        } else {
            layout_bottom1.visibility = View.VISIBLE
            mDialogHelper.showCallSoundDialog(this)
        }

        // Cancels a call that has not connected yet. It tells the server (cancelCall) and the
        // video manager, plays the end sound, clears the call and window flags, and finishes.
        // onDestroy then still runs hangup(0), which also sends a hangUp request.
        btn_hang.setOnClickListener {
            //取消通话（未连接上）
            Constants.isCancelCall = 1
            LogUtil.logLogic("接收到对方消息动态：挂断电话")
            IMAgent.callingType = 0
            mPresenter2.cancelCall(VideoCall(UserConfig.mUserId2, anchorId, type, ""))
            mEndPlayer?.start()
            LogUtil.d("挂断电话")
            App.getVideoManager().cancelCall(anchorId.toString()) //主动挂断
            UserConfig.setCall(false)
            UserConfig.setWindow(false)
            finishPage()
        }
        // Login success or failure is only logged; the page continues either way.
        App.getVideoManager().login(UserConfig.mUserId2.toString(), UserConfig.mUserSig2, object :
            CallController.CallCallback {
            override fun onError(code: Int, errorMsg: String?) {
                LogUtil.d("${TAG}onError")
            }

            override fun onSuccess() {
                LogUtil.d("${TAG}onSuccess")
            }
        })
        // Moves the call into a floating window. The overlay is removed first because the float
        // window is told about the closed camera separately, through
        // FloatVideoWindow.setCloseVideo.
        call_xfk_ic.setOnClickListener {
            //小窗口清除关闭摄像头的背景图
            if (closeVideoBgView != null && video_view_friends != null) {
                closeVideoBgView!!.removeAllViews()
                video_view_friends.removeView(closeVideoBgView)
                closeVideoBgView = null
            }

            // requestOverlayPermission returns true when it had to open the system settings, so
            // the float window opens only when overlay permission is already granted.
            if (!requestOverlayPermission()) {//检测权限
                val map = mutableMapOf<String, Any>()
                map["num"] = "1"
                MobclickAgent.onEventObject(this@CallActivity, "click_SmallWindow_InvideoCall", map)
                // Both call kinds show their float window and open the home screen, and the call
                // keeps running. onResume rebinds the remote view when this page comes back.
                if (videoType == 2 || videoType == 4) {
                    showFloatView()
                    val chatInfo = ChatInfo();
                    chatInfo.type = V2TIMConversation.V2TIM_C2C;
                    chatInfo.id = anchorId.toString();
                    chatInfo.chatName = anchorNick;
                    Navigator.openHome(this@CallActivity)
                } else {
                    showFloatView()
                    Navigator.openHome(this@CallActivity)
                }
            }
        }
        // One button with two meanings. For voice calls it toggles speaker and earpiece and shows
        // a toast. For video calls it flips hftype and passes the new value to switchLocalVideo.
        call_startPreview.setOnClickListener {
            if (videoType == 1 || videoType == 3) {
                // 声音是否从扬声器播放，默认是 true
                if (getHftype()) {
                    //切换到听筒
                    setHftype(false)
                    App.getVideoManager().setSpeakerphone(getHftype())
                    call_startPreview.setImageResource(R.mipmap.sound_hf2)
                    ToastKt.showToast(
                        this@CallActivity,
                        this@CallActivity,
                        "声音将从听筒播放"
                    )
                } else {
                    setHftype(true)
                    App.getVideoManager().setSpeakerphone(getHftype())

                    call_startPreview.setImageResource(R.mipmap.sound_hf)
                    ToastKt.showToast(
                        this@CallActivity,
                        this@CallActivity,
                        "声音将从扬声器播放"
                    )
                }
            } else {
                if (getHftype()) {
                    setHftype(false)
                    App.getVideoManager().switchLocalVideo(getHftype())
                } else {
                    setHftype(true)
                    App.getVideoManager().switchLocalVideo(getHftype())
                }
            }
        }
        // Paired with removeSimpleMsgListener in onDestroy; without that removal, the IM SDK would
        // keep a reference to this activity.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
        UserConfig.setCall(true)
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * When called from clickGift, type is the server result code. A value of 99 is ignored, 6
     * shows a dialog whose only button dismisses it, and every other value goes to
     * AppHelper.handleRequestError.
     */
    override fun showError(type: Int, code: Int, errorMsg: String) {
        Log.e("yuebuzu", type.toString())
        when (type) {
            99 -> {
            }
            // The message text decides which of two dialogs with the same behaviour is shown.
            6 -> {
                if (errorMsg.contains("单个")) {
                    val spanT: Spannable = SpannableString(errorMsg)
                    val redSpan = ForegroundColorSpan(0xFF0000)
                    spanT.setSpan(redSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    spanT.setSpan(redSpan, 3, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    //展示对话框
                    mDialogHelper.showCloseLiveRedDialog(this,
                        spanT.toString(),
                        "好的",
                        object : LiveRoomListener {
                            override fun exitLiveRoom() {
                            }

                            override fun openLiveRed() {
                                mDialogHelper.dialog?.dismiss()
                            }
                        })
                } else {
                    //展示对话框
                    mDialogHelper.showCloseLiveRedDialog(this,
                        errorMsg,
                        "好的",
                        object : LiveRoomListener {
                            override fun exitLiveRoom() {
                            }

                            override fun openLiveRed() {
                                mDialogHelper.dialog?.dismiss()
                            }
                        })
                }
            }
            else -> {
                AppHelper.handleRequestError(type, code, this, errorMsg)
            }
        }
    }

    /**
     * Always ends the call. A type of 3 posts a NoticeEvent instead of showing the message as a
     * toast, and the call and window flags are cleared before finishPage.
     */
    override fun showError2(type: Int, errorMsg: String) {
        Log.e("yuebuzu", errorMsg + "  " + type)
        if (type == 3) {
            EventBus.getDefault().post(NoticeEvent())
        } else {
            ToastKt.showToast(this, this, errorMsg)
        }
        UserConfig.setCall(false)
        UserConfig.setWindow(false)
        finishPage()
    }

    override fun start() {
        Log.e("yuebuzu", "start")
    }

    /**
     * Prepares the call background for voice calls, joins the returned room, applies the default
     * speaker routing, and stores the levels, follow state and payer returned by the server. It is
     * reached only when the room request returns code 0.
     */
    override fun getRoomIdSuccess(bean: RoomConfig, type: Int) {
        LogUtil.d("房间 ID 接口获取成功数据= $bean")
        if (type == 29) {
            ToastKt.showToast(this, this, "抢听成功,开始通话")
        }
        // Only videoType 1 gets a background. A non-empty bean.k plays a looping-ready video
        // through the cache proxy; otherwise, when mSex2 is 1, the peer's avatar is downloaded,
        // blurred and set as the page background.
        if (videoType == 1) {
            if (bean.k != null && bean.k != "") {
                call_VideoView.visibility = View.VISIBLE
                // If VideoPlayerManager has no proxy, the method returns here, before enterRoom
                // below runs.
                val proxy = VideoPlayerManager.getInstance()
                    .getProxy(this) ?: return
                val videoPath =
                    proxy.getProxyUrl(
                        UserSessionCache.getSourceDomain(
                            ZyBaseAgent.getApplication() as Context
                        ) + bean.k
                    )
                // getRealSize includes the system bars, so the fixed video size covers the whole
                // physical screen.
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                call_VideoView.setVideoPath(videoPath)
                call_VideoView.setFixedSize(point.x, point.y)
                call_VideoView.setOnPreparedListener {

                }
            } else {
                LogUtil.logLogic("屏幕尺寸宽 xxx${Thread.currentThread().name} 头像：${anchorAvatar}")
                if (UserConfig.mSex2 == 1 && anchorAvatar != null) {
                    // getBitmap makes a blocking HTTP request, so it runs on a new thread, and
                    // only the background assignment is posted back with runOnUiThread.
                    Thread {
                        var bitmap = getBitmap(anchorAvatar)
                        if (bitmap != null) {
                            runOnUiThread {
                                call_bg_layout.background = BitmapDrawable(resources, bitmap)
                            }
                        }
                    }.start()


                }
                call_VideoView.visibility = View.GONE
            }
        }
        App.getVideoManager()
        UserConfig.getBeautyStyle()
        UserConfig.getBeautyLevel()
        UserConfig.getWhitenessLevel()
        UserConfig.getRuddyLevel()
        UserConfig.getEyeScaleLevel()
        UserConfig.getFaceSlimLevel()
        UserConfig.getFaceVLevel()
        UserConfig.getChinLevel()
        UserConfig.getFaceShortLevel()
        UserConfig.getNoseSlimLevel()
        UserConfig.getEyeLightenLevel()
        UserConfig.getToothWhitenLevel()
        // The room values come from the same reply: bean.a fills roomId, and bean.j is both stored
        // in str_roomId and passed to enterRoom along with bean.b.
        roomId = bean.a
        str_roomId = bean.j
        // The list passed to enterRoom holds only the peer's id as a string.
        var checkVersion = ArrayList<String>()
        checkVersion.add(anchorId.toString())
        App.getVideoManager()
            .enterRoom(
                checkVersion,
                videoType,
                bean.j,
                bean.b,
                UserConfig.mSex2
            )
        // The speaker is turned on by default, which matches hftype starting as true.
        App.getVideoManager().setSpeakerphone(true)

        mLv = bean.c
        mAvatarLv = bean.d
        otherLv = bean.e
        otherAvatarLv = bean.f
        isFollow = bean.g
        val cId = bean.i;//付费方用户 ID
        LogUtil.d("打电话付费方价格--付费方 ID= $cId--当前用户 ID= ${UserConfig.mUserId2}")
        // Only the paying side sees the price label. Constants.mPayUserId is what
        // uploadHeartSuccess checks before sending the user to recharge.
        if (UserConfig.mUserId2 == bean.i) {
            call_tv_num.visibility = View.VISIBLE
            Constants.mPayUserId = bean.i //付费方用户 ID
        } else {
            call_tv_num.visibility = View.GONE

        }
    }

    /**
     * Opens the post-call page only when hangupType is 1, mSex2 is 0, the call is a video call
     * (videoType 2 or 4), and Constants.callLength is above 0. Repeats within 2000 ms of the last
     * accepted call are ignored through toEndAtTime. For example, hangup(0) from onDestroy never
     * gets past the first check.
     */
    fun gotoVideoEndAt(hangupType: Int) {
        LogUtil.d(
            TAG,
            "挂断类型= $hangupType--性别= ${UserConfig.mSex2}--通话时长= ${Constants.callLength}--房间ID= $str_roomId"
        )
        if (hangupType == 1 && UserConfig.mSex2 == 0) {
            if (videoType == 2 || videoType == 4) {
                if (Constants.callLength > 0) {
                    if (System.currentTimeMillis() - toEndAtTime > 2000) {
                        toEndAtTime = System.currentTimeMillis()
                        LogUtil.d(TAG, "挂断--当前时间--$toEndAtTime")
                        // When Constants.isHangUp is false, the end page opens at once. Otherwise,
                        // activelyHangUp applies the minimum call length first.
                        val isHangUp = Constants.isHangUp
                        if (!isHangUp) {
                            LogUtil.d(TAG, "挂断--女的不主动挂断--")
                            Navigator.openVideoEnd(this, str_roomId)
                            Constants.isHangUp = false
                        } else {
                            //主动挂断
                            activelyHangUp()
                        }
                    }
                }
            }
        }
    }

    /**
     * 主动挂断
     */
    fun activelyHangUp() {
        // A stored limit of 0 or less is refreshed from the server first. If that fetch fails, it
        // is only logged and no end page opens.
        if (UserConfig.getVideoTime() <= 0) {
            UserInfoManager.getInstance().getUserInfo(UserConfig.mUserId2, object : DetailedResultListener {
                override fun onFail(msg: String?, code: Int, retryCounts: Int) {
                    LogUtil.d(
                        TAG,
                        "主动挂断时间<0获取失败--msg= $msg--code= $code"
                    )
                }

                override fun onSuccess(obj: Any?, msg: String?, code: Int, retryCounts: Int) {
                    LogUtil.d(TAG, "主动挂断时间<0获取成功--obj= $obj")
                    if (null == obj) {
                        return
                    }
                    val userInfo: UserInfo = obj as UserInfo
                    UserConfig.setVideoTime(userInfo.limitSecond)
                    jumpToVideoEnd()
                }
            })
        } else {
            jumpToVideoEnd()
        }
    }

    /**
     * 满足条件跳转视频结束页
     */
    fun jumpToVideoEnd() {
        // Opens the end page only if the call lasted at least the stored limit. For example, a
        // callLength of 45 against a limit of 60 opens nothing, while 60 or more opens it.
        // isHangUp is reset in both cases.
        LogUtil.d(TAG, "挂断--女的主动挂断--" + Constants.isHangUp)
        val cLength = Constants.callLength
        if (cLength >= UserConfig.getVideoTime()) {
            LogUtil.d(
                TAG,
                "挂断--满足条件跳转结束页--videoTime= " + UserConfig.getVideoTime()
            )
            Navigator.openVideoEnd(this, str_roomId)
        }
        Constants.isHangUp = false
    }

    /**
     * Time of the last accepted gotoVideoEndAt call, used for its 2000 ms debounce.
     */
    var toEndAtTime: Long = 0

    override fun getexchangeContactDetailsSuccess(bean: refreshHello) {

    }

    override fun getviewContactDetailsSuccess(bean: viewContactDetails) {

    }

    /**
     * Keeps the fetched profile and opens the anchor-info dialog, passing this activity so a
     * follow from the dialog reaches followOther.
     */
    fun getUserInfoSuccess(bean: UserInfo) {
        Log.e("usernn", bean.n.toString())
        mUserInfo = bean

        mDialogHelper.showAnchorInfoDialog(this, bean, anchorId, this)
    }

    override fun sendChatUpListSuccess(bean: refreshHello) {
    }

    override fun sendChatUpListV2Success(bean: refreshHello, page: Int) {
    }

    override fun addBlackListSuccess() {

    }

    /**
     * A type of 1 means the server ends the call: float windows close, consumeTime is reported, a
     * message or recharge prompt is shown, and the page finishes. Any other type is a normal
     * heartbeat reply that updates the record id or balance.
     */
    override fun uploadHeartSuccess(type: Int, idT: IdT?, hangType: Int, msg: String) {
        if (type == 1) {
            if (isFinish) {
                return
            } else {
                // The video float window is always dismissed; the voice float window is dismissed
                // only when UserConfig.mIsFloatWindow is set.
                if (videoType == 2 || videoType == 4) {
                    FloatVideoWindow.dismiss()
                } else {
                    if (UserConfig.mIsFloatWindow) VoiceFloatWindow.dismiss()
                }
                App.getVideoManager().updateConsumeTime(consumeTime)
                // For hangType 5, the recharge page opens only for the user stored as payer in
                // Constants.mPayUserId; the other side just sees the server message.
                if (hangType == 5) {

                    //余额不足，刷新余额
                    val uid = UserConfig.mUserId2
                    if (Constants.mPayUserId != null && uid == Constants.mPayUserId) {
                        LogUtil.d(
                            TAG,
                            "付费方ID= ${Constants.mPayUserId}--code= $type--心跳数据= $idT"
                        )
                        Navigator.openRecharge(this)
                        ToastKt.showToast(this, this, "余额不足，请充值后再续缘分")
                    } else {
                        ToastKt.showToast(this, this, msg)
                    }
                } else {
                    ToastKt.showToast(this, this, msg)
                }
                UserConfig.setCall(false)
                UserConfig.setWindow(false)
                finishPage()
            }
        } else {
            Log.e("heartbeat", idT?.c.toString())
            // A nonzero a is kept as callRecordId; otherwise, b is written with setMUserBalance. A
            // null idT changes nothing.
            idT?.let {
                if (it.a != 0L) {
                    callRecordId = it.a
                } else {
                    UserConfig.setMUserBalance(it.b)
                }
            }
        }
    }

    /**
     * Applies the server's page info: peer nick and avatar, payer id, gift restriction, per-minute
     * figure, location boxes, and an opening system line in the chat list. It can arrive before or
     * after getRoomIdSuccess.
     */
    override fun getImPageInfoSuccess(bean: impageinfo) {
        bean.apply {
            LogUtil.d("混流开关：", mixedFlow.toString())
            // Stored in the global CacheData singleton, not on this page.
            CacheData.INSTANCE.setMixVideo(mixedFlow)
            this@CallActivity.callReportTime = callReportTime
            anchorNick = tName
            anchorAvatar = title
            // When true, the gift button's click does nothing (see showUserInfo).
            forbidSendGift = isPayWarn
            // getRoomIdSuccess also writes Constants.mPayUserId, so whichever of the two replies
            // arrives last decides the payer.
            Constants.mPayUserId = payUserId
            Log.e("userpp", signature)
            // The signature becomes the first chat line. It is appended without notifying an
            // adapter, because the adapter is created later in showAcceptUserInfo.
            run { messageData.add(UserProfile(UserConfig.mUserId2.toString(), "", signature, UserConfig.mUserLv2, UserConfig.mUserAvatarLv2, false, false, 1, System.currentTimeMillis())) }
            // When mSex2 is 0, the location text fills every location box; voice calls keep only
            // the first box, and video calls show all three.
            if (UserConfig.mSex2 == 0) {
                // Kotlin's or on Booleans evaluates both sides but gives the same result as ||.
                if ((videoType == 1) or (videoType == 3)) {
                    call_dinwei_lin2.visibility = View.GONE
                    call_dinwei_lin3.visibility = View.GONE
                } else {
                    //女用户展示定位宫格
                    call_dinwei_lin2.visibility = View.VISIBLE
                    call_dinwei_lin3.visibility = View.VISIBLE
                }
                call_dinwei_lin.visibility = View.VISIBLE
                call_dinwei_text.text = avatar
                call_dinwei_text2.text = avatar
                call_dinwei_text3.text = avatar
                sound_dinwei2.text = avatar
            } else {
                call_dinwei_lin.visibility = View.GONE
                call_dinwei_lin2.visibility = View.GONE
                call_dinwei_lin3.visibility = View.GONE
            }
            Log.e("callaa", receiverId.toString())
            Log.e("callaa", groupId.toString())
            // Voice calls show receiverId between the two hint strings, and video calls show
            // groupId. For example, a groupId of 60 reads as "视频通话60" followed by the second hint.
            if (videoType == 1 || videoType == 3) {
                gold = receiverId

                sound_dinwei2.visibility = View.VISIBLE
                call_tv_num.text = "${getString(R.string.minute_profit_hint_one)}${receiverId}${getString(R.string.minute_profit_hint_two)}"
            } else {
                gold = groupId
                sound_dinwei2.visibility = View.GONE
                call_tv_num.text = "视频通话${groupId}${getString(R.string.minute_profit_hint_two)}"
            }
            // Avatar and both nick labels are updated only when the reply carries a non-empty
            // avatar.
            if (!TextUtils.isEmpty(anchorAvatar)) {
                if (videoType == 1 || videoType == 3) {
                    ImageUtils.loadRoundImage(
                        this@CallActivity,
                        anchorAvatar,
                        iv_avatar
                    )
                } else {
                    ImageUtils.loadRoundImage(
                        this@CallActivity,
                        anchorAvatar,
                        iv_avatar2
                    )
                }
                tv_nick.text = anchorNick
                tv_nick2.text = anchorNick
            }

            // A non-empty risk tip is added after the signature as a second system line.
            if (null != riskTip && riskTip != "") {
                run {
                    messageData.add(
                        UserProfile(
                            UserConfig.mUserId2.toString(),
                            "",
                            riskTip,
                            UserConfig.mUserLv2,
                            UserConfig.mUserAvatarLv2,
                            false,
                            false,
                            1,
                            System.currentTimeMillis()
                        )
                    )
                }
            }
        }
    }

    fun getUserVideoInfoSuccess(bean: UserVideoInfo) {
    }

    override fun getIntimacySuccess(bean: IntimacyData) {

    }

    /**
     * A bean.type of 0 or less keeps the current JPvideo_time; for example, a bean.type of 3 sets
     * it to 3000.
     */
    override fun getcheckVideoCallSuccess(bean: callvideoJP) {
        if (bean.type > 0) {
            JPvideo_time = bean.type * 1000
        }
        Log.e("calljp", "截屏成功" + bean.videoEnabled)
    }

    /**
     * Marks the peer as followed and hides the follow button; there is no way back to unfollowed
     * here.
     */
    override fun followSuccess() {
        isFollow = true
        iv_follow.visibility = View.GONE
    }

    /**
     * Sends one gift request for the chosen item and count, then hands the reply to
     * sendGiftSuccess or showError. The item and count are stored first because the success path
     * builds its message from them.
     */
    override fun clickGift(position: Int, item: GiftItem, count: Int) {
        this.giftCount = count
        this.giftItem = item
        // The gift list holds one entry of the form item.a:count; for example, item.a 12 with
        // count 3 gives "12:3".
        val array: MutableList<String> = ArrayList()
        array.add(item.a.toString() + ":" + count)
        val sendGift = SendGift(
            UserConfig.mUserId2,
            array,
            anchorId, 1
        )
        Log.i("sendGift", sendGift.toString())
        mPresenter.checkViewAttached()
        // Server errors pass the result code as showError's type. A thrown error goes through the
        // presenter's view as type 0, which reaches AppHelper.handleRequestError.
        val disposable = CallModel.sendGift(sendGift).compose(IoMainScheduler())
            .subscribe({ result ->
                if (result.code == 0) sendGiftSuccess(result.data) else showError(result.code, result.msgCode, result.msg)
            }, { throwable ->
                mPresenter.view?.showError(0, 0, throwable.toString())
            })
        mPresenter.addSubscription(disposable)
    }

    /**
     * Records the new levels, tells the peer about the gift as a custom IM message, and shows the
     * same gift locally through dealGiftMsg with source flag 3. The local copy is parsed from the
     * exact JSON that was sent, so both sides render from one format.
     */
    override fun sendGiftSuccess(bean: Gold) {
        UserConfig.setMUserLv(bean.b)
        UserConfig.setMUserAvatarLv(bean.c)
        mAvatarLv = bean.c
        mLv = bean.b
        val data = GiftMsg(
            giftItem!!.a,
            giftItem!!.c,
            giftCount,
            UserConfig.mUserId2.toString(),
            UserConfig.mOssPath,
            anchorId.toString(),
            "0",
            UserConfig.mNick2,
            giftItem!!.e,
            giftItem!!.f,
            UserConfig.mUserLv2,
            UserConfig.mUserAvatarLv2,
            giftItem!!.g,
            0,
            1,
            bean.e.toString(),
            anchorNick
        )
        // Msg(3, data) wraps the gift before Gson serialises it; dealGiftMsg must be able to parse
        // this wrapped form.
        val custom = Gson().toJson(Msg(3, data))
        App.getVideoManager().sendCustomMessage(anchorId.toString(), custom)
        dealGiftMsg(custom, 3)
        // When the sent item's e field is 2, the current dialog is closed.
        if (giftItem!!.e == 2) {
            mDialogHelper.dialog?.dismiss()
        }
        // A non-empty bean.g is appended to the chat list.
        if (null != bean.g && bean.g != "") {
            messageData.add(
                UserProfile(
                    UserConfig.mUserId2.toString(),
                    "",
                    bean.g,
                    UserConfig.mUserLv2,
                    UserConfig.mUserAvatarLv2,
                    false,
                    false,
                    1,
                    System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * The anchorId parameter is shadowed, so the request always uses the activity's own anchorId.
     * Errors are only printed, and success hides the follow button through followSuccess.
     */
    override fun followOther(anchorId: Long) {
        val follow = Follow(
            UserConfig.mUserId2,
            listOf(this@CallActivity.anchorId)
        )
        mPresenter.checkViewAttached()
        val disposable = CallModel.addFollow(follow).compose(IoMainScheduler())
            .subscribe({ result ->
                if (result.code == 0) followSuccess()
            }, { throwable ->
                throwable.printStackTrace()
            })
        mPresenter.addSubscription(disposable)
    }

    /**
     * The gift dialog gets this activity as its third argument, and a selection comes back through
     * clickGift.
     */
    override fun getGiftListSuccess(bean: GiftList) {
        mDialogHelper.showGiftDialog(
            this,
            bean,
            this
        )
    }

    private var state = 1 //1：大视频为anchor 2：小视频为anchor
    /**
     * Makes bigView (the peer) full screen and smallView (the local picture) a top-right window of
     * defaultLocalwidth by defaultLocalHeight with a 30-pixel top margin. Both views must share a
     * RelativeLayout parent, or the cast below throws.
     */
    private fun zoomOpera2(bigView: MyTxCloudView, smallView: MyTxCloudView) {
        state = 1
        LogUtil.logLogic("切换视频 call 自己小视频")
        smallView.setBigView(false)
        bigView.setBigView(true)
        bigView.visibility = View.VISIBLE
        //展开时需要去掉关闭摄像头的背景
        closeVideoBgView?.let {
            bigView.removeView(closeVideoBgView)
            closeVideoBgView = null
        }
        bigView.visibility = View.VISIBLE
        // Both views are removed and re-added with new parameters. Re-adding the big view first
        // puts the small view later in the child order, so it is drawn on top.
        val parentView =
            bigView.parent as RelativeLayout //找到大视频的直接父容器，这里为 RelativeLayout 类型
        parentView.removeView(smallView) //从父容器中移除小视频
        parentView.removeView(bigView) //从父容器中移除大视频
        val big_params1 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        bigView.layoutParams = big_params1

        val small_params1 = RelativeLayout.LayoutParams(defaultLocalwidth, defaultLocalHeight)
        small_params1.topMargin = 30
        small_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        smallView.layoutParams = small_params1

        // While the reminder is on, it moves to the new big view.
        if (isOpenSex) {
            if (null == sexBgView1) {
                val inflater = LayoutInflater.from(this)
                sexBgView1 = inflater.inflate(R.layout.sex_remind_layout, null)
            }
            bigView.removeView(sexBgView1) //如果重复，先移除
            bigView.addView(sexBgView1)
        }

        // Order matters: the small view added last sits above the big one.
        parentView.addView(bigView) //重新添加到父容器中
        parentView.addView(smallView) //重新添加到父容器中

        // Re-adding the video views put them above the controls, so each control is raised again;
        // a control left out of this list would stay hidden under the video.
        btn_hang2.bringToFront()
        btn_gift.bringToFront()
        gameCallParent002.bringToFront()
        layout_accept.bringToFront()
        call_xfk_ic.bringToFront()
        animationView1.bringToFront()
        call_tv_num.bringToFront()
    }

    /**
     * Mirror of zoomOpera2 with the roles reversed: the local view becomes full screen and the
     * peer's view becomes the small window. The closed-camera overlay is removed from the peer
     * view, and the reminder overlay follows the small view.
     */
    private fun zoomOpera(bigView: MyTxCloudView, smallView: MyTxCloudView) {
        state = 2
        LogUtil.logLogic("切换视频 call 自己大视频")
        bigView.setBigView(true)
        smallView.setBigView(false)
        smallView.visibility = View.VISIBLE
        //展开时需要去掉关闭摄像头的背景
        closeVideoBgView?.let {
            smallView.removeView(closeVideoBgView)
            closeVideoBgView = null
        }
        val parentView =
            bigView.parent as RelativeLayout //找到大视频的直接父容器，这里为 RelativeLayout 类型
        parentView.removeView(smallView) //从父容器中移除小视频
        parentView.removeView(bigView) //从父容器中移除大视频

        val big_params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        bigView.layoutParams = big_params

        //小屏容器调整
        val small_params = RelativeLayout.LayoutParams(defaultLocalwidth, defaultLocalHeight)
        small_params.topMargin = 30
        small_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        smallView.layoutParams = small_params

        if (isOpenSex) {
            if (null == sexBgView1) {
                val inflater = LayoutInflater.from(this)
                sexBgView1 = inflater.inflate(R.layout.sex_remind_layout, null)
            }
            smallView.removeView(sexBgView1) //如果重复，先移除
            smallView.addView(sexBgView1)
        }

        // As in zoomOpera2, adding the small view last keeps it drawn above the big one, and the
        // raised controls below restore the layer order.
        parentView.addView(bigView) //重新添加到父容器中
        parentView.addView(smallView) //重新添加到父容器中

        btn_hang2.bringToFront()
        btn_gift.bringToFront()
        gameCallParent002.bringToFront()
        layout_accept.bringToFront()
        call_xfk_ic.bringToFront()
        animationView1.bringToFront()
        call_tv_num.bringToFront()
    }


    override fun sendImMessageV2Success(bean: LiveAct) {
    }

    fun getsendImMessageSuccess(bean: LiveAct) {
    }

    /**
     * Chooses the ringing layout for the call kind and wires the close and gift buttons used both
     * before and after the call is answered.
     */
    private fun showUserInfo() {
        if (videoType == 1 || videoType == 3) {
            lin_call.visibility = View.VISIBLE
            lin_call2.visibility = View.GONE
        } else {

            lin_call.visibility = View.GONE
            lin_call2.visibility = View.VISIBLE
        }
        iv_close_live.setOnClickListener {
            // A close confirmed in the dialog comes back through sureExitRoom.
            if (System.currentTimeMillis() - firstPressedTime > 2000) {
                mDialogHelper.showCloseLiveDialog(
                    this@CallActivity,
                    "缘分不易，确定要挂断吗？",
                    "留下",
                    "去意已决",
                    this@CallActivity
                )
            }
        }
        btn_gift.setOnClickListener {
            // While forbidSendGift is true, the tap does nothing; otherwise, the gift list is
            // fetched and shown by getGiftListSuccess.
            if (!getForbidSendGift()) {
                mPresenter.getGiftList(
                    IdBean(
                        UserConfig.mUserId2
                    )
                )
            }
        }
    }

    /**
     * Shows the input bar and keyboard. The keyboard-hide callback hides the bar and v_hide again.
     */
    private fun showChat() {
        layout_send_msg.visibility = View.VISIBLE
        v_hide.visibility = View.VISIBLE
        layout_send_msg.requestFocus()
        mSoftManager.showKeyboard(etInput)
    }
    /**
     * Brings this app's task to the front by scanning up to 100 running tasks for the first one
     * whose top activity belongs to this package.
     */
    fun setTopApp(context: Context) {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获得当前运行的task(任务)
        val taskInfoList =
            activityManager?.getRunningTasks(100)
        if (taskInfoList != null) {
            // On recent Android versions, getRunningTasks returns only the caller's own tasks, and
            // moveTaskToFront needs the REORDER_TASKS permission.
            for (taskInfo in taskInfoList) {
                // 找到本应用的 task，并将它切换
                if (taskInfo.topActivity != null && taskInfo.topActivity!!.packageName == context.packageName
                ) {
                    activityManager.moveTaskToFront(taskInfo.id, 0)
                    break
                }
            }
        }
    }
    /**
     * The activity finishes only through this method. The flags cleared here are global, and
     * onDestroy clears the rest.
     */
    private fun finishPage(){
        IMAgent.callingType = 0
        Constants.callType = 0
        Constants.isCommunication = false
        finish()
    }

    /**
     * Video calls pass friendsCloseVideo so the floating window starts in the right camera state;
     * voice calls pass the elapsed second count. In both cases showFloat tells onResume to restore
     * the page on return.
     */
    private fun showFloatView() {
        if (videoType == 2 || videoType == 4) {
            UserConfig.setWindow(true)
            showFloat = true
            FloatVideoWindow.show(this, this, videoType, anchorId, friendsCloseVideo, true)
        } else {
            UserConfig.setWindow(true)
            showFloat = true
            VoiceFloatWindow.show(this, second, true)
        }
    }

    /**
     * Window parameters for an overlay window: TYPE_APPLICATION_OVERLAY from API 26 and
     * TYPE_SYSTEM_ALERT below it, with the flag value taken as given.
     */
    private fun getFloatParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        params.flags = 327976
        params.format = PixelFormat.TRANSLUCENT
        // Voice calls get a 240 by 220 pixel window, and video calls get 300 by 375, centred
        // vertically on the right edge.
        if (videoType != 2 && videoType != 4) {
            params.width = 240
            params.height = 220
        } else {
            params.width = 300
            params.height = 375
        }
        params.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        return params
    }

    /**
     * Restores the in-call globals each time the page comes to the front. After a float-window
     * session, it also rebinds the peer's video to this page.
     */
    override fun onResume() {
        super.onResume()
        FloatVideoWindow.resume()
        Constants.videoPageOnFront = true
        Constants.callType = 0
        IMAgent.isCalling = true
        IMAgent.callingType = 2
        LogUtil.logLogic(TAG + " onResume")

        // showFloat is consumed here, so the rebind runs once per trip through the float window.
        if (showFloat) {
            UserConfig.setWindow(false)
            showFloat = false
            if (videoType == 2 || videoType == 4) {
                video_view_friends.visibility = View.GONE
                App.getVideoManager().stopRemoteView(anchorId.toString())

                App.getVideoManager()
                    .startRemoteView(anchorId.toString(), video_view_friends)
                // The view stays hidden for 500 ms while the remote stream restarts. Then it is
                // shown, the closed-camera overlay is redrawn, and the reminder overlay is raised.
                ZyBaseAgent.HANDLER.postDelayed(Runnable {
                    video_view_friends.visibility = View.VISIBLE
                    updateCloseViewBgView()

                    if (isOpenSex && null != sexBgView1) {
                        sexBgView1!!.bringToFront()
                    }
                }, 500)
            }
        }
        Log.e("tagcall", "onResume")
        Constants.isShowFloatVideo = false
    }

    /**
     * Releases everything the call holds and resets the globals written during the call. Because
     * hangup(0) runs here, every way out of the page sends a hangUp request to the server,
     * including paths that already sent cancelCall or hangUp.
     */
    override fun onDestroy() {
        super.onDestroy()

        // The payer id is reset so a later call does not inherit it.
        Constants.mPayUserId = 0L
        IMAgent.callingType = 0
        IMAgent.isCalling = false
        LogUtil.logLogic(TAG + " onDestroy")
        Constants.answerUserId = ""
        Constants.videoCalling = false
        LogUtil.logLogic("通话结束哈哈 onDestroy")
        isAccept = false
        Constants.isCall = 0
        Log.i("tagcall", "onDestroy")
        // With state 0, the gotoVideoEndAt step inside hangup never opens the end page.
        hangup(0)

        App.getVideoManager().stopRemoteView(anchorId.toString())
        App.getVideoManager().hangUp()
        forbidSendGift = false
        FloatVideoWindow.dismiss()
        VoiceFloatWindow.dismiss()
        FloatVideoWindow.destroy()
        UserConfig.setWindow(false)
        UserConfig.setCall(false)
        // mEndPlayer is released here, and the end sound is not played after this point.
        if (mEndPlayer != null) {
            mEndPlayer.release()
        }
        // Cancelling the timer stops the per-second task, so no heartbeat is sent after the page
        // is destroyed.
        mTimer?.cancel()
        mGiftUtils?.clear()
        default_mine_view.removeVideoView()
        video_view_friends.removeVideoView()
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        mSoftManager?.hideKeyboard(etInput)
        gift_content?.onDestroy()
        mDialogHelper.dismiss()
        mDialogHelper.dialog?.hide()
        getDialog().hide()
    }

    /**
     * super is not called, so Back never closes the page. Video calls open the hang-up
     * confirmation, and voice calls ignore the key.
     */
    override fun onBackPressed() {
        if (videoType == 2 || videoType == 4) {
            mDialogHelper.showCloseLiveDialog(
                this@CallActivity,
                "缘分不易，确定要挂断吗？",
                "留下",
                "去意已决",
                this@CallActivity
            )
        }
    }

    /**
     * 高斯模糊图片处理方法
     *
     * @param bkg 原图
     * @param view 缩放后的宽
     * @param radius 缩放后的高
     */
    fun gaussianBlurBitmap(bkg: Bitmap, view: Int, radius: Int): Bitmap? {
        // Scales the image to width view and height radius without filtering, then blurs a copy
        // with ScriptIntrinsicBlur at a fixed radius of 15. The RenderScript context is destroyed
        // in finally, and null is returned on any exception.
        var rs: RenderScript? = null
        try {
            Log.d("inputimg", "" + bkg.byteCount)
            // createScaledBitmap with the bitmap's own size, as getBitmap passes it, keeps the
            // original dimensions.
            val overlay = Bitmap.createScaledBitmap(bkg, view, radius, false)
            val output = Bitmap.createBitmap(overlay)
            rs = RenderScript.create(applicationContext)

            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, overlay)
            val tmpOut = Allocation.createFromBitmap(rs, output)
            // ScriptIntrinsicBlur accepts radii from above 0 up to 25, so 15 is inside its range.
            script.setRadius(15f)
            script.setInput(tmpIn)
            script.forEach(tmpOut)
            tmpOut.copyTo(output)

            Log.d("outimg", "" + output.byteCount)
            return output
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            rs?.destroy()
        }
    }

    /**
     * 加载网络图
     *
     * @param url
     */
    fun getBitmap(url: String?): Bitmap? {
        // Downloads the image at url, decodes it, and returns the blurred result from
        // gaussianBlurBitmap. It makes a blocking network call, so it must run off the main
        // thread, as getRoomIdSuccess does. Any failure, including an undecodable stream, ends in
        // the catch and returns null.
        try {
            val myFileUrl = URL(url)
            val conn = myFileUrl.openConnection() as HttpURLConnection
            // getContentLength returns -1 when the server sends no length, which is why the buffer
            // size falls back to the default.
            val length = conn.contentLength
            conn.connect()
            val bis = conn.inputStream
            // 未返回长度时使用默认缓冲区大小
            val bufferedInputStream =
                if (length > 0) BufferedInputStream(bis, length) else BufferedInputStream(bis)
            // decodeStream returns null for data it cannot decode; the !! below then throws into
            // the catch, so the method returns null.
            val bitmap = BitmapFactory.decodeStream(bufferedInputStream)
            bufferedInputStream.close()
            bis.close()
            Log.d("outimg", "" + bitmap!!.width)
            return gaussianBlurBitmap(
                bitmap,
                bitmap.width, bitmap.height
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    inner class FloatViewMoveListener :
        View.OnTouchListener {
        private var mTouchStartX = 0
        private var mTouchStartY = 0
        private var mStartX = 0
        private var mStartY = 0
        private var isMove = false //小悬浮框移动的标记,防止移动是触发点击事件
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            return isMove
        }


    }

    //bitmap 转 base64 字符串
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        // Encodes the bitmap as JPEG at quality 100, then as URL-safe Base64. Without NO_WRAP,
        // android.util.Base64 still inserts line breaks. A null bitmap or an IOException gives
        // null.
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.URL_SAFE)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun imageToBase64(path: String?): String? {
        // Returns null for a null or empty path and for any read failure. Otherwise, it returns
        // the file bytes as URL-safe Base64.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //create a buffer that has the same size as the InputStream
            data = ByteArray(`is`.available())
            //read the bytes in the stream
            `is`.read(data)
            //base64 encode the bytes
            result = Base64.encodeToString(data, Base64.URL_SAFE)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Guards showAcceptUserInfo so the in-call layout, listeners, adapter and timer are set up
     * once per activity.
     */
    private var isShowAccept: Boolean = false
    /**
     * Switches to the answered-call layout the first time a type-0 CallStateEvent carries content.
     * It starts the peer's video for video calls, schedules the one-second timer, wires chat
     * sending, and creates the chat adapter and gift layout.
     */
    private fun showAcceptUserInfo() {
        if (isShowAccept) {
            return
        }
        isShowAccept = true
        Log.i("initData", "showAcceptUserInfo" + "${anchorAvatar}")
        LogUtil.logLogic("对方接听视频 哈哈哈:" + friendsCloseVideo)
        Constants.videoCalling = true
        lin_call2.visibility = View.GONE
        lin_call.visibility = View.GONE
        btn_hang.visibility = View.GONE
        btn_hang2.visibility = View.VISIBLE
        btn_gift.visibility = View.VISIBLE
        // Video calls turn call_startPreview into the camera toggle and start pulling the peer's
        // stream into video_view_friends. Voice calls turn it into the speaker toggle and hide the
        // video-only controls.
        if (videoType == 2 || videoType == 4) {
            call_startPreview.setImageResource(R.mipmap.video_hf)
            call_startPreview_text.text = "摄像头"
            myvideo.visibility = View.VISIBLE
            default_mine_view.visibility = View.VISIBLE
            video_view_friends.visibility = View.VISIBLE
            App.getVideoManager()
                .startRemoteView(anchorId.toString(), video_view_friends)
            Log.i("HomeActivity", "拉取画面")
            layout_time.visibility = View.VISIBLE
            call_xfk_ic.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(anchorAvatar)) {
                //对方头像框
                ImageUtils.loadImage(
                    this@CallActivity,
                    anchorAvatar,
                    iv_anchor_avatar
                )
                tv_anchor_nick.text = anchorNick
            }
        } else {
            call_startPreview_text.text = "免提"
            call_startPreview.setImageResource(R.mipmap.sound_hf)
            tv_anchor_nick.visibility = View.GONE
            call_xfk_ic.visibility = View.VISIBLE
            layout_time.visibility = View.GONE
            btn_change_camera.visibility = View.GONE
            iv_hang_sound.setOnClickListener {
                //展示对话框
                mDialogHelper.showCloseLiveDialog(this, "缘分不易，确定要挂断吗？", "留下", "去意已决", this)
            }
        }
        // The first tick runs at once, then one tick every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000)
        layout_accept.visibility = View.VISIBLE

        layout_msg_area.setOnClickListener {

        }
        val chatInfo = ChatInfo()
        chatInfo.chatName = UserConfig.mNick2
        chatInfo.id = anchorId.toString()
        //聊天室里发文字
        sendInput.setOnClickListener {
            // Only when mSex2 is 1 is the text price checked against the cached coin count. For
            // example, 50 coins with a price of 10 caches 40 and sends, while 5 coins opens the
            // recharge dialog and sends nothing.
            val money = AppUtils.getMyMoney(this@CallActivity)
            val textPri = AppUtils.getTextPri(this@CallActivity)
            LogUtil.d("当前拥有金币：" + money + " textPri:" + textPri)
            //仅计算男用户
            if (UserConfig.mSex2 == 1) {
                if (money < textPri) {
                    RechargeDialogHelper.show()
                    return@setOnClickListener
                } else {
                    AppUtils.cacheMyMoney(this@CallActivity, money - textPri)
                }
            }
            // chatsend reads etInput before the next line clears it, so the clear must stay after
            // this call.
            chatsend(VideoEvent())
            etInput.setText("")
        }
        // The adapter wraps the existing messageData, so system lines added earlier by
        // getImPageInfoSuccess appear when the list is first drawn.
        messageAdapter = LiveRoomMsgAdapter(messageData);
        lv_message.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = messageAdapter;
            setHasFixedSize(true);
        }

        // Gifts shown later by receiveGiftMsgSuccess go into gift_content, which must be bound
        // here first.
        mGiftUtils.bindGiftLayout(gift_content, this)
        v_hide.setOnClickListener {
            mSoftManager.hideKeyboard(etInput)
        }
        iv_anchor_avatar.setOnClickListener {
        }

        if (videoType == 1 || videoType == 3) {
            ImageUtils.loadRoundImage(this, anchorAvatar, iv_left_avatar)
            tv_left_nick.text = anchorNick
        }

        // The game view is set up only for videoType 2, not for 4.
        if (videoType == 2) {
            GameHelper.getInstance().initGameView(
                gameCallParent002,
                messageAdapter,
                messageData,
                lv_message,
                anchorId
            )
        }

        // Video calls start with the peer full screen and the local picture small, which matches
        // isSmall starting true.
        if (videoType == 2 || videoType == 4) {
            zoomOpera2(video_view_friends, myvideo)
            updateCloseViewBgView()
        }
    }

    /**
     * The calling type is set to 2 before the base class continues, and onResume sets it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logLogic("$TAG onCreate")
        IMAgent.callingType = 2
        isCloseVideoInit = -1;
        Constants.isCommunication = false;
    }

    /**
     * Returns true if the path already exists, whether as a file or a directory. Otherwise, it
     * returns the result of mkdirs.
     */
    fun fileIsExist(strFile: String?): Boolean {
        val f = File(strFile)
        if (!f.exists()) {
            return f.mkdirs()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logLogic("$TAG onPause")
        Log.i("tagcall", "onPause")
    }

    /**
     * Constants.callType marks the page as stopped, and onResume sets it back to 0.
     */
    override fun onStop() {
        super.onStop()
        Log.i("tagcall", "onStop")
        LogUtil.logLogic("$TAG onStop")
        Constants.callType = 1
    }

    private fun compressorImage(pathSource: String, pathTarget: String) {
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into an images folder under filesDir. It returns the
     * file's absolute path, or "" when the folder cannot be made or writing fails.
     */
    fun saveBitmap(name: String?, bm: Bitmap, mContext: Context): String {
        Log.d("Save Bitmap", "Ready to save picture")
        //指定我们想要存储文件的地址
        val TargetPath: String = mContext.filesDir.toString() + "/images/"
        Log.d("Save Bitmap", "Save Path=$TargetPath")
        //判断指定文件夹的路径是否存在
        if (!fileIsExist(TargetPath)) {
            Log.d("Save Bitmap", "TargetPath isn't exist")
        } else {
            //如果指定文件夹创建成功，那么我们则需要进行图片存储操作
            var fOut: FileOutputStream? = null
            // On an IOException, the stream opened before the failure is not closed here.
            return try {
                val saveFile = File(TargetPath, name)
                fOut = FileOutputStream(saveFile)
                bm.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
                fOut.flush()
                fOut.close()
                saveFile.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    /**
     * The path is assigned inside a GlobalScope coroutine, so the write runs on a background
     * dispatcher after this call returns.
     */
    private fun screenshot(path: String) {
        GlobalScope.launch {
            videopath_img = path
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventCalling(event: EventCalling) {
        LogUtil.logLogic("来电消息处理 电话操作类型 接收通话消息002")
        // Action types 4, 5 and 6 stop the ring and finish the page; other action types are
        // ignored.
        if (event.actionType == 4 || event.actionType == 5 || event.actionType == 6) {
            //结束当前通话
            MyCallManager.getInstance().stopRing()
            finishPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatsend(event: VideoEvent) {
        // Sends the current input text with a fresh random UUID as its message id. This also runs
        // for any VideoEvent posted on the bus, not just the send button.
        mPresenter3.sendImMessageV2(
            sendImMessageRequest(
                UserConfig.mUserId2,
                anchorId,
                UUID.randomUUID().toString(),
                etInput.text.toString(),
                1,
                ""
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterroom(event: RoomEnterEvent) {
        Log.e("enterroom_", "进入房间开启视频")
        // The local camera preview starts only after a RoomEnterEvent arrives, drawing into
        // default_mine_view.
        App.getVideoManager().startLocalPreview(isFrontCamera, default_mine_view)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSexEvent(event: EventSex) {
        val open = event.isOpen
        val fromUserId = event.fromUserId
        LogUtil.logLogic("获取设置的消息信息 接收：" + fromUserId + "_" + anchorId + " isOpen:" + open)
        // Events from users other than anchorId are ignored, so isOpenSex, the overlay on
        // video_view_friends and the float window reminder follow only the peer.
        if (fromUserId != anchorId) {
            return
        }
        // Setting the flag first means later swaps and resumes also know whether to carry the
        // reminder overlay.
        isOpenSex = open
        LogUtil.logLogic("获取设置的消息信息 接收Boy：" + fromUserId + "_" + anchorId + " isOpen:" + open)
        FloatVideoWindow.setSexRemind(this, open)
        // The reminder is attached to video_view_friends in both layout states; the swap methods
        // move it when the views change roles.
        if (isOpenSex) {
            if (null == sexBgView1) {
                sexBgView1 = LayoutInflater.from(this).inflate(R.layout.sex_remind_layout, null)
            }
            video_view_friends.removeView(sexBgView1) //如果重复，先移除
            video_view_friends.addView(sexBgView1)
            return
        }
        if (null != sexBgView1) {
            video_view_friends.removeView(sexBgView1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnreadNum(event: CallStateEvent) {
        LogUtil.logLogic("接收到对方消息动态")
        Log.i(TAG, "isDestroyed= " + isFinish + " " + event.type)
        // After a terminal event (types 1 to 4) has set isFinish, all further events are ignored.
        if (isFinish) {
            return
        }
        // Type 0 means the call is accepted. The closed-camera flags are cleared only if the call
        // was already accepted, the peer view is shown, and the remote stream is started before
        // isAccept becomes true.
        if (event.type == 0) {
            if (isAccept) {
                friendsCloseVideo = false
                Constants.isCloseVideo = false
            }
            FloatVideoWindow.setCloseVideo(false)
            video_view_friends.visibility = View.VISIBLE
            // An existing overlay means a camera-closed state was shown, so acceptView redraws the
            // answered layout before the overlay is hidden.
            if (closeVideoBgView != null) {
                acceptView()
                closeVideoBgView?.visibility = View.GONE
            }
            video_view_friends.visibility = View.VISIBLE
            App.getVideoManager().startRemoteView(anchorId.toString(), video_view_friends)
            isAccept = true
        }
        // Only an accept event with content builds the in-call layout; a type-0 event with empty
        // content falls through and matches nothing below.
        if (!TextUtils.isEmpty(event.content) && event.type == 0) {
            showAcceptUserInfo()
            return
        }
        // Type 1 plays the end sound and finishes.
        if (event.type == 1) {
            mEndPlayer.start()
            isFinish = true
            UserConfig.setCall(false)
            UserConfig.setWindow(false)
            finishPage()
            return
        }
        // Type 2 also runs gotoVideoEndAt(1) after finishPage. finish() does not stop this method,
        // so the end page can still open.
        if (event.type == 2) {
            FloatVideoWindow.dismiss()
            VoiceFloatWindow.dismiss()
            mEndPlayer.start()
            LogUtil.d("你自己挂断了电话")
            ToastKt.showToast(this, this, "通话结束")
            isFinish = true
            UserConfig.setCall(false)
            UserConfig.setWindow(false)
            finishPage()
            gotoVideoEndAt(1)
            return
        }
        // Type 3 ends the call with the busy toast.
        if (event.type == 3) {
            isFinish = true
            mEndPlayer.start()
            ToastKt.showToast(this, this, "对方正在手机电话中，请稍后再试")
            UserConfig.setCall(false)
            UserConfig.setWindow(false)
            finishPage()
            return
        }
        // Type 4 ends the call with the timeout toast and plays no end sound.
        if (event.type == 4) {
            isFinish = true
            ToastKt.showToast(this, this, "请求通话超时")
            UserConfig.setCall(false)
            UserConfig.setWindow(false)
            finishPage()
            return
        }
        // Type 100 carries a gift payload in content, rendered with source flag 1.
        if (event.type == 100) {
            dealGiftMsg(event.content, 1)
            return
        }
        // Type 6 marks the peer camera as closed and draws the overlay immediately.
        if (event.type == 6) {
            friendsCloseVideo = true
            Constants.isCloseVideo = true
            isCloseVideoInit = 1
            updateCloseViewBgView()
            return
        }
        // Type 101 passes the game type parsed from content to GameHelper, which writes into the
        // shared chat list.
        if (event.type == 101) {
            GameHelper.getInstance().onGameMessage(
                messageAdapter,
                messageData,
                lv_message,
                AppHelper2.parseGameType(event.content),
                anchorId
            )
        }
    }

    /**
     * Runs after the user confirms in the close dialog. hangup(1) can open the end page before
     * finishPage, and onDestroy later sends a second hangUp through hangup(0).
     */
    override fun sureExitRoom() {
        LogUtil.d("挂断电话哦")
        VoiceFloatWindow.dismiss()
        UserConfig.setCall(false)
        UserConfig.setWindow(false)
        hangup(1)
        finishPage()
    }

    /**
     * Returns true when it had to open the overlay-permission settings, on API 23 and above
     * without permission. It returns false when drawing overlays is already allowed or on older
     * versions.
     */
    fun requestOverlayPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                ), 122
            )
            return true
        }
        return false
    }

    /**
     * Reports the consumed time, asks the server to end the call, and then lets gotoVideoEndAt
     * decide on the end page from state; only 1 can open it.
     */
    private fun hangup(state: Int) {
        App.getVideoManager().updateConsumeTime(consumeTime)
        mPresenter2.hangUp(VideoCall(UserConfig.mUserId2, anchorId, type, ""))
        gotoVideoEndAt(state)
    }

    /**
     * Applies a peer camera on/off change. Constants.isCloseVideo is always updated, but the rest
     * runs only if an overlay already exists.
     */
    fun updateVideoState(b: Boolean) {
        Constants.isCloseVideo = b
        // With no overlay yet, friendsCloseVideo keeps its old value here.
        if (null == closeVideoBgView) {
            return
        }
        LogUtil.logLogic("当前是否是关闭摄像头 2：" + b.toString())
        isCloseVideoInit = 1
        friendsCloseVideo = b
        // The old overlay is detached before the remote view restarts; updateCloseViewBgView then
        // creates a new one only when b is true.
        closeVideoBgView?.let {
            video_view_friends.removeView(it)
        }
        video_view_friends.visibility = View.GONE
        App.getVideoManager().stopRemoteView(anchorId.toString())
        App.getVideoManager()
            .startRemoteView(anchorId.toString(), video_view_friends)
        // The 500 ms delay matches onResume: the view stays hidden while the stream restarts, then
        // is shown and redrawn.
        ZyBaseAgent.HANDLER.postDelayed(Runnable {
            video_view_friends.visibility = View.VISIBLE
            updateCloseViewBgView()

            if (isOpenSex && null != sexBgView1) {
                sexBgView1!!.bringToFront()
            }
        }, 500)
    }

    /**
     * 接收礼物消息，展示在界面上
     *
     * @param msg   消息内容
     * @param flag1 来源：1、2（收到的消息），3（自己发送）
     */
    private fun dealGiftMsg(msg: String, flag1: Int) {
        // Messages that fail to parse, or that come from anyone other than the peer or this user,
        // are dropped. A dropped message adds no chat line and no gift animation.
        val bean = AppHelper2.parseGiftInfo(msg)
        bean?.apply {
            val id = AppUtils.toLong(bean.senderId)
            if (id != anchorId && id != UserConfig.mUserId2) {
                return
            }
            // The file name is the gift id plus an extension chosen by giftType; for example,
            // giftType 2 with giftId 7 gives giftUrl followed by 7.svga, and any other type gives
            // .png.
            val prefix = if (bean.giftType == 2) ".svga" else ".png"
            val giftImg = "${bean.giftUrl}${bean.giftId}$prefix"
            Log.i("收到礼物", "拨打方收到礼物giftImg = $flag1")
            val after = SendGiftBean(
                bean.senderLog,
                bean.senderId.toLong(),
                bean.giftId,
                bean.senderName,
                bean.giftName,
                giftImg,
                3000L,
                bean.key,
                bean.userInLiveType,
                anchorNick
            )
            // A count of 0 is shown as 1, both in the chat line and in theSendGiftSize.
            if (bean.giftNum == 0) {
                bean.giftNum = 1;
            }

            // The chat line always carries the local user id as its first argument, while the name
            // shown comes from the sender.
            val a1 = UserProfile(UserConfig.mUserId2.toString(), bean.senderName,
                App.getContext2().getString(R.string.tv_sended_gift) + bean.giftName + " x" + bean.giftNum,
                bean.userLv, bean.userAvatarLv, true, false, 2, System.currentTimeMillis())
            after.theSendGiftSize = bean.giftNum
            receiveMsgSuccess(a1)
            receiveGiftMsgSuccess(after)
        }
    }

    /**
     * Non-png gifts play their SVGA animation once, then are put into gift_content under the png
     * name.
     */
    private fun receiveGiftMsgSuccess(giftItem: SendGiftBean) {
        Log.e("callgift", "展示礼物" + giftItem.giftImg)
        //非 png 礼物先播放 svga 动画，再改用 png 展示
        if (giftItem.giftImg.indexOf(".png") == -1) {
            loadAnimation(giftItem.giftImg)
            // replace changes every "svga" in the string, not only the extension; for example, a
            // name ending in 7.svga becomes 7.png.
            giftItem.giftImg = giftItem.giftImg.replace("svga", "png")
        }
        gift_content.put(giftItem)
    }

    /**
     * Appends a chat line, refreshes the whole adapter, and scrolls to the last index; with 5
     * lines, that is position 4.
     */
    private fun receiveMsgSuccess(msg: UserProfile) {
        messageData.add(msg)
        messageAdapter?.notifyDataSetChanged()
        lv_message.scrollToPosition(messageData.size - 1)
    }

    /**
     * Decoding runs asynchronously through the shared SVGAParser. A parse error is silently
     * ignored, and only a malformed URL is caught here.
     */
    private fun loadAnimation(url: String) {
        try {
            SVGAParser.shareParser().init(this)
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    Log.d("##", "## FromNetworkActivity load onComplete")
                    animationView1.setVideoItem(videoItem)
                    // loops = 1 plays the animation a single time.
                    animationView1.loops = 1
                    animationView1.startAnimation()
                }

                override fun onError() {
                }
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Plain accessors for fields set by the methods above; they add no checks.
     */
    fun getGold(): Long {
        return gold
    }

    fun setGold(gold: Long) {
        this.gold = gold
    }

    fun getChatsex(): Int {
        return chatsex
    }

    fun setChatsex(chatsex: Int) {
        this.chatsex = chatsex
    }

    fun getL(): Int {
        return lValue
    }

    fun setL(mValues: Int) {
        this.lValue = mValues;
    }

    fun getR(): Int {
        return rValue
    }

    fun setR(mValues: Int) {
        this.rValue = mValues;
    }

    fun getB(): Int {
        return bValue
    }

    fun setB(mValues: Int) {
        this.bValue = mValues;
    }

    fun getT(): Int {
        return tValue
    }

    fun setT(mValues: Int) {
        this.tValue = mValues;
    }

    fun getGiftItem(): GiftItem? {
        return giftItem
    }

    fun setGiftItem(giftItem: GiftItem?) {
        this.giftItem = giftItem
    }

    fun getGiftCount(): Int {
        return giftCount
    }

    fun setGiftCount(giftCount: Int) {
        this.giftCount = giftCount
    }

    fun getJPvideo_time(): Int {
        return JPvideo_time;
    }

    fun setJPvideo_time(video_time: Int) {
        this.JPvideo_time = video_time;
    }

    /**
     * Set by showFloatView and cleared by onResume, which uses it to rebind the peer's video after
     * a float-window session.
     */
    var showFloat: Boolean = false

    /**
     * Filled from isPayWarn in getImPageInfoSuccess, checked by the gift button, and reset in
     * onDestroy.
     */
    internal var forbidSendGift = false
    fun getForbidSendGift(): Boolean {
        return forbidSendGift;
    }

    fun setForbidSendGift(forbidSendGift: Boolean) {
        this.forbidSendGift = forbidSendGift;
    }

    fun getVideopath_img(): String {
        return videopath_img;
    }

    fun setVideopath_img(videopath_img: String) {
        this.videopath_img = videopath_img;
    }

    fun getOrderid(): String {
        return orderid;
    }

    fun setOrderid(orderid: String) {
        this.orderid = orderid;
    }

    /**
     * 通话前10秒内每3秒刷新一次接通后的布局
     */
    internal fun acceptView() {
        // With second at 0, 3, 6 or 9, the answered layout is reapplied. 10 is not a multiple of
        // 3, and from 11 on the method returns at once, so it repeats at most four times.
        LogUtil.logLogic("通话计时开始了啊  ")
        if (second > 10) {
            return
        }
        if (second % 3 == 0) {
            lin_call2.visibility = View.GONE
            lin_call.visibility = View.GONE
            btn_hang.visibility = View.GONE
            btn_hang2.visibility = View.VISIBLE
            btn_gift.visibility = View.VISIBLE
            if (videoType == 2 || videoType == 4) {
                layout_time.visibility = View.VISIBLE
                call_xfk_ic.visibility = View.VISIBLE
                default_mine_view.visibility = View.VISIBLE
                video_view_friends.visibility = View.VISIBLE
            } else {
                tv_anchor_nick.visibility = View.GONE
                call_xfk_ic.visibility = View.VISIBLE
                layout_time.visibility = View.GONE
                btn_change_camera.visibility = View.GONE
            }
            layout_accept.visibility = View.VISIBLE
        }
    }

    fun getHftype(): Boolean {
        return hftype;
    }

    fun setHftype(hftype: Boolean) {
        this.hftype = hftype;

    }

    /**
     * True while the peer's camera is reported closed. It is set by the IM branch in msgListener,
     * type-6 events and updateVideoState, and cleared by an accept event after isAccept.
     * showFloatView and updateCloseViewBgView read it.
     */
    private var friendsCloseVideo = false
    fun getFriendsCloseVideo(): Boolean {
        return this.friendsCloseVideo
    }

    fun setFriendsCloseVideo(value: Boolean) {
        this.friendsCloseVideo = value
    }
    /**
     * Always pushes the current state to the floating window. It adds an overlay when the camera
     * is closed but never removes one; callers that reopen the view detach the old overlay
     * themselves first.
     */
    private fun updateCloseViewBgView() {
        FloatVideoWindow.setCloseVideo(friendsCloseVideo)
        LogUtil.logLogic("添加关闭摄像头背景：$friendsCloseVideo")
        if (friendsCloseVideo) {
            val myTxCloudView = findViewById<MyTxCloudView>(R.id.video_view_friends)
            addVideoCloseBgView(myTxCloudView)
        }
    }
    /**
     * Builds a new full-size centred overlay, stores it in closeVideoBgView, and adds it to the
     * given view. It replaces any reference held before, so callers detach an earlier overlay
     * first.
     */
    private fun addVideoCloseBgView(myTxCloudView: TXCloudVideoView) {
        LogUtil.logLogic("添加关闭摄像头背景2：$friendsCloseVideo")
        myTxCloudView.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A new LinearLayout is created on each call instead of reusing the old one.
        closeVideoBgView = LinearLayout(this);
        closeVideoBgView!!.setBackgroundColor(Color.parseColor("#1B1B2E"))
        closeVideoBgView!!.orientation = LinearLayout.VERTICAL
        closeVideoBgView?.layoutParams = params
        closeVideoBgView!!.gravity = Gravity.CENTER
        var view = AppHelper2.createVideoCloseView(
            this,
            "对方已关闭摄像头",
        )
        if (null != view) {
            closeVideoBgView?.addView(view)
        }
        // The background fills the peer view. If createVideoCloseView returns null, only the dark
        // background is shown.
        myTxCloudView.addView(closeVideoBgView)
    }

}
