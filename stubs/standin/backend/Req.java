/*
 * Part of the stand-in backend (see BackendServer): one decrypted request as a handler reads it.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer.Fail;
import standin.backend.Store.User;

final class Req {
    final Store st;
    final String path;
    final JsonObject b;
    final String token;
    /** HttpResult code, msgCode and msg of a successful answer; handlers may change them. */
    int code;
    int msgCode;
    String msg = "success";

    Req(Store st, String path, JsonObject b, String token) {
        this.st = st;
        this.path = path;
        this.b = b;
        this.token = token;
    }

    /**
     * The value under the first present name of "a/id": beans are sent under their wire letters,
     * or under their property names where a bean's Gson field names differ from them.
     */
    JsonElement get(String names) {
        for (String n : names.split("/")) {
            JsonElement e = b.get(n);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    long l(String k) {
        JsonElement e = get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException x) {
            try {
                return (long) Double.parseDouble(e.getAsString().trim());
            } catch (NumberFormatException y) {
                return 0;
            }
        }
    }

    int i(String k) {
        return (int) l(k);
    }

    /** An Int? field: null when absent. */
    Integer opt(String k) {
        return get(k) == null ? null : i(k);
    }

    String s(String k) {
        JsonElement e = get(k);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A list field (JSON array, or a comma/semicolon separated string). */
    List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = get(k);
        if (e instanceof JsonArray) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else if (e != null) {
            for (String x : e.getAsString().split("[,;#]")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    List<Long> ids(String k) {
        List<Long> out = new ArrayList<>();
        for (String x : strs(k)) {
            try {
                out.add(Long.parseLong(x));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    /** Page number from 1. */
    int page(String k) {
        return Math.max(1, i(k));
    }

    /** The sender: the user of the session token the app sends in the "token" header. */
    User me() {
        User u = token == null ? null : st.byToken.get(token);
        if (u == null) throw new Fail(2, "登录超时，请重新登录");
        u.seen = System.currentTimeMillis();
        st.settle(u);
        return u;
    }

    User user(String k) {
        User u = st.users.get(l(k));
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    /** The other party of a request carrying two user ids: the one of them that is not me. */
    User other(User me, String k1, String k2) {
        return user(l(k1) == me.id ? k2 : k1);
    }
}
