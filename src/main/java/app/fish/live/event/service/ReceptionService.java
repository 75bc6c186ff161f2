/*
 * Android bound service that logs each lifecycle callback and hands out its LocalBinder from
 * onBind. Building an instance also sets up a lazily created MediaPlayer for the call sound. It
 * also starts a 30-second countdown that ticks every second, and both timer callbacks are empty.
 */
package app.fish.live.event.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.mm.opensdk.utils.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import zyxd.fish.live.R;

public final class ReceptionService extends Service {
    private final LocalBinder binder;
    // Player for the call sound, created on first use
    private final Lazy<MediaPlayer> mPlayer$delegate = LazyKt.lazy(new Function0<MediaPlayer>() {
        @Override
        public MediaPlayer invoke() {
            return MediaPlayer.create(ReceptionService.this, R.raw.call);
        }
    });
    /**
     * Starts while the instance is being constructed, before onCreate runs: 30000 ms total at 1000
     * ms intervals gives about thirty onTick calls, then onFinish.
     */
    private final CountDownTimer timer = new CallTimeoutTimer().start();
    private final String tag = "ReceptionService";

    /**
     * Inner class, so each binder keeps a reference to its service; it adds no methods.
     */
    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.i(this.tag, "onBind");
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i(this.tag, "onCreate");
        LogUtil.d("服务：onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i(this.tag, "onDestroy");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(this.tag, "onStartCommand");
        LogUtil.d("服务：onStartCommand");
        // Keeps the base Service result, which is START_STICKY for current target SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Log.i(this.tag, "onUnbind");
        // The base returns false, so onRebind is not requested for later binds.
        return super.onUnbind(intent);
    }

    public ReceptionService() {
        this.binder = new LocalBinder();
    }

    static final class CallTimeoutTimer extends CountDownTimer {
        CallTimeoutTimer() {
            super(30000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    }
}
