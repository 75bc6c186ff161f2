/*
 * Compression listener that logs start, success and failure and hands the caller one path. That
 * path is the compressed output on success and the original input on failure, so a failed
 * compression still yields a file path. Progress updates are ignored.
 */
package fish.live.utils;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.videocompressor.VideoCompress;

import zyxd.fish.live.callback.ObjectBackListener;

final class VideoCompressCallback implements VideoCompress.CompressListener {

    final String outputPath;
    final ObjectBackListener callback;
    final String inputPath;

    VideoCompressCallback(String outputPath, ObjectBackListener callback, String inputPath) {
        this.outputPath = outputPath;
        this.callback = callback;
        this.inputPath = inputPath;
    }

    @Override
    public void onFail() {
        LogUtil.d("视频压缩：onFail");
        // With a null callback the result is only logged.
        if (callback != null) {
            callback.back(inputPath);
        }
    }

    @Override
    public void onProgress(float f) {

    }

    @Override
    public void onStart() {
        LogUtil.d("视频压缩：onStart");
    }

    @Override
    public void onSuccess() {
        LogUtil.d("视频压缩：onSuccess");
        if (callback != null) {
            callback.back(outputPath);
        }
    }
}
