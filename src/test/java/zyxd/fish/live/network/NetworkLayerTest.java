/*
 * Sends requests through the app's encrypt and decrypt interceptors to the backend, and checks
 * both what travels on the wire and the decoded JSON that callers see. A second test saves a
 * profile through PerfectInfoModel, reads it back through HttpApi, and compares the fields with
 * the values it sent.
 */
package zyxd.fish.live.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import standin.backend.BackendServer;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.config.InitConfig;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.http.interceptor.RequestEncryptInterceptor;
import zyxd.fish.live.http.interceptor.ResponseDecryptInterceptor;
import zyxd.fish.live.mvp.model.PerfectInfoModel;

/** Issue 3: the app's network layer against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /** Posts through the app's two interceptors; wire gets the request and answer bodies as sent. */
    private static JsonObject post(String path, String body, List<String> wire) throws Exception {
        // OkHttp runs application interceptors before network interceptors on the way out and
        // after them on the way back. The lambda therefore sees the encrypted request and the
        // answer before decryption.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestEncryptInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .addNetworkInterceptor(chain -> {
                    Buffer sent = new Buffer();
                    // body() is used without a null check; this only holds because post always
                    // builds a request with a body.
                    chain.request().body().writeTo(sent);
                    wire.add(sent.readUtf8());
                    Response answer = chain.proceed(chain.request());
                    // peekBody copies up to 1 << 20 = 1,048,576 bytes without consuming them, so
                    // the decrypt interceptor can still read the full answer afterwards.
                    wire.add(answer.peekBody(1 << 20).string());
                    return answer;
                }).build();
        Request request = new Request.Builder().url(InitConfig.getServer() + path).post(RequestBody.create(JSON, body)).build();
        // try-with-resources closes the response once its decrypted body has been read.
        try (Response answer = client.newCall(request).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void requestAndAnswerRoundTripEncryptedThroughBothInterceptors() throws Exception {
        BackendServer backend = AppRunner.backend();
        String phone = "13900000901";
        List<String> wire = new ArrayList<>();
        JsonObject answer = post("login/gettelcode", "{\"b\":\"" + phone + "\",\"c\":\"test\"}", wire);
        assertEquals(0, answer.get("code").getAsInt());
        assertEquals("验证码已发送", answer.get("msg").getAsString());
        // The server read the phone from the cipher text; neither body travelled in the clear.
        assertTrue(backend.smsText(phone).contains("验证码"));
        // wire.get(0) is the sent request and wire.get(1) the raw answer, in the order the lambda
        // adds them.
        assertTrue(wire.get(0).startsWith("{\"data\":\"") && !wire.get(0).contains(phone));
        // The raw answer contains neither a brace nor the key, so it cannot be the JSON that the
        // client finally parsed.
        assertFalse(wire.get(1).contains("code") || wire.get(1).contains("{"));

        // Behaviour reports alone go out and come back as plain JSON.
        wire.clear();
        // After clear, indexes 0 and 1 again refer to this call's request and answer.
        answer = post("statistic/reportUserBehavior", "{\"a\":\"open_app\"}", wire);
        assertEquals(0, answer.get("code").getAsInt());
        assertTrue(wire.get(0).contains("open_app") && wire.get(1).contains("\"code\":0"));
    }

    @Test
    public void perfectInfoThenHomePageInfoReturnsWhatWasStored() throws Exception {
        AppRunner.backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long id = TestUsers.login(host, "13900000902").getA();
        AtomicReference<Object> saved = new AtomicReference<>();
        String avatar = InitConfig.getServer() + "standin-bucket/img/" + id + "_902.png";
        // Both the success and the error are stored, so the wait ends either way; the read-back
        // below is what verifies the save.
        PerfectInfoModel.perfectInfo(new Perfect(id, avatar, "网络测试", 1, "1990-06-01", ""))
                .subscribe(saved::set, saved::set);
        AppRunner.idleUntil(() -> saved.get() != null, 10_000);

        AtomicReference<PersonaRespond> page = new AtomicReference<>();
        HttpApi.requestPersonaInfo(id, new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String msg, int code, int id) {
                page.set((PersonaRespond) data);
            }

            @Override
            public void onFail(String msg, int code, int id) {
                // Fails the test at once instead of leaving the wait below to time out.
                throw new AssertionError(msg);
            }
        });
        AppRunner.idleUntil(() -> page.get() != null, 10_000);
        // Read as the user page reads it (PersonaPageHelper): a nickname, d sex, l avatar, c age.
        assertEquals("网络测试", page.get().getA());
        assertEquals(1, page.get().getD());
        assertEquals(avatar, page.get().getL());
        // The expected age is the whole years from the stored birth date to today, so it drops by
        // one on any day before this year's birthday.
        assertEquals(Period.between(LocalDate.of(1990, 6, 1), LocalDate.now()).getYears(), page.get().getC());
    }
}
