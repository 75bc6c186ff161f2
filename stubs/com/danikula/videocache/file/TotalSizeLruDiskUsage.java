// Stand-in for AndroidVideoCache (com.danikula.videocache.file.TotalSizeLruDiskUsage): keeps the
// cache folder under a total size by deleting the least recently used files first.
package com.danikula.videocache.file;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class TotalSizeLruDiskUsage implements DiskUsage {

    private final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    /**
     * Trims on the caller's thread while holding this object's lock, whereas AndroidVideoCache's
     * LruDiskUsage hands the touch and the trim to a background worker.
     */
    @Override
    public synchronized void touch(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        if (!file.setLastModified(System.currentTimeMillis())) {
            throw new IOException("Error touching " + file);
        }
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            if (!f.equals(file)) {
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }
}
