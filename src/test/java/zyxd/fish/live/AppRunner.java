package zyxd.fish.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.callenia.baselibrary.utils.AppUtils;
import standin.backend.BackendServer;
import zyxd.fish.live.config.InitConfig;
import zyxd.fish.live.http.ApiClient;

/**
 * Starts the app as the launcher does, under Robolectric: the App from the manifest, then the
 * launcher activity, then each activity that the one on screen starts (Robolectric does not
 * follow them by itself). StartTest run alone is the app's start command (see README).
 */
public final class AppRunner {
    private static BackendServer backend;
    private Activity current;

    /** Starts the stand-in backend (once per test JVM) and points the app's network layer at it. */
    public static BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty(InitConfig.SERVER_PROPERTY, backend.url());
        ApiClient.INSTANCE.reset();
        // The app's statics outlive a test, but its main looper is reset: a load that the last test left unanswered
        // would keep the next test's loads of its kind waiting for 10 s or more. A fresh process starts with none running.
        for (String loader : new String[] {"home.UserInfoManager", "home.TaskManager", "home.PersonaInfoLoader",
                "home.DynamicManager", "home.DynamicLoader", "home.BannerLoader", "home.NicknameLoader", "home.TopTableManager",
                "home.Tab1OnlineLoader", "home.Tab2OnlineLoader", "home.Tab3OnlineLoader", "home.PerfectInfoManager",
                "banner.ScreenBannerData"}) {
            Field loading = Class.forName("zyxd.fish.live." + loader).getDeclaredField("loading");
            loading.setAccessible(true);
            loading.set(null, false);
        }
        // The clock starts again with each test, so the last test's tap would hold off taps for its time ahead.
        AppUtils.resetUpdateViewTime();
        return backend;
    }

    /** Runs the main looper (and what the IO threads post to it) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Waits of seconds are wall-clock: a CI machine runs two test JVMs on few cores, so they get three times as long.
        long end = System.currentTimeMillis() + (timeoutMs >= 5_000 ? 3 * timeoutMs : timeoutMs);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            Thread.sleep(20);
        }
    }

    public Activity current() {
        return current;
    }

    /** Launches an activity and follows the activities started from it; returns the one reached. */
    public Activity start(Class<? extends Activity> launcher, Intent intent) throws ClassNotFoundException {
        current = Robolectric.buildActivity(launcher, intent).setup().get();
        return follow();
    }

    /** Follows every activity the current one (or any started one) starts, until none is started. */
    @SuppressWarnings("unchecked")
    public Activity follow() throws ClassNotFoundException {
        for (int hops = 0; hops < 20; hops++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("AppRunner: started " + cls.getName());
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
        return current;
    }
}
