/*
 * Runs a screen where the user keeps a list of saved text and voice hello entries, with a text
 * editor panel and a voice record-and-preview panel for adding, editing or deleting them.
 * HelloPresenter sends the load, add, edit and delete requests, and its results come back through
 * the HelloContentContract.View callbacks, which refill mHelloContentList and reload it after each
 * change. The voice panel is a small state machine: playtype picks the next checkPlay branch, the
 * two CountDownTimers advance the shared time counter, and SuperMediaManager builds a fresh
 * MediaRecorder and MediaPlayer before a take or a saved clip is loaded. A tap on a list row
 * arrives as a CountEvent whose count becomes position, the index that later edits and deletes
 * use.
 */
package zyxd.fish.live.ui.activity

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.callenia.baselibrary.bean.HelloContentAdviceList
import com.callenia.baselibrary.bean.HelloContentAdviceListRequest
import com.callenia.baselibrary.bean.HelloContentList
import com.callenia.baselibrary.bean.HelloContentListV2
import com.callenia.baselibrary.bean.Test2
import com.callenia.baselibrary.bean.UserHelloContentVo
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.editHelloContentRequest
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil

import java.io.File
import java.io.IOException
import java.util.Random

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifImageView

import app.fish.live.event.CountEvent
import fish.live.utils.AppHelper2
import fish.live.utils.GiftRewardManager
import fish.live.utils.KeyboardHelper
import fish.live.utils.MyCircleProgressView
import fish.live.utils.showToast
import zyxd.fish.live.R
import zyxd.fish.live.adapter.CustHelloSoundAdapter
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.ActionListener
import zyxd.fish.live.callback.PageAction
import zyxd.fish.live.mvp.contract.HelloContentContract
import zyxd.fish.live.mvp.presenter.HelloPresenter

/**
 * 自定义打招呼
 */
class CustomHelloActivity : BaseActivity(), HelloContentContract.View {
    /**
     * Time of the last accepted tap on the text save button; it starts at 0, so the first tap
     * always passes the 2000 ms check.
     */
    var firstPressedTime: Long = 0
    /**
     * Set only after MediaRecorder.start succeeds in startRecord and cleared in stopRecord; it
     * guards against a second start and against stopping a recorder that is not running.
     */
    var isRecording = false
    /**
     * Set to 1 when the voice panel is opened for an existing voice entry in Opengift_, and to 0
     * when it is opened for a new take; CloseSoundClickListener branches on it.
     */
    var isbianji = 0
    /**
     * Becomes 1 once a take has begun or a long enough take is kept, and 0 after a reset or a
     * short take; SaveSoundClickListener only saves when it is 1.
     */
    var iscontent = 0
    var mMediaPlayer: MediaPlayer? = null
    var mMediaRecorder: MediaRecorder? = null
    /**
     * Length of the current clip in timer ticks (seconds), used as the progress maximum during
     * preview and sent with text edits.
     */
    var playtime = 0
    /**
     * Voice panel state read by PlaySoundClickListener and passed to checkPlay: 0 idle, 1
     * recording, 2 ready to preview, 3 previewing, 4 paused.
     */
    var playtype = 0
    /**
     * Index into mHelloContentList of the row last tapped, taken from CountEvent.count; edit,
     * delete and save-as-delete all act on this row.
     */
    var position = 0
    /**
     * Voice entries (id 1) counted in the last list load; adding voice is refused at 20 or more.
     */
    var sound_num = 0
    /**
     * Non-voice entries counted in the last list load; adding text is refused at 30 or more.
     */
    var text_num = 0
    /**
     * Tick counter shared by timer and timer2; both increment it and render it, so each resets it
     * to 0 before its own count begins.
     */
    var time = 0

    /**
     * The same list instance is handed to the adapter, so clear/addAll followed by
     * notifyDataSetChanged is how rows get refreshed.
     */
    internal var mHelloContentList: MutableList<UserHelloContentVo> = java.util.ArrayList()
    /**
     * Suggested texts from the advice request; the next button picks a random one from it.
     */
    private var mHelloContent: List<String> = java.util.ArrayList()

    private val mSoftManager: KeyboardHelper by lazy {
        KeyboardHelper(this).initInputMethod()
    }
    private val mAdapter: CustHelloSoundAdapter by lazy {
        CustHelloSoundAdapter(mHelloContentList)
    }
    /**
     * Sent as the content type in the text add request.
     */
    var type: Int = 2
    /**
     * Cleared while a preview is paused; timer2 reads it on each tick to keep the paused state.
     */
    var isplay: Boolean = true
    var istext = ""

    internal val mPresenter: HelloPresenter by lazy { HelloPresenter() }
    internal val mGiftUtils: GiftRewardManager by lazy { GiftRewardManager() }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_custom_hello
    }

    /**
     * Advances the voice panel by one step according to the value passed, normally playtype. 0
     * starts a take, 1 stops it and either keeps it for preview or discards it, 2 starts preview,
     * 3 pauses it and 4 resumes it; each branch sets playtype to the next state so the same play
     * button walks through the cycle. Any other value does nothing.
     */
    internal fun checkPlay(text: Int) {
        if (text == 0) {
            // Recording is refused while a call is in progress, before any recorder or timer is
            // touched.
            if (UserConfig.isCall2() || UserConfig.isAnswer2()) {
                showToast(
                    this@CustomHelloActivity,
                    this@CustomHelloActivity,
                    "正在通话中,请稍后再试"
                )
                return
            }
            AppHelper2.recordStatEvent(
                this@CustomHelloActivity,
                "click_Record_InEditInformation"
            )
            // A fresh recorder must exist before startRecord, which only configures and starts
            // mMediaRecorder if it is non-null.
            SuperMediaManager(this@CustomHelloActivity)
            iscontent = 1
            time = 0
            // The timer is started before the recorder, and time is zeroed first so the first tick
            // shows 1.
            timer.start()
            AppUtils.setBitmap(
                this@CustomHelloActivity,
                R.mipmap.sound_play_gif,
                findViewById(R.id.hello_sound_ic) as GifImageView?,
                findViewById(R.id.hello_sound_gifts) as GifImageView?, true
            )
            (findViewById(R.id.hello_sound_time) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setTotalProgress(60)
            (findViewById(R.id.hello_sound_text2) as TextView).text = "录制中"
            playtype = 1
            startRecord()
            return
        } else if (text == 1) {
            // stopRecord also loads the recorded file into mMediaPlayer and prepares it, so the
            // preview in branch 2 can start at once.
            stopRecord()
            // A take is kept only when time is above 2, i.e. 3 or more ticks; for example,
            // stopping after 2 ticks falls to the discard branch and resets the panel to idle.
            if (time > 2) {
                iscontent = 1
                timer?.cancel()
                playtype = 2
                AppUtils.setBitmap(
                    this@CustomHelloActivity,
                    R.mipmap.sound_playic,
                    findViewById(R.id.hello_sound_ic) as GifImageView?,
                    findViewById(R.id.hello_sound_gifts) as GifImageView?, false
                )
                (findViewById(R.id.hello_sound_text2) as TextView).text = "试听"
                (findViewById(R.id.hello_sound_save) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.hello_sound_cancel) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.hello_sound_save_img) as ImageView).setImageResource(R.mipmap.sound_play_save)
                (findViewById(R.id.hello_sound_save_text) as TextView).text = "保存"
                // The take length becomes the preview's progress maximum, and time is zeroed so
                // preview counting starts from 0.
                playtime = time
                time = 0
            } else {
                iscontent = 0
                // Both recorder and player are released on a short take, so a new take must go
                // through branch 0 and SuperMediaManager again.
                releasePlayer()
                showToast(
                    this@CustomHelloActivity,
                    this@CustomHelloActivity,
                    "录制时间不少于2s哦"
                )
                (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setProgress(0)
                timer?.cancel()
                time = 0
                playtype = 0
                (findViewById(R.id.hello_sound_time) as TextView).visibility = View.GONE
                AppUtils.setBitmap(
                    this@CustomHelloActivity,
                    R.mipmap.sound_play_ic,
                    findViewById(R.id.hello_sound_ic) as GifImageView?,
                    findViewById(R.id.hello_sound_gifts) as GifImageView?, false
                )
                (findViewById(R.id.hello_sound_text2) as TextView).text = "点击录制语音招呼"
                return
            }
        } else if (text == 2) {
            // timer2 drives the shown time and progress while mMediaPlayer plays; the player's
            // completion listener cancels it and returns playtype to 2.
            timer2.start()
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setTotalProgress(playtime)
            mMediaPlayer?.start()
            playtype = 3
            isplay = true
            (findViewById(R.id.hello_sound_save) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_cancel) as TextView).visibility = View.VISIBLE
            AppUtils.setBitmap(
                this@CustomHelloActivity,
                R.mipmap.sound_stopic,
                findViewById(R.id.hello_sound_ic) as GifImageView?,
                findViewById(R.id.hello_sound_gifts) as GifImageView?, false
            )
            (findViewById(R.id.hello_sound_text2) as TextView).text = "试听中"
            return
        } else if (text == 3) {
            // isplay is cleared before pausing, and timer2 is stopped so the shown time holds
            // while paused.
            isplay = false
            timer2?.cancel()
            mMediaPlayer?.pause()
            playtype = 4
            (findViewById(R.id.hello_sound_save) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_cancel) as TextView).visibility = View.VISIBLE
            AppUtils.setBitmap(
                this@CustomHelloActivity,
                R.mipmap.sound_playic,
                findViewById(R.id.hello_sound_ic) as GifImageView?,
                findViewById(R.id.hello_sound_gifts) as GifImageView?, false
            )
            (findViewById(R.id.hello_sound_text2) as TextView).text = "试听"
            return
        } else if (text == 4) {
            // Resume keeps the current time value, so the count continues from where the pause
            // left it.
            mMediaPlayer?.start()
            timer2.start()
            playtype = 3
            isplay = true
            (findViewById(R.id.hello_sound_save) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_cancel) as TextView).visibility = View.VISIBLE
            AppUtils.setBitmap(
                this@CustomHelloActivity,
                R.mipmap.sound_stopic,
                findViewById(R.id.hello_sound_ic) as GifImageView?,
                findViewById(R.id.hello_sound_gifts) as GifImageView?, false
            )
            (findViewById(R.id.hello_sound_text2) as TextView).text = "试听中"
            return
        } else {
            // Values outside 0 to 4 leave the panel unchanged.
            return
        }
    }

    internal fun doSoftKeyBoardListener() {
        mSoftManager.hideKeyboard(findViewById<View>(R.id.hell_text_edtext) as EditText)
    }

    override fun followOther(id: Long) {}

    //--方法start--------------------------------------------------------------------

    val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // timer runs one take: 60 s with a tick each second, each tick adding one to time and
        // showing it as text and ring progress.
        override fun onTick(millisUntilFinished: Long) {
            time++
            (findViewById(R.id.hello_sound_time) as TextView).text =
                GiftRewardManager.formatTime(time)
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setProgress(time)
        }

        override fun onFinish() {
            // Ends the take the same way as a tap on stop, so the full clip is kept for playback.
            checkPlay(1)
        }
    }

    /**
     * timer2 counts preview playback; its 6,000,000 ms span is far longer than any clip, so the
     * completion listener or a pause normally stops it first.
     */
    val timer2: CountDownTimer = object : CountDownTimer(6000000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            time++
            (findViewById(R.id.hello_sound_time) as TextView).text =
                GiftRewardManager.formatTime(time)
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setProgress(
                time
            )
            // If a tick arrives while paused, this re-enters the pause branch.
            if (isplay == false) {
                checkPlay(3)
            }
        }

        // time is set to 0 before checkPlay(1), so that call takes its short-take branch and
        // resets the panel to idle.
        override fun onFinish() {
            time = 0
            timer2?.cancel()
            (findViewById(R.id.hello_sound_time) as TextView).text = "00:00"
            checkPlay(1)
        }
    }

    /**
     * Stops both timers and releases the recorder and player; used on close, on stop and on
     * destroy.
     */
    internal fun release() {
        timer?.cancel()
        timer2?.cancel()
        releasePlayer()
    }

    /**
     * Stops playback started from the list adapter, releases its player and clears every row's
     * isplay flag so no row stays shown as playing.
     */
    private fun releaseMediaPlay() {
        if (mAdapter != null) {
            if (mAdapter!!.player != null) {
                mAdapter!!.player?.release()
                mAdapter!!.player = null
            }
        }

        for (vo in mHelloContentList) {
            vo.isplay = false
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Releases without clearing the fields; SuperMediaManager replaces both objects before the
     * next take or clip.
     */
    private fun releasePlayer() {
        mMediaPlayer?.release()
        mMediaRecorder?.release()
    }

    /**
     * Stops preview counting and releases the media objects, as done after a save or a re-record.
     */
    private fun releaseTime2() {
        timer2?.cancel()
        releasePlayer()
    }

    /**
     * Opens the text panel for a new entry: the save button is shown, the edit controls are hidden
     * and the editor is emptied.
     */
    private fun sayHelloByText() {
        releaseMediaPlay()
        (findViewById(R.id.hello_text_keep) as TextView).visibility = View.VISIBLE
        (findViewById(R.id.hello_text_keep_lin) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.hell_text_edtext) as EditText).setText("")
        (findViewById(R.id.cust_hello_addtext_Re) as RelativeLayout).visibility = View.VISIBLE
        istext = (findViewById(R.id.hell_text_edtext) as EditText).text.toString()
    }

    /**
     * Opens the voice panel for a new take: list playback and both timers are stopped, isbianji is
     * set to 0 and the panel is reset to idle.
     */
    private fun sayHelloByVoice() {
        releaseMediaPlay()
        AppHelper2.recordStatEvent(this@CustomHelloActivity, "click_AddSound_InSalutation_InHomepage")
        timer?.cancel()
        timer2?.cancel()
        isbianji = 0
        toSetVoiceRest()
        (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility = View.VISIBLE
    }

    /**
     * Local file of the current take, or the remote path of a saved clip after Opengift_;
     * stopRecord and Opengift_ load the player from it.
     */
    internal var filepath = ""
    /**
     * Every take is written to the same file name in the app's external Movies folder, so a new
     * take overwrites the previous one.
     */
    private fun startRecord() {
        filepath =
            this@CustomHelloActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.absolutePath +
            File.separator + "yidui_sound.m4a"
        LogUtil.d("custplay", "startRecord startRecord")
        LogUtil.d("custplay", "file path:$filepath")
        if (isRecording) {
            return
        }

        // The output file must be set before prepare; the output format and encoder were already
        // set in SuperMediaManager.
        mMediaRecorder?.setOutputFile(filepath)
        try {
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            // isRecording is set only after start returns; on an exception it stays false and the
            // failure is only logged.
            isRecording = true
            LogUtil.d("custplay", "startRecord record succ...")
        } catch (ex: Exception) {
            LogUtil.d("custplay", "startRecord record fail:" + ex.toString())
        }
    }

    /**
     * Ends a running take and readies it for preview: stop, then reset to return the recorder to
     * its idle state, then load the file into mMediaPlayer and prepare it. Returns early when
     * nothing is recording, so calling it from close, onStop or onDestroy is harmless in that
     * case.
     */
    internal fun stopRecord() {
        try {
            if (mMediaRecorder == null || !isRecording) {
                return
            }
            // Cleared before stop, so even if stop throws, the next call sees no active take.
            isRecording = false
            mMediaRecorder?.stop()
            mMediaRecorder?.reset()
            // With no player there is nothing to preview, so the recorded file is left unloaded.
            if (mMediaPlayer == null) {
                return
            }
            mMediaPlayer?.setDataSource(filepath)
            mMediaPlayer?.prepare()
            // When preview playback ends, counting stops and the panel goes back to the
            // ready-to-preview state, so the next tap plays from the start.
            mMediaPlayer?.setOnCompletionListener({ player ->
                timer2?.cancel()
                time = 0
                playtype = 2
                (findViewById(R.id.hello_sound_text2) as TextView).text = "试听"
                AppUtils.setBitmap(
                    this@CustomHelloActivity, R.mipmap.sound_playic,
                    findViewById(R.id.hello_sound_ic) as GifImageView?,
                    findViewById(R.id.hello_sound_gifts) as GifImageView?, false
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a value from 0 to range - 1, or 0 when range is 0 or less. Callers pass size, so
     * with 3 suggestions it yields 0, 1 or 2, and with 1 suggestion it yields 0.
     */
    fun getNum(range: Int): Int {//括号里是上限
        var random = 0
        if (range > 0) {
            random = Random().nextInt(range)
        }
        return random
    }

    /**
     * Puts the voice panel back to idle: no content, save mode (tag "save"), time 0, playtype 0,
     * progress cleared with a maximum of 60, and the extra controls hidden.
     */
    internal fun toSetVoiceRest() {
        iscontent = 0
        (findViewById(R.id.hello_sound_save_img) as ImageView).tag = "save"
        time = 0
        playtype = 0
        (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setProgress(0)
        (findViewById(R.id.hello_sound_time) as TextView).visibility = View.GONE
        (findViewById(R.id.hello_sound_cancel) as TextView).visibility = View.GONE
        (findViewById(R.id.hello_sound_save) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setTotalProgress(60)
        (findViewById(R.id.hello_sound_text2) as TextView).text = "点击录制语音招呼"
        AppUtils.setBitmap(
            this@CustomHelloActivity, R.mipmap.sound_play_ic,
            findViewById(R.id.hello_sound_ic) as GifImageView?,
            findViewById(R.id.hello_sound_gifts) as GifImageView?, false
        )
    }

    /**
     * Runs on the main thread via EventBus when a list row reports a tap; the event's count is
     * used directly as the row index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun Opengift_(countEvent: CountEvent) {
        position = countEvent.count
        // Rows with type 0 are ignored, and position still keeps the new index.
        if (mHelloContentList[position].type == 0) {
            return
        }
        // id 1 marks a voice entry, the same test used when counting sound_num. The voice panel
        // opens in isbianji 1 mode with its save button turned into delete (tag "delete"), and the
        // saved clip is loaded for preview.
        if (mHelloContentList[position].id == 1) {
            releaseMediaPlay()
            iscontent = 0
            isbianji = 1
            (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility =
                View.VISIBLE
            (findViewById(R.id.hello_sound_save) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_time) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_cancel) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setProgress(0)
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setTotalProgress(
                mHelloContentList[position].sort
            )
            (findViewById(R.id.hello_sound_text2) as TextView).text = "试听"
            AppUtils.setBitmap(
                this@CustomHelloActivity, R.mipmap.sound_playic,
                findViewById(R.id.hello_sound_ic) as GifImageView?,
                findViewById(R.id.hello_sound_gifts) as GifImageView?, false
            )
            (findViewById(R.id.hello_sound_save_img) as ImageView).setImageResource(R.mipmap.hello_sound_delete)
            (findViewById(R.id.hello_sound_save_text) as TextView).text = "删除"
            (findViewById(R.id.hello_sound_save_img) as ImageView).tag = "delete"
            playtype = 2
            // The entry's sort value is used as the clip length, both for the progress maximum and
            // for the shown time.
            playtime = mHelloContentList[position].sort
            (findViewById(R.id.hello_sound_time) as TextView).text =
                GiftRewardManager.formatTime(playtime)
            SuperMediaManager(this@CustomHelloActivity)
            // The saved clip is read from the remote base path plus the entry's file name; prepare
            // is synchronous, so once this returns, checkPlay(2) can start playback.
            filepath = UserConfig.getMOssPath() + mHelloContentList[position].fileName
            mMediaPlayer?.setDataSource(filepath)
            mMediaPlayer?.prepare()
            mMediaPlayer?.setOnCompletionListener({ player ->
                timer2?.cancel()
                time = 0
                playtype = 2
                (findViewById(R.id.hello_sound_text2) as TextView).text = "试听"
                AppUtils.setBitmap(
                    this@CustomHelloActivity, R.mipmap.sound_playic,
                    findViewById(R.id.hello_sound_ic) as GifImageView?,
                    findViewById(R.id.hello_sound_gifts) as GifImageView?, false
                )
            })
        } else {
            (findViewById(R.id.cust_hello_addtext_Re) as RelativeLayout).visibility = View.VISIBLE
            (findViewById(R.id.hell_text_edtext) as EditText).setText(
                (mAdapter.getViewByPosition(position, R.id.cust_hello_text1) as TextView).text
            )
            (findViewById(R.id.hello_text_keep) as TextView).visibility = View.GONE
            (findViewById(R.id.hello_text_keep_lin) as LinearLayout).visibility = View.VISIBLE
            istext = (findViewById(R.id.hell_text_edtext) as EditText).text.toString()
        }
    }

    /**
     * Runs on each insertion into the editor; returning null keeps the inserted text and returning
     * "" drops all of it.
     */
    val mInputFilter: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            spanned: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // 删除等特殊字符，直接返回
            if ("" == source.toString()) {
                // Deletions arrive as an empty source and are let through.
                return null
            }
            val dindex = source.toString().indexOf(" ", 0)
            // Text starting with a space is dropped; a single typed space always starts at index
            // 0, so it is never inserted.
            if (dindex == 0) {
                return ""
            }
            val dindex1 = source.toString().indexOf("\n", 0)
            // The same holds for a newline at the start of the inserted text.
            if (dindex1 == 0) {
                return ""
            }
            val dindex2 = source.toString().indexOf(" ", 1)
            if (dindex2 != -1 && source.toString().substring(dindex2 - 1, dindex2) == " ") {
                return ""
            }
            val dindex3 = source.toString().indexOf("\n", 1)
            if (dindex3 != -1 && source.toString().substring(dindex3 - 1, dindex3) == "\n") {
                return ""
            }
            val dindex4 = source.toString().indexOf("\n", 0)
            // Drops text whose first newline after index 0 follows a space; for example, "a \nb"
            // is rejected.
            if (dindex4 > 0 && source.toString().substring(dindex4 - 1, dindex4) == " ") {
                return ""
            }
            val dindex5 = source.toString().indexOf(" ", 0)
            // Drops text whose first space after index 0 follows a newline; for example, "a\n b"
            // is rejected.
            if (dindex5 > 0 && source.toString().substring(dindex5 - 1, dindex5) == "\n") {
                return ""
            }
            val dindex6 = source.toString().indexOf("\t", 0)
            // Any tab or carriage return rejects the whole insertion.
            if (dindex6 != -1) {
                return ""
            }
            val dindex7 = source.toString().indexOf("\r", 0)
            if (dindex7 != -1) {
                return ""
            }


            // 验证规则：字母、数字、
            val regex = "[a-zA-Z0-9_" + "\u4E00-\u9FA5\u275B-\u275D" + " \\n]+"
            // Everything left must consist only of ASCII letters, digits, underscore, CJK
            // characters from U+4E00 to U+9FA5, U+275B to U+275D, spaces and newlines; for
            // example, "hi!" is rejected because of the "!".
            if (source.toString().matches(regex.toRegex())) {
                return null
            } else {
                //输入不合法,不做处理
                return ""
            }
        }
    }


    //--网络请求start--------------------------------------------------------------

    override fun showError(errorCode: Int, errorType: Int, errMsg: String) {
        //错误提示
        showToast(this@CustomHelloActivity, this@CustomHelloActivity, errMsg)
        (findViewById(R.id.send_load_re) as FrameLayout).visibility = View.GONE
    }

    /**
     * Handled like showError: the message is shown and the sending overlay is hidden.
     */
    override fun showError2(errorCode: Int, errMsg: String) {
        //错误提示
        showToast(this@CustomHelloActivity, this@CustomHelloActivity, errMsg)
        (findViewById(R.id.send_load_re) as FrameLayout).visibility = View.GONE
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun sureExitRoom() {
    }

    override fun start() {
    }

    override fun getmyHelloContentListV2Success(helloContentResponse: HelloContentListV2) {
    }

    /**
     * Replaces the list with the server's entries and recounts voice and text entries; both counts
     * are zeroed first, so an empty result leaves them at 0 and both add limits reopen.
     */
    override fun getmyHelloContentListSuccess(helloContentResponse: HelloContentList) {
        sound_num = 0
        text_num = 0
        // With at least one entry, the empty-list prompt is hidden and the list tab is shown.
        if (helloContentResponse.contents.size > 0) {
            mHelloContentList.clear()
            mHelloContentList.addAll(helloContentResponse.contents)
            (findViewById(R.id.cust_hello_text0) as TextView).visibility = View.GONE
            (findViewById(R.id.cust_hello_radiobtn2) as RadioButton).visibility = View.VISIBLE
            for (vo in mHelloContentList) {
                if (vo.id == 1) {
                    sound_num++
                    Log.e("custadd", sound_num.toString() + "语音")
                } else {
                    text_num++
                    Log.e("custadd", text_num.toString() + "文本")
                }
            }
        } else {
            // An empty result clears the custom hello flag and shows the prompt that opens the
            // voice panel.
            UserConfig.setCustHello(false)
            mHelloContentList.clear()
            (findViewById(R.id.cust_hello_radiobtn2) as RadioButton).visibility = View.GONE
            (findViewById(R.id.cust_hello_text0) as TextView).visibility = View.VISIBLE
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun getuploadVoiceSignSuccess(refreshHello: refreshHello) {

    }

    /**
     * Keeps the suggestions and shows a random one; with no suggestions the next button is hidden,
     * so its handler never picks from an empty list.
     */
    override fun getHelloContentAdviceListSuccess(addHelloContent: HelloContentAdviceList) {
        if (addHelloContent.contents.size > 0) {
            (findViewById(R.id.hello_sound_next) as ImageView).visibility = View.VISIBLE
            mHelloContent = addHelloContent.contents
            (findViewById(R.id.hello_sound_text) as TextView).text =
                mHelloContent[getNum(mHelloContent.size)]
        } else {
            (findViewById(R.id.hello_sound_next) as ImageView).visibility = View.GONE
        }
    }

    /**
     * After an add, both panels are closed, the keyboard hidden, preview and media released, and
     * the list reloaded so counts and rows match the server.
     */
    override fun getaddHelloContentSuccess(addHelloContent: refreshHello) {
        (findViewById(R.id.send_load_re) as FrameLayout).visibility = View.GONE
        UserConfig.setCustHello(true)
        (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility = View.GONE
        (findViewById(R.id.cust_hello_addtext_Re) as RelativeLayout).visibility = View.GONE
        doSoftKeyBoardListener()
        showToast(this@CustomHelloActivity, this@CustomHelloActivity, addHelloContent.msg)
        releaseTime2()
        mPresenter.loadMyHelloContentList(Test2(UserConfig.getMUserId(), 1.toLong()))
    }

    /**
     * Closes both panels after an edit and reloads the list; unlike the add path, timers and media
     * are not released here.
     */
    fun geteditHelloContentSuccess(addHelloContent: refreshHello) {
        (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility = View.GONE
        (findViewById(R.id.cust_hello_addtext_Re) as RelativeLayout).visibility = View.GONE
        doSoftKeyBoardListener()
        showToast(this@CustomHelloActivity, this@CustomHelloActivity, addHelloContent.msg)
        mPresenter.loadMyHelloContentList(Test2(UserConfig.getMUserId(), 1.toLong()))
    }

    /**
     * After a delete only the toast and reload follow; the reload updates counts and rows.
     */
    fun getdelHelloContentSuccess(addHelloContent: refreshHello) {
        showToast(this@CustomHelloActivity, this@CustomHelloActivity, addHelloContent.msg)
        mPresenter.loadMyHelloContentList(Test2(UserConfig.getMUserId(), 1.toLong()))
    }

    override fun getquickAccostToUserSuccess(quickAccostToUserResponse: refreshHello) {
    }
    //--网络请求end----------------------------------------------------------------

    //--点击事件Start-------------------------------------------------------------------

    inner class PlaySoundClickListener : View.OnClickListener {
        /**
         * Sends the current state to checkPlay, which performs the step and stores the next state.
         */
        override fun onClick(view: View?) {
            checkPlay(playtype)
        }

    }

    /**
     * Save button of the voice panel: in delete mode it deletes the row at position, otherwise it
     * saves only when a take is present (iscontent 1).
     */
    inner class SaveSoundClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // 已保存的语音：删除
            if ((findViewById(R.id.hello_sound_save_img) as ImageView).tag == "delete") {
                releaseMediaPlay()
                // Deletion is identified by the entry's name; text and length are sent empty and
                // 0.
                mPresenter.delHelloContent(
                    editHelloContentRequest(
                        UserConfig.getMUserId(),
                        mHelloContentList[position].name, "", 0
                    )
                )
                return
            }
            if (iscontent != 1) {
                showToast(
                    this@CustomHelloActivity,
                    this@CustomHelloActivity,
                    "语音为空哦"
                )
            } else SaveHelloClickListener(this@CustomHelloActivity).onClick(view!!) // upload, then addHelloContent
        }

    }

    inner class CloseSoundClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            //录制关闭
            (findViewById(R.id.hello_sound_progress) as MyCircleProgressView).setProgress(0)
            // Both timers are stopped first so no tick updates the panel after it is hidden.
            timer?.cancel()
            timer2?.cancel()
            // A saved clip (isbianji 1) gets a UI reset and its player released, while a new
            // recording is also released. stopRecord is a no-op unless recording.
            if (isbianji == 1) {
                isbianji = 0
                toSetVoiceRest()
                (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility =
                    View.GONE
                stopRecord()
                releasePlayer()
            } else {
                stopRecord()
                release()
                toSetVoiceRest()
                (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility =
                    View.GONE
            }
        }
    }

    inner class CloseTextClickListener :
        View.OnClickListener {
        /**
         * Hides the text panel and the keyboard; the editor text is left in place.
         */
        override fun onClick(view: View?) {
            //文本关闭
            (findViewById(R.id.cust_hello_addtext_Re) as RelativeLayout).visibility = View.GONE
            doSoftKeyBoardListener()
        }

    }

    inner class DeleteClickListener :
        View.OnClickListener {
        override fun onClick(view: View?) {
            // Deletes the row at position, which Opengift_ set when the text entry was opened.
            mPresenter.delHelloContent(
                editHelloContentRequest(
                    UserConfig.getMUserId(),
                    mHelloContentList[position].name, "", 0
                )
            )
        }

    }

    class AddSoundClickListener : View.OnClickListener {
        /**
         * Does nothing; attaching it makes the panel clickable, so taps on its blank area are
         * taken by the panel.
         */
        override fun onClick(view: View?) {

        }

    }

    class AddTextClickListener : View.OnClickListener {
        /**
         * Same as AddSoundClickListener, for the text panel.
         */
        override fun onClick(view: View?) {

        }
    }
    //--点击事件End-------------------------------------------------------------------

    override fun initData() {

        // Attaches this view so the presenter's results reach the success and error callbacks
        // above.
        mPresenter.attachView(this)
        AppHelper2.setupTopBarSimple(
            this@CustomHelloActivity,
            "自定义打招呼",
            false,
            object : ActionListener {
                override fun callback(pageAction: PageAction?) {
                    // Leaving through the top bar releases the adapter's player before finishing.
                    if (mAdapter != null && mAdapter.player != null) {
                        mAdapter.player!!.release()
                    }
                    finish()
                }
            })

    }


    /**
     * Wires every panel control and starts the two loads; the list load drives the voice and text
     * counts used by the add limits.
     */
    override fun initView() {
        (findViewById(R.id.cust_hello_addtext_Re) as RelativeLayout).setOnClickListener(
            AddTextClickListener()
        )

        (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).setOnClickListener(
            AddSoundClickListener()
        )

        (findViewById(R.id.hell_text_edtext) as EditText).setFilters(
            arrayOf(
            (findViewById(R.id.hell_text_edtext) as EditText).filters[0],
            mInputFilter
        )
        )
        // The second argument 1 in Test2 is the same in every list reload in this class.
        mPresenter.loadMyHelloContentList(Test2(UserConfig.getMUserId(), 1.toLong()))
        // Suggestions are requested with the value 2; their result fills mHelloContent.
        mPresenter.loadHelloContentAdviceList(
            HelloContentAdviceListRequest(
                UserConfig.getMUserId(),
                2
            )
        )
        // The tip text depends on UserConfig.getMSex(): 1 uses a string resource, any other value
        // the inline text.
        if (UserConfig.getMSex() == 1) {
            (findViewById(R.id.cust_hello_text) as TextView).setText(R.string.custom_hello_tip)
        } else {
            (findViewById(R.id.cust_hello_text) as TextView).setText("严禁设置联系方式和色情内容，发现后将永久封号；每条内容经人工审核后自动生效。")
        }
        (findViewById(R.id.cust_hello_list) as RecyclerView).adapter = mAdapter
        (findViewById(R.id.cust_hello_list) as RecyclerView).layoutManager =
            LinearLayoutManager(
                this@CustomHelloActivity,
                RecyclerView.VERTICAL,
                false
            )
        (findViewById(R.id.cust_hello_list) as RecyclerView).setHasFixedSize(true)
        (findViewById(R.id.cust_hello_list) as RecyclerView).setNestedScrollingEnabled(false)


        (findViewById(R.id.cust_hello_text0) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // The empty-list prompt opens the voice panel for a new take, like the add-voice
                // button but without its count check.
                AppHelper2.recordStatEvent(this@CustomHelloActivity, "click_UploadNow_InSalutation_InHomepage")
                releaseMediaPlay()
                isbianji = 0
                toSetVoiceRest()
                (findViewById(R.id.cust_hello_addsound_Re) as RelativeLayout).visibility =
                    View.VISIBLE
            }

        })

        (findViewById(R.id.hello_text_close) as ImageView).setOnClickListener(
            CloseTextClickListener()
        )

        (findViewById(R.id.cust_hello_addtext) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                AppHelper2.recordStatEvent(this@CustomHelloActivity, "click_AddText_InSalutation_InHomepage")
                Log.e("custadd", text_num.toString())
                when {
                    // The limit uses text_num from the last list load, so it only reflects entries
                    // the server has returned.
                    text_num >= 30 -> {
                        showToast(
                            this@CustomHelloActivity,
                            this@CustomHelloActivity,
                            "文字招呼最多可添加30条"
                        )
                    }
                    else -> {
                        sayHelloByText()
                    }
                }
            }
        })

        (findViewById(R.id.hell_text_edtext) as EditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter shows the editor's current length out of 30.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (findViewById(R.id.hello_text_length) as TextView).text =
                    "${(findViewById(R.id.hell_text_edtext) as EditText).length()}/30"
            }
        })

        (findViewById(R.id.hello_text_keep) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                //保存
                if (System.currentTimeMillis() - firstPressedTime > 2000) {
                    firstPressedTime = System.currentTimeMillis()
                    AppHelper2.recordStatEvent(this@CustomHelloActivity, "click_Save_InTextSalutationBox")
                    // Adds the editor text with the type field; the result arrives in
                    // getaddHelloContentSuccess.
                    mPresenter.addHelloContent(
                        addHelloContentRequest(
                            UserConfig.getMUserId(),
                            type, (findViewById(R.id.hell_text_edtext) as EditText).text.toString(), 0
                        )
                    )
                }
            }
        })

        (findViewById(R.id.hello_text_keep2) as Button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // Edits the row at position with the current editor text and playtime; the result
                // arrives in geteditHelloContentSuccess.
                releaseMediaPlay()
                mPresenter.editHelloContent(
                    editHelloContentRequest(
                        UserConfig.getMUserId(),
                        mHelloContentList[position].name,
                        (findViewById(R.id.hell_text_edtext) as EditText).text.toString(), playtime
                    )
                )
            }
        })

        (findViewById(R.id.hello_text_delete) as TextView).setOnClickListener(
            DeleteClickListener()
        )

        // Row taps are handled through CountEvent in Opengift_, not here.
        mAdapter.setOnItemClickListener(OnItemClickListener { _, _, _ -> })

        (findViewById(R.id.hello_sound_play) as FrameLayout).setOnClickListener(
            PlaySoundClickListener()
        )

        (findViewById(R.id.hello_sound_cancel) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // Re-record drops the current take and returns the panel to idle, ready for a new
                // branch-0 start.
                AppHelper2.recordStatEvent(this@CustomHelloActivity, "click_Rerecord_InVoiceSalutationBox")
                releaseTime2()
                toSetVoiceRest()
            }
        })

        (findViewById(R.id.hello_sound_save) as LinearLayout).setOnClickListener(
            SaveSoundClickListener()
        )

        (findViewById(R.id.hello_sound_close) as ImageView).setOnClickListener(
            CloseSoundClickListener()
        )

        (findViewById(R.id.cust_hello_addsound) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                when {
                    // Refused at 20 or more voice entries from the last list load.
                    sound_num >= 20 -> {
                        showToast(
                            this@CustomHelloActivity,
                            this@CustomHelloActivity,
                            "语音招呼最多可添加20条"
                        )
                    }
                    else -> {
                        sayHelloByVoice()
                    }
                }
            }
        })

        (findViewById(R.id.hello_sound_next) as ImageView).setOnClickListener(object :
            View.OnClickListener {
            // Picks again at random, so the same suggestion can come up twice in a row.
            override fun onClick(view: View?) {
                (findViewById(R.id.hello_sound_text) as TextView).text =
                    mHelloContent[getNum(mHelloContent.size)]
            }

        })
    }

    /**
     * Releases any previous recorder and player, then builds new ones; the audio source must be
     * set before the output format and the format before the encoder. Must run before startRecord
     * or before loading a saved clip.
     */
    fun SuperMediaManager(context: Context) {
        releasePlayer()
        mMediaRecorder = MediaRecorder()
        mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        //创建音频播放对象。
        mMediaPlayer = MediaPlayer()
    }

    /**
     * Leaving the screen stops list playback; a take in progress is also stopped, released and
     * reset, so the panel is idle on return.
     */
    override fun onStop() {
        super.onStop()
        releaseMediaPlay()
        LogUtil.d("custadd", "onStop")
        if (isRecording) {
            stopRecord()
            release()
            toSetVoiceRest()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * stopRecord runs before release so a running take is stopped before its recorder is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
        release()
    }
}
