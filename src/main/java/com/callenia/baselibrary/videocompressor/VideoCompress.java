package com.callenia.baselibrary.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked video for upload: the source is written to the destination path on a
 * background thread and the listener hears start, progress (0 to 100), success or failure on the
 * main thread. Re-encoding at a lower bit rate needs the device's hardware codecs, which this
 * build has no access to, so the video keeps its original encoding (a plain copy).
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        new Thread(() -> {
            boolean ok = copy(srcPath, destPath, listener);
            MAIN.post(() -> {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompress").start();
    }

    private static boolean copy(String srcPath, String destPath, final CompressListener listener) {
        if (srcPath == null || destPath == null) {
            return false;
        }
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.isFile() || src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        long total = src.length();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != lastPercent && listener != null) {
                    lastPercent = percent;
                    MAIN.post(() -> listener.onProgress(percent));
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
            return false;
        }
    }
}
