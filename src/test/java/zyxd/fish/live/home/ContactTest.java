package zyxd.fish.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.callenia.baselibrary.bean.ChangeContactData;
import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaRespond;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Reach;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.overlay.ContactDialogManager;
import zyxd.fish.live.ui.activity.PersonaHomePage2;

/**
 * Job 16: asking for her contact details from her page: the VIP tip without VIP, the recharge dialog
 * short of her price, her price, and her WeChat id once she has agreed to exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    @Test
    public void askHerContactDetails() throws Exception {
        AppRunner.backend();
        long b = HomeUsers.register("13916000002", "联系小红", 0).getA();
        HomeUsers.call(RetrofitHelper.service().setContactDetails(new ChangeContactData(b, "hong_wx_88", "")));
        long a = HomeUsers.register("13916000001", "联系小明", 1).getA();
        HomeUsers.call(RetrofitHelper.service().setContactDetails(new ChangeContactData(a, "ming_wx_66", "")));
        AppRunner runner = new AppRunner();
        HomeUsers.home(runner, "13916000001");
        Activity page = runner.start(PersonaHomePage2.class, new Intent().putExtra("userId", b));
        HomeUsers.waitText(page, "联系小红");
        // The page's own PersonaRespond, from the loader the page fills itself from.
        AtomicReference<PersonaRespond> respond = new AtomicReference<>();
        zyxd.fish.live.home.PersonaInfoLoader.getInstance().loadPersonaInfo(a, b, new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String msg, int code, int p) {
                respond.set((PersonaRespond) data);
            }

            @Override
            public void onFail(String msg, int code, int p) {
            }
        });
        HomeUsers.waitFor(() -> respond.get() != null);

        Dialog tip = open(page, respond.get(), a, b);
        Reach.check(tip.getWindow().getDecorView());
        assertTrue(((TextView) tip.findViewById(R.id.vip_person_vip_tip)).getText().toString().contains("VIP特权"));
        tip.onBackPressed(); // backing out of the tip, the next ask shows it again
        tip = open(page, respond.get(), a, b);
        tip.findViewById(R.id.vip_center_open_text).performClick();
        assertEquals("VipMemberCenterPersonActivity", HomeUsers.opened(page));

        // VIP, with the 20 coins a new user gets: short of her 100.
        Wallet.vip(AppRunner.backend(), a, 30);
        Dialog recharge = open(page, respond.get(), a, b);
        Reach.check(recharge.getWindow().getDecorView());
        assertEquals("100金币，您的余额不足", ((TextView) recharge.findViewById(R.id.vipDialogDesc1)).getText().toString());
        recharge.findViewById(R.id.vipDialogClose).performClick();

        Wallet.credit(AppRunner.backend(), a, 100);
        Dialog price = open(page, respond.get(), a, b);
        Reach.check(price.getWindow().getDecorView());
        assertEquals("对方设置了查看价格为100金币，24小时内未同意或拒绝，金币将被退回",
                ((TextView) price.findViewById(R.id.vipDialogDesc1)).getText().toString());
        price.findViewById(R.id.vipDialogClose).performClick();

        // She agrees to exchange (as her chat's agree button does); now he sees her WeChat id.
        TestUsers.login(page, "13916000002");
        HomeUsers.call(RetrofitHelper.service().exchangeContactDetails(new PersonaDynamicRequest(b, a, 1)));
        TestUsers.login(page, "13916000001");
        Dialog seen = open(page, respond.get(), a, b);
        Reach.check(seen.getWindow().getDecorView());
        assertEquals("hong_wx_88", ((TextView) seen.findViewById(R.id.vipDialogWx)).getText().toString());
    }

    /**
     * What the contact row of her page does on a click (PersonaPageHelper.onContactDetailClick, with the
     * page's viewer and user). The first commit gives that row a blank label, so the page never shows it.
     */
    private static Dialog open(Activity page, PersonaRespond respond, long me, long her) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        ContactDialogManager.getInstance().openContactDialog(page, respond, me, her, 0);
        HomeUsers.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
