package fish.live.utils;

import android.content.Context;

/**
 * Statistics events under the name the hot list uses; each one is recorded by AppHelper2.
 */
public final class AnalyticsUtils extends AppHelper2 {

    public static void onEvent(Context context, String key) {
        recordStatEvent(context, key);
    }
}
