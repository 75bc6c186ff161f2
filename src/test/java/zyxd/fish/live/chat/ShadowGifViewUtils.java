package zyxd.fish.live.chat;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library's views under Robolectric: its GIF decoder is native code built for Android
 * devices only, so a resource set on a GifImageView is shown as a plain image (what the library
 * does itself for a resource that is no GIF).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
