/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small server on 127.0.0.1 that
 * speaks the app's encrypted envelope (RequestEncryptInterceptor / ResponseDecryptInterceptor,
 * with the app's own EncryptUtil and key) and answers every ApiService path from what the app sent,
 * kept in memory (Store). Catalogues and configs come from backend-data.json beside this file.
 * GET requests get the web pages the app opens ("pages" in that file), plain pictures and gift animations.
 */
package standin.backend;

import com.callenia.baselibrary.utils.EncryptUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import zyxd.fish.live.config.InitConfig;

public final class BackendServer {
    /** The key both interceptors pass to EncryptUtil. */
    static final String KEY = "YOUR_ENCRYPT_KEY";
    /** The one path that travels in plain text both ways. */
    static final String PLAIN_PATH = "statistic/reportUserBehavior";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One handler: the request, with its sender, in; the HttpResult data out (or a Fail). */
    interface Handler {
        Object handle(Req r);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        LoginApi.register(routes);
        UserApi.register(routes);
        SocialApi.register(routes);
        MoneyApi.register(routes);
        CallApi.register(routes);
        MiscApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        // One worker: requests are served in turn, so the store needs no locks.
        http.setExecutor(worker);
        http.start();
        store.url = url();
        // The web pages of the H5 menu are served here too: their addresses point at this server.
        JsonObject h5 = store.data.getAsJsonObject("h5");
        for (String k : h5.keySet()) h5.addProperty(k, url() + h5.get(k).getAsString());
        // So are the splash ad's and the activity picture's pictures and pages (banner groups d and e).
        for (String group : new String[]{"d", "e"}) {
            for (JsonElement ad : store.data.getAsJsonObject("banners").getAsJsonArray(group)) {
                for (String k : new String[]{"img", "url"}) ad.getAsJsonObject().addProperty(k, url() + ad.getAsJsonObject().get(k).getAsString());
            }
        }
        // And the gifts' art (f: the address their icons and animations are named under).
        for (JsonElement g : store.data.getAsJsonArray("gifts")) g.getAsJsonObject().addProperty("f", url() + g.getAsJsonObject().get("f").getAsString());
    }

    /** Starts a server with a fresh store on the given port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, new Store(Store.loadData()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        worker.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The behaviour reports (statistic/reportUserBehavior) received so far, in order. */
    public java.util.List<JsonObject> behaviors() {
        return store.behaviors;
    }

    /** The paths this server answers. */
    public java.util.Set<String> paths() {
        return routes.keySet();
    }

    /** The last SMS text sent to this phone, as the user received it (null if none). */
    public String smsText(String phone) {
        return store.smsText.get(phone);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (OssApi.handle(ex, store, path)) return;
        if ("GET".equals(ex.getRequestMethod())) {
            page(ex, path);
            return;
        }
        boolean plain = path.contains(PLAIN_PATH);
        JsonObject result;
        try {
            JsonObject body = readBody(ex.getRequestBody(), plain);
            Handler h = routes.get(path);
            if (h == null) {
                throw new Fail(404, "接口不存在：" + path);
            }
            Req r = new Req(store, path, body, ex.getRequestHeaders().getFirst("token"));
            Object data = h.handle(r);
            // A bare refreshHello (SocialApi.ok) is read at the top of the answer: its message goes there.
            if (data instanceof JsonObject && ((JsonObject) data).size() == 2 && ((JsonObject) data).has("code") && ((JsonObject) data).has("msg")) {
                r.msg = ((JsonObject) data).get("msg").getAsString();
            }
            // Answers typed HttpResult<Object> get an empty object rather than null.
            result = result(r.code, r.msg, data == null ? new JsonObject() : data);
            result.addProperty("msgCode", r.msgCode);
        } catch (Fail f) {
            result = result(f.code, f.getMessage(), f.data);
            result.addProperty("msgCode", f.msgCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = result(500, "服务器错误：" + e, null);
        }
        byte[] out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        if (!plain) out = EncryptUtil.encrypt(out, KEY);
        OssApi.send(ex, 200, out, (plain ? "application/json" : "text/plain") + "; charset=UTF-8");
    }

    /** A web page the app opens: title and body from backend-data.json "pages", as HTML (404 when absent). */
    private void page(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            picture(ex, path);
            return;
        }
        if (path.endsWith(".svga")) {
            animation(ex);
            return;
        }
        JsonElement p = store.data.getAsJsonObject("pages").get(path);
        String title = p == null ? "404" : p.getAsJsonArray().get(0).getAsString();
        String body = p == null ? "<p>页面不存在</p>" : p.getAsJsonArray().get(1).getAsString();
        if (body.contains("{income}")) body = income(body, ex.getRequestURI().getQuery());
        byte[] out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        OssApi.send(ex, p == null ? 404 : 200, out, "text/html; charset=UTF-8");
    }

    /**
     * The earnings page of the user whose session token the address carries: {income} their income,
     * {wechat} whether WeChat is authorised, {id} their id, {cash} a withdrawal button per tier of "takeout".
     */
    private String income(String body, String query) {
        String token = query == null ? "" : query.replaceFirst("^(.*&)?token=([^&]*).*$", "$2");
        Store.User u = store.byToken.get(token);
        if (u == null) return "<p>登录已失效，请重新打开页面</p>";
        StringBuilder cash = new StringBuilder();
        for (JsonElement t : store.list("takeout")) {
            JsonObject tier = t.getAsJsonObject();
            cash.append("<button onclick='android.wechatCash(").append(tier.get("a").getAsInt()).append(")'>提现").append(tier.get("yuan").getAsInt())
                    .append("元（").append(tier.get("income").getAsLong()).append("收益）</button>");
        }
        return body.replace("{income}", String.valueOf(u.income)).replace("{wechat}", UserApi.int0(u.auth, "wxBound") == 1 ? "已授权" : "未授权")
                .replace("{id}", String.valueOf(u.id)).replace("{cash}", cash);
    }

    /** A gift animation: an SVGA archive whose movie runs 40 frames at 20 fps and draws nothing. */
    private static void animation(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write("{\"ver\": \"1.1.0\", \"movie\": {\"fps\": 20, \"frames\": 40}, \"images\": {}, \"sprites\": []}".getBytes(StandardCharsets.UTF_8));
        }
        OssApi.send(ex, 200, bytes.toByteArray(), "application/octet-stream");
    }

    /** A picture (splash ad, activity image): a plain 64x64 PNG in one colour taken from its path. */
    private static void picture(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        OssApi.send(ex, 200, buf.toByteArray(), "image/png");
    }

    /** Request bodies are NetRequest {"data": cipher text of the bean's JSON}; blank bodies are {}. */
    private static JsonObject readBody(InputStream in, boolean plain) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement json;
        try {
            json = JsonParser.parseString(text);
            if (!plain) {
                JsonElement data = json.getAsJsonObject().get("data");
                byte[] clear = EncryptUtil.decrypt(data.getAsString().getBytes(StandardCharsets.UTF_8), KEY);
                json = JsonParser.parseString(new String(clear, StandardCharsets.UTF_8));
            }
            return json.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请求数据无法解析");
        }
    }

    private static JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.addProperty("tipsMsg", "");
        o.addProperty("msgCode", 0);
        o.add("data", Store.json(data));
        return o;
    }

    /** Starts the server on the port of the app's default server setting (InitConfig). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(InitConfig.DEFAULT_SERVER).getPort();
        BackendServer s = start(port);
        System.out.println("[backend] stand-in backend listening on " + s.url() + " (" + s.paths().size() + " paths)");
    }

    /** An answer with a non-zero code; msg is what the app shows. */
    static final class Fail extends RuntimeException {
        final int code;
        final int msgCode;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, 0, null);
        }

        Fail(int code, String msg, int msgCode, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.msgCode = msgCode;
            this.data = data;
        }
    }
}
