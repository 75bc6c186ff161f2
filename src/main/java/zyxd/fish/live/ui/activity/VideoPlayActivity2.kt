/*
 * Shows one video cover passed in by intent extras, plays it and lets the user delete it or set it
 * as their cover. onCreate lays out the top bar, then initView reads videoId, videoType and
 * videoPath, wires the buttons and sets the status label and set button from videoType before
 * starting playback. The delete and set requests go through matchPresenter's model with retry, and
 * their observers are built with that presenter. The VideoCoverView callbacks below show toasts
 * and update the screen, and onStop, onRestart and onDestroy pause, resume and release the player.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.QuickMatchCfg
import com.callenia.baselibrary.bean.Test2
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.utils.AppUtils
import com.tencent.qcloud.tuicore.util.ImageUtil
import fish.live.utils.AppHelper2
import fish.live.utils.LiveDialogHelper
import fish.live.utils.LiveRoomListener
import fish.live.utils.showToast
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.mvp.contract.VideoCoverContract
import zyxd.fish.live.mvp.presenter.matchPresenter
import zyxd.fish.live.overlay.VideoPlayHelper
import zyxd.fish.live.rx.mapper.RetryWithDelay
import app.fish.live.ui.view.FixedTextureVideoView

/**
 *  视频封面播放
 *
 */
class VideoPlayActivity2 : MyBaseActivity(), VideoCoverContract.VideoCoverView {

  private val TAG = "VideoPlayActivity"

  /**
   * Also attaches this activity to matchPresenter, which creates the lazy presenter. Because
   * initView calls this first, the presenter has its view before any delete or set request can be
   * sent.
   */
  private fun initBackView() {
    findViewById<ImageView>(R.id.video_play_back).setOnClickListener {
      finish()
    }
    matchPresenter.attachView(this)
  }

  /**
   * After AppUtils.setTransBg, the top bar's top margin is set to the status bar height so its
   * content starts below the status bar.
   */
  private fun initTopView() {
    AppUtils.setTransBg(this)

    val layoutParams =
        findViewById<RelativeLayout>(R.id.prepareVideoTop).layoutParams as RelativeLayout.LayoutParams
    layoutParams.topMargin = AppUtils.getStatusBarHeight(this)
    findViewById<RelativeLayout>(R.id.prepareVideoTop).layoutParams = layoutParams
  }

  /**
   * Size of the bitmap decoded from videoPath. Both stay 0 when no bitmap could be read.
   */
  private var videoWidth: Int = 0
  private var videoHeight: Int = 0

  internal val matchPresenter: matchPresenter by lazy { matchPresenter() }

  fun initView() {
    initBackView()
    // Missing extras give videoId 0 and videoType 0, so the under-review label shows. videoPath
    // may be null.
    val videoId = intent.getLongExtra("videoId", 0)
    val videoType = intent.getIntExtra("videoType", 0)
    val videoPath = intent.getStringExtra("videoPath")



    // The sizes are stored and updateVideoView is called only when getBitmapFormPath returns a
    // bitmap.
    ImageUtil.getBitmapFormPath(videoPath)?.let {
      videoWidth = it.width
      videoHeight = it.height
      updateVideoView()
    }
    // Tapping the play icon only hides it. Playback itself is started at the end of initView.
    findViewById<ImageView>(R.id.iv_play).setOnClickListener {
      findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
    }
    // 删除视频
    findViewById<ImageView>(R.id.video_play_del).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        AppHelper2.recordStatEvent(
            this@VideoPlayActivity2,
            "click_DeleteBT_VideoCoverPage")
        // Nothing is sent until the dialog reports back. The request is made from the exitLiveRoom
        // callback, and openLiveRed does nothing here.
        LiveDialogHelper().showLiveExitDialog(this@VideoPlayActivity2,
            "确定要删除这段视频吗?",
            "取消",
            "确定",
            object : LiveRoomListener {
              override fun openLiveRed() {}
              override fun exitLiveRoom() {
                val match = Test2(UserConfig.getMUserId2(), videoId)
                Log.i("matchpre", match.toString())
                // Sends refreshMatch with the user id and this videoId and retries failures
                // through RetryWithDelay. The subscription is handed to
                // matchPresenter.addDisposable.
                var disposable = matchPresenter.getModel16()
                    .refreshMatch(match)
                    .retryWhen(RetryWithDelay())
                    .subscribe(zyxd.fish.live.mvp.presenter.DelVideoCoverObserver(matchPresenter),
                        zyxd.fish.live.mvp.presenter.DelVideoCoverErrorObserver(matchPresenter))
                matchPresenter.addDisposable(disposable)
              }
            })
      }

    })
    findViewById<ImageView>(R.id.video_play_set).setOnClickListener {
      // 使用视频封面
      AppHelper2.recordStatEvent(this, "click_SetVideoCoverBT")
      // Uses the same request body as delete but goes through cancelMatch with the use-cover
      // observers.
      val match = Test2(UserConfig.getMUserId2(), videoId)
      Log.i("matchpre", match.toString())
      var disposable = matchPresenter.getModel16()
          .cancelMatch(match)
          .retryWhen(RetryWithDelay())
          .subscribe(zyxd.fish.live.mvp.presenter.UseVideoCoverObserver(matchPresenter),
              zyxd.fish.live.mvp.presenter.UseVideoCoverErrorObserver(matchPresenter))
      matchPresenter.addDisposable(disposable)
    }

    // Sets the label from videoType. 0 gives a red "审核中", 2 gives a grey "使用中", and any other
    // value hides the label. For example, videoType 1 hides it.
    if (videoType == 0) {
      findViewById<TextView>(R.id.video_text).visibility = View.VISIBLE

      findViewById<TextView>(R.id.video_text).text = "审核中"
      findViewById<TextView>(R.id.video_text).setTextColor(Color.parseColor("#FF0000"))
    } else {
      if (videoType == 2) {
        findViewById<TextView>(R.id.video_text).visibility = View.VISIBLE

        findViewById<TextView>(R.id.video_text).text = "使用中"
        findViewById<TextView>(R.id.video_text).setTextColor(Color.parseColor("#333333"))
      } else {
        findViewById<TextView>(R.id.video_text).visibility = View.GONE

      }
    }
    // Only videoType 1 enables the set button, with video_set2. Every other value disables it and
    // shows video_set1.
    if (videoType == 1) {
      findViewById<ImageView>(R.id.video_play_set).isEnabled = true
      findViewById<ImageView>(R.id.video_play_set).setImageResource(R.mipmap.video_set2)
    } else {
      findViewById<ImageView>(R.id.video_play_set).isEnabled = false
      findViewById<ImageView>(R.id.video_play_set).setImageResource(R.mipmap.video_set1)
    }
    // Playback starts last, after the buttons and label are set.
    VideoPlayHelper.getInstance()
        .playVideo(this, findViewById<FixedTextureVideoView>(R.id.mVideoView), videoPath)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_video_play2)

    initTopView()

    initView()

  }

  override fun onDestroy() {
    super.onDestroy()
    try {
      // Stops playback, clears both listeners and suspends the view. Any exception is caught and
      // printed, so teardown does not throw.
      if (findViewById<FixedTextureVideoView>(R.id.mVideoView) != null) {
        findViewById<FixedTextureVideoView>(R.id.mVideoView).stopPlayback()
        findViewById<FixedTextureVideoView>(R.id.mVideoView).setOnCompletionListener(null)
        findViewById<FixedTextureVideoView>(R.id.mVideoView).setOnPreparedListener(null)
        findViewById<FixedTextureVideoView>(R.id.mVideoView).suspend()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Resumes the video that onStop paused. This runs only when the screen comes back after being
   * stopped, not on first launch.
   */
  override fun onRestart() {
    super.onRestart()
    Log.e("videop22", "onrestart")
    if (findViewById<FixedTextureVideoView>(R.id.mVideoView) != null) {
      findViewById<FixedTextureVideoView>(R.id.mVideoView).start()
    }
  }

  override fun onStop() {
    super.onStop()
    if (findViewById<FixedTextureVideoView>(R.id.mVideoView) != null) {
      findViewById<FixedTextureVideoView>(R.id.mVideoView).pause()
    }
  }

  /**
   * Both error callbacks show only the message text as a toast and ignore the codes.
   */
  override fun showError(errorCode: Int, intCode: Int, msg: String) {
    showToast(this, this, msg)
  }

  override fun showError2(errorCode: Int, msg: String) {
    showToast(this, this, msg)
  }

  override fun showLoading() {

  }

  override fun hideLoading() {

  }

  fun getQuickMatchCfgSuccess(userInfo: QuickMatchCfg) {

  }

  /**
   * On delete success, the server's message is shown and the screen closes.
   */
  override fun getdelVideoCoverSuccess(userInfo: refreshHello) {
    showToast(this, this, userInfo.msg)
    this.finish()
  }

  /**
   * On use success, the set button is disabled and shows video_set1. This matches the state for
   * any videoType other than 1, so the same cover cannot be set again from this screen.
   */
  override fun getuseVideoCoverSuccess(userInfo: refreshHello) {
        showToast(this, this, "使用视频封面成功")
      findViewById<ImageView>(R.id.video_play_set).setImageResource(R.mipmap.video_set1)
      findViewById<ImageView>(R.id.video_play_set).isEnabled = false

    }

  /**
   * This callback and the empty ones below it have no work to do on this screen.
   */
  override fun followOther(newFollowCode: Long) {

  }

  override fun getmyVideoCoverListSuccess(userInfo: myVideoCoverList) {

  }

  override fun getuploadVideoCoverSuccess(userInfo: refreshHello) {
  }



  override fun getstartQuickMatchSuccess(userInfo: startmatch) {
  }

  override fun getcancelQuickMatchSuccess(userInfo: refreshHello) {

  }

  override fun sureExitRoom() {

  }

  private fun updateVideoView() {
  }
}
