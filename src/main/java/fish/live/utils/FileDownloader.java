/*
 * Downloads a URL into a named file in a folder under external storage, handing the response
 * stream to FileSaver. It returns 0 on success and -1 on any exception or failed write.
 */
package fish.live.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    String text = null;
    StringBuffer buffered = new StringBuffer();
    BufferedReader reader = null;

    public static int downloadFile(String http, String cacheFileDir, String cacheFileName) {
        File file;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            Log.e("imutilslog", "下载中" + http);
            // Only http and https URLs give an HttpURLConnection; any other scheme fails the cast
            // and yields -1.
            conn = (HttpURLConnection) new URL(http).openConnection();
            in = conn.getInputStream();
            // saveStream leaves the stream open, so the finally block closes it before
            // disconnecting.
            file = new FileSaver().saveStream(cacheFileName, cacheFileDir, in);
        } catch (Exception e) {
            Log.e("imutilslog", "下载异常" + e);
            return -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // A null file from saveStream means creating or writing the file failed.
        if (file == null) {
            return -1;
        }
        return 0;
    }
}
