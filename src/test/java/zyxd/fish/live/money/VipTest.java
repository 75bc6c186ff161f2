/*
 * Drives the VIP centre from the Mine tab and from its own page, then checks the prices, the
 * user's membership state and the orders the backend records. openVip, price and privileges are
 * shared helpers: openVip leads to a page whose three price rows are laid out, price reads one of
 * those rows, and privileges scans the page's view tree for names. Each test uses its own phone
 * number and reads the user id from UserConfig once the page is up.
 */
package zyxd.fish.live.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.Shown;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.VipMemberCenterActivity;
import zyxd.fish.live.ui.activity.VipMemberCenterPersonActivity;

/** Job 34: the VIP centre, prices from the stand-in, VIP state from the user. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Returns the controller, not the activity, so a test can hand it to Money.wechatAnswers. The
     * wait demands three adapter items and three child views, because price reads laid-out
     * children and getChildAt would give null before layout.
     */
    private static ActivityController<VipMemberCenterActivity> openVip(String phone) throws Exception {
        Activity mine = Money.mineTab(phone);
        AppRunner.idleUntil(() -> mine.getWindow().getDecorView().findViewWithTag(R.mipmap.mine_vip_page) != null, 10_000);
        Reach.check(mine);
        mine.getWindow().getDecorView().findViewWithTag(R.mipmap.mine_vip_page).performClick();
        ActivityController<VipMemberCenterActivity> vip = Money.next(mine, VipMemberCenterActivity.class);
        RecyclerView prices = vip.get().findViewById(R.id.vip_price_rl);
        // Both conditions are needed: the adapter can report three items before RecyclerView has
        // bound and attached their rows.
        AppRunner.idleUntil(() -> prices.getAdapter() != null && prices.getAdapter().getItemCount() == 3 && prices.getChildCount() == 3, 10_000);
        return vip;
    }

    /**
     * i is a child index among attached rows, not an adapter position, so it only matches the list
     * order when all rows are on screen, as openVip ensures.
     */
    private static String price(Activity page, int i) {
        RecyclerView prices = page.findViewById(R.id.vip_price_rl);
        return ((TextView) prices.getChildAt(i).findViewById(R.id.item_vip_price)).getText().toString();
    }

    /** The privilege names the page shows. */
    private static List<String> privileges(View v) {
        List<String> out = new ArrayList<>();
        // isShown is false if the view or any ancestor is not visible, so names on hidden tabs are
        // left out.
        if (v.getId() == R.id.vip_center_tab_name_txt && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(privileges(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void vipCentreFromMineShowsPricesAndStaysUnpaid() throws Exception {
        VipMemberCenterActivity page = openVip("13900034001").get();
        long me = UserConfig.getMUserId2();
        // Opens on SVIP: the user is not a member.
        assertEquals("获取SVIP会员", Shown.text(page, R.id.open_vip_txt));
        assertTrue(Shown.text(page, R.id.vip_center_time_txt).startsWith("尚未开通SVIP"));
        assertEquals("SVIP尊享11大特权", Shown.text(page, R.id.vip_center_tag_tip));
        // The names arrive after the prices, so the test polls for one name instead of reading the
        // tree once.
        AppRunner.idleUntil(() -> privileges(page.getWindow().getDecorView()).contains("赠送金币"), 10_000);
        assertEquals("¥68", price(page, 0));
        assertEquals("¥328", price(page, 2));

        // Alipay, the default 180 days: the order stays unpaid and the user no member.
        page.findViewById(R.id.vip_price_recharge_ali).performClick();
        // Alipay is chosen before the open button is tapped, so the order uses Alipay rather than
        // the page's default payment.
        page.findViewById(R.id.open_vip_txt).performClick();
        // Allows 20 s, twice the other waits, and matches the toast against the shared pattern
        // from RechargeTest.
        AppRunner.idleUntil(() -> Shown.toast().matches(RechargeTest.ALIPAY_UNPAID), 20_000);
        List<JsonObject> orders = Money.orders(me);
        assertEquals(1, orders.size());
        // Same goods value as the WeChat order in the next test, since both use the default
        // 180-day option.
        assertEquals(53, orders.get(0).getAsJsonObject("goods").get("a").getAsInt());
        assertFalse(orders.get(0).get("paid").getAsBoolean());
        // An unpaid order leaves the button text unchanged.
        assertEquals("获取SVIP会员", Shown.text(page, R.id.open_vip_txt));
    }

    /** A paid (test only) WeChat order for SVIP: the page shows the member's state the user now has. */
    @Test
    public void paidSvipOrderMakesTheUserASvipMember() throws Exception {
        // The controller is kept because Money.wechatAnswers needs it later.
        ActivityController<VipMemberCenterActivity> vip = openVip("13900034002");
        VipMemberCenterActivity page = vip.get();
        long me = UserConfig.getMUserId2();
        page.findViewById(R.id.open_vip_txt).performClick();
        // No toast is expected here, so the test polls the backend until the order appears.
        AppRunner.idleUntil(() -> Money.orders(me).size() == 1, 10_000);
        JsonObject order = Money.orders(me).get(0);
        assertEquals(11, order.get("pay").getAsInt());
        assertEquals(53, order.getAsJsonObject("goods").get("a").getAsInt());

        // The order is marked paid at the backend before the page gets its payment answer.
        Money.pay(order);
        Money.wechatAnswers(vip, 0);
        AppRunner.idleUntil(() -> Shown.text(page, R.id.open_vip_txt).equals("续费SVIP会员"), 10_000);
        assertTrue(Shown.text(page, R.id.vip_center_time_txt).startsWith("有效期至"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.svip_center_icon_img).getVisibility());
        // After payment the page also leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserConfig.isSVip2());
    }

    /** The VIP page offered on contact exchange (whose entry the first commit hides, so it is opened as its own page): an Alipay order stays unpaid. */
    @Test
    public void contactVipPageStaysUnpaid() throws Exception {
        // Called only to sign the user in; the Mine activity it returns is not used.
        Money.mineTab("13900034003");
        long me = UserConfig.getMUserId2();
        Activity page = Robolectric.buildActivity(VipMemberCenterPersonActivity.class).setup().get();
        RecyclerView prices = page.findViewById(R.id.vip_price_rl);
        // Waits for at least one row rather than exactly three, because no price is read by index
        // here.
        AppRunner.idleUntil(() -> prices.getAdapter() != null && prices.getChildCount() > 0, 10_000);
        page.findViewById(R.id.vip_price_recharge_ali).performClick();
        page.findViewById(R.id.open_vip_txt).performClick();
        AppRunner.idleUntil(() -> Shown.toast().matches(RechargeTest.ALIPAY_UNPAID), 20_000);
        assertEquals(1, Money.orders(me).size());
        assertFalse(Money.orders(me).get(0).get("paid").getAsBoolean());
        assertFalse(UserConfig.isSVip2());
    }
}
