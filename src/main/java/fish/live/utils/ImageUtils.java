/*
 * Loads an image URL into an ImageView. The URL is first offered to
 * AppHelper2.loadCircleOrCardAvatar, and Glide through GlideUtil is used only when that call
 * returns false.
 */
package fish.live.utils;

import android.content.Context;
import android.widget.ImageView;

import com.callenia.baselibrary.utils.GlideUtil;

public final class ImageUtils {
    public static final ImageUtils instance = new ImageUtils();

    private ImageUtils() {
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // Only loadImage skips the work when the context is null; loadRoundImage passes a null
        // context on.
        if (context != null) {
            if (!AppHelper2.loadCircleOrCardAvatar(context, view, url)) {
                GlideUtil.loadIv(context, view, url);
            }
        }
    }

    public static void loadRoundImage(Context context, String url, ImageView view) {
        if (!AppHelper2.loadCircleOrCardAvatar(context, view, url)) {
            GlideUtil.loadRoundIv(context, view, url);
        }
    }
}
