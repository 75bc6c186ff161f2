/*
 * Part of the stand-in backend (see BackendServer): the IM messages the server sends from its
 * service accounts, as the IM cloud's server-side send does: system notices from "nights_service"
 * (SystemConversationManager reads {"data": {type, title, content, time, income, ...}}) and post
 * notices from "dynamic_tips" (DynamicNotifyActivity reads DynamicNotifyMsg). The IM cloud is a
 * stand-in in the app's process (com.tencent.imsdk.v2): when the backend runs there (the tests,
 * StartTest) a notice is handed to it; run alone, the backend has no IM to reach and sends none.
 * Greetings sent through the server (one-tap greetings) go the same way, as the greeter's text.
 */
package standin.backend;

import static standin.backend.Store.o;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

final class Notices {
    private Notices() {
    }

    /** A system notice to a user, e.g. what a gift brought in. */
    static void system(long to, int type, String title, String content, long income) {
        send("nights_service", to, o("data", o("type", type, "title", title, "content", content, "time", 0, "income", income,
                "url", "", "webUrl", "", "highlight", "")));
    }

    /** A post notice (cmd DYNAMIC_LIKE_PUSH or DYNAMIC_TIPS_PUSH) from the user who acted. */
    static void post(long to, String cmd, Store.User from, String content) {
        send("dynamic_tips", to, o("CMD", cmd, "imgUrl", from.avatar, "content", content, "time", "", "username", from.nick,
                "tagUserId", from.id));
    }

    /** A greeting the server sends for a user: a text message from them. */
    static void greeting(long from, long to, String text) {
        send(String.valueOf(from), to, text, null);
    }

    private static void send(String from, long to, JsonObject payload) {
        send(from, to, null, payload.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(String from, long to, String text, byte[] data) {
        try {
            Method m = Class.forName("com.tencent.imsdk.v2.V2TIMMessageManager", true, Notices.class.getClassLoader())
                    .getDeclaredMethod("sendFromServer", String.class, String.class, String.class, byte[].class);
            m.setAccessible(true);
            m.invoke(null, from, String.valueOf(to), text, data);
        } catch (ReflectiveOperationException | LinkageError e) {
            // No IM cloud in this process.
        }
    }
}
