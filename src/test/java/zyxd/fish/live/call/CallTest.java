package zyxd.fish.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.manager.MyCallManager;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.view.HalfCircleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.rtmp.ui.TXCloudVideoView;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.VideoEndActivity;

/** Jobs 27, 28 and 30: a video call between two users of one run, from ring to the end page and the recharge guide; a gift in the call. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private Phone a;
    private Phone b;
    private CallActivity call;
    private AnswerActivity answer;

    @Before
    public void users() throws Exception {
        AppRunner.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** B (male, who pays) with only the 20 coins of a new user calls A: the recharge guide shows instead. */
    @Test
    public void callerWithTooFewCoinsIsSentToRecharge() throws Exception {
        a = new Phone("13700007011", 0, "小青");
        b = new Phone("13700007012", 1, "小黑").use();
        Activity page = b.open(PersonaHomePage2.class, new Intent().putExtra("userId", a.id));
        AppRunner.idleUntil(() -> page.findViewById(R.id.personaVideoButton).hasOnClickListeners(), 10_000);
        page.findViewById(R.id.personaVideoButton).performClick();
        AppRunner.idleUntil(() -> VisualSettingTest.find(page.getWindow().getDecorView(), "您的金币不足哦") != null, 10_000);
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
        assertEquals(null, b.lastCall());
    }

    @After
    public void putPhonesAway() {
        if (a != null) a.closeAll();
        if (b != null) b.closeAll();
    }

    /** A (female) calls B (male, who pays) from B's page; B's incoming screen opens. */
    private void ring() throws Exception {
        a = new Phone("13700007001", 0, "小安");
        b = new Phone("13700007002", 1, "小白");
        b.use().buyCoins(2);
        // A rose from B gives the intimacy a call needs.
        Phone.await(RetrofitHelper.service().sendGift(new SendGift(b.id, Collections.singletonList("1:1"), a.id, 1)));
        // B's app starts without the IM listeners an earlier session of this process left.
        IMAgent.recycle();
        b.open(HomeActivity.class, new Intent());
        a.use().open(HomeActivity.class, new Intent());
        Activity page = a.open(PersonaHomePage2.class, new Intent().putExtra("userId", b.id));
        AppRunner.idleUntil(() -> page.findViewById(R.id.personaVideoButton).hasOnClickListeners(), 10_000);
        page.findViewById(R.id.personaVideoButton).performClick();
        call = a.follow(CallActivity.class);
        // A's call opens with its countdown tip.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing() && tip.findViewById(R.id.cancel) != null);
        // B's phone shows its home screen while A's call enters its room and invites B.
        b.front();
        AppRunner.idleUntil(() -> !call.getStr_roomId().isEmpty(), 10_000);
        Phone.pass(150);
        Reach.check(tip.getWindow().getDecorView()); // its close and countdown can be tapped
        b.use();
        answer = b.follow(AnswerActivity.class);
        AppRunner.idleUntil(() -> answer.getStr_roomid().length() > 0, 10_000);
        assertEquals("小安", ((TextView) answer.findViewById(R.id.answer_nick)).getText().toString());
        Reach.check(answer);
        // B's incoming screen rings until the call is taken or refused.
        Phone.pass(1500);
        assertTrue(MyCallManager.getInstance().isCallRing());
    }

    @Test
    public void acceptedCallIsBilledAndEndsOnBothPhones() throws Exception {
        ring();
        long paid = b.account("coins") + b.account("free"), earned = a.account("income");
        answer.findViewById(R.id.answer_accept_video).performClick();
        AppRunner.idleUntil(() -> answer.findViewById(R.id.answer_accept_layout).isShown(), 10_000);
        assertFalse(MyCallManager.getInstance().isCallRing());
        Phone.pass(150);
        a.use().front();
        Phone.pass(150);
        AppRunner.idleUntil(() -> call.findViewById(R.id.layout_accept).isShown(), 10_000);
        AppRunner.idleUntil(() -> !"00:00".contentEquals(((TextView) call.findViewById(R.id.tv_time)).getText()), 10_000);
        Reach.check(call);
        // B's page takes a screenshot for the video check 5 s after the answer, and goes on: once more after 5 s, then every 8 s as the check answered.
        b.use();
        Phone.pass(5_000);
        AppRunner.idleUntil(() -> (int) Phone.field(answer, "JPvideo_time") == 8_000, 10_000);
        for (int[] step : new int[][] {{0, 1}, {5_000, 2}, {7_000, 2}, {1_000, 3}}) {
            Phone.pass(step[0]);
            assertEquals(step[1], answer.getFilesDir().toPath().resolve("images").toFile().list((dir, name) -> name.startsWith("answer_")).length);
        }
        a.use();
        // A sends a rose (10 coins of her 20) from the call's gift panel: she pays it, B earns half, both screens play it.
        Dialog shown = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.btn_gift).performClick();
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != shown, 10_000);
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.rcl_gift).getRootView();
        Shown.waitFrames(() -> VisualSettingTest.find(panel, "玫瑰") != null);
        long bIncome = b.account("income");
        panel.findViewById(R.id.btn_send_gift).performClick();
        assertEquals("10", Shown.text(panel, R.id.tv_user_gold_num));
        AppRunner.idleUntil(() -> ((SVGAImageView) call.findViewById(R.id.animationView1)).isAnimating(), 10_000);
        AppRunner.idleUntil(() -> ((SVGAImageView) answer.findViewById(R.id.svga_view)).isAnimating(), 10_000);
        assertEquals(10, a.account("coins") + a.account("free"));
        assertEquals(bIncome + 5, b.account("income"));
        // A minimises the call: B's video floats over the app; a tap on it brings the call page back.
        ShadowSettings.setCanDrawOverlays(true);
        call.findViewById(R.id.call_xfk_ic).performClick();
        View floating = floatingCall(call);
        floating.performClick();
        assertTrue(a.started(CallActivity.class));
        a.front();
        assertEquals(null, floatingCall(call));
        // A hangs up: both phones leave the call and show the end page with the call's coins.
        call.findViewById(R.id.iv_close_live).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Activity endA = a.follow(VideoEndActivity.class);
        AppRunner.idleUntil(() -> "60".contentEquals(((TextView) endA.findViewById(R.id.end_video_price)).getText()), 10_000);
        assertTrue(((TextView) endA.findViewById(R.id.end_set_price)).getText().toString().contains("60")); // the week's coins
        Reach.check(endA);
        a.closeFinished();
        AppRunner.idleUntil(answer::isFinishing, 10_000);
        b.use();
        Activity endB = b.follow(VideoEndActivity.class);
        AppRunner.idleUntil(() -> "60".contentEquals(((TextView) endB.findViewById(R.id.end_video_price)).getText()), 10_000);
        Reach.check(endB);
        // B paid a minute at A's price; A earned half of it.
        assertEquals(paid - 60, b.account("coins") + b.account("free"));
        assertEquals(earned + 30, a.account("income"));
    }

    /** A minimises a voice call, the call ends, and she minimises her next one: a drag moves its window, it does not open the call. */
    @Test
    public void secondVoiceCallWindowMovesOnDrag() throws Exception {
        a = new Phone("13700007031", 0, "小语");
        b = new Phone("13700007032", 1, "小声");
        b.use().buyCoins(2);
        a.use();
        ShadowSettings.setCanDrawOverlays(true);
        Intent voice = new Intent().putExtra("user_id", b.id).putExtra("video_type", 1);
        a.open(CallActivity.class, voice).findViewById(R.id.call_xfk_ic).performClick();
        a.closeAll();
        Activity second = a.open(CallActivity.class, voice);
        second.findViewById(R.id.call_xfk_ic).performClick();
        Phone.pass(100);
        View window = ((ShadowWindowManagerImpl) Shadow.extract(second.getWindowManager())).getViews().stream()
                .filter(v -> v.findViewById(R.id.voiceFloatIcon) != null).findFirst().get();
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{0, 20}, {2, 60}, {1, 60}}) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 20, e[1], 0));
        }
        Phone.pass(100);
        assertTrue(window.isShown());
        assertFalse(a.started(CallActivity.class));
    }

    /** The call's floating window over the app, or null. */
    private static View floatingCall(Activity activity) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && ((ViewGroup) v).getChildAt(0) instanceof TXCloudVideoView) return v;
        }
        return null;
    }

    @Test
    public void rejectedCallClosesTheCallerScreen() throws Exception {
        ring();
        answer.findViewById(R.id.answer_reject).performClick();
        assertTrue(answer.isFinishing());
        assertFalse(MyCallManager.getInstance().isCallRing());
        AppRunner.idleUntil(call::isFinishing, 10_000);
        assertEquals(2, Phone.field(a.lastCall(), "endType"));  // rejected
        assertEquals(0L, Phone.field(a.lastCall(), "charged"));
    }

    /** The end page of a week with no call toward the level yet (0 of 0) still shows the next level. */
    @Test
    public void endPageWithNoCallThisWeekShowsTheLevel() throws Exception {
        a = new Phone("13700007021", 0, "小敏").use();
        // The detail the page keeps from the server; this user has no call, so the page falls back on it.
        CacheData.INSTANCE.setWeekBean("{\"a\":\"00:00\",\"b\":\"00:00\",\"c\":0,\"d\":\"\",\"e\":\"Lv1\",\"f\":\"Lv2\",\"g\":0,\"h\":\"0\",\"i\":0,\"j\":1000}");
        // An error thrown in the answer's callback goes to RxJava's handler, which on a phone ends the app.
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            Activity end = a.open(VideoEndActivity.class, new Intent().putExtra("room_id", "1"));
            AppRunner.idleUntil(() -> "Lv2".contentEquals(((TextView) end.findViewById(R.id.video_end_level)).getText()), 10_000);
            assertEquals(Collections.emptyList(), uncaught);
            assertEquals("距离Lv2还差", ((HalfCircleView) end.findViewById(R.id.half_circle_progress)).getHint().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A opens the gift panel over her call's countdown tip as the call starts: it stays open until she sends or closes it. */
    @Test
    public void giftPanelDoesNotCloseByItself() throws Exception {
        ring();
        answer.findViewById(R.id.answer_accept_video).performClick();
        AppRunner.idleUntil(() -> answer.findViewById(R.id.answer_accept_layout).isShown(), 10_000);
        Phone.pass(150);
        a.use().front();
        Phone.pass(150);
        AppRunner.idleUntil(() -> !"00:00".contentEquals(((TextView) call.findViewById(R.id.tv_time)).getText()), 10_000);
        Dialog shown = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.btn_gift).performClick();
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != shown, 10_000);
        Dialog panel = ShadowDialog.getLatestDialog();
        Phone.pass(9000);
        assertTrue(panel.isShowing());
    }

    /** With no gifts on offer, B's gift panel still opens whole, down to its count list, and its send button sends nothing. */
    @Test
    public void giftListWithNoGiftsShowsAnEmptyPanel() throws Exception {
        ring(); // JUnit runs this case last, after the accepted call's test has counted its week's coins
        answer.findViewById(R.id.answer_accept_video).performClick();
        AppRunner.idleUntil(() -> answer.findViewById(R.id.answer_accept_layout).isShown(), 10_000);
        JsonArray gifts = Phone.<JsonObject>stored("data").getAsJsonArray("gifts"), all = gifts.deepCopy();
        while (gifts.size() > 0) gifts.remove(0);
        try {
            Dialog shown = ShadowDialog.getLatestDialog();
            answer.findViewById(R.id.btn_gift).performClick();
            AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != shown, 10_000);
            Dialog panel = ShadowDialog.getLatestDialog();
            assertTrue(((RecyclerView) panel.findViewById(R.id.rcl_count)).getAdapter() != null);
            panel.findViewById(R.id.btn_send_gift).performClick();
            panel.findViewById(R.id.layout_num).performClick();
            assertTrue(panel.isShowing());
        } finally {
            gifts.addAll(all);
        }
    }
}
