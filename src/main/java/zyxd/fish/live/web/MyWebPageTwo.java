/*
 * Shows one of several fixed agreement or info pages, chosen by the integer "web_type" intent
 * extra, inside a WebView built in code under a 50dp header bar. initView picks the title and URL,
 * builds the layout, and attaches the two client objects. It then loads the URL after passing it
 * through AppHelper2.fixNewYearUrl. The header back button and the system back key share one path
 * that walks the WebView history before closing. The loading overlay is opened here and closed by
 * the WebViewClient when the page finishes.
 */
package zyxd.fish.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import fish.live.utils.AppHelper2;

public class MyWebPageTwo extends BaseActivity {
    private String url;

    private String title;

    /**
     * Left package-visible because the chrome client writes page titles into it once the page
     * reports one.
     */
    TextView titleView;

    private WebView webView;

    /**
     * Zero until initView fills it, so the header height is worked out only once per instance.
     */
    private int topBarHeight;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_nothing_layout;
    }

    @Override
    public void initData() {

    }

        /*
            1：隐私政策
            2：用户协议
            3：主播管理规范
            4：社区用户违反管理规范
            5: 如何赚钱
            6：邀请拿奖励
            7：用户充值协议
      */

    @Override
    public void start() {

    }

    @Override
    public void initView() {
        //默认用户服务协议
        MyLoadViewManager.getInstance().show(this);
        int web_type = (int) getIntent().getIntExtra("web_type", 0);
        // This default URL is what loads when web_type is 0, 10 or any unlisted value. Case 6 also
        // keeps it when no "inviteUrl" extra is supplied.
        url = "https://api.app.example/" + AppUtils.getUserService(this);
        switch (web_type) {
            case 1:
                title = getString(R.string.privacy_policy);
                url = "https://api.app.example/" + AppUtils.getProtect(this);
                break;
            case 2:
                title = getString(R.string.user_service_policy);
                url = getServiceUrl();
                break;
            case 3:
                title = getString(R.string.management_norms_of_anchors);
                url = "http://agreement.app.example/broadcaster-agreement.html";
                break;
            case 4:
                title = getString(R.string.community_users_violate_management_rules);
                url = "http://api.app.example/community-convention.html";
                break;
            case 5:
                title = "如何赚钱";
                url = "http://api.app.example/h5/liveProfit/qun.html";
                break;
            case 6:
                title = "邀请拿奖励";
                String inviteUrl = getIntent().getStringExtra("inviteUrl");
                if (!TextUtils.isEmpty(inviteUrl)) {
                    url = inviteUrl;
                }
                break;
            case 7:
                title = "用户充值协议";
                url = "https://api.app.example/" + AppUtils.getChargeProtect(this);
                break;
            case 8:
                title = "VIP会员服务协议";
                url = "https://api.app.example/" + UserConfig.INSTANCE.getVipAgreement();
                LogUtil.d("跳转VIP会员协议-" + url + title);
                break;
            case 9:
                title = "交换联系方式服务协议";
                url = "http://api.app.example/exchange-proctol.html";
                break;
            case 11:
                // Case 11 takes the URL verbatim from "myWebUrl" and sets no title, so the header
                // keeps whatever text the inflated layout has.
                url = getIntent().getStringExtra("myWebUrl");
                break;
        }
        // If creating the WebView with this activity's context throws Resources.NotFoundException,
        // it is rebuilt on a context made from a blank Configuration so the page can still be
        // created.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            LogUtil.d("WebView PageTwo 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }

        WebView mWebView = webView;

        LinearLayout llContent = new LinearLayout(this);
        llContent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view3 = View.inflate(this, R.layout.view_top_layout, null);
        if (topBarHeight == 0) {
            // 50dp is converted to pixels for the current screen density, so the header keeps the
            // same physical size on every device.
            topBarHeight = ScreenUtil.getPxByDp(50);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = topBarHeight;
        view3.setLayoutParams(lp);
        titleView = view3.findViewById(com.xld.lyuan.R.id.topViewTitle);
        if (title != null) {
            titleView.setText(title + "");
        }
        llContent.addView(view3);
        // The header goes in first, then the WebView below it fills the remaining vertical space
        // of the LinearLayout.
        llContent.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout back = view3.findViewById(com.xld.lyuan.R.id.topViewBack);
        back.setOnClickListener(this::onBackClick);

        // The layout is added on top of the near-empty activity layout from attachLayoutRes
        // instead of replacing it.
        addContentView(llContent, layoutParams);

        // The shared configuration is applied before the clients are attached and before any URL
        // is loaded.
        WebViewHelper.getInstance().configure(mWebView);
        mWebView.setWebViewClient(new MyWebPageTwo$1(this));
        mWebView.setWebChromeClient(new MyWebPageTwo$2(this));
        // Every branch's URL goes through this adjustment just before loading, so the value logged
        // is the one actually requested.
        url = AppHelper2.fixNewYearUrl(url);
        LogUtil.d("加载的url链接:" + url);
        mWebView.loadUrl(url);
    }

    private String getServiceUrl() {
        // Builds the same address as the default set at the start of initView.
        String url = "https://api.app.example/" + AppUtils.getUserService(this);
        return url;
    }

    private void onBackClick(View v) {
        goBackOrFinish();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * Used by both the header back button and the system back key. It steps back through in-page
     * history first and finishes the activity only when there is nothing to go back to.
     */
    private void goBackOrFinish() {
        WebView webView = this.webView;
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's native resources when the activity is destroyed.
            webView.destroy();
        }
    }
}
