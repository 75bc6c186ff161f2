// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer): a small HTTP
// proxy on 127.0.0.1. getProxyUrl hands back a local URL (or the cached file's URI); the proxy
// fetches the origin, streams it to the player and, for a full download, keeps it as a cache file
// named by the FileNameGenerator, trimmed by the DiskUsage. Cached files are served with Range
// support. Each request is handled on its own; concurrent requests for one URL are not merged.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.DiskUsage;
import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-");

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final DiskUsage diskUsage;
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    private ServerSocket serverSocket;
    private int port;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
        diskUsage = builder.diskUsage;
        try {
            // If the socket cannot be opened, the failure is only logged and getProxyUrl then
            // returns the origin URL unchanged, unlike the library, which shuts its executor down
            // and throws IllegalStateException from the constructor.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            port = serverSocket.getLocalPort();
            Thread waiter = new Thread(this::waitForRequests, "proxy-wait-" + port);
            waiter.setDaemon(true);
            waiter.start();
        } catch (IOException e) {
            Log.e(TAG, "proxy not started", e);
            serverSocket = null;
        }
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            File file = getCacheFile(url);
            touch(file);
            return Uri.fromFile(file).toString();
        }
        return serverSocket != null && !serverSocket.isClosed()
                ? String.format(Locale.US, "http://%s:%d/%s", PROXY_HOST, port, ProxyCacheUtils.encode(url))
                : url;
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    public void shutdown() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "closing proxy", e);
        }
        socketProcessor.shutdownNow();
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void touch(File file) {
        try {
            diskUsage.touch(file);
        } catch (IOException e) {
            Log.w(TAG, "touching " + file, e);
        }
    }

    private void waitForRequests() {
        while (serverSocket != null && !serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socketProcessor.execute(() -> processSocket(socket));
            } catch (IOException e) {
                if (serverSocket != null && !serverSocket.isClosed()) {
                    Log.w(TAG, "accept", e);
                }
            } catch (RuntimeException e) {
                return;
            }
        }
    }

    private void processSocket(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long offset = 0;
            String header;
            while ((header = reader.readLine()) != null && !header.isEmpty()) {
                if (header.toLowerCase(Locale.US).startsWith("range:")) {
                    Matcher m = RANGE.matcher(header);
                    if (m.find() && !m.group(1).isEmpty()) {
                        offset = Long.parseLong(m.group(1));
                    }
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                return;
            }
            String url = ProxyCacheUtils.decode(parts[1].substring(1));
            File cache = getCacheFile(url);
            if (cache.exists()) {
                serveFile(s.getOutputStream(), cache, offset);
                touch(cache);
            } else {
                serveOrigin(s.getOutputStream(), url, offset, cache);
            }
        } catch (IOException e) {
            Log.d(TAG, "request ended: " + e.getMessage());
        }
    }

    private static void writeHead(OutputStream out, boolean partial, String mime, long offset, long length, long total)
            throws IOException {
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        if (partial && total >= 0) {
            head.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append("\r\n");
        }
        if (mime != null) {
            head.append("Content-Type: ").append(mime).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void serveFile(OutputStream out, File file, long offset) throws IOException {
        long total = file.length();
        offset = Math.min(offset, total);
        writeHead(out, offset > 0, null, offset, total - offset, total);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    private void serveOrigin(OutputStream out, String url, long offset, File cache) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        File temp = null;
        try {
            int code = connection.getResponseCode();
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            long total = partial ? offset + length : length;
            writeHead(out, partial, connection.getContentType(), offset, length, total);
            OutputStream copy = null;
            if (!partial && code == HttpURLConnection.HTTP_OK && cacheRoot != null
                    && (cacheRoot.isDirectory() || cacheRoot.mkdirs())) {
                temp = new File(cacheRoot, cache.getName() + ".download");
                copy = new FileOutputStream(temp);
            }
            long written = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    if (copy != null) {
                        copy.write(buffer, 0, n);
                    }
                    written += n;
                }
            } finally {
                if (copy != null) {
                    copy.close();
                }
            }
            out.flush();
            if (temp != null && (length < 0 || written == length) && temp.renameTo(cache)) {
                temp = null;
                touch(cache);
            }
        } finally {
            // A download that was not complete, or was a 206 partial response, leaves no cache
            // file because its ".download" file is deleted here, unlike the library, which keeps
            // the partial file and continues filling it on later requests.
            if (temp != null) {
                temp.delete();
            }
            connection.disconnect();
        }
    }

    public static final class Builder {
        private File cacheRoot;
        /**
         * Cache file names are the bare MD5 hex of the URL, unlike the library's default
         * Md5FileNameGenerator, which also appends the URL's file extension.
         */
        private FileNameGenerator fileNameGenerator = ProxyCacheUtils::computeMD5;
        private DiskUsage diskUsage = new TotalSizeLruDiskUsage(512L * 1024 * 1024);

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            diskUsage = new TotalSizeLruDiskUsage(maxSize);
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
