/*
 * Singleton that drives the device vibrator for alert feedback. getInstance builds the single
 * instance lazily with double-checked locking. The constructor keeps an application context and
 * looks up the vibrator service, and vibrate plays a short fixed pattern. release stops any
 * vibration and drops the vibrator, but a later vibrate looks the service up again, so the
 * singleton still works after release.
 */
package fish.live.utils;

import android.content.Context;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * AlertFeedback 提醒反馈管理类，用于震动反馈
 * <p>
 * 单例模式确保统一管理
 */
public class AlertFeedback {
    /**
     * Only the first caller's application context is kept, and later contexts are ignored.
     */
    private static AlertFeedback instance;
    private SoundPool soundPool;
    private Context context;
    private Vibrator vibrator;

    private boolean soundEnabled = false;
    private boolean vibrateEnabled = false;


    private AlertFeedback(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;

        soundEnabled = false;
        vibrateEnabled = true;

        initVibrator();
    }

    public static AlertFeedback getInstance(Context context) {
        if (instance == null) {
            synchronized (AlertFeedback.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each building an instance.
                    instance = new AlertFeedback(context);
                }
            }
        }
        return instance;
    }

    private void initVibrator() {
        if (context != null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void vibrate() {
        if (vibrator == null) {
            initVibrator();
        }

        // Timings are in ms. On API 26+ each entry is one segment whose amplitude comes from the
        // array below (100, off, 100). The legacy call treats the first entry as a start delay
        // instead.
        long[] pattern = {200, 200, 200};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                    pattern,
                    new int[]{100, 0, 100},
                    -1 // 不重复
            );
            vibrator.vibrate(vibrationEffect);
        } else {
            vibrator.vibrate(pattern, -1); // 不重复
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        soundEnabled = false;
        vibrateEnabled = false;
    }
}
