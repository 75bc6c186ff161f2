package zyxd.fish.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a finger can reach on the phone the tests run as (360 × 640 dp, 1080 × 1920 px): every shown view that
 * listens for clicks has a width and a height, and lies on the screen unless a parent of it scrolls.
 */
public final class Reach {
    private Reach() {
    }

    /** Fails, naming each view, unless every shown clickable view of the activity can be reached. */
    public static void check(Activity a) {
        check(a.getWindow().getDecorView());
    }

    /** Fails, naming each view, unless every shown clickable view under root can be reached. */
    public static void check(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass
        List<String> faults = faults(root);
        if (!faults.isEmpty()) throw new AssertionError("can't be tapped: " + faults);
    }

    static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        collect(root, false, out);
        return out;
    }

    private static void collect(View v, boolean scrolled, List<String> out) {
        if (!v.isShown()) return;
        if (v.hasOnClickListeners()) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            DisplayMetrics dm = v.getResources().getDisplayMetrics();
            boolean onScreen = at[0] < dm.widthPixels && at[0] + v.getWidth() > 0 && at[1] < dm.heightPixels && at[1] + v.getHeight() > 0;
            if (v.getWidth() == 0 || v.getHeight() == 0 || !(scrolled || onScreen)) {
                out.add(name(v) + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1]);
            }
        }
        if (v instanceof ViewGroup) {
            boolean scrolls = scrolled || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v instanceof androidx.core.widget.NestedScrollView || v instanceof androidx.recyclerview.widget.RecyclerView
                    || v instanceof androidx.viewpager.widget.ViewPager;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), scrolls, out);
        }
    }

    private static String name(View v) {
        String id = v.getClass().getSimpleName();
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // an id made in code
        }
        return id + "(" + v.getContext().getClass().getSimpleName() + ")";
    }
}
