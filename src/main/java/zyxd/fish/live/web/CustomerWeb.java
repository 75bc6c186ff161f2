/*
 * Shows a web page in an activity, with a title bar of fixed height above a WebView, both built in
 * code. onCreate builds the views, applies settings in initWebSetting and installs the clients in
 * initWebView. It then loads the intent's URL extra after passing it through
 * AppHelper2.fixNewYearUrl. When the page asks for a file, the chrome client stores the page's
 * callback in filePathCallback and opens a picture selector; onActivityResult turns the pick into
 * at most one Uri and answers that callback. The back button walks the WebView history before it
 * closes the activity.
 */
package zyxd.fish.live.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;
import zyxd.fish.live.R;
import zyxd.fish.live.ui.activity.MyBaseActivity;
import fish.live.utils.AppHelper2;

public class CustomerWeb extends MyBaseActivity {

    /**
     * Created in onCreate and used by every later step; onBackClick still checks it for null
     * before using it.
     */
    private WebView webView;
    /**
     * An instance field, so it is 0 on each onCreate and always gets 50dp converted to pixels.
     */
    private int titleBarHeight;
    /**
     * The page's pending file-chooser callback, set by onShowFileChooser. onActivityResult answers
     * it once and then clears it.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Starts with the title from the intent and is later replaced by short page titles from
     * onReceivedTitle.
     */
    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nothing_layout);
        ZyBaseAgent.cacheActivity(this);
        // If building the WebView on the activity context throws Resources.NotFoundException, it
        // is built again on a context made with an empty Configuration.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            LogUtil.d("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        // A local alias of the same object, not a second WebView.
        WebView webView = this.webView;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The title bar comes from view_top_layout, and its height is forced to titleBarHeight
        // below.
        @SuppressLint("ResourceType") View view = View.inflate(this, R.layout.view_top_layout, null);
        if (titleBarHeight == 0) {
            titleBarHeight = ScreenUtil.getPxByDp(50);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = titleBarHeight;
        view.setLayoutParams(layoutParams);
        titleView = view.findViewById(com.xld.lyuan.R.id.topViewTitle);
        // webView标题
        String title = getIntent().getStringExtra(WebViewHelper.TITLE_KEY);

        titleView.setText(title);
        layout.addView(view);
        // The WebView is added after the title bar in the vertical layout, so it sits underneath
        // it.
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout backLayout = view.findViewById(com.xld.lyuan.R.id.topViewBack);
        backLayout.setOnClickListener(this::onBackClick);

        // addContentView places this layout on top of activity_nothing_layout instead of replacing
        // it.
        addContentView(layout, params);
        // Settings and clients are installed before loadUrl, so the first load already passes
        // through onPageStarted and onPageFinished and shows and closes the loader.
        initWebSetting();
        initWebView();

        String url = getIntent().getStringExtra(WebViewHelper.URL_KEY);
        // The loaded address is the one returned by fixNewYearUrl, not the raw extra.
        url = AppHelper2.fixNewYearUrl(url);
        LogUtil.d("加载的url链接:"+url);
        webView.loadUrl(url);
    }

    /**
     * Goes back one page in the WebView history if it can; otherwise it finishes the activity.
     */
    private void onBackClick(View v) {
        //判断是否能后退一页
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logLogic("onShowFileChooser onActivityResult");
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        String absolutePath = "";
        if (result != null && result.size() > 0) {
            for (LocalMedia media : result) {
                absolutePath = media.getPath();
                if (!TextUtils.isEmpty(absolutePath)) {
                    if (absolutePath.contains("content")) {
                        break;
                    }
                }
            }
        }
        LogUtil.logLogic("onShowFileChooser onActivityResult:" + absolutePath);
        Uri[] uris = null;
        // A "content" path is parsed directly. Any other path is looked up through
        // AppHelper2.findImageUri, and uris stays null if that returns null.
        if (!TextUtils.isEmpty(absolutePath)) {
            if (absolutePath.contains("content")) {
                uris = new Uri[1];
                uris[0] = Uri.parse(absolutePath);
            } else {
                Uri uri = AppHelper2.findImageUri(this, absolutePath);
                if (uri != null) {
                    uris = new Uri[1];
                    uris[0] = uri;
                }
            }
        }
        // A null array is delivered when nothing usable was picked, which ends the page's chooser
        // without a file. Clearing the field means a later result does not answer the same
        // callback again.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//设置是否使用WebView 的概览模式加载页面
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);// 开启Dom存储
        settings.setLoadsImagesAutomatically(true);// 开启自动加载图片
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(true);// 播放音频，多媒体需要用户手动？设置为false为可自动播放
        settings.setAllowFileAccess(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {

            // Only logs the request URL on API 21 and later; super decides, so the WebView
            // navigates by itself.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    LogUtil.logLogic("onShowFileChooser:" + request.getUrl());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {   //页面加载完成
                super.onPageFinished(view, url);
                // Closes the loader that onPageStarted showed for this load.
                MyLoadViewManager.getInstance().close();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 页面加载开始的时候
                MyLoadViewManager.getInstance().show(CustomerWeb.this);
            }

            // Reads the error code and description only on API 23 and later, and only when error
            // is non-null.
            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                // 网页加载时的连接的网络错误时会回调，可以根据不同的errorCode来自定义提示页面
                super.onReceivedError(view, request, error);
                int errorCode = 0;
                String msg = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error != null) {
                        errorCode = error.getErrorCode();
                        CharSequence sequence = error.getDescription();
                        if (sequence != null) {
                            msg = sequence.toString();
                        }
                    }
                }
            }

            // Cancelling the handler stops the load of a page whose certificate check failed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
                int errorCode = 0;
                if (error != null) {
                    errorCode = error.getPrimaryError();
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.logLogic("onShowFileChooser:");
                CustomerWeb.this.filePathCallback = filePathCallback;
                AppHelper2.openPictureSelector(CustomerWeb.this);
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // 加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only titles that are non-empty, shorter than 15 characters and contain no "http"
                // replace the bar text. "My Page" (7 characters) is shown; a 20-character title or
                // one that is a URL keeps the previous text.
                if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                    if (title.length() < 15) {
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                    }
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Caches the activity again each time it comes back to the front, as onCreate did.
        ZyBaseAgent.cacheActivity(this);
    }
}
