/*
 * Robolectric tests that open the app's web pages from their entry points and check the URL each
 * WebView loaded against the backend's url(). fetch then downloads that URL over real HTTP, to
 * prove the backend serves a page containing the expected script or input. The tests do not run
 * the page scripts. Instead they call the page's JavaScript interface object, found under the name
 * "android", directly, and check the app-side effect: toasts, clipboard, started activities, a
 * finishing page or a URL loaded back into the WebView. webView locates the WebView inside a
 * page's decor view.
 */
package zyxd.fish.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.OrderResponds;
import com.luck.picture.lib.PictureSelectorActivity;
import com.reyun.tracking.sdk.Tracking;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import fish.live.utils.AppHelper2;
import standin.backend.BackendServer;
import zyxd.fish.live.AppRunner;
import zyxd.fish.live.R;
import zyxd.fish.live.Shown;
import zyxd.fish.live.TestUsers;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.cache.ConfigLoader;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.ui.activity.LoginActivity;

/** Job 52: the web pages open from their entries on pages served by this machine; their JS bridges reach the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The user agreement link on the login screen opens a page served by the backend, whose HTML
     * title replaces the title bar's text.
     */
    @Test
    public void agreementFromLoginScreenShowsServedPage() throws Exception {
        BackendServer backend = AppRunner.backend();
        AppRunner runner = new AppRunner();
        Activity login = runner.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_user_agreement).performClick();
        Activity page = runner.follow();
        assertEquals(MyWebPageTwo.class, page.getClass());
        WebView web = webView(page);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(backend.url() + "zhangyu-user-service.html", url);
        String html = fetch(url);
        // Cuts the text between the tags; 7 is the length of "<title>". For "<title>AB</title>",
        // indexOf gives 0, so the cut runs from 7 to 9 and yields "AB".
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        assertEquals("用户服务协议", title);
        // The page's title replaces the bar's; leaving with no history closes the page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        // The title bar is taken as the first child of the WebView's parent layout.
        View bar = ((ViewGroup) web.getParent()).getChildAt(0);
        assertEquals(title, ((TextView) bar.findViewById(com.xld.lyuan.R.id.topViewTitle)).getText().toString());
        bar.findViewById(com.xld.lyuan.R.id.topViewBack).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Checks that the bridges of the no-screenshot page and the complaint page reach app code:
     * visual config, link sharing, the picture album and closing the page.
     */
    @Test
    public void bridgesReachAppCode() throws Exception {
        BackendServer backend = AppRunner.backend();
        AppRunner runner = new AppRunner();
        Activity login = runner.start(LoginActivity.class, new Intent());
        long me = TestUsers.register(login, "13800005202", "投诉小明", 1).getA();
        // The home screen loads the H5 menu; the quality-goddess page is the no-screenshot one.
        ConfigLoader.load(login);
        // The page's URL is filled in only once ConfigLoader's request answers, so the test waits
        // for that value to stop being empty.
        AppRunner.idleUntil(() -> !"".equals(UserConfig.noScreenshotsUrlDelegate.getValue(UserConfig.delegatedProperties[113])), 10_000);
        AppHelper2.openWebViewNoScreenshots(login);
        Activity page = runner.follow();
        assertEquals(MyWebViewNoScreenshots.class, page.getClass());
        ShadowWebView web = shadowOf(webView(page));
        assertEquals(backend.url() + "h5/super.html", web.getLastLoadedUrl());
        assertTrue(fetch(web.getLastLoadedUrl()).contains("android.setVisualConfig("));
        MyWebViewNoScreenshots.JsBridge bridge = (MyWebViewNoScreenshots.JsBridge) web.getJavascriptInterface("android");
        bridge.setVisualConfig("");
        // Idles the main looper so the toast posted by the bridge is actually shown before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The toast uses a custom view, so texts collects the text from every TextView inside it.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("参数为空"));
        bridge.setVisualConfig("{\"frameRate\":90,\"bitrate\":50}");
        // A valid config is answered by loading javascript:successSetUp() back into the WebView.
        AppRunner.idleUntil(() -> "javascript:successSetUp()".equals(web.getLastLoadedUrl()), 10_000);
        bridge.shareUrl(backend.url() + "h5/invite.html", "3", "邀请有礼", "", "");
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // shareUrl puts the shared link on the clipboard as its first item.
        assertEquals(backend.url() + "h5/invite.html", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The complaint entry of his Mine tab opens the complaint page: its album button opens the picture
        // selector, its submit closes the page.
        Shown.grantMedia();
        Activity mine = Shown.mineTab();
        // The icon is waited for because the Mine tab fills in after it opens; a click before then
        // would miss it.
        Shown.waitFrames(() -> mine.findViewById(R.id.mineComplaintIcon).isShown());
        mine.findViewById(R.id.mineComplaintIcon).performClick();
        page = runner.follow();
        assertEquals(ComplaintActivityWebView.class, page.getClass());
        ShadowWebView complaint = shadowOf(webView(page));
        // The complaint URL carries the user id and the channel id as query parameters.
        assertEquals(backend.url() + "h5/report.html?userId=" + me + "&channelId=liangyaun_baidu", complaint.getLastLoadedUrl());
        ComplaintActivityWebView.JsBridge cb = (ComplaintActivityWebView.JsBridge) complaint.getJavascriptInterface("android");
        Thread.sleep(900); // PictureSelector ignores a second open within 800 ms of the last one
        cb.openPhotoAlbum();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // jumpToMinePage closes the complaint page.
        cb.jumpToMinePage();
        assertTrue(page.isFinishing());
    }

    /**
     * Covers the feedback page's file chooser with a cancelled pick, and the real-person page's
     * bridge call that closes it.
     */
    @Test
    public void customerAndRealPersonPages() throws Exception {
        BackendServer backend = AppRunner.backend();
        AppRunner runner = new AppRunner();
        Activity login = runner.start(LoginActivity.class, new Intent());
        long me = TestUsers.login(login, "13800005203").getUid();
        AppHelper2.openFeedback(login);
        Activity page = runner.follow();
        assertEquals(CustomerWeb.class, page.getClass());
        WebView web = webView(page);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith(backend.url() + "help-feedback/index.html?") && url.endsWith("uid=" + me));
        assertTrue(fetch(url).contains("type='file'"));
        // The page's file input opens the album; nothing chosen answers the page with no file.
        AtomicReference<Object> chosen = new AtomicReference<>("none");
        Thread.sleep(900); // PictureSelector ignores a second open within 800 ms of the last one
        // The method reference is cast so that it fits onShowFileChooser's ValueCallback<Uri[]>
        // parameter.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) chosen::set, null);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ((CustomerWeb) page).onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get());

        // The real-person page comes from the login answer; its back button on the page closes it.
        AppHelper2.openRealPersonVerify(login, "");
        page = runner.follow();
        assertEquals(MyRealPersonVerifyWebView.class, page.getClass());
        ShadowWebView real = shadowOf(webView(page));
        assertEquals(backend.url() + "h5/realname.html", real.getLastLoadedUrl());
        ((MyRealPersonVerifyWebView.JsBridge) real.getJavascriptInterface("android")).jumpToVerifyPage();
        assertTrue(page.isFinishing());
    }

    /**
     * An order is created through HttpApi and its pay URL is opened in WxHFPay. Leaving through
     * the recharge bridge must close the page without recording any payment event.
     */
    @Test
    public void h5PayPageLeavesOrderUnpaid() throws Exception {
        BackendServer backend = AppRunner.backend();
        Activity login = new AppRunner().start(LoginActivity.class, new Intent());
        long me = TestUsers.login(login, "13800005204").getUid();
        AtomicReference<OrderResponds> order = new AtomicReference<>();
        // The callback runs later, so the order is kept in an AtomicReference that the test polls.
        HttpApi.requestH5Order(me, 1, 16, new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                order.set((OrderResponds) data);
            }
        });
        AppRunner.idleUntil(() -> order.get() != null, 10_000);
        // The pay page gets the order's URL (getC), its id as a string (getB) and a price of 6 as
        // a float.
        Intent intent = new Intent(login, WxHFPay.class).putExtra("payWebUrl", (String) order.get().getC())
                .putExtra("payWebOrderId", String.valueOf(order.get().getB())).putExtra("payWebPrice", 6f);
        Activity page = Robolectric.buildActivity(WxHFPay.class, intent).setup().get();
        ShadowWebView web = shadowOf(webView(page));
        assertTrue(web.getLastLoadedUrl().startsWith(backend.url() + "h5/pay.html?order="));
        // The page is loaded with a fixed Referer header alongside the pay URL.
        assertEquals("pay.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        // Only http(s) stays in the page; the pay app's scheme goes to WeChat.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView(page), backend.url() + "h5/pay.html"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView(page), "weixin://wap/pay?prepayid=1"));
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        ((WxHFPay.RechargeJsBridge) web.getJavascriptInterface("android")).startRechargePage();
        assertTrue(page.isFinishing());
        // Leaving the pay page unpaid must record no tracking event whose name starts with
        // "payment".
        for (String e : Tracking.getRecordedEvents()) assertFalse(e, e.startsWith("payment"));
    }

    /**
     * Downloads a URL and returns its body decoded as UTF-8. Try-with-resources closes the stream.
     * An HTTP error status makes getInputStream throw, which fails the calling test.
     */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Collects all text under a view, depth first. A TextView gives its own text, a ViewGroup
     * joins its children's texts in order and any other view gives "". For example, a layout
     * holding TextViews "A" and "B" yields "AB".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Looks for the page's WebView anywhere under its decor view, so it works whatever layout the
     * page uses.
     */
    static WebView webView(Activity page) {
        return Shown.webView(page.getWindow().getDecorView());
    }

    /** The real-person page's file input opens the album, and back steps back through the page's own history first. */
    @Test
    public void realPersonPageFileInputAndBack() throws Exception {
        AppRunner.backend();
        AppRunner runner = new AppRunner();
        Activity login = runner.start(LoginActivity.class, new Intent());
        TestUsers.login(login, "13800005204");
        AppHelper2.openRealPersonVerify(login, "");
        Activity page = runner.follow();
        assertEquals(MyRealPersonVerifyWebView.class, page.getClass());
        WebView web = webView(page);
        AtomicReference<Object> chosen = new AtomicReference<>("none");
        Thread.sleep(900); // PictureSelector ignores a second open within 800 ms of the last one
        // Cancelling the pick must answer the page's callback with null, as on the feedback page.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) chosen::set, null);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ((MyRealPersonVerifyWebView) page).onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get());
        // A link followed in the page: back returns to the page before it and keeps the activity open.
        String first = shadowOf(web).getLastLoadedUrl();
        // Two history entries are pushed so the WebView can go back, standing for a link followed
        // from the first page.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(first + "?step=2");
        page.onBackPressed();
        // Back went through the WebView exactly once, and the activity stayed open because there
        // was history to go back to.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }
}
