package pl.droidsonroids.nativelib;

import android.content.Context;

import java.io.File;

/**
 * Contracts of the native library loader.
 */
public final class NativeLoader {

    private NativeLoader() {
    }

    /**
     * Copies the library named mappedLibraryName for the first matching ABI out of the app's
     * APKs into targetFile.
     */
    public interface Extractor {
        void extract(Context context, String[] abis, String mappedLibraryName, File targetFile);
    }
}
