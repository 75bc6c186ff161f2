/*
 * Part of the stand-in backend (see BackendServer): one-to-one calls with per-minute billing,
 * call records, the after-call summary and quick match.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.Store.Call;
import standin.backend.Store.User;

import static standin.backend.Store.o;

final class CallApi {
    private CallApi() {
    }

    /** How a call ended; 5 is what CallActivity reads as the payer running out of coins. */
    static final int HUNG_UP = 1, REJECTED = 2, CANCELLED = 3, NO_COINS = 5;

    static void register(Map<String, Handler> r) {
        // spjc{a, b, c, d}: callvideoJP a = seconds between screenshot checks, b = video allowed.
        r.put("core/checkVideoCall", q -> {
            q.me();
            return o("a/type", q.st.num("screenshotSeconds"), "b/videoEnabled", true);
        });
        // VideoCall2{a me, b whom, c 1 voice / 2 video, d order}: the call rings until connectCall, rejectCall or cancelCall.
        r.put("core/callToUser", q -> {
            User me = q.me(), u = q.user("b/userId");
            if (u == me) throw new Fail(1, "不能呼叫自己");
            if (q.st.blocked(u.id, me.id)) throw new Fail(1, "对方已将你拉黑");
            if (active(q.st, u.id) != null) throw new Fail(1, "对方正在通话中，请稍后再试");
            Call old = active(q.st, me.id);
            if (old != null) end(q.st, old, HUNG_UP);
            int type = q.i("c/callType") == 1 ? 1 : 2;
            long payerId = UserApi.payer(me, u);
            long price = q.st.price(payerId == me.id ? u : me, type == 1 ? "voice" : "video");
            User payer = q.st.users.get(payerId);
            if (payer.balance() < price) throw new Fail(5, payerId == me.id ? "金币不足，请先充值" : "对方金币不足，暂时无法通话");
            Call c = newCall(q.st, me, u, type, price);
            return o("a", c.room, "b", u.nick, "c", c.type, "d", c.price, "e", 0, "f", 5, "g", c.type == 2, "h", 0, "i", c.payer,
                    "j", c.roomName, "k", UserApi.cover(u));
        });
        // VideoCall{a me, b caller, c type}: the ringing call's room for the one called.
        r.put("core/getCallInfo", q -> {
            User me = q.me();
            Call c = ringing(q, me);
            User caller = q.st.users.get(c.caller);
            return o("a", c.room, "b", c.type, "c", c.price, "d", 0, "e", 5, "f", 0, "h", false, "i", c.payer, "j", c.roomName,
                    "k", UserApi.cover(caller), "l", caller.nick, "m", caller.avatar);
        });
        // The one called takes the call: billing starts with the first minute. IdT a = call id, b = my coins.
        r.put("core/connectCall", q -> {
            User me = q.me();
            Call c = ringing(q, me);
            c.connected = System.currentTimeMillis();
            bill(q.st, c);
            if (c.end != 0) throw new Fail(5, "对方金币不足，通话已结束");
            return o("a", c.id, "b", me.balance(), "c", 0);
        });
        // Every few seconds from both sides: code 1 (msgCode = how it ended) once the call is over.
        r.put("core/heartbeat1v1", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            Call c = latest(q.st, me.id, u.id);
            if (c == null) throw new Fail(1, "通话不存在");
            if (c.end == 0 && c.connected != 0) bill(q.st, c);
            if (c.end != 0) {
                q.code = 1;
                q.msgCode = c.endType;
                q.msg = c.endType == NO_COINS ? "余额不足，通话已结束" : c.endType == REJECTED ? "对方已拒绝" : c.endType == CANCELLED ? "对方已取消" : "通话已结束";
            }
            long id = me.id == c.caller && !c.told ? c.id : 0;
            if (me.id == c.caller) c.told = true;
            return o("a", id, "b", me.balance(), "c", c.seconds());
        });
        r.put("core/disconnectCall", q -> finish(q, HUNG_UP));
        r.put("core/rejectCall", q -> finish(q, REJECTED));
        r.put("core/cancelCall", q -> finish(q, CANCELLED));
        // HomeFollow{a, b page}: CallRecord c nick, d avatar, f connected, g seconds, h 1 when I called, i time.
        r.put("core/callRecord", q -> {
            User me = q.me();
            List<Call> mine = new ArrayList<>();
            for (Call c : q.st.calls.values()) if (c.end != 0 && (c.caller == me.id || c.callee == me.id)) mine.add(0, c);
            List<Object> out = new ArrayList<>();
            for (Call c : Store.page(mine, q.page("b/followState"), 20)) {
                User u = q.st.users.get(c.other(me.id));
                out.add(o("a", c.id, "b", u.id, "c", u.nick, "d", u.avatar, "e", SocialApi.time(c.start), "f", c.connected != 0, "g", (int) c.seconds(),
                        "h", c.caller == me.id ? 1 : 0, "i", c.start, "j", c.type == 2, "k", u.online()));
            }
            return o("a", out, "b", q.page("b/followState"), "c", Store.pages(mine.size(), 20));
        });
        // bannerRequest{a me, b room}: WeekCallDetailBean a this call, b this week, c coins of the call,
        // d tip, e/f level now and next, g calls this week, h coins this week, i price, j coins to the next level.
        r.put("core/weekCallDetail", q -> {
            User me = q.me();
            Call last = null;
            long weekSeconds = 0, weekCoins = 0;
            int count = 0;
            long weekStart = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Call c : q.st.calls.values()) {
                if (c.caller != me.id && c.callee != me.id || c.end == 0) continue;
                if (c.roomName.equals(q.s("b/token")) || String.valueOf(c.room).equals(q.s("b/token")) || last == null) last = c;
                if (c.start >= weekStart && c.connected != 0) {
                    weekSeconds += c.seconds();
                    weekCoins += c.charged * c.price;
                    count++;
                }
            }
            if (last == null) throw new Fail(1, "没有通话记录");
            int level = me.level();
            return o("a", clock(last.seconds()), "b", clock(weekSeconds), "c", (int) (last.charged * last.price), "d", q.st.data.get("weekTitle"),
                    "e", "Lv" + level, "f", "Lv" + (level + 1), "g", count, "h", String.valueOf(weekCoins), "i", (int) last.price,
                    "j", (int) ((level + 1) * 1000 - me.spent));
        });
        // startmatchRequest{a me, b 1 voice / 2 video}: two users waiting with the other's sex are put into a call.
        // startmatch as CallMatchActivity reads it: a the price per minute, b the match order ("" while waiting).
        r.put("core/startQuickMatch", q -> {
            User me = q.me();
            JsonObject cfg = q.st.obj("quickMatch");
            if (!cfg.get("c").getAsBoolean()) throw new Fail(1, "快速匹配暂未开放");
            if (me.sex == 1 && me.balance() < cfg.get("a").getAsLong()) throw new Fail(5, "金币不足，请先充值", 5, null);
            me.matching = q.i("b/mode") == 1 ? 1 : 2;
            for (User u : q.st.others(me)) {
                if (u.matching == me.matching && u.sex != me.sex && active(q.st, u.id) == null) {
                    Call c = newCall(q.st, me, u, me.matching, cfg.get(me.matching == 1 ? "b" : "a").getAsLong());
                    me.matching = u.matching = 0;
                    q.msg = "匹配成功：" + u.nick;
                    return o("a/code", c.price, "b/message", String.valueOf(c.id));
                }
            }
            q.msg = "正在为你匹配";
            return o("a/code", cfg.get(me.matching == 1 ? "b" : "a").getAsLong(), "b/message", "");
        });
        r.put("core/cancelQuickMatch", q -> {
            q.me().matching = 0;
            return SocialApi.ok("已取消匹配");
        });
        r.put("core/getQuickMatchCfg", q -> q.st.obj("quickMatch"));
    }

    private static String clock(long s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A new call from me to u, ringing in a room of its own; the payer as UserApi.payer says. */
    static Call newCall(Store st, User me, User u, int type, long price) {
        Call c = new Call();
        c.id = st.nextId();
        c.caller = me.id;
        c.callee = u.id;
        c.type = type;
        c.payer = UserApi.payer(me, u);
        c.price = price;
        c.room = 100000 + st.rnd.nextInt(900000);
        c.roomName = "room_" + c.id;
        c.start = System.currentTimeMillis();
        st.calls.put(c.id, c);
        return c;
    }

    /** The unfinished call a user is in. */
    static Call active(Store st, long id) {
        for (Call c : st.calls.values()) if (c.end == 0 && (c.caller == id || c.callee == id)) return c;
        return null;
    }

    private static Call latest(Store st, long a, long b) {
        Call found = null;
        for (Call c : st.calls.values()) if (c.caller == a && c.callee == b || c.caller == b && c.callee == a) found = c;
        return found;
    }

    private static Call ringing(Req q, User me) {
        Call c = latest(q.st, me.id, q.other(me, "a", "b").id);
        if (c == null || c.callee != me.id || c.end != 0) throw new Fail(1, "通话已结束");
        return c;
    }

    /** Charges the payer each started minute; a payer out of coins ends the call. */
    private static void bill(Store st, Call c) {
        User payer = st.users.get(c.payer), payee = st.users.get(c.other(c.payer));
        long due = c.seconds() / 60 + 1;
        while (c.charged < due) {
            if (payer.balance() < c.price) {
                end(st, c, NO_COINS);
                return;
            }
            st.spend(payer, c.price);
            st.earn(payee, c.price);
            st.addIntimacy(c.caller, c.callee, c.price);
            c.charged++;
        }
    }

    static void end(Store st, Call c, int how) {
        c.end = System.currentTimeMillis();
        c.endType = how;
        if (c.seconds() >= 60) {
            st.count(st.users.get(c.caller), "call", 1);
            st.count(st.users.get(c.callee), "call", 1);
        }
    }

    private static Object finish(Req q, int how) {
        User me = q.me();
        Call c = latest(q.st, me.id, q.other(me, "a", "b").id);
        if (c != null && c.end == 0) {
            if (c.connected != 0) bill(q.st, c);
            if (c.end == 0) end(q.st, c, how);
        }
        q.msg = "通话已结束";
        return null;
    }
}
