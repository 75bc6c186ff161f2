package zyxd.fish.live.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.bean.Perfect;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.mvp.model.PerfectInfoModel;
import zyxd.fish.live.ui.activity.HomeActivity;

/** Two registered users with complete profiles, and what a user does on screen: open home, click, read. */
final class HomeUsers {
    private HomeUsers() {
    }

    /** Logs in by phone, completes the profile as NickNameActivity does, and logs in again. */
    static LoginResponse register(String phone, String nick, int sex) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.callenia.baselibrary.utils.LogUtil.state = 1;
        com.callenia.baselibrary.utils.LogUtil.setSwitchStatus(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginResponse first = TestUsers.login(activity, phone);
        AtomicReference<Object> done = new AtomicReference<>();
        PerfectInfoModel.perfectInfo(new Perfect(first.getA(), "", nick, sex, "1995-05-05", ""))
                .subscribe(done::set, done::set);
        AppRunner.idleUntil(() -> done.get() != null, 10_000);
        if (!(done.get() instanceof HttpResult) || ((HttpResult<?>) done.get()).getCode() != 0) {
            throw new AssertionError("perfectInfo failed: " + done.get());
        }
        return TestUsers.login(activity, phone);
    }

    /** Switches the logged-in user (logging in again) and opens the home screen. */
    static HomeActivity home(AppRunner runner, String phone) throws Exception {
        // The home screen of the user before goes away, as it does on logging out.
        for (HomeActivity old : homes) {
            // Only this test's app: homes left from an earlier test belong to an app already gone.
            if (!old.isDestroyed() && old.getApplication() == org.robolectric.RuntimeEnvironment.getApplication()) {
                old.finish();
                android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
                in.callActivityOnPause(old);
                in.callActivityOnStop(old);
                in.callActivityOnDestroy(old);
            }
        }
        homes.clear();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser() != null) {
            // Switching accounts: the one before logs out as the app does (LogoutManager), whose
            // login page is left for the new login.
            zyxd.fish.live.overlay.LogoutManager.logout2(host, 0);
            waitFor(() -> com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser() == null);
            while (!opened(host).isEmpty()) {
                // drop the login page it opened
            }
        }
        TestUsers.login(host, phone);
        HomeActivity home = (HomeActivity) runner.start(HomeActivity.class, new Intent());
        homes.add(home);
        return home;
    }

    private static final java.util.List<HomeActivity> homes = new java.util.ArrayList<>();

    /** Clicks a view and follows the activity it starts, if any. */
    static Activity click(AppRunner runner, View v) throws Exception {
        v.performClick();
        return runner.follow();
    }

    /** Waits until a shown view of the tree displays the text; returns that view. */
    static View waitText(View root, String text) throws InterruptedException {
        AtomicReference<View> found = new AtomicReference<>();
        try {
            waitFor(() -> {
                found.set(findText(root, text));
                return found.get() != null;
            });
        } catch (AssertionError e) {
            dump(root, "");
            throw new AssertionError("\"" + text + "\" not shown", e);
        }
        return found.get();
    }

    /**
     * Runs the main looper until the condition holds, letting the app's clock move on 100 ms a
     * round as it does on a device, so that delayed posts and timers run too.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        Shown.waitFrames(condition);
    }

    static View waitText(Activity a, String text) throws InterruptedException {
        return waitText(a.getWindow().getDecorView(), text);
    }

    /** Prints the shown views of a tree with their texts (what the screen holds when a wait fails). */
    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        System.out.println("SCREEN " + ind + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** The first shown TextView whose text contains the given text, or null. */
    static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** All shown TextViews of the tree whose text contains the given text. */
    static java.util.List<View> findAll(View v, String text) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(findAll(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    /** The first view of the given class in the tree, or null. */
    static <T extends View> T findFirst(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A new app process: the notice caches (TV wall, barrage) that the app keeps in static fields
     * start empty again, as they do when the app is started anew.
     */
    static void freshProcess() throws Exception {
        set("zyxd.fish.live.banner.TvWallData", "lastLoadTime", 0L);
        set("zyxd.fish.live.banner.ScreenBannerData", "lastRequestTime", 0L);
        set("zyxd.fish.live.banner.ScreenBannerData", "loading", false);
    }

    private static void set(String cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Waits until the view with this id is shown; returns it. */
    static View waitFor(Activity a, int id) throws InterruptedException {
        try {
            waitFor(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
        } catch (AssertionError e) {
            dump(a.getWindow().getDecorView(), "");
            throw new AssertionError(a.getResources().getResourceEntryName(id) + " not shown", e);
        }
        return a.findViewById(id);
    }

    /** The nearest clickable view holding this one (the row or card a user taps). */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    static void idle(long ms) throws InterruptedException {
        Shown.idle(ms);
    }

    /** A finger pulling the list down (refresh) or up (load more) on a refresh layout. */
    static void pull(View refresh, boolean down) throws InterruptedException {
        // As a user does, wait until the last refresh has sprung back.
        waitFor(() -> ((com.scwang.smartrefresh.layout.SmartRefreshLayout) refresh).getState()
                == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y0 = down ? 5 : refresh.getHeight() - 5;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        float y = y0;
        for (int i = 1; i <= 10; i++) {
            y = y0 + (down ? 60 : -60) * i;
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs one of the app's API calls (as the user logged in now) and returns its answer. */
    static <T> T call(io.reactivex.Observable<T> request) throws InterruptedException {
        AtomicReference<Object> done = new AtomicReference<>();
        request.subscribe(done::set, done::set);
        waitFor(() -> done.get() != null);
        if (done.get() instanceof Throwable) throw new AssertionError(done.get());
        @SuppressWarnings("unchecked") T t = (T) done.get();
        return t;
    }

    /** The simple class name of the page a click started (taken off the queue, not launched). */
    static String opened(Activity a) {
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? "" : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The activity started last (without launching it). */
    static Intent started(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }
}
