package zyxd.fish.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.callenia.baselibrary.bean.HttpResult;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What a screen shows: toasts (the app's carry their text in a custom view) and started pages. */
public final class Shown {
    private Shown() {
    }

    /** Text of the latest toast, "" if none. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() != null) {
            TextView tv = t.getView().findViewById(R.id.tv_prompt);
            if (tv != null) return tv.getText().toString();
        }
        String s = ShadowToast.getTextOfLatestToast();
        return s == null ? "" : s;
    }

    /** Waits until the latest toast shows this text. */
    public static void waitToast(String text) throws InterruptedException {
        AppRunner.idleUntil(() -> toast().contains(text), 10_000);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The next activity the app (or this activity) started, or null. */
    public static Intent started(Activity a) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    /** Reads what the backend answers to one of the app's own requests. */
    @SuppressWarnings("unchecked")
    public static <T> HttpResult<T> await(Observable<HttpResult<T>> request) throws InterruptedException {
        AtomicReference<Object> r = new AtomicReference<>();
        request.subscribe(r::set, r::set);
        AppRunner.idleUntil(() -> r.get() != null, 10_000);
        if (r.get() instanceof Throwable) throw new AssertionError((Throwable) r.get());
        return (HttpResult<T>) r.get();
    }

    /** Waits for a shown dialog holding this view and returns the view. */
    public static View dialogView(int id) throws InterruptedException {
        View[] found = new View[1];
        AppRunner.idleUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d.findViewById(id);
            }
            return found[0] != null;
        }, 10_000);
        return found[0];
    }

    /** Answers the picker (or camera) the activity opened last with these files, as PictureSelector does. */
    public static void pick(Activity a, java.io.File... files) {
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // The picker page itself is not followed: its answer is given here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started != null && started.filterEquals(opened.intent)) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        for (java.io.File f : files) {
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType(f.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
            list.add(m);
        }
        shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(list));
        // The picker ignores a second opening within 0.8 s (a double tap); a user is slower than that.
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A picture file, as a camera or the gallery would hand it over (copied from the app's art). */
    public static java.io.File picture(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(System.getProperty("java.io.tmpdir"), name + ".png");
        java.nio.file.Files.copy(java.nio.file.Paths.get("src/main/res/mipmap/official_verify_icon.png"), f.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /** Lets the app have the camera and storage, as a user granting them would. */
    public static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
    }

    /** The Mine tab (MineFragment2) of the logged-in user, on a page of its own. */
    public static androidx.fragment.app.FragmentActivity mineTab() {
        androidx.fragment.app.FragmentActivity home = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, zyxd.fish.live.ui.fragment.MineFragment2.newInstance()).commitNow();
        return home;
    }

    /** Taps the Mine tab's entry with this label once it shows; returns the page it starts, which must be of the class. */
    public static Intent openEntry(Activity mine, String label, Class<?> page) throws InterruptedException {
        View[] v = new View[1];
        waitFrames(() -> (v[0] = withText(mine.getWindow().getDecorView(), label)) != null && v[0].isShown());
        while (!v[0].hasOnClickListeners()) v[0] = (View) v[0].getParent();
        v[0].performClick();
        Intent i = started(mine);
        if (i == null || !page.getName().equals(i.getComponent().getClassName())) throw new AssertionError(label + " started " + i);
        return i;
    }

    /** The web page served at this address, as the app's WebView gets it. */
    public static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The first WebView of the page, or null. */
    public static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Whether a view under root shows this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A short video file, as the camera would record it (an MP4 header and some frames' worth of bytes). */
    public static java.io.File video(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(System.getProperty("java.io.tmpdir"), name + ".mp4");
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        byte[] data = java.util.Arrays.copyOf(head, 64 * 1024);
        java.nio.file.Files.write(f.toPath(), data);
        return f;
    }

    /** Waits until the home screen's first list is in: its users or its empty tip show (home page, pager tag "f0"). */
    public static void waitHomeList(androidx.fragment.app.FragmentActivity home) throws InterruptedException {
        waitFrames(() -> {
            androidx.fragment.app.Fragment page = home.getSupportFragmentManager().findFragmentByTag("f0");
            View list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.homeFragmentRecycler);
            View tip = list == null ? null : page.getView().findViewById(R.id.close_text_tiplin);
            return list != null && (((android.view.ViewGroup) list).getChildCount() > 0 || tip.isShown());
        });
    }

    /** Waits for the condition while the app's clock runs on (layout passes, timers), 100 ms a round. */
    public static void waitFrames(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 30 s");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets ms of wall-clock time pass, the app's clock running on with it. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        waitFrames(() -> System.currentTimeMillis() > end);
    }
}
