package zyxd.fish.live.overlay;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import zyxd.fish.live.banner.UserConfig;

/**
 * Drives the "today's fate" one-key greeting (ChatUpManager) from the home screen. Men get the
 * dialog by itself a few seconds after home opens; women open it from the home greeting button.
 * The timer is cancelled when home stops and made anew the next time home attaches.
 */
public final class FloatTipManager {
    private static final FloatTipManager instance = new FloatTipManager();
    private static final long MALE_DELAY = 3000L;

    /** Schedules the men's dialog; HomeActivity cancels it in onStop. */
    public Timer timer = new Timer();
    private WeakReference<Activity> homeRef;

    private FloatTipManager() {
    }

    public static FloatTipManager getInstance() {
        return instance;
    }

    public void init() {
        ChatUpManager.getInstance().initCalendar();
    }

    /** Home is showing: loads the greeting list and, for men, starts the dialog's countdown. */
    public void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        homeRef = new WeakReference<>(activity);
        if (UserConfig.getMSex() != 1) {
            return;
        }
        ChatUpManager.getInstance().showChatUp(activity);
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ZyBaseAgent.HANDLER.post(() -> {
                    Activity home = homeRef != null ? homeRef.get() : null;
                    if (home != null && !home.isFinishing()) {
                        ChatUpManager.getInstance().startMaleCountdown(home);
                    }
                });
            }
        }, MALE_DELAY);
    }

    /** The greeting button of the home list: opens the dialog with a fresh list. */
    public void show(Activity activity) {
        ChatUpManager.getInstance().checkAndPull(activity);
    }

    /** Home was tapped again while showing: the greeting list is refreshed in place. */
    public void onHomeClick(Activity activity) {
        if (activity != null) {
            ChatUpManager.getInstance().refreshChatUpList(activity);
        }
    }

    /** Back from the overlay-permission settings: once allowed, home carries on as on attach. */
    public void onPermissionResult(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            attach(activity);
        }
    }
}
