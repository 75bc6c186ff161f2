package fish.live.utils;

import android.content.Context;

/**
 * Turns a stored video path into the address it is played from.
 */
public final class Cons extends UserSessionCache {

    public static String getVideoStreamKey(Context context, String path) {
        return buildImageUrl(context, path);
    }
}
