package fish.live.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideCacheUtil {
    // Blocks until Glide has the file for the given url.
    public static File loadCacheFile(Context context, String url) {
        // Any failure is printed and returns null, so callers must check for null.
        try {
            return (File) Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
