package zyxd.fish.live.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.fish.live.event.RankEvent;
import standin.backend.Wallet;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.PhoneVerifyActivity;
import zyxd.fish.live.ui.activity.VerifyInAppPage;
import zyxd.fish.live.web.MyInComeActivity;
import zyxd.fish.live.wxapi.WXEntryActivity;

/** Job 35: the earnings page (the user's income, a button for each bridge call) and WeChat authorisation (for withdrawals). */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    /** Sees the app's "WeChat authorised" event, on which the earnings page reloads. */
    public static final class Refresh {
        volatile boolean seen;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(RankEvent event) {
            seen = true;
        }
    }

    @Test
    public void earningsFromMineWithWechatAuthorisation() throws Exception {
        Activity mine = Money.mineTab("13900035001");
        long me = UserConfig.getMUserId2();
        Wallet.earn(AppRunner.backend(), me, 1000);
        // The income entry works once the page links are in.
        AppRunner.idleUntil(() -> {
            mine.findViewById(R.id.mineIncomeClick).performClick();
            return shadowOf(mine).peekNextStartedActivity() != null;
        }, 10_000);
        ActivityController<MyInComeActivity> income = Money.next(mine, MyInComeActivity.class);
        WebView web = Shown.webView(income.get().getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The page served is the user's: the income, and a button for each call of the page's bridge.
        assertTrue(url, url.contains("h5/income.html?token="));
        assertTrue(Shown.fetch(url).contains("可提现收益：1000</p><p>微信：未授权"));
        for (Method m : MyInComeActivity.JsBridge.class.getDeclaredMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) assertTrue(m.getName(), Shown.fetch(url).contains("android." + m.getName() + "("));
        }
        MyInComeActivity.JsBridge page = (MyInComeActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");

        // Withdrawing needs WeChat bound; without the WeChat app the page's authorisation only says so.
        page.wechatCash(1);
        Shown.waitToast("请先绑定微信");
        page.wechatAuthor();
        Shown.waitToast("您还未安装微信客户端！");

        // The WeChat app's answer to an authorisation binds WeChat; the page then reloads.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = "wx-auth-code";
        auth.state = "wechat_sdk_demo_test";
        Refresh refresh = new Refresh();
        EventBus.getDefault().register(refresh);
        Money.wechatAnswers(income, auth, WXEntryActivity.class);
        AppRunner.idleUntil(() -> refresh.seen, 10_000);
        EventBus.getDefault().unregister(refresh);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(Shown.fetch(url).contains("微信：已授权"));
        page.wechatCash(1);
        Shown.waitToast("10元待到账");
        assertTrue(Shown.fetch(url).contains("可提现收益：0"));

        // The page's other buttons open their pages (reloading it last: the page is then replaced).
        Object[][] buttons = {{(Runnable) () -> page.toUserInfoPage((int) me), PersonaHomePage2.class}, {(Runnable) page::certerVideo, VerifyInAppPage.class},
                {(Runnable) page::bindPhone, PhoneVerifyActivity.class}, {(Runnable) page::jumpToMineInfoPage, MyInComeActivity.class}};
        for (Object[] b : buttons) {
            ((Runnable) b[0]).run();
            Intent[] next = new Intent[1];
            AppRunner.idleUntil(() -> (next[0] = Shown.started(income.get())) != null, 10_000);
            assertEquals(((Class<?>) b[1]).getName(), next[0].getComponent().getClassName());
        }
    }
}
