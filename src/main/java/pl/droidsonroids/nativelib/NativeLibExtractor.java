/*
 * Finds a native library inside the app's installed APK files and copies it to a given file.
 * findLibraryInApk builds the list of APK paths, opens each as a zip, and looks up
 * lib/<abi>/<name> for each ABI in the order given. It returns an ApkEntryRef that still holds the
 * open ZipFile, so the zip stays readable for extract. extract copies that entry to the target
 * file, retrying up to five times, and closes the zip in its outer finally. It throws
 * MissingLibraryException when no APK holds the entry.
 */
package pl.droidsonroids.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibExtractor implements NativeLoader.Extractor {
    /**
     * Reads 4096-byte chunks until read returns -1 and writes each chunk. It returns the total
     * byte count so extract can compare it with the file's length on disk.
     */
    private static long copyStream(final InputStream is, final OutputStream os) throws IOException {
        final byte[] buffer = new byte[4096];
        long count = 0;
        int n;
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
            count += n;
        }
        os.flush();
        return count;
    }

    /**
     * Returns null when no APK could be opened or none holds the entry. On success the returned
     * ZipFile is left open, and the caller must close it.
     */
    private static ApkEntryRef findLibraryInApk(final Context context, final String[] abis, final String mappedLibraryName) {
        final ApplicationInfo info = context.getApplicationInfo();
        final String[] sourceApks;
        // ApplicationInfo.splitSourceDirs exists only from API 21. Before that, or when there are
        // no split APKs, only the base APK is searched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || info.splitSourceDirs == null || info.splitSourceDirs.length == 0) {
            sourceApks = new String[]{info.sourceDir};
        } else {
            // For example, two splits give an array of three: the base at index 0 and the splits
            // at 1 and 2.
            sourceApks = new String[info.splitSourceDirs.length + 1];
            sourceApks[0] = info.sourceDir;// base APK is scanned first
            System.arraycopy(info.splitSourceDirs, 0, sourceApks, 1, info.splitSourceDirs.length);
        }
        for (final String apkPath : sourceApks) {
            ZipFile apkFile = null;
            // up to 5 attempts to open the APK
            for (int i = 0; i < 5; ++i) {
                try {
                    apkFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }
            // All five open attempts threw, so this APK is skipped and the next path is tried.
            if (apkFile == null) {
                continue;
            }
            for (int i = 0; i < 5; ++i) {
                for (final String abi : abis) {
                    // With abi "arm64-v8a" and name "libfoo.so", this builds
                    // "lib/arm64-v8a/libfoo.so" when the separator is '/'. Because ABIs are tried
                    // in array order, the first ABI that matches wins.
                    final String libZipName = "lib" + File.separatorChar + abi + File.separatorChar + mappedLibraryName;
                    Logger.log("Looking for %s in APK %s...", libZipName, apkPath);
                    final ZipEntry entry = apkFile.getEntry(libZipName);
                    if (entry != null) {
                        // The zip is not closed here because extract still reads the entry through
                        // it.
                        return new ApkEntryRef(apkFile, entry);
                    }
                }
            }
            // This is reached only when this APK had no matching entry, so its zip is closed
            // before the next APK is opened.
            try {
                apkFile.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    private static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                //continue
            }
        }
    }

    @Override
    public final void extract(final Context context, final String[] abis, final String mappedLibraryName, final File targetFile) {
        // ref is declared outside the try so the finally can close its zip on every path,
        // including after MissingLibraryException.
        ApkEntryRef ref = null;
        try {
            ref = findLibraryInApk(context, abis, mappedLibraryName);
            if (ref == null) {
                throw new MissingLibraryException(mappedLibraryName);
            }
            // Each of the five attempts opens fresh streams. An IOException therefore only ends
            // that attempt, and the loop moves on to the next one.
            for (int i = 0; i < 5; ++i) {
                Logger.log("Found %s! Extracting...", mappedLibraryName);
                InputStream is = null;
                OutputStream os = null;
                try {
                    // If the file is missing and createNewFile returns false, this attempt copies
                    // nothing.
                    if (targetFile.exists() || targetFile.createNewFile()) {
                        is = ref.zip.getInputStream(ref.entry);
                        // FileOutputStream truncates an existing target, so earlier partial copies
                        // are overwritten.
                        os = new FileOutputStream(targetFile);
                        final long libSize = copyStream(is, os);
                        ((FileOutputStream) os).getFD().sync();// flush to disk
                        // The copy counts only if the bytes written equal the file length after
                        // sync. For example, 4096 copied against 4096 on disk passes; any mismatch
                        // retries.
                        if (libSize == targetFile.length()) {
                            // Passing false as the second argument grants read and execute to all
                            // users, not just the owner. The one-argument setWritable applies to
                            // the owner only.
                            targetFile.setReadable(true, false);
                            targetFile.setExecutable(true, false);
                            targetFile.setWritable(true);
                            return;
                        }
                    }
                } catch (FileNotFoundException e) {
                    //continue
                } catch (IOException e) {
                    //continue
                } finally {
                    // Streams are closed after every attempt, whether it succeeded or failed,
                    // before the next attempt or the return.
                    closeQuietly(is);
                    closeQuietly(os);
                }
            }
        } finally {
            try {
                if (ref != null && ref.zip != null) {
                    ref.zip.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Pairs an open ZipFile with the entry found in it, handing both from the lookup to the copy.
     */
    static final class ApkEntryRef {
        public ApkEntryRef(final ZipFile zip, final ZipEntry entry) {
            this.zip = zip;
            this.entry = entry;
        }

        public ZipFile zip;
        public ZipEntry entry;
    }
}
