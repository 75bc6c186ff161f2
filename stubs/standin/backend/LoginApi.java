/*
 * Part of the stand-in backend (see BackendServer): SMS codes, login, profile completion, account.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.Store.User;

import static standin.backend.Store.o;

final class LoginApi {
    private LoginApi() {
    }

    static void register(Map<String, Handler> r) {
        // Code{b phone, c channel}: a six-digit code, valid for a few minutes, "sent" to the log.
        r.put("login/gettelcode", q -> {
            String phone = phone(q.s("b"));
            String code = String.format("%06d", q.st.rnd.nextInt(1_000_000));
            q.st.sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + q.st.num("smsMinutes") * 60_000L)});
            String text = String.format(q.st.data.get("sms").getAsString(), code);
            q.st.smsText.put(phone, text);
            System.out.println("[backend] SMS to " + phone + ": " + text);
            q.msg = "验证码已发送";
            return null;
        });
        // LoginRequest{a user id, b type (0 saved session, 1 phone, 2 WeChat), c phone or WeChat code, e SMS code, k saved token}
        r.put("login/login", q -> {
            Store st = q.st;
            User u;
            int type = q.i("b");
            if (type == 1) {
                String phone = phone(q.s("c"));
                checkCode(st, phone, q.s("e"));
                u = st.byPhone.get(phone);
                if (u == null) {
                    u = st.newUser();
                    u.phone = phone;
                    st.byPhone.put(phone, u);
                }
            } else if (type == 2) {
                String code = q.s("c");
                if (code.isEmpty()) throw new Fail(1, "微信授权失败，请重试");
                u = st.byWx.get(code);
                if (u == null) {
                    u = st.newUser();
                    u.wx = code;
                    u.auth.addProperty("wxBound", 1);
                    st.byWx.put(code, u);
                }
            } else {
                u = st.byToken.get(q.s("k").isEmpty() ? String.valueOf(q.token) : q.s("k"));
                if (u == null || u.id != q.l("a")) throw new Fail(2, "登录超时，请重新登录");
            }
            st.newSession(u);
            q.msg = "登录成功";
            return login(st, u);
        });
        r.put("login/hwMsgAuth", q -> {
            q.me();
            return null;
        });
        // UserId{a}: a nickname no one has yet.
        r.put("login/genName", q -> {
            JsonArray parts = q.st.data.getAsJsonArray("nickParts");
            for (int i = 0; ; i++) {
                String nick = pick(q, parts.get(0).getAsJsonArray()) + pick(q, parts.get(1).getAsJsonArray()) + (i > 20 ? q.st.rnd.nextInt(1000) : "");
                if (q.st.users.values().stream().noneMatch(u -> u.nick.equals(nick))) return o("a", nick);
            }
        });
        r.put("login/perfectInfo", LoginApi::perfect);
        r.put("login/adduserinfo", LoginApi::perfect);
        r.put("login/genTLSSig", q -> o("a", q.me().sig));
        // VersionCheck{a channel, b version name, c user, d package, e model, f system}: VersionInfo a 0 current,
        // 1 update, 2 forced update (older than min), b what the new version brings, c its apk on this server.
        r.put("login/versionCheck", q -> {
            JsonObject v = q.st.obj("version");
            String mine = q.s("b");
            v.addProperty("a", newer(v.get("min").getAsString(), mine) ? 2 : newer(v.get("name").getAsString(), mine) ? 1 : 0);
            v.addProperty("c", q.st.url + v.get("c").getAsString());
            return v;
        });
        r.put("login/checkIOS", q -> q.st.obj("checkIos"));
        r.put("login/initShow", q -> o("a", q.st.data.get("initShow")));
        // ResetAccountRequest{a, logoutReason}: ends the session.
        r.put("core/logout", q -> {
            User u = q.me();
            q.st.byToken.remove(u.token);
            u.token = "";
            return null;
        });
        // Account cancellation: hidden from everyone and signed out; logging in again and recalledLogout undo it.
        r.put("core/applyLogout", q -> {
            User u = q.me();
            u.logout = 1;
            u.remark = q.s("logoutReason");
            q.st.byToken.remove(u.token);
            u.token = "";
            q.msg = "账号已注销";
            return null;
        });
        r.put("core/recalledLogout", q -> {
            q.me().logout = 0;
            q.msg = "已撤销注销";
            return null;
        });
        // BindAccount{a, b 1 phone, c phone, d SMS code}
        r.put("core/bindAccount", q -> {
            User u = q.me();
            String phone = phone(q.s("c"));
            checkCode(q.st, phone, q.s("d"));
            User owner = q.st.byPhone.get(phone);
            if (owner != null && owner != u) throw new Fail(1, "该手机号已绑定其他账号");
            q.st.byPhone.remove(u.phone);
            u.phone = phone;
            q.st.byPhone.put(phone, u);
            q.msg = "绑定成功";
            return null;
        });
    }

    static String phone(String p) {
        p = p.trim();
        if (!p.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        return p;
    }

    /** A code is good once, for the phone it was sent to, until it expires. */
    static void checkCode(Store st, String phone, String code) {
        String[] sent = st.sms.get(phone);
        if (sent == null) throw new Fail(1, "请先获取验证码");
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            st.sms.remove(phone);
            throw new Fail(1, "验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code.trim())) throw new Fail(1, "验证码错误");
        st.sms.remove(phone);
    }

    /**
     * LoginResponse as LoginPresenter reads it: a id, b token, c IM sig, d nick, e avatar, f sex (-1 unset), h level, j files domain,
     * k login state as AppHelper2.handleLoginState routes it (0 gender or nickname missing, 6 avatar missing, 5 complete).
     */
    static JsonObject login(Store st, User u) {
        return o("a/uid", u.id, "b/nickname", u.token, "c/avatar", u.sig, "d/mobile", u.nick, "e/email", u.avatar,
                "f/type", u.sex, "g/version", 0, "h/count", u.level(), "i/level", 0, "j/token", OssApi.sourceDomain(st),
                "k/status", !u.complete() ? 0 : u.avatar.isEmpty() ? 6 : 5, "l/role", UserApi.int0(u.auth, "certify"), "m/grade", UserApi.int0(u.auth, "anchor"),
                "n/region", "", "o/signature", "", "bucket", OssApi.bucket(st), "endpoint", st.url, "sourceDomain", OssApi.sourceDomain(st),
                "authTag", u.phone.isEmpty() ? 0 : 1, "authUrl", st.data.getAsJsonObject("h5").get("realName"), "rgTime", u.rg, "checkCheatSwitch", false, "logout", u.logout);
    }

    /** Perfect{a id, b avatar, c nick, d sex, e birthday, f inviter}: empty fields leave what is stored. */
    static Object perfect(Req q) {
        User u = q.me();
        String avatar = q.s("b/name"), nick = q.s("c/avatar").trim(), birthday = q.s("e/address");
        int sex = q.i("d/gender");
        if (nick.length() > 16) throw new Fail(1, "昵称不能超过16个字");
        if (!nick.isEmpty() && q.st.users.values().stream().anyMatch(x -> x != u && x.nick.equals(nick))) throw new Fail(1, "昵称已被使用");
        if (u.complete() && sex != u.sex && q.get("d/gender") != null) throw new Fail(1, "性别设置后不可修改");
        if (!birthday.isEmpty()) {
            try {
                if (LocalDate.parse(birthday.substring(0, Math.min(10, birthday.length()))).plusYears(18).isAfter(LocalDate.now())) throw new Fail(1, "未满18周岁不能注册");
            } catch (java.time.format.DateTimeParseException e) {
                throw new Fail(1, "生日格式不正确");
            }
            u.birthday = birthday;
        }
        if (q.get("d/gender") != null) u.sex = sex == 1 ? 1 : 0;
        if (!nick.isEmpty()) u.nick = nick;
        if (!avatar.isEmpty()) UserApi.setAvatar(q.st, u, avatar);
        if (!q.s("f/remark").isEmpty()) u.base.addProperty("inviter", q.s("f/remark"));
        q.msg = "保存成功";
        return o("a/token", u.token, "authTag", u.phone.isEmpty() ? 0 : 1);
    }

    private static String pick(Req q, JsonArray a) {
        return a.get(q.st.rnd.nextInt(a.size())).getAsString();
    }

    /** Whether dotted version a is newer than b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int num(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
