package fish.live.utils;

import android.content.Context;

import java.io.File;

public final class GlideCacheUtil {
    // Blocks until Glide has the file for the given url.
    public static File loadCacheFile(Context context, String url) {
        // Any failure is printed and returns null, so callers must check for null.
        try {
            return (File) com.bumptech.glide.b_2.b(context).c().a(url).b().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
