package fish.live.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileSaver {
    private String storageRoot = Environment.getExternalStorageDirectory() + File.separator;

    /**
     * Returns null when the file cannot be created or written. The input stream is left open, so closing
     * it is the caller's job.
     */
    public final File saveStream(String fileName, String dirName, InputStream inputStream) {
        File file = null;
        OutputStream outputStream = null;
        try {
            // mkdir creates only the last folder, so dirName must be a single folder directly
            // under the storage root. Its result is ignored.
            new File(this.storageRoot + dirName).mkdir();
            File newFile = new File(this.storageRoot + dirName + File.separator + fileName);
            // An existing file is kept here and then truncated when the output stream opens.
            newFile.createNewFile();
            // This is assigned before writing and cleared again if the copy fails partway.
            file = newFile;
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Exception e) {
            System.out.println("写数据异常：" + e);
            file = null;
        } finally {
            // The stream may still be null here; the resulting exception is only printed.
            try {
                outputStream.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        return file;
    }
}
