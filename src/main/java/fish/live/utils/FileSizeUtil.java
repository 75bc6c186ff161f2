/*
 * Computes the size of a file or of a whole directory tree in megabytes, rounded to two decimals.
 * getFileSizeMb picks getDirectorySize for directories, which recurses through subdirectories and
 * sums getFileLength for each plain file. Any exception is printed and counted as zero bytes.
 */
package fish.live.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件或目录大小计算
 */
public final class FileSizeUtil {
    /**
     * Divides the byte count by 1048576 and formats it with #.00, for example 1572864 bytes gives
     * 1.50 and so 1.5; zero bytes formats as .00, which still parses to 0.0.
     */
    public static final double getFileSizeMb(String str) {
        long directorySize;
        File file = new File(str);
        try {
            if (file.isDirectory()) {
                directorySize = getDirectorySize(file);
            } else {
                directorySize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            directorySize = 0;
        }
        // 固定使用点号作小数分隔符，保证结果能被 Double.valueOf 解析
        return Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(directorySize / 1048576.0d));
    }

    /**
     * Returns 0 for a missing file or on any error, so callers cannot tell those cases apart from
     * an empty file.
     */
    private static final long getFileLength(File file) {
        long available;
        try {
            if (file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    // The stream's available() count serves as the length; try-with-resources
                    // closes the stream before returning.
                    available = inputStream.available();
                }
            } else {
                // A path that does not exist is created as an empty file as a side effect and
                // reported as 0 bytes.
                file.createNewFile();
                available = 0;
            }
            return available;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Depth-first sum: each subdirectory adds its own recursive total and each file adds its
     * getFileLength value.
     */
    private static final long getDirectorySize(File file) {
        File[] listFiles = file.listFiles();
        long size = 0;
        for (int i = 0; i < listFiles.length; i++) {
            size += listFiles[i].isDirectory() ? getDirectorySize(listFiles[i]) : getFileLength(listFiles[i]);
        }
        return size;
    }
}
