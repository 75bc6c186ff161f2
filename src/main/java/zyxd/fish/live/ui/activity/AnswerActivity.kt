package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.RoomSig
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.callvideoJP
import com.callenia.baselibrary.eventbus.EventCalling
import com.callenia.baselibrary.manager.GiftAnimation
import com.callenia.baselibrary.manager.MyCallManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.conversation.CallComing
import com.tencent.imsdk.conversation.IMAgent
import app.fish.live.event.CallStateEvent
import fish.live.utils.AppHelper2
import fish.live.utils.ExitRoomListener
import fish.live.utils.GiftClickListener
import fish.live.utils.GiftRewardManager
import fish.live.utils.ImageUtils
import fish.live.utils.LiveDialogHelper
import fish.live.utils.LiveDialogManager
import fish.live.utils.Navigator
import fish.live.utils.ToastKt
import fish.live.utils.UserSessionCache
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.model.CallModel
import zyxd.fish.live.mvp.model.ChatEndModel
import zyxd.fish.live.mvp.presenter.AcceptPresenter
import zyxd.fish.live.mvp.presenter.ChatEndPresenter
import zyxd.fish.live.mvp.presenter.ChatPresenter
import zyxd.fish.live.overlay.FloatVideoWindow
import zyxd.fish.live.overlay.VideoPlayerManager
import zyxd.fish.live.overlay.VoiceFloatWindow
import zyxd.fish.live.ui.video.CallController
import zyxd.fish.live.ui.video.MyTxCloudView

/**
 * 来电接听页面
 *
 * Opened by CallComing, CallNotifier, AppHelper2 and HomeActivity with the caller in the extras
 * (user_id, user_nick, user_avatar, video_type, gender, enter_time). While ringing it shows the
 * caller over the blurred avatar or the caller's video; accept (core/connectCall) enters the room
 * and turns the page into the call screen, reject (core/rejectCall) ends it. The float window and
 * the recharge flow bring the same page back without extras, so the state below stays with the
 * page and a second start only brings it to the front.
 */
class AnswerActivity : BaseActivity(), CallContract.CallView, GiftClickListener, ExitRoomListener {

    private val TAG = "AnswerActivity"

    internal val mPresenter: AcceptPresenter by lazy(AnswerActivityPresenterFactory)
    internal val mPresenter2: ChatEndPresenter by lazy(AnswerActivityPresenter2Factory)
    internal val mPresenter3: ChatPresenter by lazy(AnswerActivityPresenter3Factory)
    internal val mDialogHelper: LiveDialogManager by lazy(AnswerActivityDialogHelperFactory)
    internal val mDialogHelper2: LiveDialogHelper by lazy(AnswerActivityDialogHelper2Factory)
    internal val mGiftUtils: GiftRewardManager by lazy(AnswerActivityGiftUtilsFactory)
    private val mTimer: Timer by lazy(AnswerActivityTimerFactory)
    private val mTimerTask: TimerTask by lazy(AnswerActivityTimerTaskFactory(this))

    /** 来电用户 ID */
    var userId: String = ""
    private var userNick = ""
    private var userAvatar = ""
    /** 通话类型：1、3 语音，2、4 视频 */
    var callType: Int = 1
    /** 通话秒数 */
    var second = 0
    var consumeTime = 0
    /** 房间号 */
    var str_roomid = ""
    /** 是否缩到小窗 */
    var showFloat = false
    /** 点了接听（含等待权限） */
    var isAcceptCalling = false
    var forbidSendGift = false

    private var roomSig: RoomSig? = null
    private var isAccepted = false
    private var isFinish = false
    private var waitCallInfo = false
    private var closeCamera = false
    private var callRecordId: Long = 0
    private var giftItem: GiftItem? = null
    private var giftCount = 0
    private var speakerOn = true
    /** 截图上传间隔（毫秒），由视频检测结果更新 */
    private var JPvideo_time = 5000

    private val screenshotRunnable = Runnable { takeScreenshot() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logLogic("$TAG onCreate")
        IMAgent.callingType = 1
        IMAgent.isCalling = true
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_answer
    }

    override fun initData() {
        readCaller(intent)
        if (TextUtils.isEmpty(userId)) {
            userId = Constants.answerUserId ?: ""
        }
        // Without a caller there is nothing to answer.
        if (TextUtils.isEmpty(userId)) {
            LogUtil.logLogic("$TAG 无来电用户")
            finishPage()
            return
        }
        Constants.answerUserId = userId
        requestCallInfo()
        // BaseActivity's onCreate stopped the invite's ring; the page rings as the caller's does until
        // the call is accepted, rejected or ended.
        MyCallManager.getInstance().playRing(this, 30)
    }

    private fun readCaller(data: Intent?) {
        val extras = data?.extras ?: return
        extras.get("user_id")?.let { userId = it.toString() }
        extras.getString("user_nick")?.let { if (!TextUtils.isEmpty(it)) userNick = it }
        extras.getString("user_avatar")?.let { if (!TextUtils.isEmpty(it)) userAvatar = it }
        callType = extras.getInt("video_type", callType)
    }

    /** 1 音频，2 视频：the kind sent to the server for the four callType values */
    private fun serverType(): Int = if (callType == 1 || callType == 3) 1 else 2

    private fun isVideo(): Boolean = callType == 2 || callType == 4

    private fun videoCall(): VideoCall =
        VideoCall(UserConfig.mUserId2, AppHelper2.parseLongSafe(userId), serverType(), str_roomid)

    private fun requestCallInfo() {
        mPresenter.fetchCallInfo(
            VideoCall(UserConfig.mUserId2, AppHelper2.parseLongSafe(userId), serverType(), "")
        )
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mPresenter.attachView(this)
        Constants.isCloseVideo = false

        findViewById<TextView>(R.id.answer_nick).text = userNick
        if (!TextUtils.isEmpty(userAvatar)) {
            ImageUtils.loadRoundImage(this, userAvatar, findViewById<ImageView>(R.id.answer_avatar))
        }
        findViewById<TextView>(R.id.answer_call_type_text).text =
            if (isVideo()) "邀请你视频通话" else "邀请你语音通话"

        // 视频：接听、关摄像头接听；语音：接听
        val acceptVideo = findViewById<View>(R.id.answer_accept_video)
        val acceptCloseCamera = findViewById<View>(R.id.answer_accept_close_camera)
        val acceptVoice = findViewById<View>(R.id.answer_accept_voice)
        acceptVideo.visibility = if (isVideo()) View.VISIBLE else View.GONE
        acceptCloseCamera.visibility = if (isVideo()) View.VISIBLE else View.GONE
        acceptVoice.visibility = if (isVideo()) View.GONE else View.VISIBLE
        acceptCloseCamera.setOnClickListener(AnswerActivityInitView4Click(this))
        acceptVideo.setOnClickListener(AnswerActivityInitView5Click(this))
        acceptVoice.setOnClickListener(AnswerActivityInitView6Click(this))

        findViewById<View>(R.id.answer_reject).setOnClickListener {
            rejectCall()
        }
        findViewById<View>(R.id.answer_hang_up).setOnClickListener {
            mDialogHelper.showCloseLiveDialog(this, "缘分不易，确定要挂断吗？", "留下", "去意已决", this)
        }
        findViewById<View>(R.id.btn_gift).setOnClickListener(AnswerActivityRefreshAcceptView5Click(this))
        findViewById<View>(R.id.answer_float).setOnClickListener {
            showFloatView()
        }
        // Audio calls toggle speaker and earpiece; video calls switch the camera.
        findViewById<View>(R.id.answer_speaker).setOnClickListener {
            speakerOn = !speakerOn
            if (isVideo()) {
                App.getVideoManager().switchLocalVideo(speakerOn)
            } else {
                App.getVideoManager().setSpeakerphone(speakerOn)
                ToastKt.showToast(this, this, if (speakerOn) "声音将从扬声器播放" else "声音将从听筒播放")
            }
        }
        findViewById<View>(R.id.answer_ring_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.answer_accept_layout).visibility = View.GONE

        App.getVideoManager().login(UserConfig.mUserId2.toString(), UserConfig.mUserSig2, object :
            CallController.CallCallback {
            override fun onError(code: Int, msg: String?) {
                LogUtil.d("${TAG}login onError $code $msg")
            }

            override fun onSuccess() {
                LogUtil.d("${TAG}login onSuccess")
            }
        })
        UserConfig.setCall(true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A restart from the float window or the recharge flow carries no caller; a new caller is
        // taken only while this page has not answered yet.
        if (!isAccepted && intent?.extras?.get("user_id") != null) {
            setIntent(intent)
            readCaller(intent)
            roomSig = null
            str_roomid = ""
            findViewById<TextView>(R.id.answer_nick).text = userNick
            if (!TextUtils.isEmpty(userAvatar)) {
                ImageUtils.loadRoundImage(this, userAvatar, findViewById<ImageView>(R.id.answer_avatar))
            }
            Constants.answerUserId = userId
            requestCallInfo()
        }
    }

    override fun start() {
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, what: Int, msg: String) {
        Log.e(TAG, "showError $code $what $msg")
        // 99 is the screenshot check failing, which does not concern the user.
        if (code == 99) {
            return
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastKt.showToast(this, this, msg)
        }
    }

    /**
     * Accepting failed on the server, so the call cannot go on.
     */
    override fun showError2(code: Int, msg: String) {
        Log.e(TAG, "showError2 $code $msg")
        ToastKt.showToast(this, this, msg)
        MyCallManager.getInstance().stopRing()
        UserConfig.setCall(false)
        UserConfig.setWindow(false)
        finishPage()
    }

    override fun followSuccess() {
    }

    /**
     * Room data for the call. While ringing, a video call shows the caller's video muted in a
     * loop, otherwise the caller's avatar is blurred into the background.
     */
    override fun getCallInfoSuccess(roomSig: RoomSig) {
        LogUtil.d("$TAG getCallInfoSuccess $roomSig")
        this.roomSig = roomSig
        str_roomid = roomSig.j
        Constants.mPayUserId = roomSig.i
        if (isVideo() && !TextUtils.isEmpty(roomSig.k)) {
            val videoView = findViewById<VideoView>(R.id.answer_video_bg)
            videoView.visibility = View.VISIBLE
            val url = UserSessionCache.getSourceDomain(ZyBaseAgent.getApplication()) + roomSig.k
            val proxy = VideoPlayerManager.getInstance().getProxy(this)
            videoView.setVideoPath(if (proxy != null) proxy.getProxyUrl(url) else url)
            videoView.setOnPreparedListener(AnswerActivityGetCallInfoSuccess1)
            videoView.start()
        } else if (!TextUtils.isEmpty(userAvatar)) {
            val avatar = userAvatar
            // The download runs off the main thread; only the image is set on the UI thread.
            Thread {
                val bit = Ref.ObjectRef<Bitmap>()
                try {
                    URL(avatar).openStream().use { bit.element = BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                runOnUiThread(AnswerActivityGetCallInfoSuccess2Run(this, bit))
            }.start()
        }
        if (waitCallInfo) {
            waitCallInfo = false
            acceptCall()
        }
    }

    /**
     * 关闭摄像头接听：the peer is told that the camera stays off, then the call is accepted.
     */
    fun acceptCall2() {
        closeCamera = true
        acceptCall()
    }

    /**
     * 接听
     */
    fun acceptCall() {
        if (isAccepted || isFinish) {
            return
        }
        MyCallManager.getInstance().stopRing()
        Constants.answerRing = false
        // The room comes with the call info; accepting waits for it.
        if (roomSig == null) {
            waitCallInfo = true
            requestCallInfo()
            return
        }
        mPresenter.notifyAccept(videoCall())
    }

    /**
     * The server took the call: the room is entered, which the caller sees as the accept.
     */
    override fun connectSuccess(callId: Long) {
        LogUtil.logLogic("$TAG 接听成功 $callId")
        if (isAccepted) {
            return
        }
        isAccepted = true
        callRecordId = callId
        val sig = roomSig ?: return
        val users = ArrayList<String>()
        users.add(userId)
        App.getVideoManager().enterRoom(users, callType, sig.j, sig.a, UserConfig.mSex2)
        App.getVideoManager().setSpeakerphone(true)
        Constants.videoCalling = true
        Constants.callLength = 0
        IMAgent.callingType = 1
        showAcceptView()
    }

    private fun showAcceptView() {
        findViewById<View>(R.id.answer_ring_layout).visibility = View.GONE
        findViewById<View>(R.id.answer_accept_layout).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.answer_video_bg).let {
            it.stopPlayback()
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_sound_time).visibility = if (isVideo()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_time).visibility = if (isVideo()) View.VISIBLE else View.GONE
        if (isVideo()) {
            findViewById<View>(R.id.answer_remote_view).visibility = View.VISIBLE
            App.getVideoManager().startRemoteView(userId, findViewById<MyTxCloudView>(R.id.answer_remote_view))
            if (closeCamera) {
                // The caller shows its closed-camera background on "gbsxt".
                App.getVideoManager().sendCustomMessage(userId, "{\"gbsxt\":1}")
            } else {
                findViewById<View>(R.id.answer_local_view).visibility = View.VISIBLE
                App.getVideoManager().startLocalPreview(true, findViewById<MyTxCloudView>(R.id.answer_local_view))
            }
            ZyBaseAgent.HANDLER.postDelayed(screenshotRunnable, JPvideo_time.toLong())
        }
        mTimer.schedule(mTimerTask, 0, 1000)
    }

    /**
     * 拒绝
     */
    private fun rejectCall() {
        if (isFinish) {
            return
        }
        Constants.isRefuseCall = 1
        MyCallManager.getInstance().stopRing()
        val disposable = ChatEndModel.endChatCall(videoCall()).subscribe({ result ->
            LogUtil.d("$TAG 拒绝:" + result.msg)
        }, { throwable ->
            LogUtil.d("$TAG 拒绝失败:" + throwable.message)
        })
        mPresenter2.addDisposable(disposable)
        App.getVideoManager().rejectCall(userId)
        IMAgent.callingType = 0
        isFinish = true
        UserConfig.setCall(false)
        UserConfig.setWindow(false)
        finishPage()
    }

    /**
     * 挂断: the consumed time is reported and the server told; both sides then see the end page.
     */
    private fun hangUp() {
        if (isFinish) {
            return
        }
        isFinish = true
        App.getVideoManager().updateConsumeTime(consumeTime)
        mPresenter2.hangUp(videoCall())
        App.getVideoManager().hangUp()
        CallComing.endCalling()
        endCall()
    }

    /** The call is over: float windows close and a call that ran opens the end page. */
    private fun endCall() {
        isFinish = true
        FloatVideoWindow.dismiss()
        VoiceFloatWindow.dismiss()
        UserConfig.setCall(false)
        UserConfig.setWindow(false)
        if (isAccepted && second > 0) {
            Navigator.openVideoEnd(this, str_roomid)
        }
        finishPage()
    }

    override fun sureExitRoom() {
        hangUp()
    }

    private fun finishPage() {
        IMAgent.callingType = 0
        Constants.callType = 0
        Constants.isCommunication = false
        finish()
    }

    private fun showFloatView() {
        if (!isAccepted) {
            return
        }
        UserConfig.setWindow(true)
        showFloat = true
        if (isVideo()) {
            FloatVideoWindow.show(this, this, callType, AppHelper2.parseLongSafe(userId), closeCamera, false)
        } else {
            VoiceFloatWindow.show(this, second, false)
        }
        Navigator.openHome(this)
    }

    override fun getGiftListSuccess(giftList: GiftList) {
        mDialogHelper.showGiftDialog(this, giftList, this)
    }

    override fun clickGift(num: Int, giftItem: GiftItem, i: Int) {
        this.giftItem = giftItem
        this.giftCount = i
        val array = ArrayList<String>()
        // "giftId:count", e.g. gift 12 sent 3 times gives "12:3".
        array.add(giftItem.a.toString() + ":" + i)
        val disposable = CallModel.sendGift(SendGift(UserConfig.mUserId2, array, AppHelper2.parseLongSafe(userId), 1))
            .subscribe({ result ->
                if (result.code == 0 && result.data != null) {
                    sendGiftSuccess(result.data)
                } else {
                    showError(result.code, result.msgCode, result.msg)
                }
            }, { throwable ->
                showError(0, 0, throwable.message + "")
            })
        mPresenter.addDisposable(disposable)
    }

    private fun sendGiftSuccess(gold: Gold) {
        val item = giftItem ?: return
        UserConfig.setMUserLv(gold.b)
        UserConfig.setMUserAvatarLv(gold.c)
        val data = GiftMsg(
            item.a, item.c, giftCount,
            UserConfig.mUserId2.toString(), UserConfig.mOssPath, userId, "0",
            UserConfig.mNick2, item.e, item.f,
            UserConfig.mUserLv2, UserConfig.mUserAvatarLv2,
            item.g, 0, 1, gold.e.toString(), userNick
        )
        val custom = Gson().toJson(Msg(3, data))
        App.getVideoManager().sendCustomMessage(userId, custom)
        if (item.e == 2) {
            mDialogHelper.dialog?.dismiss()
        }
        showGift(custom)
    }

    /** Plays an svga gift; other gifts are announced with a toast. */
    private fun showGift(content: String) {
        val bean = AppHelper2.parseGiftInfo(content) ?: return
        if (bean.giftType == 2) {
            GiftAnimation.showGiftAnimation(
                findViewById<SVGAImageView>(R.id.svga_view),
                bean.giftUrl + bean.giftId + ".svga"
            )
        } else {
            ToastKt.showToast(this, this, bean.senderName + " 送出 " + bean.giftName + " x" + bean.giftNum)
        }
    }

    override fun getcheckVideoCallSuccess(bean: callvideoJP) {
        LogUtil.d("$TAG 视频检测: $bean")
        // The server gives the seconds until the next screenshot; zero or less keeps the last interval.
        if (bean.type > 0) {
            JPvideo_time = bean.type * 1000
        }
    }

    /**
     * 截图：the page is drawn into a file and handed to screenshotFile for upload and the check;
     * the next one follows after the current interval, for as long as the call lasts.
     */
    private fun takeScreenshot() {
        if (isFinish || !isAccepted) {
            return
        }
        ZyBaseAgent.HANDLER.postDelayed(screenshotRunnable, JPvideo_time.toLong())
        try {
            val view = window.decorView
            if (view.width <= 0 || view.height <= 0) {
                return
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = File(filesDir, "images")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, "answer_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            screenshotFile(this, file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventCalling(event: EventCalling) {
        LogUtil.logLogic("$TAG 通话操作类型：" + event.actionType)
        // 2 cancelled, 4 refused, 5 timed out, 6 ended: the call is over.
        if (event.actionType == 2 || event.actionType == 4 || event.actionType == 5 || event.actionType == 6) {
            MyCallManager.getInstance().stopRing()
            if (!isFinish) {
                endCall()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callStateEvent(event: CallStateEvent) {
        if (isFinish) {
            return
        }
        when (event.type) {
            // The caller's video arrived.
            0 -> if (isAccepted && isVideo()) {
                App.getVideoManager().startRemoteView(userId, findViewById<MyTxCloudView>(R.id.answer_remote_view))
            }
            // The caller hung up.
            2 -> {
                ToastKt.showToast(this, this, "通话结束")
                endCall()
            }
            100 -> showGift(event.content)
        }
    }

    override fun onResume() {
        super.onResume()
        IMAgent.isCalling = true
        IMAgent.callingType = 1
        Constants.callType = 0
        FloatVideoWindow.resume()
        // Back from the float window: the remote view is bound to this page again.
        if (showFloat) {
            showFloat = false
            UserConfig.setWindow(false)
            FloatVideoWindow.dismiss()
            VoiceFloatWindow.dismiss()
            if (isVideo() && isAccepted) {
                App.getVideoManager().stopRemoteView(userId)
                App.getVideoManager().startRemoteView(userId, findViewById<MyTxCloudView>(R.id.answer_remote_view))
            }
        }
        Constants.isShowFloatVideo = false
    }

    override fun onBackPressed() {
        // Ringing must be answered or refused; in a call back asks before hanging up.
        if (isAccepted) {
            mDialogHelper.showCloseLiveDialog(this, "缘分不易，确定要挂断吗？", "留下", "去意已决", this)
        }
    }

    override fun onDestroy() {
        ZyBaseAgent.HANDLER.removeCallbacks(screenshotRunnable)
        // Leaving without a hang-up still ends the call on the server.
        if (isAccepted && !isFinish) {
            isFinish = true
            App.getVideoManager().updateConsumeTime(consumeTime)
            mPresenter2.hangUp(videoCall())
            App.getVideoManager().hangUp()
        }
        super.onDestroy()
        MyCallManager.getInstance().stopRing()
        mTimer.cancel()
        IMAgent.callingType = 0
        IMAgent.isCalling = false
        Constants.answerUserId = ""
        Constants.answerRing = false
        Constants.videoCalling = false
        Constants.mPayUserId = 0L
        if (isVideo()) {
            App.getVideoManager().stopRemoteView(userId)
        }
        FloatVideoWindow.dismiss()
        VoiceFloatWindow.dismiss()
        UserConfig.setWindow(false)
        UserConfig.setCall(false)
        mDialogHelper.dialog?.dismiss()
        LogUtil.logLogic("$TAG onDestroy 通话记录:$callRecordId")
    }
}
