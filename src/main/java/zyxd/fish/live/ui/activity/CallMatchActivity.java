/*
 * Runs a quick-match waiting screen that plays background music, starts a 30-second countdown and
 * sends a start-match request built from the user id and the "type" intent extra, all from
 * initView. The request's results go to the presenter's consumers; the success path lands in
 * getstartQuickMatchSuccess, which stores the match id and shows the coin rate. The stop button
 * sends a stop-match request whose success path toasts and closes the screen. The back button, a
 * RoomStateEvent and onDestroy all call releasePlay, so the timer is cancelled and the player
 * released however the screen is left. The player and presenter are created lazily on first
 * access, and initData attaches the presenter to this view.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.QuickMatchCfg;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.startmatch;
import com.callenia.baselibrary.bean.startmatchRequest;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import app.fish.live.event.RoomStateEvent;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.mvp.contract.VideoCoverContract;
import zyxd.fish.live.mvp.model.matchModel;
import zyxd.fish.live.mvp.presenter.matchPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.ToastKt;

public final class CallMatchActivity extends BaseActivity
        implements VideoCoverContract.VideoCoverView {

    /**
     * Built on first getMPlayer call by PlayerFactory; MediaPlayer.create returns null when it
     * cannot prepare the resource, which is why every use is null-checked.
     */
    private final Lazy mPlayer$delegate = LazyKt.lazy(new PlayerFactory());
    /**
     * Lazy is per activity instance, so each screen gets its own presenter even though the factory
     * is a shared singleton.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy(MatchPresenterFactory.INSTANCE);
    public CallMatchActivity content = (CallMatchActivity) this;
    /**
     * 30000 ms total with 1000 ms ticks, so onTick runs about once a second and does nothing; only
     * onFinish matters, closing the screen after 30 s unless releasePlay cancelled the timer
     * first.
     */
    private final CountDownTimer timer = new CountDownTimer(30000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // 每次倒计时的时候调用
        }

        @Override
        public void onFinish() {
            // 倒计时结束的时候调用
            ToastKt.showToast(CallMatchActivity.this, (Activity) CallMatchActivity.this, "啊哦，暂时未能速配到有缘人，稍后再试哦");
            finish();
        }

    };
    /**
     * Read from the "type" extra (default 0); the value 1 selects the voice wording in the cancel
     * toast, and any other value selects video.
     */
    private int calltype = 0;

    private final MediaPlayer getMPlayer() {
        return (MediaPlayer) mPlayer$delegate.getValue();
    }

    private final matchPresenter getMPresenter() {
        return (matchPresenter) mPresenter$delegate.getValue();
    }

    @Override
    public final void followOther(long userId) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showError(int errorType, int code, String msg) {
        final String msg2 = msg;
        // An error code of 5 also opens the recharge screen; every error closes this screen and
        // shows the message.
        if (code == 5) {
            Navigator navigator = Navigator.INSTANCE;
            Navigator.openRecharge((Context) this);
        }
        finish();
        ToastKt.showToast(this, (Activity) this, msg2);
    }

    @Override
    public final void showError2(int errorType, String msg) {
        ToastKt.showToast(this, (Activity) this, msg);
    }

    @Override
    public final void initData() {
        getMPresenter().attachView(this);
    }

    @Override
    public final void initView() {
        MediaPlayer mPlayer2 = getMPlayer();
        if (mPlayer2 != null) {
            mPlayer2.start();
        }
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.start();
        }
        // Must be read before the request is built, since the same value is sent as the match
        // type.
        this.calltype = getIntent().getIntExtra("type", 0);
        matchPresenter mPresenter = getMPresenter();
        startmatchRequest videoCall = new startmatchRequest(UserConfig.getMUserId(), this.calltype);
        Log.i("matchpre", videoCall.toString());
        mPresenter.checkViewAttached();
        // RetryWithDelay resubscribes on error according to its own policy; the disposable is
        // registered with the presenter so it is tracked with the presenter's other work.
        Disposable disposable = matchModel.startMatch(videoCall)
                .retryWhen(new RetryWithDelay())
                .subscribe(new matchPresenter.StartMatchSuccessConsumer(mPresenter),
                        new matchPresenter.StartMatchErrorConsumer(mPresenter));
        mPresenter.addDisposable(disposable);

        ((TextView) findViewById(R.id.match_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // releasePlay runs right away so the music stops and the timeout toast cannot fire
                // while the activity is still finishing.
                finish();
                releasePlay();
            }
        });

        ((TextView) findViewById(R.id.call_match_stop)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppHelper2.recordStatEvent(CallMatchActivity.this, "click_StopMacth");
                matchPresenter mPresenter = getMPresenter();
                Test videoCall = new Test(UserConfig.getMUserId());
                LogUtil.d("matchpre--取消速配--请求参数= ", videoCall.toString());
                mPresenter.checkViewAttached();
                // Sent with only the user id; the screen closes in getcancelQuickMatchSuccess, not
                // here, so a failed stop leaves the match screen open.
                Disposable disposable = matchModel.stopMatch(videoCall)
                        .retryWhen(new RetryWithDelay())
                        .subscribe(new matchPresenter.CancelMatchSuccessConsumer(mPresenter),
                                new matchPresenter.CancelMatchErrorConsumer(mPresenter));
                mPresenter.addDisposable(disposable);
            }
        });

    }

    @Override
    public final void start() {
    }

    @Override
    public final void showLoading() {
    }

    public final void getQuickMatchCfgSuccess(QuickMatchCfg userInfo) {
    }

    public final CountDownTimer getTimer() {
        return this.timer;
    }

    @Override
    public final void getstartQuickMatchSuccess(startmatch userInfo) {
        UserConfig userConfig = UserConfig.INSTANCE;
        String message = userInfo.getB();
        // The id from getB is saved under the key UserConfig.properties[35], so later code can
        // read the current match order from UserConfig.
        UserConfig.orderMatchid.setValue(UserConfig.properties[35], message);
        // Both branches set the same text, showing the per-minute coin price from getA.
        if (this.calltype == 1) {
            ((TextView) findViewById(R.id.call_match_text)).setText(
                    "今日缘分 " + userInfo.getA() + "金币/分钟");
        } else {
            ((TextView) findViewById(R.id.call_match_text)).setText(
                    "今日缘分 " + userInfo.getA() + "金币/分钟");
        }
    }

    @Override
    public final void getcancelQuickMatchSuccess(refreshHello userInfo) {
        if (this.calltype == 1) {
            ToastKt.showToast(this, (Activity) this, "已退出语音速配");
        } else {
            ToastKt.showToast(this, (Activity) this, "已退出视频速配");
        }

        // Releases the music and timer immediately instead of waiting for onDestroy.
        finish();
        releasePlay();
    }

    @Override
    public final void getuploadVideoCoverSuccess(refreshHello userInfo) {
    }

    @Override
    public final void getdelVideoCoverSuccess(refreshHello userInfo) {
    }

    @Override
    public final void getuseVideoCoverSuccess(refreshHello userInfo) {
    }

    @Override
    public final void getmyVideoCoverListSuccess(myVideoCoverList userInfo) {
    }

    @Override
    public final void sureExitRoom() {
    }

    public final int getCalltype() {
        return this.calltype;
    }

    public final void setCalltype(int i) {
        this.calltype = i;
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_call_match;
    }

    /**
     * Delivered on the main thread, so finish and the player release run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void laidianlins(RoomStateEvent roomStateEvent) {
        finish();
        releasePlay();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Covers exits that do not call releasePlay themselves, such as the timer's onFinish or
        // showError, which only call finish.
        releasePlay();
    }

    /**
     * Cancelling the timer stops a late onFinish toast and finish call after the user has left,
     * and release frees the player's native resources.
     */
    private final void releasePlay() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getMPlayer() != null) {
            getMPlayer().release();
        }
    }

    final class PlayerFactory extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {
        PlayerFactory() {
            super(0);
        }

        @Override
        public final MediaPlayer invoke() {
            // Creates the player from the raw match_musicbg resource; it returns null if creation
            // fails.
            return MediaPlayer.create(CallMatchActivity.this, R.raw.match_musicbg);
        }
    }
}
