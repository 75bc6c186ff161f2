/*
 * Holds one image's upload parameters until a file is ready. onBack then passes all of them, with
 * that file as the last argument, to PicUploadManager.uploadImageFile.
 */
package zyxd.fish.live.home;

import android.app.Activity;

import java.io.File;
import java.util.List;

import zyxd.fish.live.callback.FileCallback;
import zyxd.fish.live.callback.ProgressListener;

public final class PicUploadCallback implements FileCallback {
    private final PicUploadManager manager;
    private final Activity activity;
    private final String folder;
    private final long userId;
    private final String fileName;
    private final int index;
    private final int total;
    /**
     * A raw List, passed on unchanged to the manager with index and total.
     */
    private final List images;
    private final ProgressListener progressListener;

    public PicUploadCallback(PicUploadManager manager, Activity activity, String folder, long userId,
                              String fileName, int index, int total, List images, ProgressListener progressListener) {
        this.manager = manager;
        this.activity = activity;
        this.folder = folder;
        this.userId = userId;
        this.fileName = fileName;
        this.index = index;
        this.total = total;
        this.images = images;
        this.progressListener = progressListener;
    }

    @Override
    public final void onBack(File file) {
        // Every stored value is forwarded as is, and the file is not checked here, so a null file
        // reaches the manager unchanged.
        this.manager.uploadImageFile(
                this.activity,
                this.folder,
                this.userId,
                this.fileName,
                this.index,
                this.total,
                this.images,
                this.progressListener,
                file);
    }
}
