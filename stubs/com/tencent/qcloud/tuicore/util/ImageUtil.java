// Stand-in for the chat UI kit core (com.tencent.qcloud.tuicore, not served): a bitmap from an
// image file, or the first frame of a video file.
package com.tencent.qcloud.tuicore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

public class ImageUtil {
    public static Bitmap getBitmapFormPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return bitmap;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
