package zyxd.fish.live.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.fish.live.event.RankEvent;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.web.MyInComeActivity;
import zyxd.fish.live.wxapi.WXEntryActivity;

/** Job 35: the earnings page and WeChat authorisation (for withdrawals). */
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

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void earningsFromMineWithWechatAuthorisation() throws Exception {
        Activity mine = Money.mineTab("13900035001");
        // The income entry works once the page links are in.
        AppRunner.idleUntil(() -> {
            mine.findViewById(R.id.mineIncomeClick).performClick();
            return shadowOf(mine).peekNextStartedActivity() != null;
        }, 10_000);
        ActivityController<MyInComeActivity> income = Money.next(mine, MyInComeActivity.class);
        WebView web = webView(income.get().getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/income.html"));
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
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/income.html"));
        page.wechatCash(1);
        Shown.waitToast("收益不足，无法提现");
    }
}
