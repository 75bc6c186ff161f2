package zyxd.fish.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.overlay.PageNavigator;
import fish.live.utils.AppHelper2;

/**
 * The generic web page. It shows the address passed under WebViewHelper.URL_KEY below a title bar
 * with the title passed under WebViewHelper.TITLE_KEY. Opened from the splash ad it also carries
 * "splashAdvertise" ("Home" or "Login"): the splash page is gone by then, so leaving this page
 * opens the home or the login page.
 */
public class MyWebPage extends BaseActivity {

    private WebView webView;
    private int topBarHeight;
    TextView titleView;
    /**
     * "Home" or "Login" when opened from the splash ad, null otherwise.
     */
    private String splashAdvertise;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_nothing_layout;
    }

    @Override
    public void initData() {
        splashAdvertise = getIntent().getStringExtra("splashAdvertise");
    }

    @Override
    public void start() {

    }

    @Override
    public void initView() {
        MyLoadViewManager.getInstance().show(this);
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            LogUtil.d("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }

        LinearLayout llContent = new LinearLayout(this);
        llContent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view3 = View.inflate(this, R.layout.view_top_layout, null);
        if (topBarHeight == 0) {
            topBarHeight = ScreenUtil.getPxByDp(50);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = topBarHeight;
        view3.setLayoutParams(lp);
        titleView = view3.findViewById(com.xld.lyuan.R.id.topViewTitle);
        titleView.setText(getIntent().getStringExtra(WebViewHelper.TITLE_KEY));
        llContent.addView(view3);
        llContent.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout back = view3.findViewById(com.xld.lyuan.R.id.topViewBack);
        back.setOnClickListener(v -> goBackOrFinish());

        addContentView(llContent, layoutParams);

        WebViewHelper.configure(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MyLoadViewManager.getInstance().show(MyWebPage.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLoadViewManager.getInstance().close();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Same rule as the other web pages: short page titles that are not addresses
                // replace the bar text.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    titleView.setText(title);
                }
            }
        });
        String url = AppHelper2.fixNewYearUrl(getIntent().getStringExtra(WebViewHelper.URL_KEY));
        LogUtil.d("加载的url链接:" + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (TextUtils.isEmpty(splashAdvertise)) {
            finish();
            return;
        }
        // 6 is the home page and 9 the login page; this page is finished with the start.
        PageNavigator.openPage(this, "Home".equals(splashAdvertise) ? 6 : 9, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLoadViewManager.getInstance().close();
        if (webView != null) {
            webView.destroy();
        }
    }
}
