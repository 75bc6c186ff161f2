package zyxd.fish.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does, under Robolectric: the App from the manifest, then the
 * launcher activity, then each activity that the one on screen starts (Robolectric does not
 * follow them by itself). Run alone it is the app's start command (see README).
 */
public final class AppRunner {
    private Activity current;

    /** Launches the launcher activity and follows the started activities; returns the one reached. */
    public Activity start(Class<? extends Activity> launcher, Intent intent) throws ClassNotFoundException {
        current = Robolectric.buildActivity(launcher, intent).setup().get();
        return follow();
    }

    /** Follows every activity the current one (or any started one) starts, until none is started. */
    @SuppressWarnings("unchecked")
    public Activity follow() throws ClassNotFoundException {
        for (int hops = 0; hops < 20; hops++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("AppRunner: started " + cls.getName());
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
        return current;
    }
}
