/*
 * Part of the stand-in backend (see BackendServer): gifts and coins, recharge orders (which stay
 * unpaid: no payment service is reached), withdrawals, daily sign-in and tasks.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.Store.User;

import static standin.backend.Store.o;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register(Map<String, Handler> r) {
        // GiftList{a the catalogue, b my coins}
        r.put("core/itemList", q -> {
            User me = q.me();
            JsonArray gifts = q.st.list("gifts");
            for (JsonElement g : gifts) Store.alias(g.getAsJsonObject(), "a=giftId b=name c=icon d=numbers e=count f=desc g=url h=image");
            return o("a", gifts, "b", me.balance());
        });
        // SendGift{a me, b ["giftId:count"], c to, d scene}: each gift costs its catalogue price (b, as the panel shows it).
        // Gold: a coins left, b my level, c avatar level, d gifts sent, e coins spent, f receiver's income, g the call's tip line
        // (CallActivity lists it as a system tip, whose first five characters the list colours).
        r.put("core/sendGift", q -> {
            User me = q.me(), u = q.other(me, "a", "c");
            if (u == me) throw new Fail(1, "不能给自己送礼物");
            long cost = 0;
            int n = 0;
            List<String> names = new ArrayList<>();
            for (String item : q.strs("b")) {
                String[] p = item.split(":");
                JsonObject gift = gift(q.st, Integer.parseInt(p[0].trim()));
                int count = p.length > 1 ? Math.max(1, Integer.parseInt(p[1].trim())) : 1;
                cost += Long.parseLong(gift.get("b").getAsString()) * count;
                n += count;
                names.add(gift.get("c").getAsString());
            }
            if (n == 0) throw new Fail(1, "请选择礼物");
            q.st.spend(me, cost);
            q.st.earn(u, cost);
            q.st.addIntimacy(me.id, u.id, cost * q.st.data.getAsJsonObject("intimacy").get("perCoin").getAsLong());
            q.st.count(me, "gift", n);
            q.st.events.add(o("kind", "gift", "from", me.id, "to", u.id, "coins", cost, "name", String.join("、", names), "time", System.currentTimeMillis()));
            q.msg = "赠送成功";
            Notices.system(u.id, 1, "收到礼物", me.nick + "送给你" + String.join("、", names) + "，收益已到账", u.income);
            return o("a", me.balance(), "b", me.level(), "c", 0, "d", n, "e", cost, "f", u.income, "g", "系统提示：你送出了" + String.join("、", names));
        });
        // UserMoney: a bought coins, b income, c level, d all coins, e gifted coins, g server time.
        r.put("core/userPackage", q -> {
            User me = q.me();
            return o("a", me.coins, "b", me.income, "c", me.level(), "d", me.balance(), "e", me.free, "f", false,
                    "g", System.currentTimeMillis(), "h", "", "i", false, "j", false, "k", 0);
        });
        // RechargeData{a me, b 0 coins, 4 VIP, 5 SVIP}: RechargeInfo{a goods, b my coins, c gifted coins, d video trial coins,
        // e failed WeChat orders before the H5 page is used}.
        r.put("pay/getGoodsListV2", q -> {
            User me = q.me();
            String list = q.i("b/quantity") == 4 ? "vipGoods" : q.i("b/quantity") == 5 ? "svipGoods" : "goods";
            return o("a/goodsList", q.st.list(list), "b/startTime", me.balance(), "c/endTime", me.free, "d/updateTime", 0, "e/status", 1);
        });
        r.put("pay/saveOrder", MoneyApi::order);
        r.put("core/saveGiftOrder", MoneyApi::order);
        // OrderStateRequest{a me, b order id or number}: OrderStateRespond{a order number, b paid}.
        r.put("pay/queryOrder", q -> {
            User me = q.me();
            JsonObject order = null;
            for (JsonObject o : q.st.orders.values()) if (o.get("id").getAsString().equals(q.s("b/state")) || o.get("no").getAsString().equals(q.s("b/state"))) order = o;
            if (order == null || order.get("user").getAsLong() != me.id) throw new Fail(1, "订单不存在");
            q.msg = order.get("paid").getAsBoolean() ? "支付成功" : "订单未支付";
            return o("a/orderNo", order.get("no"), "b/paid", order.get("paid"));
        });
        // Store purchase check: no store is reached, so nothing is ever paid.
        r.put("core/googleIAPCallBack", q -> {
            q.me();
            throw new Fail(1, "订单未支付");
        });
        // RecommListRequest{a, b tier}: the income of the tier is set aside; the payout is never made here.
        r.put("core/wechatTakeout", q -> {
            User me = q.me();
            if (UserApi.int0(me.auth, "wxBound") != 1) throw new Fail(1, "请先绑定微信");
            for (JsonElement t : q.st.list("takeout")) {
                JsonObject tier = t.getAsJsonObject();
                if (tier.get("a").getAsLong() != q.l("b/pageSize")) continue;
                if (me.income < tier.get("income").getAsLong()) throw new Fail(1, "收益不足，无法提现");
                me.income -= tier.get("income").getAsLong();
                return SocialApi.ok("提现申请已提交，" + tier.get("yuan").getAsInt() + "元待到账");
            }
            throw new Fail(1, "提现档位不存在");
        });
        // bannerRequest{a me, b authorization code}: WeChat bound to the account.
        r.put("core/wechatAuthor", q -> {
            User me = q.me();
            if (q.s("b/token").isEmpty()) throw new Fail(1, "微信授权失败");
            me.auth.addProperty("wxBound", 1);
            return SocialApi.ok("绑定成功");
        });
        r.put("core/taskPageInfo", q -> {
            User me = q.me();
            String today = Store.today();
            List<String> rewards = new ArrayList<>();
            for (JsonElement e : q.st.list("signRewards")) rewards.add(e.getAsString());
            List<Object> daily = new ArrayList<>(), newbie = new ArrayList<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : q.st.list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                int done = progress(me, t), total = t.get("f").getAsInt(), state = state(me, t);
                counts.put(t.get("kind").getAsString(), done);
                // TaskInfo as DailyRewardActivity and the task adapters read it: d "1:coins" (reward
                // kind 1, coins), g the state (0 to do, 1 reward waiting, 2 rewarded), j the page
                // "去完成" opens (DailyRewardActivity.toCompleteTaskJump).
                (t.has("newbie") ? newbie : daily).add(o("a/id", t.get("a"), "b/name", t.get("b"), "c/description", t.get("c"), "d/icon", "1:" + t.get("g").getAsInt(),
                        "e/progress", Math.min(done, total), "f/total", total, "g/reward", state, "h/status", String.valueOf(state), "i/state", state,
                        "j/count", t.get("jump"), "k/link", ""));
            }
            long now = System.currentTimeMillis();
            // SignInfo: a sign-in offered, b "day:coins" per day of the week, c days signed in a row, d signed today.
            List<String> days = new ArrayList<>();
            for (int i = 0; i < rewards.size(); i++) days.add((i + 1) + ":" + rewards.get(i));
            return o("a", !today.equals(me.signDay), "b", o("a", true, "b", days, "c", streak(me), "d", today.equals(me.signDay)),
                    "c", o("a/timestamp", now, "b/tasks", daily, "c/counts", counts), "d", o("a/enabled", false, "b/name", "", "c/gifts", new ArrayList<>()),
                    "e", o("a/timestamp", now, "b/tasks", newbie, "c/counts", counts), "f", o("a", false, "b", 0, "c", 0, "d", false, "e", 0, "f", 0, "g", new ArrayList<>()),
                    "g", me.vipUntil > now, "h", me.svipUntil > now, "i", !rewardWaiting(q.st, me), "j", !me.phone.isEmpty(), "k", "", "l", "");
        });
        // H5menuResult{a}: once a day; the reward grows with the streak.
        r.put("core/doDaySign", q -> {
            User me = q.me();
            String today = Store.today();
            if (today.equals(me.signDay)) throw new Fail(1, "今天已经签到过了");
            me.signDays = LocalDate.now().minusDays(1).toString().equals(me.signDay) ? me.signDays + 1 : 1;
            me.signDay = today;
            List<JsonElement> rewards = new ArrayList<>();
            q.st.list("signRewards").forEach(rewards::add);
            long coins = rewards.get((me.signDays - 1) % rewards.size()).getAsLong();
            me.free += coins;
            q.msg = "签到成功";
            return o("a", "签到成功，获得" + coins + "金币，已连续签到" + me.signDays + "天");
        });
        // TaskInfoRequest{a, b task id}: the reward of a finished task, once (once a day for daily tasks).
        r.put("core/taskReward", q -> {
            User me = q.me();
            for (JsonElement e : q.st.list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("a").getAsLong() != q.l("b/type")) continue;
                int state = state(me, t);
                if (state == 0) throw new Fail(1, "任务还未完成");
                if (state == 2) throw new Fail(1, "奖励已领取");
                me.rewarded.add(rewardKey(t));
                me.free += t.get("g").getAsLong();
                q.msg = "领取成功";
                return o("a/message", "领取成功，获得" + t.get("g").getAsInt() + "金币");
            }
            throw new Fail(1, "任务不存在");
        });
    }

    static JsonObject gift(Store st, int id) {
        for (JsonElement g : st.list("gifts")) if (g.getAsJsonObject().get("a").getAsInt() == id) return g.getAsJsonObject();
        throw new Fail(1, "礼物不存在");
    }

    /** OrderRequest{a me, b goods id, c channel (11 WeChat, 15 Alipay, 16 H5)}: an unpaid order and what the pay app would get. */
    private static Object order(Req q) {
        User me = q.me();
        JsonObject goods = null;
        for (String list : new String[]{"goods", "vipGoods", "svipGoods"}) {
            for (JsonElement g : q.st.list(list)) if (g.getAsJsonObject().get("a").getAsLong() == q.l("b/pageNum")) goods = g.getAsJsonObject();
        }
        if (goods == null) throw new Fail(1, "商品不存在");
        long id = q.st.nextId(), now = System.currentTimeMillis();
        String no = "SO" + now + id;
        q.st.orders.put(id, o("id", id, "no", no, "user", me.id, "goods", goods, "pay", q.i("c/pageSize"), "paid", false, "time", now));
        int channel = q.i("c/pageSize");
        // GoodsInfo{d price in yuan, k name}; WeChat's pay parameters go as an object, which the app reads as a map.
        Object payInfo = channel == 15
                ? "out_trade_no=" + no + "&total_amount=" + goods.get("d").getAsString() + "&subject=" + goods.get("k").getAsString()
                : channel == 16 ? q.st.obj("h5").get("payH5").getAsString() + "?order=" + no
                : o("appid", "", "noncestr", Long.toHexString(now), "partnerid", "", "prepayid", no, "sign", "", "timestamp", String.valueOf(now / 1000));
        q.msg = "下单成功";
        // OrderResponds as PayHelper, PayManager and H5PayManager read it: a and b the order id, c what the pay app gets, d the amount.
        return o("a/id", id, "b/createTime", id, "c/data", payInfo, "d/code", goods.get("d").getAsInt(), "e/success", true, "orderNo", no);
    }

    private static int progress(User u, JsonObject t) {
        String kind = t.get("kind").getAsString();
        if (kind.equals("avatar")) return u.avatar.isEmpty() ? 0 : 1;
        return u.counts.getOrDefault(kind + "@" + Store.today(), 0);
    }

    private static String rewardKey(JsonObject t) {
        return t.get("a").getAsString() + (t.has("newbie") ? "" : "@" + Store.today());
    }

    /** 0 in progress, 1 reward waiting, 2 rewarded. */
    private static int state(User u, JsonObject t) {
        if (u.rewarded.contains(rewardKey(t))) return 2;
        return progress(u, t) >= t.get("f").getAsInt() ? 1 : 0;
    }

    private static int streak(User u) {
        String d = u.signDay;
        return d.equals(Store.today()) || d.equals(LocalDate.now().minusDays(1).toString()) ? u.signDays : 0;
    }

    static boolean rewardWaiting(Store st, User u) {
        for (JsonElement e : st.list("tasks")) if (state(u, e.getAsJsonObject()) == 1) return true;
        return false;
    }
}
