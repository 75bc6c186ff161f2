package zyxd.fish.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.CallMatchActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.RechargePageTwo;

/** Job 29: quick match from the home screen's button, shown by the backend's config; start and stop; too few coins lead to recharge. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchTest {
    private Phone me;

    @After
    public void putPhoneAway() {
        if (me != null) me.closeAll();
        // The next test is another phone: the tap throttle (on Robolectric's clock, which starts over each test) starts afresh.
        AppUtils.resetUpdateViewTime();
    }

    @Test
    public void matchStartsWithThePriceAndStops() throws Exception {
        AppRunner.backend();
        me = new Phone("13700007301", 1, "速配").use();
        me.buyCoins(2);
        Activity home = me.open(HomeActivity.class, new Intent());
        AppRunner.idleUntil(() -> home.findViewById(R.id.video_match_btn).isShown(), 10_000);
        home.findViewById(R.id.video_match_btn).performClick();
        Activity match = me.follow(CallMatchActivity.class);
        TextView text = match.findViewById(R.id.call_match_text);
        AppRunner.idleUntil(() -> text.getText().toString().equals("今日缘分 60金币/分钟"), 10_000);
        Reach.check(match);
        assertEquals(2L, (long) (Integer) Phone.field(Phone.<java.util.Map<Long, Object>>stored("users").get(me.id), "matching"));
        match.findViewById(R.id.call_match_stop).performClick();
        AppRunner.idleUntil(match::isFinishing, 10_000);
        assertEquals(0, Phone.field(Phone.<java.util.Map<Long, Object>>stored("users").get(me.id), "matching"));
    }

    /** A man with only the 20 coins of a new user is told to recharge, and the recharge page opens. */
    @Test
    public void matchWithTooFewCoinsOpensRecharge() throws Exception {
        AppRunner.backend();
        me = new Phone("13700007302", 1, "少金").use();
        Activity home = me.open(HomeActivity.class, new Intent());
        AppRunner.idleUntil(() -> home.findViewById(R.id.video_match_btn).isShown(), 10_000);
        home.findViewById(R.id.video_match_btn).performClick();
        Activity match = me.follow(CallMatchActivity.class);
        // The match screen closes and opens recharge, whose page then shows the backend's message.
        me.follow(RechargePageTwo.class);
        Shown.waitFrames(() -> Shown.toast().contains("金币不足，请先充值"));
        assertTrue(match.isFinishing());
    }
}
