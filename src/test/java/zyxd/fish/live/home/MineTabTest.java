/*
 * Checks the mine tab for one user credited 100 coins: it waits for the coin text and the VIP
 * entries, then taps entries one by one and reads which page each tap started. HomeUsers.opened
 * takes each started intent off the queue, so every assertion sees only the page of the tap just
 * before it.
 */
package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.SettingActivity;

/** Job 19: the mine tab shows the user's balance and VIP state and opens the pages behind its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Test
    public void balanceVipAndEntries() throws Exception {
        AppRunner.backend();
        // The id from the second login that register returns is the account credited below.
        long me = HomeUsers.register("13980000001", "我的小明", 1).getA();
        Wallet.credit(AppRunner.backend(), me, 100);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13980000001");
        Shown.waitHomeList(home); // the home list's answer reloads the user info, which answers only its last caller
        home.findViewById(R.id.menu_mine_bottom).performClick();
        // Compared as exact text, so the wait lasts until the coin view shows 120 or the wait
        // fails; the 100 credited above alone is not what it expects.
        HomeUsers.waitFor(() -> "120".equals(((TextView) home.findViewById(R.id.mineCoins)).getText().toString()));
        HomeUsers.waitText(home, "VIP特权");
        HomeUsers.waitText(home, "（交换联系方式）");
        Reach.check(home);

        // The tap goes to the nearest clickable holder of the VIP text, the entry a user taps.
        HomeUsers.clickable(HomeUsers.waitText(home, "VIP特权")).performClick();
        assertEquals("VipMemberCenterActivity", HomeUsers.opened(home));
        home.findViewById(R.id.mineRechargeClick).performClick();
        assertEquals("RechargePageTwo", HomeUsers.opened(home));
        HomeUsers.clickable(HomeUsers.waitText(home, "我守护的")).performClick();
        assertEquals("GuardActivity", HomeUsers.opened(home));
        Shown.openEntry(home, "设置", SettingActivity.class);
        home.findViewById(R.id.mineLickClick).performClick();
        assertEquals("RelationActivity", HomeUsers.opened(home));
    }
}
