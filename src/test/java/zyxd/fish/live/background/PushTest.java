/*
 * Two Robolectric tests of push handling. The first starts both push services and sends the vivo
 * receive broadcast, then looks in Robolectric's captured log for each handler's tag and payload.
 * The second logs in two phone users and sends one an IM text from the other. It then shows a
 * message notification and replays the notification's saved intent through the splash activity.
 * Finally it checks the chat that opens: the sender's id, the message fully visible, the width of
 * the text box and whether its views can be tapped.
 */
package zyxd.fish.live.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.bean.Perfect;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.mvp.model.PerfectInfoModel;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.overlay.CallNotifier;
import zyxd.fish.live.service.AppPushMessageService;
import zyxd.fish.live.service.PushMessageService;
import zyxd.fish.live.ui.activity.ChatActivity;
import zyxd.fish.live.ui.activity.SplashActivity;

/** Job 53: push data messages reach their handlers; a tapped message notification opens the sender's chat. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void pushMessagesReachHandlers() {
        Application app = RuntimeEnvironment.getApplication();
        // The OPPO push client starts its services, the vivo client broadcasts to its receiver.
        Robolectric.buildService(PushMessageService.class, new Intent().putExtra("content", "oppo-1")).create().startCommand(0, 1);
        Robolectric.buildService(AppPushMessageService.class, new Intent().putExtra("content", "oppo-2")).create().startCommand(0, 1);
        // setPackage makes the broadcast explicit to this app; the log check expects the vivo
        // handler to print the ext extra, not content.
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName()).putExtra("content", "c").putExtra("ext", "vivo-1"));
        // Idling the main looper lets the broadcast reach its receiver before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) logged.add(i.tag + " " + i.msg);
        // The message lists every captured log line, so a failure shows what was logged instead.
        assertTrue(logged.toString(), logged.contains("zdynr 111oppo-1") && logged.contains("zdynr 222oppo-2") && logged.contains("yiduivivopush vivo-1"));
    }

    @Test
    public void notificationOpensSendersChat() throws Exception {
        AppRunner.backend();
        Application app = RuntimeEnvironment.getApplication();
        // A bare Activity serves only as the context that login and saveLoginResponse need.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        long other = TestUsers.login(a, "13800005302").getUid();
        // The receiver logs in last, so the stored session is the receiver's; both uids serve as
        // IM user ids below.
        long me = TestUsers.login(a, "13800005301").getUid();
        AtomicReference<Object> done = new AtomicReference<>();
        PerfectInfoModel.perfectInfo(new Perfect(me, "img/wanxing.png", "晚星", 1, "1995-05-05", "")).subscribe(done::set, done::set);
        AppRunner.idleUntil(() -> done.get() != null, 10_000);
        // His message waits in the IM history.
        V2TIMManager.getInstance().login(String.valueOf(other), "", null);
        // Sent while logged in as the sender and addressed to the receiver's id; the logout after
        // it frees the IM session for the app.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("明早五点老地方见"),
                String.valueOf(me), null, 0, false, null, null);
        V2TIMManager.getInstance().logout(null);
        // Logged in with the profile complete, as the login page leaves it.
        LoginPresenter.saveLoginResponse(TestUsers.login(a, "13800005301"), a, 0);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // The notification data names the sender as the chat partner and the receiver as the
        // current user.
        ImMsgInfo info = new ImMsgInfo();
        info.setMsgType(1);
        info.setUserId(String.valueOf(other));
        info.setSenderName("小鹿");
        info.setMsg("你好");
        info.setMyselfId(me);
        CallNotifier.getInstance().showCallNotification(app, info);
        // Three seconds of looper time let any delayed step of posting the notification run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back the intent behind the first notification's content PendingIntent, which is
        // what a tap would fire.
        Intent tapped = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The tapped intent goes through SplashActivity, and AppRunner follows each page it
        // starts, as on a start from the notification.
        Activity reached = new AppRunner().start(SplashActivity.class, tapped);
        assertEquals(ChatActivity.class, reached.getClass());
        assertEquals(String.valueOf(other), ((ChatInfo) reached.getIntent().getSerializableExtra("chat_info")).getId());
        // On a 360 dp phone the chat shows his message whole on the screen, and a text box with room to answer in.
        ChatView chat = reached.findViewById(R.id.chat_layout);
        // waitFrames advances the app clock so the history can load and lay out; the message
        // counts as whole only when its visible rect is as tall as the view.
        Shown.waitFrames(() -> {
            View m = Shown.withText(chat, "明早五点老地方见");
            Rect seen = new Rect();
            return m != null && m.isShown() && m.getHeight() > 0 && m.getGlobalVisibleRect(seen) && seen.height() == m.getHeight();
        });
        View box = chat.getInputLayout().getInputText();
        // 120 dp in pixels: on the tests' 1080 px, 360 dp screen the density is 3, so the box
        // needs at least 360 px.
        assertTrue("text box " + box.getWidth() + " px", box.getWidth() >= 120 * box.getResources().getDisplayMetrics().density);
        // Every shown clickable view of the chat must have a size and lie on screen or inside a
        // scrolling parent.
        Reach.check(reached);
    }
}
