package zyxd.fish.live.overlay;

import android.content.Context;

/**
 * The SDK set-up under the name the home screen uses once its permissions are answered: the same
 * as AppInitializer.initialize.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context, int from) {
        AppInitializer.initialize(context, from);
    }
}
