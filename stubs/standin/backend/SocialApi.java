/*
 * Part of the stand-in backend (see BackendServer): follows, blacklist, visitors, reports,
 * intimacy, guard, posts and likes, chat pages and messages, greetings, contact details.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.Store.User;

import static standin.backend.Store.o;

final class SocialApi {
    private SocialApi() {
    }

    static void register(Map<String, Handler> r) {
        // Follow{a me, b ids}
        r.put("core/follow", q -> {
            User me = q.me();
            for (long id : q.ids("b/followIds")) {
                User u = q.st.users.get(id);
                if (u == null || u == me) continue;
                if (q.st.blocked(u.id, me.id)) throw new Fail(1, "对方已将你拉黑");
                if (q.st.follows.add(me.id + ":" + u.id)) q.st.count(me, "follow", 1);
            }
            q.msg = "关注成功";
            return null;
        });
        r.put("core/unFollow", q -> {
            User me = q.me();
            q.st.follows.remove(me.id + ":" + q.other(me, "a", "b").id);
            q.msg = "已取消关注";
            return null;
        });
        // AddBlack{a me, b other}: blocks, or unblocks a blocked user; blocking ends follows both ways.
        r.put("core/blacklist", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            if (q.st.blacks.remove(me.id + ":" + u.id)) {
                q.msg = "已移出黑名单";
            } else {
                q.st.blacks.add(me.id + ":" + u.id);
                q.st.follows.remove(me.id + ":" + u.id);
                q.st.follows.remove(u.id + ":" + me.id);
                q.msg = "已加入黑名单";
            }
            return null;
        });
        // RelationRequest{a, b kind (1 friends, 2 following, 3 fans, 4 blacklist, 5 close friends), c page}
        r.put("core/myFollowList", q -> {
            User me = q.me();
            int kind = q.i("b/page"), page = q.page("c/pageSize");
            List<User> list = new ArrayList<>();
            if (kind == 4) {
                for (String b : q.st.blacks) if (b.startsWith(me.id + ":")) list.add(q.st.users.get(Long.parseLong(b.substring(b.indexOf(':') + 1))));
            } else {
                for (User u : kind == 3 ? q.st.fans(me.id) : q.st.idols(me.id)) {
                    boolean mutual = q.st.follows(u.id, me.id) && q.st.follows(me.id, u.id);
                    if (kind == 2 || kind == 3 || mutual && (kind != 5 || q.st.intimacy(me.id, u.id) > 0)) list.add(u);
                }
            }
            List<Object> rel = new ArrayList<>();
            for (User u : Store.page(list, page, 20)) {
                rel.add(o("a/relationId", u.id, "b/name", u.nick, "c/mobile/avatar", u.avatar, "d/level", u.level(), "e/relationStatus", u.online() ? 1 : 0,
                        "f/relationType", q.st.fans(u.id).size(), "g/remark", u.sign, "h/createTime", u.rg,
                        "i/friend", q.st.follows(u.id, me.id) && q.st.follows(me.id, u.id), "k/blocked", kind == 4, "j/verified", UserApi.int0(u.auth, "anchor") == 1));
            }
            return o("a/relations", rel, "b/total", list.size(), "c/page", page, "d/pageSize", Store.pages(list.size(), 20));
        });
        // HomeFollow{a, b page}: the users I follow; when there are none, recommended ones (e = 0).
        r.put("core/indexFollowList", q -> {
            User me = q.me();
            List<User> list = q.st.idols(me.id);
            boolean followed = !list.isEmpty();
            return anchors(q.st, me, followed ? list : q.st.recommend(me), q.page("b/followState"), followed ? 1 : 0);
        });
        // AnchorHot{a, b page, c version}
        r.put("core/getUserList", q -> {
            User me = q.me();
            List<User> list = q.st.recommend(me);
            list.sort((x, y) -> Long.compare(y.income, x.income));
            return anchors(q.st, me, list, q.page("b"), 0);
        });
        // HomeFollow{a, b page}: who looked at my page, one row per visitor at their latest visit, latest first
        // (d the visitor's age, as RelationListAdapter2 shows it).
        r.put("core/visiterList", q -> {
            User me = q.me();
            Map<Long, long[]> latest = new LinkedHashMap<>();
            for (int i = q.st.visits.size() - 1; i >= 0; i--) if (q.st.visits.get(i)[1] == me.id) latest.putIfAbsent(q.st.visits.get(i)[0], q.st.visits.get(i));
            List<long[]> mine = new ArrayList<>(latest.values());
            List<Object> out = new ArrayList<>();
            for (long[] v : Store.page(mine, q.page("b/followState"), 20)) {
                User u = q.st.users.get(v[0]);
                out.add(o("a/id", u.id, "b/nickname", u.nick, "c/avatar", u.avatar, "d/gender", u.age(), "e/location", u.city, "f/remark", time(v[2])));
            }
            return o("a/visitors", out, "b/total", mine.size(), "c/page", q.page("b/followState"));
        });
        // Report{a me, b who (0: feedback), c reasons, d text, e pictures, f kind}
        r.put("core/report", q -> {
            User me = q.me();
            if (q.s("c/reason").isEmpty() && q.s("d/description").trim().isEmpty()) throw new Fail(1, "请选择或填写举报原因");
            q.st.reports.add(o("from", me.id, "target", q.l("b/targetId"), "reason", q.s("c/reason"), "text", q.s("d/description"),
                    "pictures", q.s("e/evidence"), "kind", q.i("f/reportType"), "time", System.currentTimeMillis()));
            q.msg = "提交成功，我们会尽快处理";
            return null;
        });
        // IntimacyRequest / Test2 {a me, b other}: IntimacyInfo (a now, b to show it, c to send pictures) and IntimacyData in one.
        r.put("core/getIntimacy", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            JsonObject cfg = q.st.data.getAsJsonObject("intimacy");
            long paid = 0;
            for (JsonObject e : q.st.events) if (e.get("from").getAsLong() == me.id && e.get("to").getAsLong() == u.id) paid += e.get("coins").getAsLong();
            return o("a", q.st.intimacy(me.id, u.id), "b", cfg.get("show"), "c", cfg.get("image"), "d", q.st.guardDays(me.id, u.id), "userPayGold", paid,
                    "guardInfo", guardInfo(q.st, me.id, u.id), "guardLogo", q.st.guardDays(me.id, u.id) > 0 || q.st.guardDays(u.id, me.id) > 0);
        });
        // OpenGuardRequest{a me, b whom, c kind}: each purchase adds the catalogue's days at its price.
        r.put("core/guard", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            JsonObject g = q.st.data.getAsJsonObject("guard");
            q.st.spend(me, g.get("price").getAsLong());
            q.st.earn(u, g.get("price").getAsLong());
            long now = System.currentTimeMillis();
            long[] span = q.st.guards.computeIfAbsent(me.id + ":" + u.id, k -> new long[]{now, now});
            span[1] = Math.max(span[1], now) + g.get("days").getAsLong() * 86_400_000L;
            q.st.addIntimacy(me.id, u.id, g.get("price").getAsLong());
            q.st.events.add(o("kind", "guard", "from", me.id, "to", u.id, "coins", g.get("price"), "name", g.get("name"), "time", now));
            q.msg = "守护成功";
            return null;
        });
        // PersonaRequest{a me, b guardian}: I end b's guard over me.
        r.put("core/rejectGuard", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            if (q.st.guards.remove(u.id + ":" + me.id) == null) throw new Fail(1, "对方没有守护你");
            q.msg = "已拒绝守护";
            return null;
        });
        // GuardRequest{a, b page}: who guards me and whom I guard.
        r.put("core/getManyRecordByUserId", q -> {
            User me = q.me();
            List<Object> recs = new ArrayList<>();
            for (Map.Entry<String, long[]> e : q.st.guards.entrySet()) {
                String[] ids = e.getKey().split(":");
                long guardian = Long.parseLong(ids[0]), target = Long.parseLong(ids[1]);
                if (guardian != me.id && target != me.id) continue;
                User u = q.st.users.get(guardian == me.id ? target : guardian);
                long[] s = e.getValue();
                recs.add(o("age", u.age(), "city", u.city, "endTime", time(s[1]), "guardDays", q.st.guardedDays(guardian, target),
                        "guardSurplusDays", String.valueOf(q.st.guardDays(guardian, target)), "icon", u.avatar, "job", UserApi.str(u.base, "o"),
                        "name", u.nick, "startTime", time(s[0]), "userId", u.id, "birthDay", u.birthday));
            }
            int page = q.page("b/guardType");
            return o("a/records", Store.page(recs, page, 20), "b/total", recs.size(), "c/pageCount", Store.pages(recs.size(), 20));
        });
        // QuickAccostUserbean{a, b remark}
        r.put("core/checkRemarkNickname", q -> {
            q.me();
            String remark = q.s("b").trim();
            if (remark.isEmpty()) throw new Fail(1, "备注不能为空");
            if (remark.length() > 10) throw new Fail(1, "备注不能超过10个字");
            if (remark.matches(".*\\d{5,}.*")) throw new Fail(1, "备注不能包含联系方式");
            return ok("备注可用");
        });
        // CancelFollow{a me, b whom}: an accost.
        r.put("im/interact", q -> {
            User me = q.me();
            greet(q.st, me, q.other(me, "a", "b"));
            q.msg = "搭讪成功";
            return null;
        });
        // Follow{a me, b ids}: chats opened with these users.
        r.put("im/updateChatV2", q -> {
            User me = q.me();
            for (long id : q.ids("b/followIds")) if (q.st.users.containsKey(id)) q.st.messages.putIfAbsent(me.id + ":" + id, 0);
            return null;
        });
        // publishDynamicRequest{a, b kind (2 pictures, 3 video), c text, d media (";" separated), e video cover}
        r.put("core/publishDynamic", q -> {
            User me = q.me();
            if (q.s("c").trim().isEmpty() && q.s("d").isEmpty()) throw new Fail(1, "动态内容不能为空");
            long id = q.st.nextId();
            List<String> covers = q.strs("e");
            q.st.posts.put(id, o("id", id, "user", me.id, "kind", q.i("b"), "text", q.s("c"), "media", q.strs("d"), "covers", covers,
                    "likes", 0, "time", System.currentTimeMillis()));
            q.st.count(me, "post", 1);
            q.msg = "发布成功";
            return ok(q.msg);
        });
        // DynamicMineRequest{a, b page, c kind}
        r.put("core/myDynamicList", q -> {
            User me = q.me();
            return posts(q.st, me, p -> p.get("user").getAsLong() == me.id, q.page("b"));
        });
        // c 1: only users I follow.
        r.put("core/dynamicPlaza", q -> {
            User me = q.me();
            boolean followed = q.i("c") == 1;
            return posts(q.st, me, p -> {
                long uid = p.get("user").getAsLong();
                User u = q.st.users.get(uid);
                return u.logout == 0 && !q.st.blocked(me.id, uid) && !q.st.blocked(uid, me.id) && (!followed || q.st.follows(me.id, uid));
            }, q.page("b"));
        });
        // PersonaDynamicRequest{a me, b whose, c page}
        r.put("core/userDynamicList", q -> {
            User me = q.me();
            long whose = q.l("b/dynamicId") == 0 ? me.id : q.l("b/dynamicId");
            return posts(q.st, me, p -> p.get("user").getAsLong() == whose, q.page("c/page"));
        });
        // DynamicDeleteRequest{a, b post id}
        r.put("core/deleteDynamic", q -> {
            User me = q.me();
            JsonObject p = post(q);
            if (p.get("user").getAsLong() != me.id) throw new Fail(1, "只能删除自己的动态");
            q.st.posts.remove(p.get("id").getAsLong());
            q.msg = "删除成功";
            return null;
        });
        // likeDynamicRequest{a, b post id, c 1 like / 2 take back}
        r.put("core/likeDynamic", q -> {
            User me = q.me();
            JsonObject p = post(q);
            String key = me.id + ":" + p.get("id").getAsLong();
            boolean changed = q.i("c") == 2 ? q.st.likes.remove(key) : q.st.likes.add(key);
            if (changed) p.addProperty("likes", p.get("likes").getAsLong() + (q.i("c") == 2 ? -1 : 1));
            if (changed && q.i("c") != 2 && p.get("user").getAsLong() != me.id) {
                Notices.post(p.get("user").getAsLong(), "DYNAMIC_LIKE_PUSH", me, "赞了你的动态");
            }
            return ok(q.i("c") == 2 ? "已取消" : "点赞成功");
        });
        // QuickTipsRequest{a me, b other}
        r.put("im/getImPageInfo", q -> {
            User me = q.me();
            return chatPage(q.st, me, q.other(me, "a", "b"));
        });
        // sendImMessageRequest{a me, b to, c message id, d text, e kind}: the payer's messages cost the other's price after the free ones.
        // LiveAct: a free messages left, b my coins, c price, e intimacy, g messages left on gifted coins (-1: no such limit).
        r.put("im/sendImMessageV2", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            if (q.st.blocked(u.id, me.id)) throw new Fail(1, "对方已将你拉黑，消息发送失败");
            String key = me.id + ":" + u.id;
            int sent = q.st.messages.getOrDefault(key, 0);
            long payer = UserApi.payer(me, u), free = q.st.data.getAsJsonObject("prices").get("freeMessages").getAsLong();
            if (payer == me.id && sent >= free) {
                int price = q.st.price(u, "text");
                q.st.spend(me, price);
                q.st.earn(u, price);
            }
            q.st.messages.put(key, sent + 1);
            q.st.addIntimacy(me.id, u.id, q.st.data.getAsJsonObject("intimacy").get("perMessage").getAsLong());
            long left = payer == me.id ? Math.max(0, free - sent - 1) : 0;
            return o("a", left, "b", me.balance(), "c", q.st.price(u, "text"), "d", sent + 1, "e", q.st.intimacy(me.id, u.id), "f", 0,
                    "g", -1, "h", 0, "i", me.free, "guardInfo", guardInfo(q.st, me.id, u.id), "guardLogo", q.st.guardDays(me.id, u.id) > 0,
                    "isChat", true, "j", payer);
        });
        r.put("im/getHelloCfgV2", q -> o("a", q.st.list("helloCfg")));
        r.put("im/getVideoEffectCfg", q -> o("a", q.st.list("videoEffects")));
        // refreshHelloRequest{a, b sound id, c text id}: the greeting sent for me.
        r.put("im/refreshHello", q -> {
            User me = q.me();
            me.greetingSound = q.s("b");
            me.greetingText = q.s("c");
            return ok("设置成功");
        });
        r.put("im/refreshVideoEffect", q -> {
            q.me().effect = q.i("c");
            return ok("设置成功");
        });
        // ChatUpUserList: other-sex users I haven't greeted yet (ChatUpUser a id, b nick, c avatar, d followed).
        r.put("im/getHelloRecommend", q -> {
            User me = q.me();
            List<Object> out = new ArrayList<>();
            for (User u : notGreeted(q.st, me, 8)) out.add(o("a", u.id, "b", u.nick, "c", u.avatar, "d", q.st.follows(me.id, u.id) ? 1 : 0));
            return o("a", out, "b", out.size(), "c", !out.isEmpty(), "e", false, "f", false, "g", false);
        });
        r.put("im/sendMsgToHelloRecommendUser", SocialApi::greetAll);
        r.put("im/sendMsgToHelloRecommendUserV2", SocialApi::greetAll);
        r.put("im/quickAccostToUser", q -> {
            User me = q.me();
            int n = 0;
            for (long id : q.ids("c")) if (q.st.users.containsKey(id) && greet(q.st, me, q.st.users.get(id))) n++;
            return ok("已向" + n + "位用户打招呼");
        });
        // QuickAccostUserResult{a title, b subtitle, c users (a id, b avatar), d count}
        r.put("im/getQuickAccostUser", q -> {
            User me = q.me();
            List<Object> out = new ArrayList<>();
            for (User u : notGreeted(q.st, me, 9)) out.add(o("a", u.id, "b", u.avatar));
            JsonArray t = q.st.list("accostTitle");
            return o("a", t.get(0), "b", t.get(1), "c", out, "d", out.size(), "e", "", "f", "", "z", false);
        });
        r.put("im/getQuickAccostUserMan", q -> {
            User me = q.me();
            List<Object> out = new ArrayList<>();
            for (User u : notGreeted(q.st, me, 9)) {
                out.add(o("a", u.id, "b", u.avatar, "c", u.nick, "d", u.online(), "e", u.age(), "f", u.sex, "g", u.city, "h", u.sign, "i", UserApi.str(u.base, "o"),
                        "j", UserApi.str(u.base, "h"), "k", u.voice, "l", UserApi.cover(u), "n", false));
            }
            JsonArray t = q.st.list("accostTitle");
            return o("a", t.get(0), "b", t.get(1), "c", out, "d", out.size(), "e", "", "f", "");
        });
        // addHelloContentRequest{a, b kind (1 voice, 2 text), c text or voice file, d seconds}. A greeting
        // (UserHelloContentVo) is a its key, b kind, c text or voice file, d 1 once usable, e seconds.
        r.put("im/addHelloContent", q -> {
            User me = q.me();
            String content = q.s("c").trim();
            if (content.isEmpty()) throw new Fail(1, "招呼内容不能为空");
            if (me.hellos.size() >= 20) throw new Fail(1, "最多保存20条招呼");
            me.hellos.add(o("a", String.valueOf(q.st.nextId()), "b", q.i("b"), "c", content, "d", 1, "e", q.i("d"), "check", false, "isplay", false));
            return ok("添加成功");
        });
        // editHelloContentRequest{a, b key, c new text, d seconds}
        r.put("im/editHelloContent", q -> {
            JsonObject h = hello(q.me(), q.s("b/originalContent"));
            h.addProperty("c", q.s("c/newContent"));
            if (q.i("d/position") > 0) h.addProperty("e", q.i("d/position"));
            return ok("修改成功");
        });
        // delHelloContentRequest{a, b key}
        r.put("im/delHelloContent", q -> {
            User me = q.me();
            me.hellos.remove(hello(me, q.s("b/content")));
            return ok("删除成功");
        });
        // Test2{a, b page}
        r.put("im/myHelloContentList", q -> {
            List<JsonObject> all = q.me().hellos;
            int page = q.page("b");
            return o("a/contents", Store.page(all, page, 20), "b/hasMore", all.size() > page * 20);
        });
        // a texts, b voices
        r.put("im/myHelloContentListV2", q -> {
            List<JsonObject> text = new ArrayList<>(), voice = new ArrayList<>();
            for (JsonObject h : q.me().hellos) (h.get("b").getAsInt() == 1 ? voice : text).add(h);
            return o("a/primaryContents", text, "b/secondaryContents", voice);
        });
        r.put("im/getHelloContentAdviceList", q -> o("a", q.st.list("helloAdvice")));
        // ContactInviteRequest{a me, b owner, c 0 state only, 1 invite to fill in, 2 ask to exchange}:
        // ContactInviteRespond a = price, b = state (1 the owner has none, 2 and I invited them to fill in,
        // 3 I have none myself, 4 I may ask at the price, 6 asked and waiting, 7 I may see them). Asking takes
        // VIP (else code 4, the app's VIP tip) and the price in coins (else code 5, its recharge dialog).
        r.put("core/askContactDetails", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            int state, price = q.st.price(u, "contact");
            if (q.st.contactGrants.contains(u.id + ":" + me.id)) state = 7;
            else if (u.contactPhone.isEmpty() && u.contactWx.isEmpty()) state = q.st.contactAsks.contains(me.id + ":" + u.id + ":fill") ? 2 : 1;
            else if (me.contactPhone.isEmpty() && me.contactWx.isEmpty()) state = 3;
            else {
                boolean asked = q.st.contactAsks.contains(me.id + ":" + u.id);
                if (!asked && Store.daysLeft(me.vipUntil) <= 0) throw new Fail(4, "交换联系方式为VIP特权", 0, o("a/status", price, "b/code", 4));
                if (!asked && me.balance() < price) throw new Fail(5, "金币不足，请先充值", 0, o("a/status", price, "b/code", 4));
                if (q.i("c") == 2 && !asked) {
                    q.st.spend(me, price);
                    q.st.contactAsks.add(me.id + ":" + u.id);
                }
                state = q.st.contactAsks.contains(me.id + ":" + u.id) ? 6 : 4;
            }
            if (state == 1 && q.i("c") == 1) q.st.contactAsks.add(me.id + ":" + u.id + ":fill");
            q.msg = state == 7 ? "可以查看联系方式" : state == 6 ? "已向对方发出交换请求" : state < 3 ? "对方还没有填写联系方式"
                    : state == 3 ? "请先填写自己的联系方式" : "可以向对方发出交换请求";
            return o("a/status", price, "b/code", state);
        });
        // UserRequest / Test2 {a me, b owner}: a phone, b WeChat, once the owner has exchanged with me.
        r.put("core/viewContactDetails", q -> {
            User me = q.me(), u = q.other(me, "a", "b");
            if (u != me && !q.st.contactGrants.contains(u.id + ":" + me.id)) throw new Fail(4, "对方暂未同意交换联系方式");
            return o("a/name", u.contactPhone, "b/phone", u.contactWx);
        });
        // PersonaDynamicRequest{a me, b other}: I let b see my contact details, and b lets me when b asked.
        r.put("core/exchangeContactDetails", q -> {
            User me = q.me(), u = q.other(me, "a/userId", "b/dynamicId");
            if (me.contactPhone.isEmpty() && me.contactWx.isEmpty()) throw new Fail(3, "请先填写自己的联系方式");
            q.st.contactGrants.add(me.id + ":" + u.id);
            if (q.st.contactAsks.remove(u.id + ":" + me.id)) q.st.contactGrants.add(u.id + ":" + me.id);
            return ok("交换成功");
        });
    }

    /** A bare refreshHello (also the data of the wrapped ones). */
    static JsonObject ok(String msg) {
        return o("code", 0, "msg", msg);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** GuardInfo as GuardManager reads it: guard 1 may open a guard, 2 guards already; payItem "coins:goods:days:price:yuan". */
    static JsonObject guardInfo(Store st, long viewer, long target) {
        JsonObject g = st.data.getAsJsonObject("guard");
        return o("guardPayItem", g.get("payItem"), "payDesc", g.get("payDesc"), "bottomDesc", g.get("bottomDesc"),
                "guard", st.guardDays(viewer, target) > 0 ? 2 : 1, "icon", g.get("icon"), "name", g.get("name"));
    }

    static String firstMedia(JsonObject p) {
        JsonArray m = p.getAsJsonArray(p.getAsJsonArray("covers").size() > 0 ? "covers" : "media");
        return m.size() > 0 ? m.get(0).getAsString() : "";
    }

    private static JsonObject post(Req q) {
        JsonObject p = q.st.posts.get(q.l("b"));
        if (p == null) throw new Fail(1, "动态不存在");
        return p;
    }

    private static JsonObject hello(User me, String content) {
        for (JsonObject h : me.hellos) if (h.get("a").getAsString().equals(content) || h.get("c").getAsString().equals(content)) return h;
        throw new Fail(1, "招呼不存在");
    }

    /** AnchorList: Anchor a id, b nick, c avatar, d sign, e sex, f online, g minutes offline, h type. */
    private static JsonObject anchors(Store st, User me, List<User> all, int page, int followed) {
        List<Object> out = new ArrayList<>();
        for (User u : Store.page(all, page, 20)) {
            out.add(o("a/userId", u.id, "b/nickname", u.nick, "c/avatar", u.avatar, "d/sign", u.sign, "e/sex", u.sex, "f/status", u.online() ? 1 : 0,
                    "g/offlineMinutes", (System.currentTimeMillis() - u.seen) / 60_000L, "h/id/type", 0, "level", u.level()));
        }
        return o("a/list", out, "b/totalPage", Store.pages(all.size(), 20), "c/balance", me.balance(), "d/flag", 0, "e/pageCount", followed);
    }

    /**
     * PersonaDynamicRespondList of the posts that pass, newest first, as DynamicAdapter and
     * MineDynamicAdapter read it: b pages, c this page; per post f 1 published (0 in review),
     * h likes, i reads, k avatar, l nick, m "在线" when online, n liked by me, o day, p author,
     * u VIP, r SVIP.
     */
    private static JsonObject posts(Store st, User me, java.util.function.Predicate<JsonObject> which, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : st.posts.values()) if (which.test(p)) all.add(0, p);
        List<Object> out = new ArrayList<>();
        for (JsonObject p : Store.page(all, page, 10)) {
            User u = st.users.get(p.get("user").getAsLong());
            out.add(o("a", p.get("id").getAsString(), "b", p.get("kind"), "c", p.get("text"), "d", p.get("media"), "e", time(p.get("time").getAsLong()),
                    "f", 1, "g", p.get("covers"), "h", p.get("likes").getAsString(), "i", "0", "j", u.age(), "k", u.avatar, "l", u.nick, "m", u.online() ? "在线" : "",
                    "n", st.likes.contains(me.id + ":" + p.get("id").getAsLong()), "o", time(p.get("time").getAsLong()).substring(0, 10), "p", u.id, "q", st.follows(me.id, u.id),
                    "u", false, "r", false, "accost", st.accosts.contains(me.id + ":" + u.id)));
        }
        return o("a", out, "b", Store.pages(all.size(), 10), "c", page);
    }

    /**
     * impageinfo, as ChatActivity and CallActivity read it: a free messages left, b the other's app
     * can take private messages (ChatActivity keeps them local when not), c message price,
     * d voice price, e video price, f my coins, h other's sex, k other's age (the profile card), l other's distance, r intimacy,
     * p other's signature, t intimacy to show it, u intimacy to send pictures, z other's avatar, tName other's nick.
     */
    static JsonObject chatPage(Store st, User me, User u) {
        JsonObject cfg = st.data.getAsJsonObject("intimacy");
        long payer = UserApi.payer(me, u), free = st.data.getAsJsonObject("prices").get("freeMessages").getAsLong();
        long left = payer == me.id ? Math.max(0, free - st.messages.getOrDefault(me.id + ":" + u.id, 0)) : free;
        return o("a/userId", left, "b/verified", u.logout == 0, "c/sendTime", st.price(u, "text"), "d/receiverId", st.price(u, "voice"),
                "e/groupId", st.price(u, "video"), "f/msgId", me.balance(), "g/nickname", u.nick, "h/age", u.sex, "j/muted", !st.messages.containsKey(me.id + ":" + u.id),
                "k/level", u.age(), "l/avatar", UserApi.distance(me, u), "n/fansCount", st.fans(u.id).size(), "m/followCount", st.idols(u.id).size(),
                "o/city", u.city, "p/signature", u.sign.isEmpty() ? "这个人很懒，什么都没有留下" : u.sign, "q/blocked", st.blocked(me.id, u.id), "r/lastActiveTime", st.intimacy(me.id, u.id),
                "s/score", st.intimacy(me.id, u.id), "t/rank", cfg.get("show"), "u/vipLevel", cfg.get("image"), "v/coins", me.balance(),
                "w/expireTime", 0, "x/gender", u.sex, "y/lastLoginTime", left, "z/title", u.avatar, "tName", u.nick, "vipA", false, "vipB", false,
                "rew", "", "rewStr", "", "dynamicObj", null, "hideLev", UserApi.int0(u.settings, "e"), "callReportTime", 60, "isChat", st.messages.containsKey(u.id + ":" + me.id),
                "isHaveHelloContent", !me.hellos.isEmpty(), "isOnline", u.online(), "riskTip", "", "isSuperUser", false, "quickReplyTextList", st.list("helloAdvice"),
                "province", u.province, "reportH5", st.obj("h5").get("report"), "tagVersion", "", "isPayWarn", false, "guardInfo", guardInfo(st, me.id, u.id),
                "guardLogo", st.guardDays(me.id, u.id) > 0, "job", UserApi.str(u.base, "o"), "character", UserApi.str(u.base, "l"), "refutesRumors", "",
                "mixedFlow", false, "payUserId", payer, "riskTipsUrl", "", "logout", u.logout);
    }

    /** Other-sex users, not yet greeted by me, online first. */
    private static List<User> notGreeted(Store st, User me, int max) {
        List<User> out = new ArrayList<>();
        for (User u : st.recommend(me)) if (u.sex != me.sex && !st.accosts.contains(me.id + ":" + u.id) && out.size() < max) out.add(u);
        return out;
    }

    static boolean greet(Store st, User me, User u) {
        return greet(st, me, u, null);
    }

    /** The greeting reaches u as a message from me: the given text, else a line of the catalogue's. */
    static boolean greet(Store st, User me, User u, String text) {
        if (u == me || st.blocked(u.id, me.id)) return false;
        if (st.accosts.add(me.id + ":" + u.id)) st.count(me, "hello", 1);
        st.messages.putIfAbsent(me.id + ":" + u.id, 0);
        JsonArray lines = st.list("helloAdvice");
        Notices.greeting(me.id, u.id, text != null ? text : lines.get(st.rnd.nextInt(lines.size())).getAsString());
        return true;
    }

    /** sendchatupHttpResult(V2){a me, b ids, c hello key (V2: voice), d V2: text hello key, ...}: my text hello, if chosen. */
    private static Object greetAll(Req q) {
        User me = q.me();
        String text = null;
        for (JsonObject h : me.hellos) {
            String key = h.get("a").getAsString();
            if (h.get("b").getAsInt() != 1 && (key.equals(q.s("c")) || key.equals(q.s("d")))) text = h.get("c").getAsString();
        }
        int n = 0;
        for (long id : q.ids("b")) if (q.st.users.containsKey(id) && greet(q.st, me, q.st.users.get(id), text)) n++;
        if (n == 0) throw new Fail(1, "请选择要打招呼的用户");
        return ok("已向" + n + "位用户打招呼");
    }
}
