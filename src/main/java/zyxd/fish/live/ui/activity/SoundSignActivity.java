/*
 * Records a voice clip of up to 60 seconds, lets the user replay, pause, discard or upload it, and
 * shows random suggested lines to read aloud. One integer, playtype, drives the record/play button
 * through checkplay, and the timers, the completion listener, the cancel button and onStop move it
 * back to the recorded or idle state. Two CountDownTimers share the tick counter time: the
 * recording timer counts up, and its final value is copied into playtime, which the playback timer
 * then counts up to. The recorder must be set up by SuperMediaManager before startRecord, and
 * stopRecord loads the finished file into the MediaPlayer so playback can start with no further
 * setup. Saving first uploads the file and, only when that succeeds, sends its path and duration
 * through the presenter, whose success callback closes the screen.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.permission.request.api.core.PermissionRequester;
import com.permission.request.api.core.callback.PermissionCallback;
import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.HelloContentAdviceList;
import com.callenia.baselibrary.bean.HelloContentAdviceListRequest;
import com.callenia.baselibrary.bean.HelloContentList;
import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.delHelloContentRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.mvp.contract.HelloContentContract;
import zyxd.fish.live.mvp.model.HelloModel;
import zyxd.fish.live.mvp.presenter.HelloPresenter;
import zyxd.fish.live.mvp.presenter.UploadVoiceSignErrorConsumer;
import zyxd.fish.live.mvp.presenter.UploadVoiceSignSuccessConsumer;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;
import fish.live.utils.GiftUtils;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.LiveRoomListener;
import fish.live.utils.MyCircleProgressView;
import fish.live.utils.ToastKt;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;

/**
 * Acts as the presenter's view: most contract callbacks are empty, and only the advice list, the
 * voice-sign upload result and the two error callbacks change the screen.
 */
public final class SoundSignActivity extends BaseActivity implements HelloContentContract.HelloContentView {
    /**
     * Property descriptors for the two lazily created properties, in the same order as the
     * mPresenter$delegate and mGiftUtils$delegate fields.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SoundSignActivity.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/HelloPresenter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SoundSignActivity.class), "mGiftUtils", "getMGiftUtils()Lzyxd/fish/live/utils/GiftUtils;"))};
    /**
     * Button state read by PlayClickListener and passed to checkplay; it starts at 0, so the first
     * granted click begins a recording.
     */
    private int playtype;
    /**
     * Gate for PlaybackTimer: while false, ticks keep arriving but do not advance time, which is
     * how a pause freezes the shown position.
     */
    private boolean isplay = true;
    /**
     * Created by SuperMediaManager and set back to null when a clip is discarded, cancelled or
     * dropped in onStop; BackActionListener treats a non-null player as an unsaved recording.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Tick counter shared by both timers: it counts recording length in state 1 and playback
     * position in states 3 and 4, and is reset to 0 at each handover between them.
     */
    private int time;
    /**
     * Length of the kept recording in ticks, copied from time when recording stops; it sets the
     * playback progress maximum, ends playback in PlaybackTimer and is sent to the server as the
     * duration.
     */
    private int playtime;
    private int position;
    /**
     * Time of the last accepted save click; starting at 0 means the first click always passes the
     * two-second check.
     */
    private long firstPressedTime;
    /**
     * True only between a successful MediaRecorder.start and the next stopRecord; it guards
     * startRecord against a second start and decides whether onStop has to abort a recording.
     */
    private boolean isRecording;
    private int iscontent;
    /**
     * The presenter is built on first access through PresenterInitializer, and later calls get the
     * same instance.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy((Function0) PresenterInitializer.INSTANCE);
    /**
     * 6,000,000 ms is 100 minutes at one tick per second; the timer is not meant to run out but is
     * ended by PlaybackTimer.onTick once time reaches playtime.
     */
    private final CountDownTimer timer2 = new PlaybackTimer(this, 6000000, 1000);
    private MediaRecorder mMediaRecorder;
    /**
     * Starts empty, so the next-line button does nothing until getHelloContentAdviceListSuccess
     * replaces this list.
     */
    private List<String> mHelloContent = new ArrayList();
    /**
     * Empty until startRecord builds the path; stopRecord and the save upload both read it.
     */
    private String filepath = "";
    private final Lazy mGiftUtils$delegate = LazyKt.lazy((Function0) GiftUtilsInitializer.INSTANCE);
    /**
     * 60,000 ms with 1,000 ms ticks caps a recording at roughly 60 ticks, which matches the
     * progress maximum of 60 set in checkplay and on cancel.
     */
    private final CountDownTimer timer = new RecordTimer(this, 60000, 1000);
    private int type = 2;


    public final CountDownTimer getTimer() {
        return this.timer;
    }


    public final CountDownTimer getTimer2() {
        return this.timer2;
    }

    /**
     * Lazy access: the first call creates the presenter, and every caller, including the upload
     * callback, shares that one instance and its subscriptions.
     */
    final HelloPresenter getMPresenter() {
        return (HelloPresenter) this.mPresenter$delegate.getValue();
    }

    public final int getPlaytype() {
        return this.playtype;
    }

    public final void setPlaytype(int i2) {
        this.playtype = i2;
    }

    public final boolean getIsplay() {
        return this.isplay;
    }

    public final void setIsplay(boolean z2) {
        this.isplay = z2;
    }

    public final MediaPlayer getMMediaPlayer() {
        return this.mMediaPlayer;
    }

    public final void setMMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    public final MediaRecorder getMMediaRecorder() {
        return this.mMediaRecorder;
    }

    public final void setMMediaRecorder(MediaRecorder mediaRecorder) {
        this.mMediaRecorder = mediaRecorder;
    }

    public final int getTime() {
        return this.time;
    }

    public final void setTime(int i2) {
        this.time = i2;
    }


    public final int getPlaytime() {
        return this.playtime;
    }

    public final void setPlaytime(int i2) {
        this.playtime = i2;
    }


    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int i2) {
        this.position = i2;
    }


    public final boolean isRecording() {
        return this.isRecording;
    }

    public final void setRecording(boolean z2) {
        this.isRecording = z2;
    }


    public final int getIscontent() {
        return this.iscontent;
    }

    public final void setIscontent(int i2) {
        this.iscontent = i2;
    }


    /**
     * Builds a new recorder and player for every recording. The source, output format and encoder
     * setters run in the order MediaRecorder requires, and the output file is set later by
     * startRecord. Any exception is printed and swallowed, so setup can end with only some fields
     * replaced.
     */
    public final void SuperMediaManager(Context context) {
        try {
            this.mMediaRecorder = new MediaRecorder();
            MediaRecorder mediaRecorder = this.mMediaRecorder;
            if (mediaRecorder != null) {
                mediaRecorder.setAudioSource(1);
            }
            MediaRecorder mediaRecorder2 = this.mMediaRecorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.setOutputFormat(2);
            }
            MediaRecorder mediaRecorder3 = this.mMediaRecorder;
            if (mediaRecorder3 != null) {
                mediaRecorder3.setAudioEncoder(3);
            }
            this.mMediaPlayer = new MediaPlayer();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Writes to one fixed file name in the app's external Movies folder, so each new recording
     * overwrites the previous clip. getExternalFilesDir returns null when that storage is
     * unavailable, and the method then throws before anything is recorded.
     */
    public final void startRecord() {
        StringBuilder sb = new StringBuilder();
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (externalFilesDir == null) {
            Intrinsics.throwNpe();
        }
        sb.append(externalFilesDir.getAbsolutePath());
        sb.append(File.separator);
        sb.append("yidui_sound.m4a");
        this.filepath = sb.toString();
        Log.v("custplay", "startRecord startRecord");
        Log.v("custplay", "file path:" + this.filepath);
        // A second call while recording only rebuilds the path and logs; the recorder is left
        // untouched.
        if (!this.isRecording) {
            MediaRecorder mediaRecorder = this.mMediaRecorder;
            if (mediaRecorder != null) {
                mediaRecorder.setOutputFile(this.filepath);
            }
            // prepare must succeed before start. If either throws, the failure is only logged and
            // isRecording stays false, so a later stopRecord skips the stop call.
            try {
                MediaRecorder mediaRecorder2 = this.mMediaRecorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.prepare();
                }
                MediaRecorder mediaRecorder3 = this.mMediaRecorder;
                if (mediaRecorder3 != null) {
                    mediaRecorder3.start();
                }
                this.isRecording = true;
                Log.v("custplay", "startRecord record succ...");
            } catch (Exception e2) {
                Log.v("custplay", "startRecord record fail:" + e2);
            }
        }
    }

    /**
     * Does nothing unless a recording is running. stop and reset end the capture and return the
     * recorder to its initial state, and the same file is then loaded into the player and
     * prepared, so state 2 can call start directly.
     */
    public final void stopRecord() {
        if (this.mMediaRecorder != null && this.isRecording) {
            try {
                MediaRecorder mediaRecorder = this.mMediaRecorder;
                if (mediaRecorder != null) {
                    mediaRecorder.stop();
                }
                MediaRecorder mediaRecorder2 = this.mMediaRecorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.reset();
                }
                // Cleared before the player setup, and again in the catch, so a failing
                // setDataSource or prepare still leaves the flag false.
                this.isRecording = false;
                if (this.mMediaPlayer != null) {
                    MediaPlayer mediaPlayer = this.mMediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(this.filepath);
                    }
                    MediaPlayer mediaPlayer2 = this.mMediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.prepare();
                    }
                    MediaPlayer mediaPlayer3 = this.mMediaPlayer;
                    if (mediaPlayer3 != null) {
                        // Installed on every newly prepared player, so reaching the end of the
                        // clip returns the button to state 2.
                        mediaPlayer3.setOnCompletionListener(new PlaybackCompletionListener(this));
                    }
                }
            } catch (Exception e2) {
                this.isRecording = false;
                e2.printStackTrace();
            }
        }
    }


    public final String getFilepath() {
        return this.filepath;
    }

    public final void setFilepath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.filepath = str;
    }


    public final long getFirstPressedTime() {
        return this.firstPressedTime;
    }

    public final void setFirstPressedTime(long j2) {
        this.firstPressedTime = j2;
    }


    public final int getType() {
        return this.type;
    }

    public final void setType(int i2) {
        this.type = i2;
    }


    final GiftUtils getMGiftUtils() {
        return (GiftUtils) this.mGiftUtils$delegate.getValue();
    }

    /**
     * Wires the three controls: the record/play frame, cancel and save.
     */
    private final void initButtons() {
        ((FrameLayout) findViewById(zyxd.fish.live.R.id.hello_sound_play)).setOnClickListener(new PlayClickListener(this));
        ((TextView) findViewById(zyxd.fish.live.R.id.hello_sound_cancel)).setOnClickListener(new CancelClickListener(this));
        ((TextView) findViewById(zyxd.fish.live.R.id.hello_sound_save)).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Starts the advice-list request, whose answer arrives asynchronously in
     * getHelloContentAdviceListSuccess, and wires the next-line button before that answer comes.
     */
    @Override
    public final void initView() {
        getMPresenter().loadHelloContentAdviceList(new HelloContentAdviceListRequest(UserConfig.getMUserId2(), 1));
        ((ImageView) findViewById(zyxd.fish.live.R.id.hello_sound_next)).setOnClickListener(new NextContentClickListener(this));
        initButtons();
    }

    /**
     * Random index in [0, n) for list access; for example a list of 5 gives 0 to 4. Zero or
     * negative sizes return 0 instead of letting Random.nextInt throw.
     */
    public final int getNum(int i2) {
        return i2 > 0 ? new Random().nextInt(i2) : 0;
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_sound_sign;
    }


    /**
     * Attaches this activity to the presenter so its callbacks can reach the contract methods
     * below, and routes the top bar's back action through BackActionListener.
     */
    @Override
    public final void initData() {
        getMPresenter().attachView(this);
        AppHelper2.setupTopBarSimple((Activity) this, "语音签名", false, (ActionListener) new BackActionListener(this));
    }

    @Override
    public final void start() {
    }


    /**
     * Replaces the shown suggestion with a random entry; each draw is independent, so the same
     * line can come up twice in a row.
     */
    static final class NextContentClickListener implements View.OnClickListener {
        final SoundSignActivity activity;

        NextContentClickListener(SoundSignActivity soundSignActivity) {
            this.activity = soundSignActivity;
        }

        @Override
        public final void onClick(View view) {
            // Guards the index lookup while the list is still empty or the server returned none.
            if (this.activity.mHelloContent.size() > 0) {
                TextView textView = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_text);
                Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_text");
                textView.setText(this.activity.mHelloContent.get(this.activity.getNum(this.activity.mHelloContent.size())));
            }
        }
    }


    /** Counts the recording time, up to 60 seconds. */
    static final class RecordTimer extends CountDownTimer {
        final SoundSignActivity activity;

        RecordTimer(SoundSignActivity soundSignActivity, long j, long j2) {
            super(j, j2);
            this.activity = soundSignActivity;
        }

        /**
         * Auto-stop when 60 seconds have passed. It moves to state 2 like the keep branch of
         * checkplay, copying time into playtime and resetting time for playback, but it has no
         * minimum-length check because this point is reached only after the full duration.
         */
        @Override
        public final void onFinish() {
            this.activity.stopRecord();
            this.activity.setPlaytype(2);
            TextView textView = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_save");
            textView.setVisibility(0);
            TextView textView2 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView2, "hello_sound_cancel");
            textView2.setVisibility(0);
            TextView textView3 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView3, "hello_sound_text2");
            textView3.setText("试听");
            AppUtils.setBitmap((Context) this.activity, (int) R.mipmap.sound_playic, (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
            this.activity.setPlaytime(this.activity.getTime());
            TextView textView4 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_time);
            Intrinsics.checkNotNullExpressionValue(textView4, "hello_sound_time");
            this.activity.getMGiftUtils();
            textView4.setText(GiftUtils.formatTime(this.activity.getPlaytime()));
            this.activity.setTime(0);
        }

        /**
         * Each tick adds one to time and shows it on the progress ring and the time label; for
         * example three ticks show a progress of 3 out of 60.
         */
        @Override
        public final void onTick(long j) {
            this.activity.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    activity.setTime(activity.getTime() + 1);
                    ((MyCircleProgressView) activity.findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setProgress(activity.getTime());
                    TextView textView = (TextView) activity.findViewById(zyxd.fish.live.R.id.hello_sound_time);
                    Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_time");
                    activity.getMGiftUtils();
                    textView.setText(GiftUtils.formatTime(activity.getTime()));
                }
            });
        }
    }


    /** Counts the playback time of the recorded clip. */
    static final class PlaybackTimer extends CountDownTimer {
        final SoundSignActivity activity;

        PlaybackTimer(SoundSignActivity soundSignActivity, long j, long j2) {
            super(j, j2);
            this.activity = soundSignActivity;
        }

        /**
         * Runs when the long duration runs out and, in practice, when onTick calls it directly. It
         * returns to state 2, resets time so the next playback counts from zero, shows the full
         * length again, and cancels the timer so no further ticks arrive.
         */
        @Override
        public final void onFinish() {
            this.activity.setIsplay(false);
            this.activity.setTime(0);
            this.activity.setPlaytype(2);
            TextView textView = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_save");
            textView.setVisibility(0);
            TextView textView2 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView2, "hello_sound_cancel");
            textView2.setVisibility(0);
            TextView textView3 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView3, "hello_sound_text2");
            textView3.setText("试听");
            AppUtils.setBitmap((Context) this.activity, (int) R.mipmap.sound_playic, (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
            TextView textView4 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_time);
            Intrinsics.checkNotNullExpressionValue(textView4, "hello_sound_time");
            this.activity.getMGiftUtils();
            textView4.setText(GiftUtils.formatTime(this.activity.getPlaytime()));
            cancel();
        }

        /**
         * Counts playback position and decides when playback is over.
         */
        @Override
        public final void onTick(long j) {
            this.activity.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    // While paused, ticks arrive but leave time unchanged, so the ring holds its
                    // position until resume sets isplay again.
                    if (activity.getIsplay()) {
                        activity.setTime(activity.getTime() + 1);
                        ((MyCircleProgressView) activity.findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setProgress(activity.getTime());
                        TextView textView = (TextView) activity.findViewById(zyxd.fish.live.R.id.hello_sound_time);
                        Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_time");
                        activity.getMGiftUtils();
                        textView.setText(GiftUtils.formatTime(activity.getTime()));
                    }
                    // End check: with playtime 5, ticks raise time to 1 through 5, and the fifth
                    // tick calls onFinish directly, which resets time to 0 and cancels this timer.
                    if (activity.getTime() == activity.getPlaytime()) {
                        activity.getTimer2().onFinish();
                    }
                }
            });
        }
    }


    /**
     * Uploads the current recording file and, once the upload succeeds, registers it as the voice
     * sign.
     */
    static final class SaveClickListener implements View.OnClickListener {
        final SoundSignActivity activity;

        SaveClickListener(SoundSignActivity soundSignActivity) {
            this.activity = soundSignActivity;
        }

        @Override
        public final void onClick(View view) {
            // Two-second debounce: after an accepted click at t, a click at t + 1500 ms is ignored
            // and one at t + 2500 ms is accepted. The timestamp is updated before the upload
            // starts.
            if (System.currentTimeMillis() - this.activity.getFirstPressedTime() > 2000) {
                this.activity.setFirstPressedTime(System.currentTimeMillis());
                AppHelper2.recordStatEvent(this.activity, "click_Save_InVoiceSignature_InEditInformation");
                // The loading overlay stays visible until uploadFail, showError, showError2 or
                // getuploadVoiceSignSuccess hides it.
                FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(zyxd.fish.live.R.id.send_load_re);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "send_load_re");
                frameLayout.setVisibility(0);
                TextView textView = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.upload_txt);
                Intrinsics.checkNotNullExpressionValue(textView, "upload_txt");
                textView.setText(R.string.uploading_text);
                // The remote object name is the current time in milliseconds with an .mp3 suffix
                // under the voiceSign/ folder, while the local file is the .m4a path built in
                // startRecord.
                UploadUtils.INSTANCE.upload("voiceSign/", System.currentTimeMillis() + ".mp3", this.activity.getFilepath(), 2, new UploadResultCallback(this), (Activity) this.activity, UserConfig.getMUserId2());
            }
        }


        /**
         * Bridges the upload result to the presenter request on success, or to a toast on failure.
         */
        static final class UploadResultCallback implements UploadCallback {
            final SaveClickListener listener;

            UploadResultCallback(SaveClickListener saveClickListener) {
                this.listener = saveClickListener;
            }

            @Override
            public final void uploadProgress(long j, long j2) {
            }

            /**
             * The server path is voiceSign/ plus the user id, an underscore and the file name
             * returned by the upload, and the duration is playtime in ticks. For example user 42
             * and file name abc.mp3 give voiceSign/42_abc.mp3.
             */
            @Override
            public final void uploadSuccess(String str, int i) {
                Intrinsics.checkNotNullParameter(str, "fileName");
                HelloPresenter presenter = this.listener.activity.getMPresenter();
                delHelloContentRequest request = new delHelloContentRequest(UserConfig.getMUserId2(), "voiceSign/" + UserConfig.getMUserId2() + "_" + str, this.listener.activity.getPlaytime());
                // The presenter's view is checked first. retryWhen with RetryWithDelay decides
                // whether a failed request is re-subscribed before the error consumer sees it, and
                // the Disposable is handed to the presenter so it can be released with the
                // presenter's other subscriptions.
                presenter.checkViewAttached();
                Disposable disposable = HelloModel.uploadVoiceSign(request).retryWhen(new RetryWithDelay()).subscribe(new UploadVoiceSignSuccessConsumer(presenter), new UploadVoiceSignErrorConsumer(presenter));
                presenter.addSubscription(disposable);
            }

            /**
             * Hides the overlay and shows a toast; the playback state is unchanged, so the same
             * file can be saved again once the two-second debounce allows it.
             */
            @Override
            public final void uploadFail(String str) {
                Intrinsics.checkNotNullParameter(str, "errMsg");
                FrameLayout frameLayout = (FrameLayout) this.listener.activity.findViewById(zyxd.fish.live.R.id.send_load_re);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "send_load_re");
                frameLayout.setVisibility(8);
                ToastKt.showToast(this.listener.activity, (Activity) this.listener.activity, "下载失败");
            }
        }
    }


    /**
     * Every tap first goes through the RECORD_AUDIO permission request; checkplay runs only from
     * the success callback, so without the permission the button has no effect.
     */
    static final class PlayClickListener implements View.OnClickListener {
        final SoundSignActivity activity;

        PlayClickListener(SoundSignActivity soundSignActivity) {
            this.activity = soundSignActivity;
        }

        @Override
        public final void onClick(View view) {
            PermissionRequester.request(this.activity, new PermissionGrantedCallback(this), "android.permission.RECORD_AUDIO");
        }


        static final class PermissionGrantedCallback implements PermissionCallback {
            final PlayClickListener listener;

            PermissionGrantedCallback(PlayClickListener playClickListener) {
                this.listener = playClickListener;
            }

            @Override
            public final void requestSuccess() {
                // Passes the current state, so the same tap starts, stops, plays, pauses or
                // resumes depending on playtype.
                this.listener.activity.checkplay(this.listener.activity.getPlaytype());
            }
        }
    }

    /**
     * Advances the record/play button by its state:
     * 0 idle, 1 recording, 2 recorded, 3 playing, 4 paused.
     */
    public final void checkplay(int i2) {
        // State 0, start recording: refused while a call is active or being answered, leaving the
        // state at 0.
        if (i2 == 0) {
            if (UserConfig.isCall() || UserConfig.isAnswer()) {
                ToastKt.showToast(this, (Activity) this, "正在通话中,请稍后再试");
                return;
            }
            // A fresh recorder and player are built before startRecord, which needs the configured
            // recorder. time is reset before the timer starts so the tick count starts from zero.
            SuperMediaManager(this);
            this.time = 0;
            this.timer.start();
            AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_play_gif, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), true);
            TextView textView = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_time);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_time");
            textView.setVisibility(0);
            ((MyCircleProgressView) findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setTotalProgress(60);
            TextView textView2 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView2, "hello_sound_text2");
            textView2.setText("录制中");
            this.playtype = 1;
            startRecord();
        } else if (i2 == 1) {
            // State 1, stop recording: the capture is stopped first, then time decides whether the
            // clip is kept. More than 2 ticks is kept, so 3 ticks become playtime 3, while 2 or
            // fewer is discarded.
            stopRecord();
            // Keep branch: cancels the recording timer, shows save and cancel, and hands the
            // length to playback by copying time into playtime and zeroing time.
            if (this.time > 2) {
                this.timer.cancel();
                this.playtype = 2;
                AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_playic, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
                TextView textView3 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
                Intrinsics.checkNotNullExpressionValue(textView3, "hello_sound_text2");
                textView3.setText("试听");
                TextView textView4 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_save);
                Intrinsics.checkNotNullExpressionValue(textView4, "hello_sound_save");
                textView4.setVisibility(0);
                TextView textView5 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
                Intrinsics.checkNotNullExpressionValue(textView5, "hello_sound_cancel");
                textView5.setVisibility(0);
                this.playtime = this.time;
                this.time = 0;
                return;
            }
            // Discard branch: both media objects are released, and the player is nulled so the
            // back action leaves without a prompt. The released recorder is replaced by
            // SuperMediaManager on the next start.
            MediaPlayer mediaPlayer = this.mMediaPlayer;
            if (!(mediaPlayer == null || mediaPlayer == null)) {
                mediaPlayer.release();
            }
            MediaRecorder mediaRecorder = this.mMediaRecorder;
            if (!(mediaRecorder == null || mediaRecorder == null)) {
                mediaRecorder.release();
            }
            this.mMediaPlayer = null;
            ToastKt.showToast(this, (Activity) this, "录制时间不少于2s哦");
            ((MyCircleProgressView) findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setProgress(0);
            this.timer.cancel();
            this.time = 0;
            this.playtype = 0;
            TextView textView6 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_time);
            Intrinsics.checkNotNullExpressionValue(textView6, "hello_sound_time");
            textView6.setVisibility(8);
            AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_play_ic, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
            TextView textView7 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView7, "hello_sound_text2");
            textView7.setText("点击录制语音招呼");
        } else if (i2 == 2) {
            // State 2, play: the playback timer is restarted, and because time was zeroed when
            // recording ended or the last playback finished, the count starts at 0 with playtime
            // as the progress maximum.
            this.timer2.start();
            ((MyCircleProgressView) findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setTotalProgress(this.playtime);
            MediaPlayer mediaPlayer2 = this.mMediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            this.playtype = 3;
            this.isplay = true;
            TextView textView8 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView8, "hello_sound_save");
            textView8.setVisibility(0);
            TextView textView9 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView9, "hello_sound_cancel");
            textView9.setVisibility(0);
            AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_stopic, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
            TextView textView10 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView10, "hello_sound_text2");
            textView10.setText("试听中");
        } else if (i2 == 3) {
            // State 3, pause: clearing isplay freezes the tick count while timer2 keeps running,
            // and the prepared player is only paused, so resuming continues from the same point.
            this.isplay = false;
            MediaPlayer mediaPlayer3 = this.mMediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.pause();
            }
            this.playtype = 4;
            TextView textView11 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView11, "hello_sound_save");
            textView11.setVisibility(0);
            TextView textView12 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView12, "hello_sound_cancel");
            textView12.setVisibility(0);
            AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_playic, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
            TextView textView13 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView13, "hello_sound_text2");
            textView13.setText("试听");
        } else if (i2 == 4) {
            // State 4, resume: timer2 is not restarted; setting isplay again lets its running
            // ticks continue counting from the frozen value.
            MediaPlayer mediaPlayer4 = this.mMediaPlayer;
            if (mediaPlayer4 != null) {
                mediaPlayer4.start();
            }
            this.playtype = 3;
            this.isplay = true;
            TextView textView14 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView14, "hello_sound_save");
            textView14.setVisibility(0);
            TextView textView15 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView15, "hello_sound_cancel");
            textView15.setVisibility(0);
            AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_stopic, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
            TextView textView16 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView16, "hello_sound_text2");
            textView16.setText("试听中");
        }
    }


    /**
     * Throws away the current clip and returns the screen to the idle state 0.
     */
    static final class CancelClickListener implements View.OnClickListener {
        final SoundSignActivity activity;

        CancelClickListener(SoundSignActivity soundSignActivity) {
            this.activity = soundSignActivity;
        }

        @Override
        public final void onClick(View view) {
            // Only the playback timer is cancelled here; the recording timer was already cancelled
            // in the keep branch of checkplay or has run out by the time the clip reaches state 2.
            if (this.activity.timer2 != null) {
                this.activity.timer2.cancel();
            }
            if (this.activity.mMediaPlayer != null) {
                MediaPlayer mMediaPlayer = this.activity.getMMediaPlayer();
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
            if (this.activity.mMediaRecorder != null) {
                MediaRecorder mMediaRecorder = this.activity.getMMediaRecorder();
                if (mMediaRecorder != null) {
                    mMediaRecorder.release();
                }
            }
            // The player is nulled so the back action no longer warns about unsaved audio; the
            // released recorder is replaced on the next recording.
            this.activity.setMMediaPlayer(null);
            this.activity.setTime(0);
            this.activity.setPlaytype(0);
            ((MyCircleProgressView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setProgress(0);
            TextView textView = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_time);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_time");
            textView.setVisibility(8);
            TextView textView2 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView2, "hello_sound_cancel");
            textView2.setVisibility(8);
            TextView textView3 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView3, "hello_sound_save");
            textView3.setVisibility(8);
            ((MyCircleProgressView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setTotalProgress(60);
            TextView textView4 = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView4, "hello_sound_text2");
            textView4.setText("点击录制语音招呼");
            AppUtils.setBitmap((Context) this.activity, (int) R.mipmap.sound_play_ic, (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
        }
    }


    /**
     * Handles the top bar's back action: it asks for confirmation only while a player exists,
     * meaning a recorded clip that has not been discarded.
     */
    static final class BackActionListener implements ActionListener {
        final SoundSignActivity activity;

        BackActionListener(SoundSignActivity soundSignActivity) {
            this.activity = soundSignActivity;
        }

        @Override
        public final void callback(PageAction pageAction) {
            if (this.activity.mMediaPlayer != null) {
                new LiveDialogHelper().showLiveExitDialog((Activity) this.activity, "语音内容暂未保存,离开将丢失", "坚持离开", "继续编辑", (LiveRoomListener) new LiveRoomListener() {

                    @Override
                    public final void exitLiveRoom() {
                    }

                    @Override
                    public final void openLiveRed() {
                        // This callback closes the screen; the empty exitLiveRoom callback leaves
                        // the user on the page with the clip kept.
                        activity.finish();
                    }
                });
            } else {
                // No player means nothing would be lost, so the screen closes directly.
                this.activity.finish();
            }
        }
    }


    /**
     * Attached to each prepared player by stopRecord, so it fires when the clip plays to its end.
     */
    static final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        final SoundSignActivity activity;

        PlaybackCompletionListener(SoundSignActivity soundSignActivity) {
            this.activity = soundSignActivity;
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            // Returns to state 2 so the next tap replays the clip from checkplay's play branch.
            this.activity.setPlaytype(2);
            TextView textView = (TextView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_text2");
            textView.setText("试听");
            AppUtils.setBitmap((Context) this.activity, (int) R.mipmap.sound_playic, (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) this.activity.findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
        }
    }


    /**
     * Both timers are cancelled so no queued tick touches the views of a destroyed activity, and
     * both media objects are released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.timer2;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = this.timer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (!(mediaPlayer == null || mediaPlayer == null)) {
            mediaPlayer.release();
        }
        MediaRecorder mediaRecorder = this.mMediaRecorder;
        if (!(mediaRecorder == null || mediaRecorder == null)) {
            mediaRecorder.release();
        }
    }

    /**
     * Contract callbacks this screen has no use for; they only check the argument.
     */
    @Override
    public final void getmyHelloContentListSuccess(HelloContentList helloContentList) {
        Intrinsics.checkNotNullParameter(helloContentList, "userInfo");
    }

    @Override
    public final void getmyHelloContentListV2Success(HelloContentListV2 helloContentListV2) {
        Intrinsics.checkNotNullParameter(helloContentListV2, "userInfo");
    }

    /**
     * Stores the suggested lines and shows a random one with the next-line button; the button is
     * hidden when the list returned by getA() is empty.
     */
    @Override
    public final void getHelloContentAdviceListSuccess(HelloContentAdviceList helloContentAdviceList) {
        Intrinsics.checkNotNullParameter(helloContentAdviceList, "userInfo");
        if (helloContentAdviceList.getA().size() > 0) {
            // The server list replaces the initial empty list, so NextContentClickListener draws
            // from it from now on.
            this.mHelloContent = helloContentAdviceList.getA();
            TextView textView = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_text");
            textView.setText(this.mHelloContent.get(getNum(this.mHelloContent.size())));
            ImageView imageView = (ImageView) findViewById(zyxd.fish.live.R.id.hello_sound_next);
            Intrinsics.checkNotNullExpressionValue(imageView, "hello_sound_next");
            imageView.setVisibility(0);
            return;
        }
        ImageView imageView2 = (ImageView) findViewById(zyxd.fish.live.R.id.hello_sound_next);
        Intrinsics.checkNotNullExpressionValue(imageView2, "hello_sound_next");
        imageView2.setVisibility(8);
    }

    /**
     * Further unused contract callbacks, kept empty apart from the argument check.
     */
    @Override
    public final void getquickAccostToUserSuccess(refreshHello refreshhello) {
        Intrinsics.checkNotNullParameter(refreshhello, "userInfo");
    }

    @Override
    public final void followOther(long j2) {
    }

    @Override
    public final void getaddHelloContentSuccess(refreshHello refreshhello) {
        Intrinsics.checkNotNullParameter(refreshhello, "userInfo");
    }

    public final void geteditHelloContentSuccess(refreshHello refreshhello) {
        Intrinsics.checkNotNullParameter(refreshhello, "userInfo");
    }

    public final void getdelHelloContentSuccess(refreshHello refreshhello) {
        Intrinsics.checkNotNullParameter(refreshhello, "userInfo");
    }

    /**
     * Final step of a save: hides the overlay, shows a toast, raises the shared
     * Constants.voiceSignUpdate flag that other code can read, and closes the screen.
     */
    @Override
    public final void getuploadVoiceSignSuccess(refreshHello refreshhello) {
        Intrinsics.checkNotNullParameter(refreshhello, "userInfo");
        FrameLayout frameLayout = (FrameLayout) findViewById(zyxd.fish.live.R.id.send_load_re);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "send_load_re");
        frameLayout.setVisibility(8);
        ToastKt.showToast(this, (Activity) this, "保存成功");
        Constants.voiceSignUpdate = true;
        finish();
    }

    @Override
    public final void hideLoading() {
    }

    /**
     * Leaving the screen mid-recording aborts it: the capture is stopped, both media objects are
     * released and the screen goes back to idle state 0. Playback or a finished clip is left as it
     * is.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.isRecording) {
            // stopRecord loads the partial file into the player, which is released right after, so
            // the interrupted clip cannot be played or saved.
            stopRecord();
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            CountDownTimer countDownTimer2 = this.timer2;
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
            }
            MediaPlayer mediaPlayer = this.mMediaPlayer;
            if (mediaPlayer != null) {
                if (!(mediaPlayer == null || mediaPlayer == null)) {
                    mediaPlayer.release();
                }
            }
            MediaRecorder mediaRecorder = this.mMediaRecorder;
            if (!(mediaRecorder == null || mediaRecorder == null)) {
                mediaRecorder.release();
            }
            // A null player also lets the back action close the screen without the unsaved-audio
            // dialog.
            this.mMediaPlayer = null;
            this.time = 0;
            this.playtype = 0;
            ((MyCircleProgressView) findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setProgress(0);
            TextView textView = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_time);
            Intrinsics.checkNotNullExpressionValue(textView, "hello_sound_time");
            textView.setVisibility(8);
            TextView textView2 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_cancel);
            Intrinsics.checkNotNullExpressionValue(textView2, "hello_sound_cancel");
            textView2.setVisibility(8);
            TextView textView3 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_save);
            Intrinsics.checkNotNullExpressionValue(textView3, "hello_sound_save");
            textView3.setVisibility(8);
            ((MyCircleProgressView) findViewById(zyxd.fish.live.R.id.hello_sound_progress)).setTotalProgress(60);
            TextView textView4 = (TextView) findViewById(zyxd.fish.live.R.id.hello_sound_text2);
            Intrinsics.checkNotNullExpressionValue(textView4, "hello_sound_text2");
            textView4.setText("点击录制语音招呼");
            AppUtils.setBitmap((Context) this, (int) R.mipmap.sound_play_ic, (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_ic), (GifImageView) findViewById(zyxd.fish.live.R.id.hello_sound_gif), false);
        }
    }

    /**
     * Presenter errors only hide the upload overlay; no message is shown and the clip stays in
     * place so save can be tried again.
     */
    @Override
    public final void showError(int i2, int i3, String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        FrameLayout frameLayout = (FrameLayout) findViewById(zyxd.fish.live.R.id.send_load_re);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "send_load_re");
        frameLayout.setVisibility(8);
    }

    /**
     * Same handling as showError for the two-argument form.
     */
    @Override
    public final void showError2(int i2, String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        FrameLayout frameLayout = (FrameLayout) findViewById(zyxd.fish.live.R.id.send_load_re);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "send_load_re");
        frameLayout.setVisibility(8);
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void sureExitRoom() {
    }


    /**
     * Shared factory used by the lazy presenter field; each call returns a new presenter, and the
     * lazy holder calls it once.
     */
    static final class PresenterInitializer extends Lambda<HelloPresenter> implements Function0<HelloPresenter> {
        public static final PresenterInitializer INSTANCE = new PresenterInitializer();

        PresenterInitializer() {
            super(0);
        }

        @Override
        public final HelloPresenter invoke() {
            return new HelloPresenter();
        }
    }


    /**
     * Factory for the lazy GiftUtils field, which the timers touch before formatting the time
     * label.
     */
    static final class GiftUtilsInitializer extends Lambda<GiftUtils> implements Function0<GiftUtils> {
        public static final GiftUtilsInitializer INSTANCE = new GiftUtilsInitializer();

        GiftUtilsInitializer() {
            super(0);
        }

        @Override
        public final GiftUtils invoke() {
            return new GiftUtils();
        }
    }
}
