/*
 * Runs a greeting screen that lists users already greeted and lets the current user greet a batch
 * of targets. In initData the list is rebuilt from the UserConfig.accostMsg JSON fragment. A
 * UserListEvent supplies the targets: the screen asks for microphone permission, loads the user's
 * saved greetings and shows a panel with two choices. The user can send a chosen saved greeting
 * through HelloModel.quickAccostToUser, or hold a button to record a voice clip that goes as an IM
 * sound message to every id in userlist. Both success paths flag the row matching uid, refresh the
 * adapter and rewrite accostMsg so the next visit can rebuild the list.
 */
package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.permission.request.api.core.PermissionRequester
import com.permission.request.api.core.callback.PermissionCallback
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.HelloContentAdviceList
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.QuickAccostToUserRequest
import com.callenia.baselibrary.bean.QuickAccostUserResult
import com.callenia.baselibrary.bean.QuickAccostUserResultlist
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import fish.live.utils.AppHelper2
import fish.live.utils.LiveDialogHelper
import fish.live.utils.MessageSender
import fish.live.utils.RecyclerViewAtViewPager2
import fish.live.utils.showToast
import app.fish.live.event.UserListEvent
import java.util.Collections
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.adapter.AccostAideAdapter
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.home.HttpApi
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.model.HelloModel
import zyxd.fish.live.mvp.presenter.HelloPresenter
import zyxd.fish.live.rx.mapper.RetryWithDelay

/**
 * Acts as the HelloContentContract.View for mHelloPresenter and as the AudioPlayer.Callback, so
 * greeting-list results and recording completion both come back into this class.
 */
class Accost_AideActivity : BaseActivity(), AudioPlayer.Callback,
    HelloContentContract.View {
    /**
     * True while the finger is in the cancel zone or the gesture ended there. onCompletion reads
     * it to drop the clip, and ACTION_MOVE uses it to know the recording UI must be shown again.
     */
    var mAudioCancel = false
    /**
     * Set when the recorder reports completion. While true, the touch listener rewrites every
     * event as ACTION_CANCEL, so the rest of that gesture only resets the UI.
     */
    var mAudioCancel2 = false
    /**
     * The y position at ACTION_DOWN. Later moves and the final lift are measured against it to
     * detect an upward swipe.
     */
    var mStartRecordY = 0f
    private var mVolumeAnim: AnimationDrawable? = null
    /**
     * The saved-greeting lists from the last load. The "choose greeting" click does nothing while
     * this is null, that is, until getmyHelloContentListV2Success has run.
     */
    var userinfo: HelloContentListV2? = null
    /**
     * Recipient ids from the last UserListEvent. They are used as the request's target list, as
     * the follow list and as the IM receivers for voice clips.
     */
    var userlist: List<Long>? = null
    protected val CAPTURE = 1
    protected val AUDIO_RECORD = 2
    protected val VIDEO_RECORD = 3
    protected val SEND_PHOTO = 4
    protected val SEND_FILE = 5
    private var currentPage = 1
    private var totalPage = 1
    /**
     * Backs the adapter, so any change to it must be followed by notifyDataSetChanged. Its order
     * is reversed only while accostMsg is being built and is restored right after.
     */
    private var mRelationUsers: MutableList<QuickAccostUserResult> = ArrayList()
    val mHelloPresenter: HelloPresenter by lazy { HelloPresenter() }
    private val mAdapter by lazy { AccostAideAdapter(mRelationUsers) }
    /**
     * Id from the UserListEvent. The row whose e field equals it gets z set to true after a
     * successful greeting.
     */
    var  uid = ""

    override fun attachLayoutRes(): Int {
        return R.layout.activity_accost__aide
    }

    /**
     * Posts to the UI thread so it can be called from any thread. It swaps the recording overlay
     * to the cancel icon and tip without hiding it.
     */
    internal fun cancelRecording() {
        runOnUiThread {
            findViewById<ImageView>(R.id.mRecordingIcon)
                .setImageResource(R.drawable.ic_volume_dialog_cancel)
            findViewById<TextView>(R.id.mRecordingTips)
                .setText("松开手指，取消发送")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        AppHelper2.setupTopBarSimple(this, "上线通知", true, null)
        // 使用自定义RecyclerViewAtViewPager2
        val recyclerViewAtViewPager2 = findViewById<RecyclerViewAtViewPager2>(R.id.rcl_anchor)
        recyclerViewAtViewPager2.setNestedScrollingEnabled(true)
        recyclerViewAtViewPager2.adapter = mAdapter
        recyclerViewAtViewPager2.layoutManager = LinearLayoutManager(
            recyclerViewAtViewPager2.context, RecyclerView.VERTICAL, false
        )
        recyclerViewAtViewPager2.setHasFixedSize(true)
        findViewById<TextView>(R.id.accost_bg).setOnClickListener(View.OnClickListener {
             findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
        findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE
        })
        // Resets the page counter to 1 and closes the spinner after 500 ms. No request is issued
        // here.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d("999999999", "刷新中")
                currentPage = 1
                refreshLayout.finishRefresh(500)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener(
            object : OnLoadMoreListener {
                // Advances currentPage only while it is below totalPage. For example, with
                // totalPage 1 the counter stays at 1 and the spinner just closes.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (currentPage < totalPage) {
                        currentPage++
                    }
                    refreshLayout.finishLoadMore(500)
                }
            }
        )
        // Hides the overlay and panel first, then branches on the button text set in
        // getmyHelloContentListV2Success. "选择招呼" opens the saved-greeting dialog; any other text
        // opens CustomHelloActivity to record a greeting.
        findViewById<Button>(R.id.chat_voice_check).setOnClickListener(

            View.OnClickListener {
                 findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
        findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE
        if(findViewById<Button>(R.id.chat_voice_check).text=="选择招呼") {
            if (userinfo==null) return@OnClickListener
            val liveDialogHelper = LiveDialogHelper()
            // Only SendMessage2 acts. It receives the chosen greeting id and text id and sends
            // them to all ids in userlist in one request.
            liveDialogHelper.showHelloDialog(this,userinfo!!, object : MessageSender {
                override fun SendMessage(
                    id: String,
                    userHelloContentVo: UserHelloContentVo
                ) {
                }

                override fun SendMessage2(id: String, textid: String) {
                    UserConfig.serverGreeting = true
                    val presenter = mHelloPresenter
                    // userlist is filled in the same permission callback that triggers the
                    // greeting-list load. By the time userinfo exists and this dialog can open,
                    // userlist has a value.
                    val request = QuickAccostToUserRequest(
                        UserConfig.mUserId2,
                        uid,
                        userlist!!,
                        textid,
                        id
                    )
                    LogUtil.logWendy("搭讪或快捷回复请求参数--$request")
                    // The request is added to the presenter's subscriptions, and the result
                    // reaches this view through view. Errors arrive at showError2 only after
                    // RetryWithDelay stops retrying.
                    presenter.checkViewAttached()
                    val disposable = HelloModel.quickAccostToUser(request)
                        .retryWhen(RetryWithDelay())
                        .subscribe({ result ->
                            presenter.view?.getquickAccostToUserSuccess(result)
                        }, { error ->
                            presenter.view?.showError2(0, error.message ?: "")
                        })
                    presenter.addSubscription(disposable)
                }
            })
        }else{
            val intent = Intent(this, CustomHelloActivity::class.java)
            startActivity(intent)
        }
            })
        // Hold-to-talk. Press starts recording, dragging more than 100 px above the press point
        // switches to cancel mode, and lifting stops the recorder. The decision to send or drop is
        // made in onCompletion from mAudioCancel.
        findViewById<Button>(R.id.chat_voice_input2).setOnTouchListener(
            View.OnTouchListener { v, event ->
                if (mAudioCancel2 == true) {
                    LogUtil.d("recordComplete", "取消")
                    event.setAction(3)
                }
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.d("recordComplete", "按下")
                        // While a video call is active a toast is shown and recording does not
                        // start.
                        if (AppUtils.showVideoCallingToast()) {
                            return@OnTouchListener false
                        }
                        mAudioCancel2 = false
                        // Starting with mAudioCancel true makes the first in-range ACTION_MOVE
                        // call startRecording again and then clear the flag.
                        mAudioCancel = true
                        mStartRecordY = event.y
                        startRecording()
                        findViewById<Button>(R.id.chat_voice_input2).setText("松开结束")
                        // The completion lambda runs onCompletion, which reads mAudioCancel as
                        // left by the touch events.
                        AudioPlayer.getInstance()
                            .startRecord { isSuccessful ->
                                mAudioCancel2 = true
                                LogUtil.d("recordComplete", "录制结束")
                                onCompletion(isSuccessful)
                            }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // y grows downward, so a negative difference means the finger moved up.
                        // For example, pressing at 500 and moving to 390 gives -110, which enters
                        // cancel mode.
                        if (event.y - mStartRecordY < -100) {
                            mAudioCancel = true
                            cancelRecording()
                        } else {
                            // The finger has come back below the threshold after being in cancel
                            // mode, so the normal recording tip and animation are restored.
                            if (mAudioCancel == true) {
                                startRecording()
                            }
                            mAudioCancel = false
                        }
                        findViewById<Button>(R.id.chat_voice_input2).setText("松开结束")
                    }

                    MotionEvent.ACTION_UP -> {
                        // Recomputed from the lift position so the final choice depends only on
                        // where the finger was released. A press at 500 and lift at 420 gives -80,
                        // so the clip is kept.
                        mAudioCancel = event.y - mStartRecordY < -100
                        stopRecording()
                        AudioPlayer.getInstance().stopRecord()
                        findViewById<Button>(R.id.chat_voice_input2).setText("按住说话")
                        if (!mAudioCancel) {
                            mAudioCancel2 =false
                            val file = AudioPlayer.getInstance().path
                            LogUtil.d("recordComplete", "文件路径2$file")
                        }
                    }

                    // Reached for real cancels and for events rewritten after completion. It hides
                    // the overlay, restores the label and clears mAudioCancel2 so the next press
                    // is handled normally.
                    MotionEvent.ACTION_CANCEL -> {
                        stopRecording()
                        findViewById<Button>(R.id.chat_voice_input2).setText("按住说话")
                        LogUtil.d("recordComplete", "111111111")
                        mAudioCancel2= false
                        return@OnTouchListener true
                    }
                }
                false
            })
        LogUtil.d("getQuickAccostUser","数据解析"+(Gson().toJson(mRelationUsers)))
    }


    /**
     * Stops any playback, shows the overlay and starts the frame animation of the volume drawable.
     * The drawable must be an AnimationDrawable or the cast throws.
     */
    private fun startRecording() {
        runOnUiThread {
            AudioPlayer.getInstance().stopPlay()
            findViewById<RelativeLayout>(R.id.mRecordingGroup)
                .setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.mRecordingIcon)
                .setImageResource(R.drawable.recording_volume)
            mVolumeAnim =
                findViewById<ImageView>(R.id.mRecordingIcon).getDrawable() as AnimationDrawable
            if (mVolumeAnim != null) {
                mVolumeAnim!!.start()
            }
            findViewById<TextView>(R.id.mRecordingTips)
                .setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.mRecordingTips)
                .setText("手指上滑，取消发送")
        }
    }

    internal fun stopRecording() {
        runOnUiThread {
            if (mVolumeAnim != null) {
                mVolumeAnim!!.stop()
            }
            findViewById<RelativeLayout>(R.id.mRecordingGroup)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Status 4 shows the too-short text; any other status shows the send-failed text. The same
     * runnable then hides the overlay.
     */
    private fun stopAbnormally(reason: Int) {
        runOnUiThread {
            if (mVolumeAnim != null) {
                mVolumeAnim!!.stop()
            }
            findViewById<ImageView>(R.id.mRecordingIcon)
                .setImageResource(R.drawable.ic_volume_dialog_length_short)
            findViewById<TextView>(R.id.mRecordingTips)
                .setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.mRecordingTips).setText(
                if (reason == 4) "说话时间太短" else "发送失败"
            )
            findViewById<RelativeLayout>(R.id.mRecordingGroup)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Called when recording finishes. A follow request for all of userlist is sent first on every
     * call, including cancelled ones. A clip is sent only if it was not cancelled, a file path
     * exists and the recorder's duration is above 1.
     */
    override fun onCompletion(success: Boolean?) {

        HttpApi.follow(userlist?.let { Follow(UserConfig.mUserId2, it) })
        if (mAudioCancel) {
            LogUtil.d("recordComplete", "搭讪失败")
        } else if (AudioPlayer.getInstance().path == null || AudioPlayer.getInstance().path == "") {
            mAudioCancel2 =false
            showToast(this@Accost_AideActivity,this,"录制失败")
        } else {
            if (AudioPlayer.getInstance().duration > 1) {
                findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
                findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE
                for(a in mRelationUsers){
                    if(a.e==uid){
                        a.z=true
                    }
                }
                mAdapter.notifyDataSetChanged()
                val mp = MediaPlayer()
                // The IM duration is measured from the file with MediaPlayer, and the player is
                // always released. If reading fails the value becomes 0.
                val duration = try {
                    mp.setDataSource(AudioPlayer.getInstance().path)
                    mp.prepare()
                    mp.getDuration()
                } catch (e: Exception) {
                    0
                } finally {
                    mp.release()
                }
                // Milliseconds to whole seconds, with a floor of 1. For example, 3500 ms gives 3,
                // while 800 ms or a failed read gives 1.
                val audioElem = duration / 1000
                val t = if (audioElem > 1)  audioElem else 1
                val chatInfo = V2TIMManager.getMessageManager().createSoundMessage(AudioPlayer.getInstance().path,t)
                // The one sound message created above is sent to each id in userlist as a
                // one-to-one message: empty group id, priority 0, not online-only and no offline
                // push info. Results are only logged.
                for(a in userlist!!){
                    V2TIMManager.getMessageManager().sendMessage(chatInfo, a.toString(), "",0,false,null, object : V2TIMSendCallback<V2TIMMessage?> {
                        override fun onProgress(progress: Int) {

                        }
                        override fun onSuccess(t: V2TIMMessage?) {
                            Log.e("aidesss","消息发送成功")
                         }

                        override fun onError(code: Int, desc: String?) {
                            Log.e("aidesss","消息发送失败")
                        }
                    })
                }
                LogUtil.d("recordComplete", "搭讪成功" + AudioPlayer.getInstance().path + "   ")


                // accostMsg holds the list reversed as a JSON array without its brackets, plus a
                // trailing comma. For example, users A,B become "{B},{A},". The length taken
                // before reversing matches because the same elements are serialized.
                var string = Gson().toJson(mRelationUsers)
                Collections.reverse(mRelationUsers)
                UserConfig.accostMsg = Gson().toJson(mRelationUsers)
                    .substring(1, string.length - 1) + ","
                Collections.reverse(mRelationUsers)
                Constants.isAutoHello = true
                showToast(this@Accost_AideActivity,this,"招呼已发出，请静候佳音")
                findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
                findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE

            } else {
                mAudioCancel2 =false
                showToast(this@Accost_AideActivity,this,"录音太短")
            }
        }
    }

    /**
     * Maps recorder status codes to overlay states: 1 shows recording, 2 hides it, 3 shows the
     * cancel hint, and 4 or 5 show the abnormal-stop message.
     */
    fun onRecordStatusChanged(status: Int) {
        when (status) {
            1 -> startRecording()
            2 -> stopRecording()
            3 -> cancelRecording()
            4, 5 -> stopAbnormally(
                status
            )
        }
    }

    /**
     * Delivered on the main thread. Targets are stored and the greeting list is loaded only after
     * RECORD_AUDIO is granted; if it is refused the event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        fun checkHomeHeart(accosteve: UserListEvent) {
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                userlist = accosteve.userList
                uid = accosteve.uid
                mHelloPresenter.loadMyHelloContentListV2(Test(UserConfig.mUserId2))
            }
        }, android.Manifest.permission.RECORD_AUDIO)
    }

    override fun getmyHelloContentListSuccess(userInfo: HelloContentList) {
    }
    /**
     * Success of the saved-greeting request. It does the same row flagging and accostMsg rewrite
     * as the voice path in onCompletion.
     */
    override fun getquickAccostToUserSuccess(userInfo: refreshHello) {
        showToast(this@Accost_AideActivity,this,"招呼已发出，请静候佳音")
        LogUtil.d("搭讪助手--女--recordComplete", "搭讪成功111" + UserConfig.accostMsg)
        Constants.isAutoHello = true
        for(a in mRelationUsers){
            if(a.e==uid){
                a.z=true
            }
        }
        var string = Gson().toJson(mRelationUsers)
        Collections.reverse(mRelationUsers)
        UserConfig.accostMsg = Gson().toJson(mRelationUsers)
            .substring(1, string.length - 1) + ","
        Collections.reverse(mRelationUsers)
        LogUtil.d("搭讪助手--女--recordComplete", "搭讪成功2222" + string)
        mAdapter.notifyDataSetChanged()
        LogUtil.d("搭讪助手--女--recordComplete", "搭讪成功333" + UserConfig.accostMsg)

    }

    fun geteditHelloContentSuccess(userInfo: refreshHello) {
    }

    fun getdelHelloContentSuccess(userInfo: refreshHello) {
    }

    override fun getHelloContentAdviceListSuccess(userInfo: HelloContentAdviceList) {

    }

    override fun getaddHelloContentSuccess(userInfo: refreshHello) {
    }

    override fun getuploadVoiceSignSuccess(userInfo: refreshHello) {
     }

    /**
     * Shows the overlay and panel and stores the lists for the dialog. The button reads "选择招呼"
     * only when b is non-null and either a or b has entries; otherwise it offers recording. The
     * click handler switches on this text.
     */
    override fun getmyHelloContentListV2Success(userInfo: HelloContentListV2) {
        LogUtil.d("搭讪助手拉取招呼列表: $userInfo")
        findViewById<TextView>(R.id.accost_bg).visibility = View.VISIBLE
        userinfo=userInfo
        findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.VISIBLE
        findViewById<Button>(R.id.chat_voice_check).text = if(userInfo.b==null){
            "去录制招呼"
        }else{
            if(userInfo.a.size>0||userInfo.b.size>0){
                "选择招呼"
            }else {
                "去录制招呼"
            }
        }


    }

    /**
     * The presenter view is attached before any presenter call and accostNum is reset to 0. The
     * screen list is then rebuilt from accostMsg if it is non-empty.
     */
    override fun initData() {
        mHelloPresenter.attachView(this)

        UserConfig.accostNum = 0
        if (TextUtils.isEmpty(UserConfig.accostMsg)) {

        } else {
            // Drops the trailing comma and wraps the fragment as {"a":[...]}. For example,
            // "{B},{A}," becomes {"a":[{B},{A}]}. A stored value of "," gives an empty array.
            val accost_msg =
                "{\"a\":[" + UserConfig.accostMsg.substring(
                    0,
                    UserConfig.accostMsg.length - 1
                ) + "]" + "}"
            LogUtil.d("搭讪助手--女--Accost页面--getQuickAccostUser", "数据=    " + accost_msg)
            val accost_msg3 =
                Gson().fromJson(
                    accost_msg,
                    QuickAccostUserResultlist::class.java
                )
            // Undoes the reversal applied when saving, so rows come back as A,B. Only entries
            // whose c list is non-empty are added.
            Collections.reverse(accost_msg3.a)
            LogUtil.d("搭讪助手--女--Accost页面--accost_msg3.a= " + accost_msg3.a, "mRelationUsers.size= " + mRelationUsers.size)
            for (`as` in accost_msg3.a) {
                if (`as`.c.size > 0) {
                    mRelationUsers.add(`as`)
                    LogUtil.d("搭讪助手--女--Accost页面--mRelationUsers.size = " + mRelationUsers.size)

                }
            }
        }
    }

    override fun followOther(flg: Long) {
    }

    override fun showError(type: Int, code: Int, msg: String) {
    }

    /**
     * The only error callback that reaches the user. The presenter path above delivers failures
     * here once RetryWithDelay gives up, and the message is shown as a toast.
     */
    override fun showError2(code: Int, msg: String) {
        showToast(this@Accost_AideActivity,this@Accost_AideActivity,msg)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun start() {
    }

    override fun sureExitRoom() {
    }
}
