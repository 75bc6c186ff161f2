/*
 * Part of the stand-in backend (see BackendServer): home tabs and user lists, banners, H5 menu,
 * TV wall and barrage notices, behaviour reports.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.Store.User;

import static standin.backend.Store.o;

final class MiscApi {
    private MiscApi() {
    }

    static void register(Map<String, Handler> r) {
        r.put("core/bannerList", q -> Store.alias(q.st.obj("banners"),
                "a=firstBanners b=secondBanners c=thirdBanners d=fourthBanners e=fifthBanners f=sixthBanners"));
        // The earnings page is the user's own: its address carries the session's token, by which the page finds the user.
        r.put("core/getH5MenuCfg", q -> {
            JsonObject h5 = q.st.obj("h5");
            User me = q.st.byToken.get(String.valueOf(q.token));
            if (me != null) h5.addProperty("incomeUrl", h5.get("incomeUrl").getAsString() + "?token=" + me.token);
            return h5;
        });
        r.put("core/getIndexTab", q -> {
            JsonObject tabs = Store.alias(q.st.obj("homeTabs"), "a=tabs b=siftInfos c=enabled");
            for (JsonElement t : tabs.getAsJsonArray("a")) Store.alias(t.getAsJsonObject(), "a=tabId b=tabName c=sortOrder d=selected");
            return tabs;
        });
        // RequestOnlineUserBean{a me, b tab, c page, d filters (1 online, 2 video cover, 3 verified), e online only}
        r.put("core/getIndexTabUserList", q -> {
            User me = q.me();
            String kind = "all";
            for (JsonElement t : q.st.obj("homeTabs").getAsJsonArray("a")) {
                if (t.getAsJsonObject().get("a").getAsInt() == q.i("b")) kind = t.getAsJsonObject().get("kind").getAsString();
            }
            List<Long> filters = q.ids("d");
            boolean onlineOnly = q.b.has("e") && q.b.get("e").getAsBoolean() || filters.contains(1L);
            List<User> list = new ArrayList<>();
            for (User u : q.st.recommend(me)) {
                if (onlineOnly && !u.online() || filters.contains(2L) && UserApi.cover(u).isEmpty() || filters.contains(3L) && UserApi.int0(u.auth, "certify") != 1) continue;
                if (kind.equals("new") && System.currentTimeMillis() - u.rg > 7 * 86_400_000L) continue;
                if (kind.equals("near") && UserApi.distance(me, u).isEmpty() && (me.city.isEmpty() || !me.city.equals(u.city))) continue;
                list.add(u);
            }
            if (kind.equals("near")) list.sort((x, y) -> Double.compare(km(me, x), km(me, y)));
            int page = q.page("c");
            List<Object> out = new ArrayList<>();
            for (User u : Store.page(list, page, 20)) out.add(UserApi.card(q.st, me, u));
            // The lists read their page count under d (FindFragment by letter; the others through RespondOnlineUserList.total).
            int pages = Store.pages(list.size(), 20);
            return o("a", out, "b", pages, "c", pages, "d", pages, "e", page < pages, "f", false, "g", false);
        });
        r.put("core/getNextUserList", q -> {
            List<Long> ids = new ArrayList<>();
            for (User u : q.st.recommend(q.me())) if (ids.size() < 20) ids.add(u.id);
            return o("a", ids);
        });
        // TvResInfo: the big gifts and guards (TV wall) or all of them (barrage), newest first.
        r.put("core/getTVNotifyContent", q -> notices(q, q.st.num("tvMinCoins")));
        r.put("core/getBarrageNotifyContent", q -> notices(q, 0));
        r.put("core/applyLastWeekSuperUser", q -> {
            User me = q.me();
            if (me.auth.has("superApplied")) throw new Fail(1, "已经申请过了");
            me.auth.addProperty("superApplied", System.currentTimeMillis());
            q.msg = "申请已提交";
            return null;
        });
        // PointUpload{a user, b event, c, d..g, h time}, sent and answered in plain text.
        r.put("statistic/reportUserBehavior", q -> {
            q.st.behaviors.add(q.b);
            return null;
        });
    }

    private static double km(User a, User b) {
        String d = UserApi.distance(a, b);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    private static Object notices(Req q, long min) {
        q.me();
        List<Object> out = new ArrayList<>();
        for (int i = q.st.events.size() - 1; i >= 0 && out.size() < 20; i--) {
            JsonObject e = q.st.events.get(i);
            if (e.get("coins").getAsLong() < min) continue;
            User from = q.st.users.get(e.get("from").getAsLong()), to = q.st.users.get(e.get("to").getAsLong());
            boolean guard = e.get("kind").getAsString().equals("guard");
            out.add(o("uid", String.valueOf(from.id), "s1", from.nick, "s2", guard ? "守护了" : "送给", "s3", to.nick, "s4", e.get("name").getAsString(),
                    "icon1", from.avatar, "icon2", to.avatar, "subtitle", e.get("coins").getAsString() + "金币", "ttl", 10, "type", guard ? 2 : 1,
                    "url", "", "hasShow", false));
        }
        return o("a", out);
    }
}
