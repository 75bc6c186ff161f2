package zyxd.fish.live.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.bean.OrderRequest;
import com.callenia.baselibrary.bean.OrderStateRequest;
import com.callenia.baselibrary.bean.Perfect;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.mvp.presenter.LoginPresenter;

/**
 * One user's phone in a run with two users. The two phones share the process, so only one is "in
 * hand" at a time: use() makes its session (and IM login) the app's, front() brings its top screen
 * forward, and the test lets time pass (pass()) for what travels between the phones.
 */
final class Phone {
    final long id;
    private final Activity host;
    private final LoginResponse session;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Registers a user by phone number and completes the profile (sex 0 female, 1 male). */
    Phone(String number, int sex, String nick) throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        id = TestUsers.login(host, number).getA();
        await(RetrofitHelper.service().perfectInfo(new Perfect(id, "", nick, sex, "1995-05-05", "")));
        session = TestUsers.login(host, number);
    }

    /** This phone's session becomes the app's, as on its own device. */
    Phone use() throws Exception {
        LoginPresenter.saveLoginResponse(session, host, 1);
        AppRunner.idleUntil(() -> true, 1000);
        return this;
    }

    /** Opens a screen on this phone (the way Robolectric starts an activity). */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Waits for one of this phone's screens to ask for a screen of the class, and opens it. */
    <T extends Activity> T follow(Class<T> cls) throws Exception {
        List<Intent> found = new ArrayList<>();
        AppRunner.idleUntil(() -> {
            for (ActivityController<? extends Activity> c : screens) {
                for (Intent i; (i = shadowOf(c.get()).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found.add(i);
                }
            }
            return !found.isEmpty();
        }, 20_000);
        return open(cls, found.get(found.size() - 1));
    }

    /** Whether one of this phone's screens asked for a screen of the class (the requests are taken). */
    boolean started(Class<? extends Activity> cls) {
        boolean found = false;
        for (ActivityController<? extends Activity> c : screens) {
            for (Intent i; (i = shadowOf(c.get()).getNextStartedActivity()) != null; ) {
                found |= i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
            }
        }
        return found;
    }

    /** The phone shows its top screen again (it is paused and resumed). */
    void front() {
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        top.pause().resume();
    }

    /** Lets the finished screens of this phone be destroyed, as the system does. */
    void closeFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
    }

    /** Puts the phone away at the end of a test: its screens are destroyed. */
    void closeAll() {
        for (ActivityController<? extends Activity> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already paused, stopped or destroyed
            }
        }
        screens.clear();
    }

    /** Lets time pass, so what one phone sent reaches the other (calls wait about 100 ms a hop). */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Buys a coin pack through the app's pay flow; the test alone sets the order to paid. */
    void buyCoins(int goodsId) throws Exception {
        await(RetrofitHelper.service().saveOrder(new OrderRequest(id, goodsId, 11)));
        for (JsonObject order : Phone.<Map<Long, JsonObject>>stored("orders").values()) {
            if (order.get("user").getAsLong() == id) order.addProperty("paid", true);
        }
        for (JsonObject order : new ArrayList<>(Phone.<Map<Long, JsonObject>>stored("orders").values())) {
            if (order.get("user").getAsLong() == id) await(RetrofitHelper.service().queryOrder(new OrderStateRequest(id, order.get("no").getAsString())));
        }
    }

    /** What the stand-in backend keeps under a name (read by the test only). */
    @SuppressWarnings("unchecked")
    static <T> T stored(String name) {
        try {
            Field f = AppRunner.backend().store().getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(AppRunner.backend().store());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A number the backend keeps for this user: "coins", "free", "income"... */
    long account(String name) {
        return (Long) field(Phone.<Map<Long, Object>>stored("users").get(id), name);
    }

    /** The backend's record of the last call this user made or took, or null. */
    Object lastCall() {
        Object last = null;
        for (Object c : Phone.<Map<Long, Object>>stored("calls").values()) {
            if (field(c, "caller").equals(id) || field(c, "callee").equals(id)) last = c;
        }
        return last;
    }

    /** The video covers the backend keeps for this user. */
    @SuppressWarnings("unchecked")
    List<JsonObject> covers() {
        return (List<JsonObject>) field(Phone.<Map<Long, Object>>stored("users").get(id), "covers");
    }

    /** The price this user has set for a kind ("video", "voice"...), or -1. */
    int price(String kind) {
        JsonObject prices = (JsonObject) field(Phone.<Map<Long, Object>>stored("users").get(id), "prices");
        return prices.has(kind) ? prices.get(kind).getAsInt() : -1;
    }

    static <T> HttpResult<T> await(Observable<HttpResult<T>> request) throws Exception {
        AtomicReference<HttpResult<T>> result = new AtomicReference<>();
        request.subscribe(result::set, Throwable::printStackTrace);
        AppRunner.idleUntil(() -> result.get() != null, 10_000);
        return result.get();
    }
}
