package pl.droidsonroids.nativelib;

/**
 * No APK of the app holds the library for any of the device's ABIs.
 */
public class MissingLibraryException extends RuntimeException {
    public MissingLibraryException(String library) {
        super("Could not find " + library);
    }
}
