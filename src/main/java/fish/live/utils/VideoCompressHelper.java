/*
 * Compresses a video at low quality into a video folder under the app's public path, creating that
 * folder when it is missing. The result is reported through VideoCompressCallback.
 */
package fish.live.utils;

import android.content.Context;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.videocompressor.VideoCompress;

import java.io.File;

import zyxd.fish.live.callback.ObjectBackListener;

/**
 * VideoCompressHelper 视频压缩辅助类
 * 负责压缩视频
 */
public final class VideoCompressHelper {
    /**
     * 视频压缩方法
     * 以低质量压缩视频，输出到公共目录下的 video 目录
     *
     * @param context 上下文
     * @param fileName 输出视频文件名（不含扩展名）
     * @param publicPath 待压缩的视频路径
     * @param cb 视频压缩回调，成功时返回输出路径，失败时返回原路径
     */
    public static void compressVideo(Context context, String fileName, String publicPath, ObjectBackListener cb) {
        String videoDir = ensureVideoDir(AppUtils.getPublicPath(context));
        String path = videoDir + File.separator + fileName + ".mp4";

        File file = new File(path);
        try {
            // An earlier file with the same name is deleted first, so the compressor writes a
            // fresh output.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The callback receives the output path on success or publicPath on failure. If
            // compressVideoLow itself throws, the exception is only printed and cb is never
            // called.
            VideoCompress.compressVideoLow(publicPath, path, new VideoCompressCallback(path, cb, publicPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保视频存放目录存在
     *
     * @param videoDir 公共目录路径
     * @return 最终使用的目录路径
     */
    private static String ensureVideoDir(String videoDir) {
        String file = videoDir + File.separator + "video";
        File f = new File(file);
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
