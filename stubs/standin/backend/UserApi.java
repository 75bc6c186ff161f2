/*
 * Part of the stand-in backend (see BackendServer): profiles, pictures, video covers, prices,
 * settings, contact details, verification, presence.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.Store.User;

import static standin.backend.Store.o;

final class UserApi {
    private UserApi() {
    }

    /**
     * ModifyUserInfo letter behind each EditUserBaseInfo field a..v (emotion, height, weight, income, ...);
     * f and g are the character and hobby tags, as PersonaPageHelper reads them (the editor saves them as l and m).
     */
    private static final String[] BASE = {"g", "h", "i", "j", "k", "l", "m", "star", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "target"};
    private static final List<String> BASE_INTS = Arrays.asList("b", "c", "m", "o");

    static void register(Map<String, Handler> r) {
        // PersonaRequest{a me, b whose page}: the visit is recorded.
        r.put("core/homePageInfo", q -> {
            User me = q.me(), u = q.user(q.l("b") == 0 ? "a" : "b");
            if (u != me) q.st.visits.add(new long[]{me.id, u.id, System.currentTimeMillis()});
            return persona(q.st, me, u);
        });
        r.put("core/userInfo", q -> userInfo(q.st, q.me()));
        // ModifyUserInfo{a, b..z, target}: "" and -1 mark the fields left as they are.
        r.put("core/modifyUserInfo", q -> {
            User u = q.me();
            for (Map.Entry<String, JsonElement> e : q.b.entrySet()) {
                String k = e.getKey(), v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
                if (k.equals("a") || v.isEmpty() || v.equals("-1")) continue;
                if (k.equals("b")) {
                    if (q.st.users.values().stream().anyMatch(x -> x != u && x.nick.equals(v))) throw new Fail(1, "昵称已被使用");
                    u.nick = v;
                } else if (k.equals("c")) {
                    setAvatar(q.st, u, v);
                } else if (k.equals("e")) {
                    u.birthday = v;
                }
                if (!k.equals("d")) u.base.add(k, e.getValue());
            }
            q.msg = "修改成功";
            return null;
        });
        r.put("core/userInfoEditCfg", q -> Store.alias(q.st.obj("editCfg"), "a=editInfoThree b=editInfoTwo c=editInfoThreeTwo"
                + " d=editInfoThreeThree e=editInfoThreeFour f=editInfoThreeFive g=editInfoThreeSix h=editInfoThreeSeven i=editInfoThreeEight"));
        // UploadPersonImage{a, b 0 add / 1 delete, c picture names joined by "#"}
        r.put("core/uploadImg", q -> {
            User u = q.me();
            for (String name : q.strs("c")) {
                if (q.i("b") == 1) u.album.remove(name);
                else if (!u.album.contains(name)) u.album.add(name);
            }
            return null;
        });
        // FindPicOrVideo{a me, b whose, c}: PicOrVideoList a resource host, b pictures, c videos.
        r.put("core/getImageList", q -> {
            User me = q.me(), u = q.l("b/endTime") == 0 ? me : q.user("b/endTime");
            List<String> videos = new ArrayList<>();
            for (JsonObject c : u.covers) videos.add(c.get("b").getAsString());
            return o("a", q.st.data.get("resourceHost"), "b", u.album, "c", videos);
        });
        // Location{a, b longitude, c latitude}
        r.put("core/uploadLocation", q -> {
            User u = q.me();
            u.location = q.s("b") + "," + q.s("c");
            return o("a", u.city);
        });
        // delHelloContentRequest{a, b voice file, c seconds}
        r.put("core/uploadVoiceSign", q -> {
            User u = q.me();
            u.voice = q.s("b/content");
            u.voiceTime = q.i("c/position");
            return null;
        });
        // uploadVideoCoverRequest{a, b video, c cover}: d as VideoCoverActivity reads it, 0 in review, 1 ready,
        // 2 in use. Nothing reviews here, so a cover is ready at once and the first one is in use.
        r.put("core/uploadVideoCover", q -> {
            User u = q.me();
            u.covers.add(o("a", q.st.nextId(), "b", q.s("b/coverPath"), "c", q.s("c/coverUrl"), "d", u.covers.isEmpty() ? 2 : 1));
            return null;
        });
        r.put("core/myVideoCoverList", q -> o("a", q.me().covers));
        r.put("core/useVideoCover", q -> {
            User u = q.me();
            cover(u, q.l("b"));
            for (JsonObject c : u.covers) c.addProperty("d", c.get("a").getAsLong() == q.l("b") ? 2 : Math.min(1, c.get("d").getAsInt()));
            return null;
        });
        r.put("core/delVideoCover", q -> {
            User u = q.me();
            u.covers.remove(cover(u, q.l("b")));
            return null;
        });
        // VideoConfig{a, b, c, d voice price, e video price, f message price, g contact price}
        r.put("core/videoConfig", q -> {
            User u = q.me();
            String[] kinds = {"voice", "video", "text", "contact"};
            for (int i = 0; i < kinds.length; i++) {
                String k = "defg".charAt(i) + "/" + new String[]{"bitrate", "frameRate", "keyFrameInterval", "quality"}[i];
                if (q.get(k) != null && q.i(k) >= 0) u.prices.addProperty(kinds[i], q.i(k));
            }
            q.msg = "设置成功";
            return null;
        });
        // VideoConfigInfo as VisualSettingActivity reads it: d video, c voice, h message and k contact price
        // options (PriceData a price, b level it needs, c kind, d label), e voice, f video, i message and l
        // contact price now, b and g the levels the options are checked against.
        r.put("core/videoInfo", q -> {
            User u = q.me();
            JsonObject opts = q.st.obj("priceOptions");
            List<JsonObject> video = prices(q.st, u, opts, "video"), voice = prices(q.st, u, opts, "voice"), text = prices(q.st, u, opts, "text");
            return o("a/type", u.sex, "b/level", u.level(), "c/prices", voice, "d/discountPrices", video, "e/minDuration", q.st.price(u, "voice"),
                    "f/maxDuration", q.st.price(u, "video"), "g/expireTime", u.level(), "h/vipPrices", text, "i/count", q.st.price(u, "text"),
                    "j/limit", 0, "k/otherPrices", new ArrayList<>(), "l/status", q.st.price(u, "contact"), "m/updateTime", System.currentTimeMillis());
        });
        // HomeSearch{a, b keyword, c type}: by id or by a part of the nickname.
        r.put("core/searchUser", q -> {
            User me = q.me();
            String key = q.s("b/keyword").trim();
            List<JsonObject> items = new ArrayList<>();
            // All matches come on page 1 (c is the page the app asks for, and the page count it reads back).
            if (!key.isEmpty() && q.page("c/type") == 1) {
                for (User u : q.st.others(me)) {
                    if (String.valueOf(u.id).equals(key) || u.nick.contains(key)) {
                        items.add(o("a/id", u.id, "b/title", u.nick, "c/label", u.avatar, "d/rank", u.age(), "e/score", u.sex));
                    }
                }
            }
            return o("a/items", items, "b/page", 1, "c/pageSize", 1);
        });
        // SayHelloInfo{a, b..g}: null leaves a switch as it is.
        r.put("core/updateSetting", q -> {
            User u = q.me();
            for (String k : new String[]{"b", "c", "d", "e", "f", "g"}) if (q.opt(k) != null) u.settings.addProperty(k, q.i(k));
            q.msg = "设置成功";
            return null;
        });
        // SettingInfo: a phone bound, b WeChat bound, c real name verified, d quiet mode, e video verified, f phone.
        r.put("core/settingInfo", q -> {
            User u = q.me();
            return o("a", u.phone.isEmpty() ? 0 : 1, "b", int0(u.auth, "wxBound"), "c", int0(u.auth, "certify"), "d", int0(u.settings, "f"),
                    "e", int0(u.auth, "anchor"), "f", u.phone);
        });
        // ChangeContactData{a, b phone or WeChat id, c SMS code (phone only)}
        r.put("core/setContactDetails", q -> {
            User u = q.me();
            String v = q.s("b").trim();
            if (!q.s("c").isEmpty()) {
                LoginApi.checkCode(q.st, LoginApi.phone(v), q.s("c"));
                u.contactPhone = v;
            } else {
                if (v.length() < 5 || v.length() > 30) throw new Fail(1, "请输入正确的微信号");
                u.contactWx = v;
            }
            q.msg = "设置成功";
            return null;
        });
        // RealNameVerifyRequest{a, b name, c id card number, d phone, e token}
        r.put("core/verified", q -> {
            User u = q.me();
            String name = q.s("b/realName").trim(), id = q.s("c/idCard").trim().toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new Fail(1, "请输入正确的姓名");
            if (!idCard(id)) throw new Fail(1, "身份证号码不正确");
            if (Integer.parseInt(id.substring(6, 10)) + 18 > java.time.LocalDate.now().getYear()) throw new Fail(1, "未满18周岁不能认证");
            u.auth.addProperty("realName", name);
            u.auth.addProperty("idCard", id);
            u.auth.addProperty("certify", 1);
            q.msg = "认证成功";
            return null;
        });
        // certifiInfo as MyVerifyPage reads it: a phone, b real name state, c video state, d/e refusal reasons.
        r.put("core/certifiInfo", q -> {
            User u = q.me();
            return o("a/realName", u.phone, "b/certifyStatus", int0(u.auth, "certify"), "c/certifyType", int0(u.auth, "anchor"),
                    "d/idNumber", "", "e/photoUrl", "");
        });
        r.put("core/getUserAuthInfo", q -> {
            User u = q.me();
            String id = str(u.auth, "idCard");
            return o("a", u.phone, "b", int0(u.auth, "certify"), "c", int0(u.auth, "anchor"), "d", str(u.auth, "realName"),
                    "e", int0(u.auth, "certify"), "f", "", "g", int0(u.auth, "face"), "h", "",
                    "i", id.isEmpty() ? "" : id.substring(0, 4) + "**********" + id.substring(14));
        });
        // AnchorApprove{a, b picture, c video}: both files make the video verification.
        r.put("core/anchorApprove", q -> {
            User u = q.me();
            if (q.s("b").isEmpty() || q.s("c").isEmpty()) throw new Fail(1, "请上传照片和视频");
            u.auth.addProperty("anchorPic", q.s("b"));
            u.auth.addProperty("anchorVideo", q.s("c"));
            u.auth.addProperty("anchor", 1);
            q.msg = "认证成功";
            return null;
        });
        // UploadUserAuthData{a, b face photo}
        r.put("core/uploadUserAuthData", q -> {
            User u = q.me();
            if (q.s("b").isEmpty()) throw new Fail(1, "请上传认证照片");
            u.auth.addProperty("facePhoto", q.s("b"));
            u.auth.addProperty("face", 1);
            u.auth.addProperty("anchor", 1);
            return null;
        });
        // Heart{a, ...}: presence; HeartTime a = seconds to the next beat, b = users online.
        r.put("core/heartbeat", q -> {
            q.me();
            return o("a", q.st.num("heartbeatSeconds"), "b", (int) q.st.users.values().stream().filter(User::online).count());
        });
        r.put("core/syncUserStartApp", q -> {
            q.st.count(q.me(), "start", 1);
            return o("code", 0, "msg", "");
        });
        // OssRespond as the app reads it (UserSessionCache.saveOssConfig): a the domain files are
        // served from, b bucket, c the OSS endpoint the uploads go to (this server, see OssApi).
        r.put("core/getOssCfg", q -> {
            q.me();
            return o("a/endpoint", OssApi.sourceDomain(q.st), "b/bucket", OssApi.bucket(q.st), "c/fileKey", q.st.url);
        });
    }

    static void setAvatar(Store st, User u, String avatar) {
        if (u.avatar.isEmpty()) st.count(u, "avatar", 1);
        u.avatar = avatar;
    }

    private static JsonObject cover(User u, long id) {
        for (JsonObject c : u.covers) if (c.get("a").getAsLong() == id) return c;
        throw new Fail(1, "视频封面不存在");
    }

    static String cover(User u) {
        for (JsonObject c : u.covers) if (c.get("d").getAsInt() == 2) return c.get("b").getAsString();
        return "";
    }

    private static List<JsonObject> prices(Store st, User u, JsonObject opts, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : opts.getAsJsonArray(kind)) {
            // Every option is open from level 0.
            out.add(o("a", p.getAsInt(), "b", 0, "c", 0, "d", p.getAsInt() + "金币/分钟"));
        }
        return out;
    }

    static int int0(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Mainland ID card number: 17 digits and the ISO 7064 check character. */
    static boolean idCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** EditUserBaseInfo a..v from the stored ModifyUserInfo fields. */
    static JsonObject base(User u) {
        JsonObject b = new JsonObject();
        for (int i = 0; i < BASE.length; i++) {
            String k = String.valueOf((char) ('a' + i));
            String v = str(u.base, BASE[i]);
            if (BASE_INTS.contains(k)) {
                b.addProperty(k, v.matches("-?\\d+") ? Integer.parseInt(v) : 0);
            } else {
                b.addProperty(k, v);
            }
        }
        return b;
    }

    /** Who pays between two users: the man when exactly one of them is, else the first. */
    static long payer(User first, User second) {
        return second.sex == 1 && first.sex != 1 ? second.id : first.id;
    }

    /** PersonaRespond: u's page as viewer sees it. */
    static JsonObject persona(Store st, User viewer, User u) {
        long likesGot = st.posts.values().stream().filter(p -> p.get("user").getAsLong() == u.id).mapToLong(p -> p.get("likes").getAsLong()).sum();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : st.posts.values()) {
            if (p.get("user").getAsLong() == u.id && posts.size() < 4) posts.add(o("a", p.get("id").getAsInt(), "b", SocialApi.firstMedia(p)));
        }
        int height = u.base.has("h") ? u.base.get("h").getAsInt() : 0;
        int follow = st.follows(viewer.id, u.id) ? (st.follows(u.id, viewer.id) ? 2 : 1) : 0;
        // Under the letters as the pages read them (PersonaPageHelper, PersonaHomePage2): b sex, c age, f online text, i location,
        // l avatar, p album, v wealth level, x true-love signature (ModifyUserInfo f), y blocked by the viewer, z follow state.
        return o("a", u.nick, "b", u.sex, "c", u.age(), "height", height, "d", u.sex, "e", u.city, "f", u.online() ? "在线" : "", "i", u.city, "l", u.avatar,
                "m", st.price(u, "video"), "n", st.price(u, "voice"), "o", str(u.base, "m"), "p", u.album,
                "q", posts, "r", 0, "s", u.rg, "u", u.online() ? 1 : 0, "v", u.level(), "w", distance(viewer, u), "y", st.blocked(viewer.id, u.id) ? 1 : 0,
                "z", follow, "likes", likesGot, "newTag", System.currentTimeMillis() - u.rg < 7 * 86_400_000L ? 1 : 0, "hideLev", int0(u.settings, "e"),
                "sta", int0(u.auth, "anchor") == 1 ? 20 : 0, "charmLev", (int) Math.min(3, u.income / 1000), "base", base(u), "ban", 0, "vip", "",
                "isVip", Store.daysLeft(u.vipUntil) > 0, "showLocation", int0(u.settings, "d"), "dynamicInOff", true, "videoCover", cover(u), "voiceSign", u.voice,
                "voiceTime", u.voiceTime, "voicePlay", 0, "telStatus", u.contactPhone.isEmpty() && u.contactWx.isEmpty() ? 0 : 1, "isSuperUser", false,
                "connectPrice", st.price(u, "contact"), "connectTel", "", "showTag", 1, "isSvip", Store.daysLeft(u.svipUntil) > 0, "x", str(u.base, "f"),
                "hasBaseInfo", u.base.size() > 0, "reportH5", st.obj("h5").get("report"), "guardInfo", SocialApi.guardInfo(st, viewer.id, u.id),
                "guardDays", st.guardedDays(viewer.id, u.id), "guardSurplusDays", st.guardDays(viewer.id, u.id), "rechargeGold", viewer.balance(), "giveGold", viewer.free,
                "callGiveGold", 0, "accost", st.accosts.contains(viewer.id + ":" + u.id), "mixedFlow", false, "payUserId", payer(viewer, u), "logout", u.logout);
    }

    /** Kilometres between two users who both sent a location ("" otherwise). */
    static String distance(User a, User b) {
        if (a.location.isEmpty() || b.location.isEmpty() || a == b) return "";
        try {
            String[] x = a.location.split(","), y = b.location.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(x[1])), lat2 = Math.toRadians(Double.parseDouble(y[1]));
            double dLon = Math.toRadians(Double.parseDouble(y[0]) - Double.parseDouble(x[0]));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
            return String.format("%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * UserInfo: the user's own profile and switches (helloContentOff true: women get the custom greetings entry;
     * the Mine tab's contact, complaint and video-cover entries from the data file's mineSwitches; url the complaint page).
     */
    static JsonObject userInfo(Store st, User u) {
        int friends = 0;
        for (User i : st.idols(u.id)) if (st.follows(i.id, u.id)) friends++;
        JsonObject on = st.obj("mineSwitches");
        return o("a", u.nick, "b", u.sex, "c", u.age(), "d", u.level(), "e", u.sign, "g", st.fans(u.id).size(), "h", st.idols(u.id).size(),
                "i", u.city, "j", u.spent, "k", u.income, "l", u.avatar, "m", st.price(u, "video"), "n", st.price(u, "voice"), "r", int0(u.auth, "anchor"),
                "s", u.balance(), "t", friends, "v", u.level(), "x", "", "z", 0, "income", u.income, "charmLev", (int) Math.min(3, u.income / 1000),
                "voiceSign", u.voice, "url", st.obj("h5").get("report"), "phoneNum", u.contactPhone, "wechatId", u.contactWx, "isVip", Store.daysLeft(u.vipUntil) > 0,
                "vipTimestamp", u.vipUntil, "vipTimeoutDays", Store.daysLeft(u.vipUntil), "isSvip", Store.daysLeft(u.svipUntil) > 0,
                "sVipTimestamp", u.svipUntil, "sVipTimeoutDays", Store.daysLeft(u.svipUntil), "isSuperUser", false,
                "superWomanSwitch", 0, "isSyncHelloMsg", int0(u.settings, "b"), "authHello", int0(u.settings, "c"), "showLocation", int0(u.settings, "d"),
                "hideLev", int0(u.settings, "e"), "hideLevCfg", 0, "quietModel", int0(u.settings, "f"), "mixedFlow", false, "limitSecond", 0,
                "isBindLoginTel", !u.phone.isEmpty(), "hasBaseInfo", u.base.size() > 0, "letterFlag", on.get("letterFlag"), "isHaveTaskReward", MoneyApi.rewardWaiting(st, u),
                "isShowTaskMenu", true, "vipInOff", 1, "videoCoverOff", on.get("videoCoverOff"), "wechatInOff", on.get("wechatInOff"), "helloContentOff", u.sex == 0, "inviteTag", 0);
    }

    /** OnlineUserInfo: one user in the home lists. */
    static JsonObject card(Store st, User me, User u) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : st.posts.values()) if (p.get("user").getAsLong() == u.id) posts.add(o("a", p.get("id").getAsInt(), "b", SocialApi.firstMedia(p)));
        return o("a", u.id, "b", u.nick, "c", u.avatar, "d", u.sex, "e", u.age(), "f", u.city, "g", u.sign, "h", u.online() ? 1 : 0, "i", str(u.base, "o"),
                "j", st.follows(me.id, u.id) ? 1 : 0, "k", false, "l", distance(me, u), "m", u.level(), "n", u.voice, "o", cover(u), "p", str(u.base, "l"),
                "q", str(u.base, "m"), "r", u.birthday, "s", u.album, "t", posts, "u", u.voiceTime, "v", String.valueOf(u.voiceTime),
                "w", int0(u.auth, "anchor") == 1, "x", false, "province", u.province, "accost", st.accosts.contains(me.id + ":" + u.id));
    }
}
