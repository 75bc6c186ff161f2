/*
 * Hosts an H5 payment page in a WebView built in code. onCreate reads the URL, order id, price and
 * goods id from the launching intent, then loads the URL with a Referer header. Links that are
 * neither http nor https are handed to WeChat's scheme entry activity. A loading overlay is shown
 * when a page starts and closed when it finishes. When the page calls android.startRechargePage()
 * or the user presses back, the stored price and order id go to H5PayManager.checkH5Payment, and
 * the activity is finished.
 */
package zyxd.fish.live.web;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import zyxd.fish.live.overlay.H5PayManager;
import fish.live.utils.AppHelper2;
import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.MyBaseActivity;

public class WxHFPay extends MyBaseActivity
{
    private LinearLayout contentLayout;
    
    /**
     * 支付相关参数
     */
    private String payOrderId;
    /**
     * Price and goods id come from intent extras and default to 0 when absent.
     */
    private float payPrice;
    private int payGoodsId;

    /**
     * Removing the parent's child views detaches the layout from the window before the reference
     * is dropped and the activity finishes.
     */
    private void releaseAndFinish() {
        // 释放持有的Activity内容，确保碎片化容器可以被回收
        if (contentLayout != null) {
            ViewParent parent = contentLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
        contentLayout = null;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nothing_layout);
        AppUtils.setTransBg(this);
        
        // These reset values apply until the extras are read. getStringExtra returns null for a
        // missing key, so payOrderId can still end up null.
        payPrice = 0;
        payGoodsId = 0;
        payOrderId = "";

        WebView wv;
        try {
            // Constructing a WebView can throw Resources.NotFoundException; the retry builds it on
            // a context made from an empty Configuration.
            wv = new WebView(this);
        } catch (Resources.NotFoundException e) {
            wv = new WebView(createConfigurationContext(new Configuration()));
        }

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(-1, -1);
        // A 40% opaque black strip the height of the status bar sits above the WebView in the
        // vertical layout.
        RelativeLayout statusBarMask = new RelativeLayout(this);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        statusBarMask.setBackgroundColor(Color.BLACK);
        statusBarMask.setAlpha(0.4f);
        statusBarMask.setLayoutParams(new RelativeLayout.LayoutParams(-1, statusBarHeight));
        rootLayout.addView(statusBarMask);
        rootLayout.addView(wv, new RelativeLayout.LayoutParams(-1, -1));
        addContentView(rootLayout, webViewParams);
        WebViewHelper.getInstance().configure(wv);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLoadViewManager.getInstance().close();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the shared loading overlay, and onPageFinished closes it,
                // so the two calls stay paired per load.
                MyLoadViewManager.getInstance().show(WxHFPay.this);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so the page never proceeds
                // past an SSL failure.
                handler.cancel();
                if (error != null) {
                    error.getPrimaryError();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError's getErrorCode and getDescription exist only from API 23, so
                // older devices return early.
                if (Build.VERSION.SDK_INT < 23) { // 6.0才支持以下
                    return;
                }
                if (error != null) {
                    int errorCode = error.getErrorCode();
                    CharSequence description = error.getDescription();
                    if (description != null) {
                        String desc = description.toString();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /// 是否拦截 True -> 拦截 False -> 不拦截
                LogUtil.logLogic("微信h5支付测试："+url);
                // Returning false lets the WebView load http and https itself. Any other scheme,
                // for example a URL starting "weixin:", fails both prefixes and goes to WeChat.
                if ((url.startsWith("http:")) || (url.startsWith("https:"))) {
                    return false;
                }
                try {
                    // The explicit component targets WeChat's scheme entry activity. If WeChat is
                    // absent, startActivity throws, and the catch shows the install prompt.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.logLogic("微信h5支付测试："+e.getMessage());
                    Toast.makeText(WxHFPay.this, R.string.plase_install_wx, Toast.LENGTH_SHORT).show();
                }
                // Returning true stops the WebView from trying to load a custom scheme it cannot
                // handle, whether or not WeChat opened.
                return true;
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("payWebUrl");
            payOrderId = intent.getStringExtra("payWebOrderId");
            // The long default 0L widens to the float 0.0.
            payPrice = intent.getFloatExtra("payWebPrice", 0L);
            payGoodsId = intent.getIntExtra("payWebGoodsId", 0);

            // The bridge is exposed to page JavaScript as the global object android.
            wv.addJavascriptInterface(new RechargeJsBridge(), "android");
            
            Map<String,String> extraHeaders = new HashMap<>();
            // Every initial load of this page is sent with this fixed Referer header.
            extraHeaders.put("Referer","pay.example");
            final String replaceUrl = AppHelper2.fixNewYearUrl(url);
            LogUtil.d("加载的url链接:" + replaceUrl);
            wv.loadUrl(replaceUrl, extraHeaders);
        } else {
            // With no launching intent there is nothing to load, so the activity closes
            // immediately.
            finish();
        }
    }

    public final class RechargeJsBridge {
        @JavascriptInterface
        public void startRechargePage() {
            H5PayManager.checkH5Payment(payPrice, payOrderId);
            releaseAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back runs the same payment check as the bridge, so the order is checked
        // whichever way the page is closed.
        H5PayManager.checkH5Payment(payPrice, payOrderId);
        releaseAndFinish();
    }
}
