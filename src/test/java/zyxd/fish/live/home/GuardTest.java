package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.callenia.baselibrary.bean.OpenGuardRequest;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.ui.activity.GuardActivity;
import zyxd.fish.live.ui.activity.HomeActivity;
import zyxd.fish.live.ui.activity.PersonaHomePage2;

/** Job 17: guarding her from her page: a package, then the recharge to pay it (left unpaid, so no guard opens); a paid guard shows on her page. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    @Test
    public void unpaidGuardStaysClosed() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13912000002", "守护小红", 0).getA();
        HomeUsers.register("13912000001", "守护小明", 1);
        AppRunner runner = new AppRunner();
        HomeActivity home = HomeUsers.home(runner, "13912000001");
        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(page, "守护小红");
        HomeUsers.waitFor(page, R.id.guardEntranceClick).performClick();
        Dialog packages = latestDialog();
        HomeUsers.clickable(HomeUsers.waitText(packages.findViewById(R.id.guardMoneyRv), "30天")).performClick();
        // 20 coins don't pay 520: the recharge dialog, and its pay button.
        HomeUsers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.guardRechargeButton) != null);
        latestDialog().findViewById(R.id.guardRechargeButton).performClick();
        HomeUsers.idle(2000);

        Activity again = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(again, "守护小红");
        HomeUsers.waitFor(again, R.id.guardEntranceClick);
        assertFalse(again.findViewById(R.id.guardEntranceExtendClick).isShown());
        Activity guards = runner.start(GuardActivity.class, new Intent());
        HomeUsers.idle(2000);
        assertNull(HomeUsers.findText(guards.getWindow().getDecorView(), "守护小红"));
    }

    /** Once he guards her (paid from his balance), her page shows his guard with its days, and no error. */
    @Test
    public void guardianReopensHerPage() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13912000012", "守护小丽", 0).getA();
        long a = HomeUsers.register("13912000011", "守护阿伟", 1).getA();
        Wallet.credit(AppRunner.backend(), a, 600);
        AppRunner runner = new AppRunner();
        HomeUsers.home(runner, "13912000011");
        HomeUsers.call(RetrofitHelper.service().openGuard(new OpenGuardRequest(a, b, 30)));

        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(page, "守护小丽");
        HomeUsers.waitFor(page, R.id.guardEntranceExtendClick);
        HomeUsers.waitText(page, "已守护");
        assertFalse(Shown.toast(), Shown.toast().contains("异常"));
        assertEquals("守护阿伟", Shown.text(page, R.id.guardPersonNick));
    }

    private static Dialog latestDialog() throws InterruptedException {
        HomeUsers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
