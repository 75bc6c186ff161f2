/*
 * Part of the stand-in backend (see BackendServer): everything it keeps, in memory, and the
 * catalogue file (backend-data.json) it loads.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import standin.backend.BackendServer.Fail;

public final class Store {
    /** System property naming the data file; defaults to stubs/standin/backend/backend-data.json under user.dir. */
    public static final String DATA_PROPERTY = "standin.backend.data";

    final JsonObject data;
    final Random rnd = new Random();
    private long seq = 100000;

    final Map<String, String[]> sms = new HashMap<>();      // phone -> {code, expiry millis}
    final Map<String, String> smsText = new HashMap<>();    // phone -> last text sent
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, User> byWx = new HashMap<>();
    final Set<String> follows = new LinkedHashSet<>();      // "fan:idol"
    final Set<String> blacks = new LinkedHashSet<>();       // "owner:blocked"
    final Set<String> accosts = new LinkedHashSet<>();      // "from:to" greetings and accosts
    final Set<String> contactGrants = new HashSet<>();      // "owner:viewer"
    final Set<String> contactAsks = new HashSet<>();        // "asker:owner" (+ ":fill": asked to fill in)
    final Set<String> likes = new HashSet<>();              // "user:post"
    final List<long[]> visits = new ArrayList<>();          // {visitor, host, time}
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> behaviors = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();      // gifts and guards for the TV wall
    final Map<Long, JsonObject> posts = new LinkedHashMap<>();
    final Map<String, Long> intimacy = new HashMap<>();     // "low:high" id pair
    final Map<String, Integer> messages = new HashMap<>();  // "from:to" paid messages sent
    final Map<String, long[]> guards = new LinkedHashMap<>(); // "guardian:target" -> {start, end}
    final Map<Long, Call> calls = new LinkedHashMap<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /** The server's own base URL (set on start): the OSS stand-in's endpoint and the files' domain. */
    String url = "";
    final Map<String, String> ossKeys = new HashMap<>();    // STS key id -> security token
    final Map<String, byte[]> objects = new HashMap<>();    // "bucket/key" -> uploaded file

    public Store(JsonObject data) {
        this.data = data;
    }

    /** Reads the data file named by DATA_PROPERTY, or the copy on the class path. */
    public static JsonObject loadData() throws IOException {
        Path file = Paths.get(System.getProperty(DATA_PROPERTY,
                Paths.get(System.getProperty("user.dir"), "stubs", "standin", "backend", "backend-data.json").toString()));
        if (Files.isRegularFile(file)) {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = Store.class.getResourceAsStream("backend-data.json")) {
            if (in == null) throw new IOException("backend data file not found: " + file);
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** One account and what belongs to it alone. */
    static final class User {
        final long id;
        final long rg = System.currentTimeMillis();
        String phone = "", wx = "", token = "", sig = "";
        String nick = "", avatar = "", birthday = "", city = "", province = "", location = "", sign = "";
        String voice = "", contactPhone = "", contactWx = "", remark = "", greetingSound = "", greetingText = "";
        int sex = -1, voiceTime, logout, effect, matching;
        long coins, free, income, spent, seen;
        /** VIP and SVIP end times (millis), from paid VIP orders. */
        long vipUntil, svipUntil;
        /** Profile details under ModifyUserInfo's letters (b nick, c avatar, e birthday, h height...). */
        final JsonObject base = new JsonObject();
        /** Switches under SayHelloInfo's letters b..g (hello, auth hello, location, level, quiet, g). */
        final JsonObject settings = new JsonObject();
        /** Verification: realName, idCard, certify, anchorPic, anchorVideo, anchor, face, wxBound. */
        final JsonObject auth = new JsonObject();
        /** Own prices: video, voice, text, contact (coins). */
        final JsonObject prices = new JsonObject();
        final List<String> album = new ArrayList<>();
        final List<JsonObject> covers = new ArrayList<>();
        final List<JsonObject> hellos = new ArrayList<>();
        String signDay = "";
        int signDays;
        final Map<String, Integer> counts = new HashMap<>(); // "kind@day" -> done
        final Set<String> rewarded = new HashSet<>();        // "task@day"

        User(long id) {
            this.id = id;
        }

        boolean complete() {
            return sex >= 0 && !nick.isEmpty();
        }

        /** All the coins one can spend: bought and gifted. */
        long balance() {
            return coins + free;
        }

        int age() {
            try {
                return Period.between(LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday), LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /** Wealth level from coins spent: one level per 1000 coins, at most 50. */
        int level() {
            return (int) Math.min(50, spent / 1000);
        }

        boolean online() {
            return System.currentTimeMillis() - seen < 5 * 60_000L;
        }
    }

    /** One call, from callToUser to its end. */
    static final class Call {
        long id, caller, callee, payer, start, connected, end, charged, price;
        int type, room, endType;
        boolean told;
        String roomName = "";

        long other(long me) {
            return me == caller ? callee : caller;
        }

        long seconds() {
            return connected == 0 ? 0 : ((end == 0 ? System.currentTimeMillis() : end) - connected) / 1000;
        }
    }

    long nextId() {
        return ++seq;
    }

    User newUser() {
        User u = new User(nextId());
        u.free = num("newUserFreeCoins");
        users.put(u.id, u);
        return u;
    }

    /** Starts a session: a new token, the old one stops working. */
    void newSession(User u) {
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.sig = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        u.seen = System.currentTimeMillis();
    }

    long num(String key) {
        JsonElement e = data.get(key);
        return e == null ? 0 : e.getAsLong();
    }

    int price(User u, String kind) {
        JsonElement own = u.prices.get(kind);
        return own != null ? own.getAsInt() : data.getAsJsonObject("prices").get(kind).getAsInt();
    }

    /** Takes coins, gifted ones first; code 5 (the app opens recharge) when they don't reach. */
    void spend(User u, long amount) {
        if (amount <= 0) return;
        if (u.balance() < amount) throw new Fail(5, "金币不足，请先充值");
        long fromFree = Math.min(u.free, amount);
        u.free -= fromFree;
        u.coins -= amount - fromFree;
        u.spent += amount;
    }

    /**
     * What this user's paid orders bring, once each: the goods' coins (with the first-recharge bonus
     * where the goods show it) and, for VIP goods, their days. Nothing here marks an order paid: no
     * payment service's notice reaches this stand-in.
     */
    void settle(User u) {
        for (JsonObject order : orders.values()) {
            if (order.get("user").getAsLong() != u.id || !order.get("paid").getAsBoolean() || order.has("credited")) continue;
            JsonObject g = order.getAsJsonObject("goods");
            u.coins += g.get("b").getAsLong() + (g.get("e").getAsBoolean() ? g.get("c").getAsLong() : 0);
            long days = g.get("f").getAsLong() * 86_400_000L, now = System.currentTimeMillis();
            int vip = g.has("vip") ? g.get("vip").getAsInt() : 0;
            if (vip == 1) u.vipUntil = Math.max(now, u.vipUntil) + days;
            if (vip == 2) u.svipUntil = Math.max(now, u.svipUntil) + days;
            order.addProperty("credited", true);
        }
    }

    /** Whole days left until the given time (0 once it has passed). */
    static int daysLeft(long until) {
        long left = until - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 86_399_999L) / 86_400_000L);
    }

    /** The receiver's share of coins spent on them. */
    void earn(User u, long coins) {
        u.income += Math.round(coins * data.get("incomeRate").getAsDouble());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    void count(User u, String kind, int n) {
        u.counts.merge(kind + "@" + today(), n, Integer::sum);
    }

    boolean follows(long fan, long idol) {
        return follows.contains(fan + ":" + idol);
    }

    boolean blocked(long owner, long other) {
        return blacks.contains(owner + ":" + other);
    }

    static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    long intimacy(long a, long b) {
        return intimacy.getOrDefault(pair(a, b), 0L);
    }

    void addIntimacy(long a, long b, long v) {
        intimacy.merge(pair(a, b), v, Long::sum);
    }

    /** Days left of a's guard over b (0: none). */
    int guardDays(long guardian, long target) {
        long[] g = guards.get(guardian + ":" + target);
        return g == null ? 0 : daysLeft(g[1]);
    }

    /** Days since a's guard over b began, the first day counted (0: none). */
    int guardedDays(long guardian, long target) {
        long[] g = guards.get(guardian + ":" + target);
        return g == null ? 0 : (int) ((System.currentTimeMillis() - g[0]) / 86_400_000L) + 1;
    }

    List<User> fans(long id) {
        List<User> out = new ArrayList<>();
        for (String f : follows) if (f.endsWith(":" + id)) out.add(users.get(Long.parseLong(f.substring(0, f.indexOf(':')))));
        return out;
    }

    List<User> idols(long id) {
        List<User> out = new ArrayList<>();
        for (String f : follows) if (f.startsWith(id + ":")) out.add(users.get(Long.parseLong(f.substring(f.indexOf(':') + 1))));
        return out;
    }

    /** Other users that me may see: profile complete, not blocked either way, not cancelled. */
    List<User> others(User me) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me && u.complete() && u.logout == 0 && !blocked(me.id, u.id) && !blocked(u.id, me.id)) out.add(u);
        }
        Collections.reverse(out);
        return out;
    }

    /** Users of the other sex come first, online ones first among them. */
    List<User> recommend(User me) {
        List<User> out = others(me);
        out.sort((x, y) -> score(me, y) - score(me, x));
        return out;
    }

    private static int score(User me, User u) {
        return (u.sex != me.sex ? 2 : 0) + (u.online() ? 1 : 0);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return BackendServer.GSON.toJsonTree(v);
    }

    /**
     * A JSON object from key/value pairs. A key "a/uid" writes the value under the wire letter and
     * under the bean's property name, where the two differ.
     */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            for (String k : ((String) kv[i]).split("/")) o.add(k, json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(json(x));
        return a;
    }

    JsonObject obj(String key) {
        return data.getAsJsonObject(key).deepCopy();
    }

    /** A catalogue object with its values also under the bean's property names ("a=tabs b=siftInfos"). */
    static JsonObject alias(JsonObject o, String names) {
        for (String pair : names.split(" ")) {
            String[] kv = pair.split("=");
            if (o.has(kv[0])) o.add(kv[1], o.get(kv[0]));
        }
        return o;
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key).deepCopy();
    }
}
