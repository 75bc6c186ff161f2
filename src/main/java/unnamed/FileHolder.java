package unnamed;

import java.io.File;

/**
 * Holds one File, which stays null until assigned.
 */
final class FileHolder {
    File file = null;

    private FileHolder() {
    }

    // lets other classes reach the private constructor
    public FileHolder(byte b) {
        // The byte argument is ignored.
        this();
    }
}
