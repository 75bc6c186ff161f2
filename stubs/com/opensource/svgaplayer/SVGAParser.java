// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): downloads an SVGA file and reads
// its frame rate and frame count (SVGA 2: zlib-compressed protobuf MovieEntity; SVGA 1: zip with a
// movie.spec JSON), then reports onComplete / onError on the main thread. Images and shapes are
// not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Kotlin's companion, as Java callers reach it: SVGAParser.Companion.shareParser(). */
    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * This stub stores the context but never reads it, so it decodes without init; SVGAPlayer's
     * parser needs a context set before it decodes.
     */
    private Context mContext;

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Every call downloads the file again in this stub, unlike SVGAPlayer's parser, which keeps
     * downloaded movies in a file cache keyed by the URL.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = url.openStream()) {
                entity = parse(readAll(in));
            } catch (Exception e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    static SVGAVideoEntity parse(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (entry.getName().endsWith("movie.binary")) {
                        return parseMovieEntity(readAll(zip));
                    }
                    if (entry.getName().endsWith("movie.spec")) {
                        try {
                            JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                                    .getJSONObject("movie");
                            return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0));
                        } catch (Exception e) {
                            throw new IOException("bad movie.spec", e);
                        }
                    }
                }
            }
            throw new IOException("no movie in SVGA archive");
        }
        return parseMovieEntity(readAll(new InflaterInputStream(new ByteArrayInputStream(bytes))));
    }

    /** MovieEntity field 2 is MovieParams, whose fields 3 and 4 are fps and frames. */
    private static SVGAVideoEntity parseMovieEntity(byte[] data) throws IOException {
        ProtoReader movie = new ProtoReader(data, 0, data.length);
        while (movie.next()) {
            if (movie.field == 2 && movie.wire == 2) {
                ProtoReader params = new ProtoReader(data, movie.start, movie.end);
                int fps = 0;
                int frames = 0;
                while (params.next()) {
                    if (params.field == 3 && params.wire == 0) {
                        fps = (int) params.varint;
                    } else if (params.field == 4 && params.wire == 0) {
                        frames = (int) params.varint;
                    }
                }
                return new SVGAVideoEntity(fps, frames);
            }
        }
        throw new IOException("no MovieParams in SVGA data");
    }

    /** Walks the fields of one protobuf message. */
    private static final class ProtoReader {
        private final byte[] data;
        private int pos;
        private final int limit;
        int field;
        int wire;
        long varint;
        int start;
        int end;

        ProtoReader(byte[] data, int from, int to) {
            this.data = data;
            this.pos = from;
            this.limit = to;
        }

        boolean next() throws IOException {
            if (pos >= limit) {
                return false;
            }
            long key = readVarint();
            field = (int) (key >>> 3);
            wire = (int) (key & 7);
            switch (wire) {
                case 0:
                    varint = readVarint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    int length = (int) readVarint();
                    start = pos;
                    end = pos + length;
                    pos = end;
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IOException("unsupported wire type " + wire);
            }
            if (pos > limit) {
                throw new IOException("truncated SVGA data");
            }
            return true;
        }

        private long readVarint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= limit) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("bad varint");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
