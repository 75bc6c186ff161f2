package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.ui.activity.GuardActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;

/**
 * Job 17: guarding her from her page: a package, then the recharge to pay it; the payment stays unpaid, so no guard
 * opens. Once his balance covers it, the package is paid from his balance, the guard opens and her page shows him as her guard.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    @Test
    public void unpaidGuardStaysClosedThenBalancePays() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13912000002", "守护小红", 0).getA();
        long a = HomeUsers.register("13912000001", "守护小明", 1).getA();
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13912000001");
        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(page, "守护小红");
        HomeUsers.waitFor(page, R.id.guardEntranceClick).performClick();
        HomeUsers.clickable(HomeUsers.waitText(dialogView(R.id.guardMoneyRv), "30天")).performClick();
        // 20 coins don't pay 520: the recharge dialog, and its pay button.
        dialogView(R.id.guardRechargeButton).performClick();
        HomeUsers.idle(2000);

        Activity again = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(again, "守护小红");
        HomeUsers.waitFor(again, R.id.guardEntranceClick);
        assertFalse(again.findViewById(R.id.guardEntranceExtendClick).isShown());
        Activity guards = runner.start(GuardActivity.class, new Intent());
        HomeUsers.idle(2000);
        assertNull(HomeUsers.findText(guards.getWindow().getDecorView(), "守护小红"));
        HomeUsers.waitText(guards, "还没有守护的人哦~"); // the empty tip, alone

        // With 1000 coins more (1020), the package is paid from his balance, which the dialog shows.
        Wallet.credit(AppRunner.backend(), a, 1000);
        Activity third = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(third, "守护小红");
        HomeUsers.waitFor(third, R.id.guardEntranceClick).performClick();
        HomeUsers.clickable(HomeUsers.waitText(dialogView(R.id.guardMoneyRv), "30天")).performClick();
        View pay = dialogView(R.id.guardPaySureButton);
        HomeUsers.waitText(pay.getRootView(), "余额: 1020");
        pay.performClick();
        Shown.waitToast("成功开通守护");
        Activity guarded = runner.start(GuardActivity.class, new Intent());
        HomeUsers.waitText(guarded, "守护小红");
        Reach.check(guarded);
        assertFalse(RelationsTest.emptyTipShown(guarded.getWindow().getDecorView())); // no empty tip under the rows
        Activity fourth = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(fourth, "已守护");
        assertFalse(Shown.toast(), Shown.toast().contains("异常"));
        assertEquals("守护小明", Shown.text(fourth, R.id.guardPersonNick));
        assertEquals("已守护1天，剩余30天", Shown.text(fourth, R.id.guardPersonDay));
    }

    /** The view of the latest dialog once one holding it shows. */
    private static View dialogView(int id) throws InterruptedException {
        HomeUsers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
