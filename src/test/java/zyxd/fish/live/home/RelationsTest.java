package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.bean.VideoCall2;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.config.InitConfig;
import zyxd.fish.live.http.ApiClient;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.overlay.CloseFriendManager;
import zyxd.fish.live.ui.activity.CallRecordsActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.RelationActivity;
import zyxd.fish.live.ui.activity.visiterActivity;

/**
 * Job 18: follow lists, friends and close friends in the chat tab, the visitors page visits
 * leave (one row a visitor), and the call records.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {
    @Test
    public void relationPagesShowWhatTheOtherDid() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13990000002", "关系小红", 0).getA();
        long a = HomeUsers.register("13990000001", "关系小明", 1).getA();
        // 小明 follows her, gives her a rose and calls her (she doesn't answer).
        Wallet.credit(AppRunner.backend(), a, 100);
        HomeUsers.call(RetrofitHelper.service().follow(new Follow(a, Collections.singletonList(b))));
        HomeUsers.call(RetrofitHelper.service().sendGift(new SendGift(a, Arrays.asList("1:1"), b, 1)));
        HomeUsers.call(RetrofitHelper.service().callToUser(new VideoCall2(a, b, 1, "")));
        HomeUsers.call(RetrofitHelper.service().cancelCall(new VideoCall(a, b, 1, "")));
        AppRunner runner = new AppRunner();
        HomeUsers.home(runner, "13990000002");
        HomeUsers.call(RetrofitHelper.service().follow(new Follow(b, Collections.singletonList(a))));

        // 小明 visits her page twice; his lists and his chat tab.
        HomeActivity home = HomeUsers.home(runner, "13990000001");
        HomeUsers.waitText(runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b)), "关系小红");
        HomeUsers.waitText(runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b)), "关系小红");
        home = HomeUsers.home(runner, "13990000001");
        Shown.waitHomeList(home); // the home list's answer reloads the user info, which answers only its last caller
        home.findViewById(R.id.menu_mine_bottom).performClick();
        Activity friends = HomeUsers.click(runner, home.findViewById(R.id.mineFriendsClick));
        assertEquals(RelationActivity.class, friends.getClass());
        HomeUsers.waitText(friends, "关系小红");
        Reach.check(friends);

        home = HomeUsers.home(runner, "13990000001");
        home.findViewById(R.id.menu_chat_bottom).performClick();
        HomeUsers.waitText(home, "好友").performClick();
        View friend = HomeUsers.waitText(home.findViewById(R.id.home_view_pager), "关系小红");
        Reach.check(home.findViewById(R.id.home_view_pager));
        assertFalse(emptyTipShown(pageOf(friend))); // no empty tip under the rows
        HomeUsers.waitText(home, "密友").performClick();
        View closeFriend = HomeUsers.waitText(home.findViewById(R.id.home_view_pager), "关系小红");
        Reach.check(home.findViewById(R.id.home_view_pager));
        assertFalse(emptyTipShown(pageOf(closeFriend)));
        HomeUsers.waitText(home, "消息").performClick();
        Activity calls = HomeUsers.click(runner, HomeUsers.waitFor(home, R.id.chat_call_records_lin));
        assertEquals(CallRecordsActivity.class, calls.getClass());
        HomeUsers.waitText(calls, "关系小红");
        Reach.check(calls);
        assertFalse(emptyTipShown(calls.getWindow().getDecorView())); // no empty tip under the rows

        // She sees him among her visitors, once, with his age (born 1995-05-05).
        home = HomeUsers.home(runner, "13990000002");
        home.findViewById(R.id.menu_chat_bottom).performClick();
        Activity visitors = HomeUsers.click(runner, HomeUsers.waitFor(home, R.id.chat_who_see_me_lin));
        assertEquals(visiterActivity.class, visitors.getClass());
        HomeUsers.waitText(visitors, "关系小明");
        assertEquals(1, HomeUsers.findAll(visitors.getWindow().getDecorView(), "关系小明").size());
        HomeUsers.waitText(visitors, Period.between(LocalDate.of(1995, 5, 5), LocalDate.now()).getYears() + "岁");
        Reach.check(visitors);
    }

    /** A close-friend page whose load fails (the network is down) loads when the user comes back to it. */
    @Test
    public void closeFriendsLoadAfterAFailedRequest() throws Exception {
        AppRunner.backend();
        CloseFriendManager.clearState(); // a new app process
        long a = HomeUsers.register("13990000011", "密友小明", 1).getA();
        long b = HomeUsers.register("13990000012", "密友小红", 0).getA();
        HomeUsers.call(RetrofitHelper.service().follow(new Follow(b, Collections.singletonList(a))));
        HomeUsers.register("13990000011", "密友小明", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.fragment_hot); // the close-friend page, as CloseFriendsFragment shows it
        View page = host.findViewById(android.R.id.content);
        System.setProperty(InitConfig.SERVER_PROPERTY, "http://127.0.0.1:1/");
        ApiClient.INSTANCE.reset();
        CloseFriendManager.loadCloseFriends(page);
        HomeUsers.idle(1000);
        // The network is back; he follows her back and gives her a rose.
        AppRunner.backend();
        Wallet.credit(AppRunner.backend(), a, 100);
        HomeUsers.call(RetrofitHelper.service().follow(new Follow(a, Collections.singletonList(b))));
        HomeUsers.call(RetrofitHelper.service().sendGift(new SendGift(a, Arrays.asList("1:1"), b, 1)));
        CloseFriendManager.loadCloseFriends(page);
        HomeUsers.waitText(page, "密友小红");
    }

    /** The list page (its layout holds an empty tip) that shows this row's view. */
    static View pageOf(View v) {
        while (v.findViewById(R.id.close_text_tiplin) == null) v = (View) v.getParent();
        return v;
    }

    /** Whether a list's empty tip (close_text_tiplin, close_text_tip, close_img_null) shows anywhere under root. */
    static boolean emptyTipShown(View root) {
        if (!root.isShown()) return false;
        int id = root.getId();
        if (id == R.id.close_text_tiplin || id == R.id.close_text_tip || id == R.id.close_img_null) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (emptyTipShown(((ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
