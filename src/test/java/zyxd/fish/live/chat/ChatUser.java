package zyxd.fish.live.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.bean.Perfect;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.overlay.LogoutManager;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.home.ChatTabFragment;

/**
 * One of the two users of a chat test. Both share the process, so one is "in hand" at a time:
 * use() logs the other out as the app does (LogoutManager) and logs this one in, IM included.
 */
final class ChatUser {
    final long id;
    final String nick;
    private final Activity host;
    private final LoginResponse session;

    /** Registers by phone and completes the profile (sex 0 female, 1 male) as NickNameActivity does. */
    ChatUser(String phone, int sex, String nick) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppRunner.backend();
        this.nick = nick;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        id = TestUsers.login(host, phone).getA();
        HttpResult<?> done = call(RetrofitHelper.service().perfectInfo(new Perfect(id, "", nick, sex, "1995-05-05", "")));
        if (done.getCode() != 0) throw new AssertionError("perfectInfo: " + done.getMsg());
        session = TestUsers.login(host, phone);
    }

    /** Logs the user in hand out and this one in. */
    ChatUser use() throws Exception {
        LogoutManager.logout2(host, 0);
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() == null);
        LoginPresenter.saveLoginResponse(session, host, 1);
        waitFor(() -> String.valueOf(id).equals(V2TIMManager.getInstance().getLoginUser()));
        return this;
    }

    /** Opens the chat with the other user as a user page's chat button does (Navigator.openChat). */
    ChatActivity chatWith(ChatUser other) throws Exception {
        ChatInfo info = new ChatInfo();
        info.setId(String.valueOf(other.id));
        info.setChatName(other.nick);
        info.setType(1);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chat_info", info)).setup().get();
        waitText(chat.getWindow().getDecorView(), other.nick);
        return chat;
    }

    private static ActivityController<HomeActivity> homeScreen;

    /**
     * Opens the home screen. As on a device there is one at a time: the one opened before in this
     * test is closed, and the chat tab's pages (static in ChatTabFragment) left on a screen of an
     * earlier test are let go.
     */
    static ActivityController<HomeActivity> home() throws Exception {
        if (homeScreen != null && homeScreen.get().getApplication() == RuntimeEnvironment.getApplication()) {
            homeScreen.pause().stop().destroy();
        }
        for (String tab : new String[]{"firstTab", "secondTab", "thirdTab"}) {
            Field f = ChatTabFragment.class.getDeclaredField(tab);
            f.setAccessible(true);
            if (f.get(null) != null && ((Fragment) f.get(null)).isAdded()) f.set(null, null);
        }
        homeScreen = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        return homeScreen;
    }

    /** The home screen on its chat tab, once the chat list is there. */
    static HomeActivity chatTab() throws Exception {
        HomeActivity home = home().get();
        home.findViewById(R.id.menu_chat_bottom).performClick();
        waitFor(() -> home.findViewById(R.id.rcl_chat_list) != null);
        return home;
    }

    /** The chat list row holding the view. */
    static View row(View inRow) {
        while (inRow.getId() != R.id.msg_item) inRow = (View) inRow.getParent();
        return inRow;
    }

    /** Types the text into the chat's input and taps send. */
    static void send(Activity chat, String text) throws InterruptedException {
        ChatView view = chat.findViewById(R.id.chat_layout);
        view.getInputLayout().getInputText().setText(text);
        button(view, "发送").performClick();
        idle(500);
    }

    /** Runs the main looper, the app's clock moving on 100 ms a round, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Shown.waitFrames(condition);
    }

    static void idle(long ms) throws InterruptedException {
        Shown.idle(ms);
    }

    /** Waits until a shown view under root displays the text, and returns it. */
    static View waitText(View root, String text) throws InterruptedException {
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(find(root, text));
            return found.get() != null;
        });
        return found.get();
    }

    /** The first shown TextView under v whose text contains the text, or null. */
    static View find(View v, String text) {
        return find(v, text, false);
    }

    /** The shown button (or other TextView) under v that reads exactly the text, or null. */
    static View button(View v, String text) {
        return find(v, text, true);
    }

    private static View find(View v, String text, boolean exact) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text, exact);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits (the app's clock moving on) for a shown dialog holding this view, and returns the view. */
    static View dialogView(int id) throws InterruptedException {
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found.set(d.findViewById(id));
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The nearest view holding v that reacts to a tap (the row a user taps). */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    /** Runs one of the app's API calls as the user in hand and returns its answer. */
    static <T> T call(Observable<T> request) throws InterruptedException {
        AtomicReference<Object> done = new AtomicReference<>();
        request.subscribe(done::set, done::set);
        waitFor(() -> done.get() != null);
        if (done.get() instanceof Throwable) throw new AssertionError(done.get());
        @SuppressWarnings("unchecked") T t = (T) done.get();
        return t;
    }

    /** A number the stand-in backend keeps for this user, e.g. "coins" (read by the test only). */
    long stored(String field) throws Exception {
        Field users = AppRunner.backend().store().getClass().getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(AppRunner.backend().store())).get(id);
        Field f = user.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getLong(user);
    }
}
