/*
 * Tests the recharge page and the quick-recharge panel against the backend's order store, with
 * both pay apps answering as a user who did not pay. openRecharge logs a user in, opens the
 * recharge page from the Mine tab and waits for the goods rows; payFirstGoods taps the first goods
 * and then the pay button. The tests read orders through Money.orders and check each order's pay
 * channel, goods and paid flag. They also check that the coin balance stays at 20 until an order
 * is marked paid. One test follows the switch to the H5 pay page after a cancelled WeChat payment.
 */
package zyxd.fish.live.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.fish.live.ui.view.BottomRechargeDialog;
import fish.live.utils.Navigator;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.RechargePageTwo;
import zyxd.fish.live.wxapi.WXPayEntryActivity;

/** Job 33: the recharge page and paying; the pay apps answer as a user who did not pay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /** What the app shows when the Alipay SDK (without the Alipay app) answers that nothing was paid. */
    static final String ALIPAY_UNPAID = "支付失败|请勿重复支付|支付取消|网络异常|支付异常";

    /**
     * Returns the controller, not just the activity, because later steps pause and resume the page
     * through it around the pay apps' answers.
     */
    private static ActivityController<RechargePageTwo> openRecharge(String phone) throws Exception {
        Activity mine = Money.mineTab(phone);
        mine.findViewById(R.id.mineRechargeClick).performClick();
        ActivityController<RechargePageTwo> paying = Money.next(mine, RechargePageTwo.class);
        LinearLayout rows = paying.get().findViewById(R.id.rechargeContentParent);
        // The goods rows appear only after the page loads them, so every tap on row 0 needs this
        // wait first.
        AppRunner.idleUntil(() -> rows.getChildCount() > 0, 10_000);
        return paying;
    }

    /** Taps the first goods (60 coins for 6 yuan) and the pay button. */
    private static void payFirstGoods(Activity page) throws InterruptedException {
        LinearLayout rows = page.findViewById(R.id.rechargeContentParent);
        rows.getChildAt(0).findViewById(R.id.rechargeItemOne).performClick();
        AppUtils.resetUpdateViewTime();
        page.findViewById(R.id.rechargeGotoPay).performClick();
        // An always-true condition lets the click's queued work run before the caller starts its
        // own waits.
        AppRunner.idleUntil(() -> true, 100);
    }

    @Test
    public void rechargeFromMineStaysUnpaidThroughWechatAndAlipay() throws Exception {
        ActivityController<RechargePageTwo> paying = openRecharge("13900033001");
        RechargePageTwo page = paying.get();
        long me = UserConfig.getMUserId2();
        // The user starts with 20 coins; the same check at the end shows that neither failed
        // payment credited anything.
        assertEquals("20", Shown.text(page, R.id.rechargeMyCoinsTv));
        View first = ((LinearLayout) page.findViewById(R.id.rechargeContentParent)).getChildAt(0).findViewById(R.id.rechargeItemOne);
        assertEquals("60", ((TextView) first.findViewById(R.id.rechargeCoinsTv)).getText().toString());
        assertEquals("6元", ((TextView) first.findViewById(R.id.rechargeRmbTv)).getText().toString());

        // WeChat Pay (the first plate): an order, then the WeChat app answers that the user cancelled.
        payFirstGoods(page);
        // The WeChat answer is sent only once the order exists, one order per pay attempt.
        AppRunner.idleUntil(() -> Money.orders(me).size() == 1, 10_000);
        // The answer carries errCode -2, the cancel described above, and the entry page must close
        // itself after handing it on.
        Activity entry = Money.wechatAnswers(paying, -2);
        assertTrue(entry instanceof WXPayEntryActivity);
        assertTrue(entry.isFinishing());

        // Alipay (the second plate): the Alipay SDK answers without the Alipay app; nothing is paid.
        page.findViewById(R.id.rechargePlateTwo).performClick();
        payFirstGoods(page);
        // Any toast matching ALIPAY_UNPAID is accepted, since the SDK may answer with any of those
        // failure messages.
        AppRunner.idleUntil(() -> Shown.toast().matches(ALIPAY_UNPAID), 20_000);

        List<JsonObject> orders = Money.orders(me);
        assertEquals(2, orders.size());
        // The test expects the WeChat order first, with pay 11, and the Alipay order second, with
        // pay 15.
        assertEquals(11, orders.get(0).get("pay").getAsInt());
        assertEquals(15, orders.get(1).get("pay").getAsInt());
        for (JsonObject o : orders) {
            assertFalse(o.get("paid").getAsBoolean());
            // Both attempts used the first goods, so both orders record the same goods value.
            assertEquals(1, o.getAsJsonObject("goods").get("a").getAsInt());
        }
        assertEquals("20", Shown.text(page, R.id.rechargeMyCoinsTv));
    }

    /**
     * After a cancelled WeChat payment the next one goes through the H5 pay page (the server's switch
     * is one failure); coming back checks that order, and once (test only) it is paid the balance
     * rises by the goods' coins.
     */
    @Test
    public void afterACancelledWechatPayTheH5PageIsUsedAndAPaidOrderRaisesTheBalance() throws Exception {
        ActivityController<RechargePageTwo> paying = openRecharge("13900033002");
        RechargePageTwo page = paying.get();
        long me = UserConfig.getMUserId2();
        payFirstGoods(page);
        AppRunner.idleUntil(() -> Money.orders(me).size() == 1, 10_000);
        LinearLayout rows = page.findViewById(R.id.rechargeContentParent);
        View shown = rows.getChildAt(0);
        Money.wechatAnswers(paying, -2);
        // The row view is replaced when the page reloads on its return, so waiting for a different
        // child object detects the reload.
        AppRunner.idleUntil(() -> rows.getChildAt(0) != shown, 10_000); // the page reloads on its return

        payFirstGoods(page);
        AppRunner.idleUntil(() -> Money.orders(me).size() == 2, 10_000);
        JsonObject h5Order = Money.orders(me).get(1);
        // The second attempt uses pay 16, the H5 route, instead of the WeChat app.
        assertEquals(16, h5Order.get("pay").getAsInt());
        Intent[] started = new Intent[1];
        // started is an array so that the lambda, which may only capture effectively final locals,
        // can hand back the intent.
        AppRunner.idleUntil(() -> (started[0] = Shown.started(page)) != null, 10_000);
        Intent browser = started[0];
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser URL ends with this order's number, tying the H5 page to the order just
        // created.
        assertTrue(browser.getDataString().endsWith("h5/pay.html?order=" + h5Order.get("no").getAsString()));
        assertEquals("20", Shown.text(page, R.id.rechargeMyCoinsTv));

        // Money.pay only sets paid on the stored order object; the page learns of it only when it
        // checks the order again.
        Money.pay(h5Order);
        // Pause then resume stands for coming back from the browser, which makes the page check
        // that order.
        paying.pause().resume();
        // 20 starting coins plus the first goods' 60 coins gives 80.
        AppRunner.idleUntil(() -> Shown.text(page, R.id.rechargeMyCoinsTv).equals("80"), 10_000);
        assertTrue(h5Order.has("credited"));
    }

    /** The low-balance prompt of a video call opens the quick-recharge panel, which pays as the page does. */
    @Test
    public void lowBalanceCallPromptOpensTheQuickRecharge() throws Exception {
        AppRunner.backend();
        // The user to be called logs in first; logging in as the caller afterwards leaves the
        // caller's session current for the rest of the test.
        long other = TestUsers.login(Robolectric.buildActivity(Activity.class).setup().get(), "13900033004").getA();
        Activity mine = Money.mineTab("13900033003");
        long me = UserConfig.getMUserId2();
        // Camera and audio are granted before the video tap, so the call prompt is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Navigator.openPersonaHome2(mine, other);
        Activity persona = Money.next(mine, PersonaHomePage2.class).get();
        persona.findViewById(R.id.personaVideoButton).performClick();
        AppRunner.idleUntil(() -> persona.findViewById(R.id.recharge_coins_confirm) != null, 10_000);
        assertEquals("您的金币不足哦", Shown.text(persona, R.id.recharge_coins_content));

        persona.findViewById(R.id.recharge_coins_confirm).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof BottomRechargeDialog && panel.isShowing());
        AppRunner.idleUntil(() -> ((TextView) panel.findViewById(R.id.rechargeDialogTotalCoins)).getText().toString().equals("20"), 10_000);
        panel.findViewById(R.id.rechargePlateTwo).performClick();
        panel.findViewById(R.id.rechargeGotoPay).performClick();
        // The panel closes as soon as pay is tapped, before any answer from Alipay.
        assertFalse(panel.isShowing());
        AppRunner.idleUntil(() -> Shown.toast().matches(ALIPAY_UNPAID), 20_000);
        List<JsonObject> orders = Money.orders(me);
        assertEquals(1, orders.size());
        // A single unpaid Alipay order with pay 15, as on the page, but for goods 2 instead of the
        // page's first goods.
        assertEquals(15, orders.get(0).get("pay").getAsInt());
        assertEquals(2, orders.get(0).getAsJsonObject("goods").get("a").getAsInt());
        assertFalse(orders.get(0).get("paid").getAsBoolean());
    }
}
