/*
 * Part of the stand-in backend (see BackendServer): the object storage (OSS) the app uploads
 * avatars and media to with the real oss-android-sdk. It hands out short-lived STS keys at
 * core/getYiduiOssAuth (plain JSON, as OSSAuthCredentialsProvider reads it), accepts signed
 * PUTs of objects ("/bucket/key") from holders of those keys, and serves the stored files.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

final class OssApi {
    static final String AUTH_PATH = "core/getYiduiOssAuth";

    private OssApi() {
    }

    /** The source domain files are served from: the bucket under this server. */
    static String sourceDomain(Store st) {
        return st.url + bucket(st) + "/";
    }

    static String bucket(Store st) {
        return st.data.getAsJsonObject("oss").get("b").getAsString();
    }

    /** Answers the exchange if it is an OSS call; false leaves it to the app's API. */
    static boolean handle(HttpExchange ex, Store st, String path) throws IOException {
        String method = ex.getRequestMethod();
        if (path.equals(AUTH_PATH)) {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String token = UUID.randomUUID().toString();
            st.ossKeys.put(id, token);
            JsonObject o = Store.o("StatusCode", 200, "AccessKeyId", id, "AccessKeySecret", UUID.randomUUID().toString(),
                    "SecurityToken", token, "Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
            send(ex, 200, o.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            return true;
        }
        if (method.equals("PUT")) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
            String token = st.ossKeys.get(id);
            if (token == null || !token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                send(ex, 403, "<Error><Code>AccessDenied</Code><Message>invalid STS key</Message></Error>".getBytes(StandardCharsets.UTF_8), "application/xml");
                return true;
            }
            if (!path.startsWith(bucket(st) + "/")) {
                send(ex, 404, "<Error><Code>NoSuchBucket</Code><Message>no such bucket</Message></Error>".getBytes(StandardCharsets.UTF_8), "application/xml");
                return true;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            st.objects.put(path, body);
            System.out.println("[backend] OSS stored " + path + " (" + body.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            send(ex, 200, new byte[0], "application/xml");
            return true;
        }
        byte[] file = st.objects.get(path);
        if (method.equals("GET") && file != null) {
            send(ex, 200, file, "application/octet-stream");
            return true;
        }
        return false;
    }

    /** Writes an answer: status, content type and body. */
    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
