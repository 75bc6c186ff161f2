/*
 * Shows the income web page, whose address comes from UserConfig, under a title bar and exposes a
 * JavaScript bridge named "android" to it. initData builds the views, configures the WebView
 * through WebViewHelper, installs the clients, registers JsBridge and loads the page. Links whose
 * host matches the income address stay in the WebView, and other links go out through an
 * ACTION_VIEW intent. Through the bridge the page can open profile and verification screens, start
 * WeChat authorization and request a cash withdrawal. verifyPending and two EventBus handlers make
 * the page refresh itself with JavaScript calls afterwards, and finishOnBlank lets a back step
 * onto an about:blank title close the activity.
 */
package zyxd.fish.live.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.RecommListRequest;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.jessyan.autosize.utils.LogUtils;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.DetailedResultListener;
import app.fish.live.event.RankEvent;
import app.fish.live.event.RoomLeaveEvent;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.RefreshHelloCallback;
import zyxd.fish.live.mvp.presenter.TakeOutErrorCallback;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.overlay.WeChatApi;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public class MyInComeActivity extends BaseActivity {

    private WebView webView;
    /**
     * Static, so it is computed once per process and reused by every later instance.
     */
    private static int titleBarHeight;
    /**
     * Becomes true only in goBackOrFinish. It arms onReceivedTitle to finish the activity when a
     * back step shows an about:blank title.
     */
    boolean finishOnBlank = false;
    TextView titleView;

    /**
     * Holds the fixNewYearUrl result. It is used by isIncomePageHost and by the reload in jswxpay.
     */
    private String url;

    /**
     * Collects the withdrawal subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable cashDisposables = new CompositeDisposable();

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_nothing_layout;
    }

    @Override
    public void initData() {
        LogUtil.d("我的收益--initData");
        finishOnBlank = false;
        UserConfig.INSTANCE.setWxlogin(1);
        String incomeUrl = (String) UserConfig.INSTANCE.getIncomeUrl();
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            LogUtil.d("myIncome WB 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        WebView webView = this.webView;
        LinearLayout layout = new LinearLayout(this);

        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        @SuppressLint("ResourceType") View view = View.inflate(this, R.layout.view_top_layout, null);
        // Because the field is static, this is 0 only for the first instance in the process.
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
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout backLayout = view.findViewById(com.xld.lyuan.R.id.topViewBack);
        backLayout.setOnClickListener(this::onBackClick);

        addContentView(layout, params);
        WebViewHelper.getInstance();
        // WebViewHelper applies the WebView configuration here, in place of a local settings
        // method.
        WebViewHelper.configure(MyInComeActivity.this.webView);
        initWebView();
        // Registered before the first loadUrl, so the page's scripts can reach JsBridge under the
        // name "android" from the first load on.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // Shown at once. onPageFinished, progress 100, onReceivedError and onReceivedSslError all
        // close it.
        MyLoadViewManager.getInstance().show(this);
        url = incomeUrl;
        url = AppHelper2.fixNewYearUrl(incomeUrl);
        // Loads incomeUrl as read from UserConfig; the fixed address is kept only in the url
        // field.
        webView.loadUrl(incomeUrl);
    }

    @Override
    public void initView() {
    }

    @Override
    public void start() {
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("收益页面：shouldOverrideUrlLoading：" + url);
                // A null URL returns false and leaves the navigation to the WebView.
                if (url == null) return false;
                if (isIncomePageHost(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtil.d("收益页面：无法打开链接：" + url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {   //页面加载完成
                super.onPageFinished(view, url);
                MyLoadViewManager.getInstance().close();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("收益页面：onPageStarted：" + url);
                // 页面加载开始的时候
                MyLoadViewManager.getInstance().show(MyInComeActivity.this);
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                // 网页加载时的连接的网络错误时会回调，可以根据不同的errorCode来自定义提示页面
                super.onReceivedError(view, request, error);
                int errorCode = 0;
                String msg = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error != null) {
                        errorCode = error.getErrorCode();
                        CharSequence sequence = error.getDescription();
                        if (sequence != null) {
                            msg = sequence.toString();
                        }
                    }
                }
                LogUtil.d("收益页面 onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);
                MyLoadViewManager.getInstance().close();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
                int errorCode = 0;
                String msg = "";
                if (error != null) {
                    errorCode = error.getPrimaryError();
                    msg = error.toString();
                }
                LogUtil.d("收益页面 onReceivedSslError 网络加载异常:" + errorCode + " msg:" + msg);
                MyLoadViewManager.getInstance().close();
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // 加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("收益页面 网页加载进度：" + newProgress + "%");
                if (newProgress == 100) {
                    MyLoadViewManager.getInstance().close();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                    if (title.length() < 15) {
                        if (finishOnBlank) {
                            if ("about:blank".equals(title)) {
                                finish();
                                return;
                            }
                        }
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                    }
                }
            }

        });
    }

    /**
     * Compares the link's host with the current UserConfig income URL and with the stored url;
     * either match is enough. A link with no host never matches.
     */
    private boolean isIncomePageHost(String target) {
        String host = Uri.parse(target).getHost();
        if (host == null) return false;
        String incomeUrl = (String) UserConfig.INSTANCE.getIncomeUrl();
        return (incomeUrl != null && host.equalsIgnoreCase(Uri.parse(incomeUrl).getHost()))
                || (url != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    private void onBackClick(View v) {
        goBackOrFinish();
    }

    @Override
    public void onBackPressed() {
        // Steps back in the WebView history when possible, otherwise runs the base back handling.
        if (webView != null && webView.canGoBack()) {
            goBackOrFinish();
        } else {
            super.onBackPressed();
        }
    }

    private void goBackOrFinish() {
        //判断是否能后退一页
        if (webView != null && webView.canGoBack()) {
            // Set before goBack so that a back step onto a page titled about:blank closes the
            // activity in onReceivedTitle.
            finishOnBlank = true;
            //便于结束
            webView.goBack();
        } else {
            LogUtil.d("我的收益-finish");
            finish();
        }
    }

    /**
     * Set by jumpToVerifyInAppPage and certerVideo before they open page 12; onResume uses it
     * once.
     */
    private boolean verifyPending = false;
    @Override
    public void onResume() {
        super.onResume();
        if (!verifyPending) return;
        if(webView!=null){
            LogUtil.d("我的收益-onResume--刷新页面--","isToVerifyPage= "+verifyPending);
            webView.loadUrl("javascript:refreshload()");
            verifyPending = false;
        }
    }

    /**
     * The methods are called from the page's JavaScript on a WebView thread, not the main thread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void toUserInfoPage(int id) {
            LogUtil.d("toUserInfoPage:" + id);
            // The int id from the page is widened to long for openPersonaHome2.
            Navigator.INSTANCE.openPersonaHome2(MyInComeActivity.this, (long) id);
        }

        @JavascriptInterface
        public void title(String title) {
            LogUtil.d("title:" + title);
        }

        /**
         * 绑定手机号码
         */
        @JavascriptInterface
        public void bindPhone() {
            LogUtil.d("bindPhone");
            // getVerifyType2 equal to 1 opens NewVerifyPage; any other value opens
            // VerifyInAppPage.
            if(UserConfig.INSTANCE.getVerifyType2() == 1){
                PageNavigator.openPageFrom(MyInComeActivity.this, 1, true, "NewVerifyPage");
            }else {
                PageNavigator.openPageFrom(MyInComeActivity.this, 1, true, "VerifyInAppPage");
            }
        }

        /**
         * 微信授权
         */
        @JavascriptInterface
        public void wechatAuthor() {
            LogUtil.d("wechatAuthor");
            // Returns after a toast when WeChat is missing, so no auth request is sent.
            if (!WeChatApi.isInstalled(MyInComeActivity.this)) {
                ToastUtil.showToast("您还未安装微信客户端！");
                return;
            }
            // Sets the wxlogin flag again before sending the SendAuth request with the userinfo
            // scope.
            UserConfig.INSTANCE.setWxlogin(1);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            WeChatApi.sendRequest(MyInComeActivity.this, req);
        }

        @JavascriptInterface
        public void jumpToMineInfoPage() {
            LogUtil.d("重新加载收益页面 jumpToMyIncomePage ");
            LogUtil.d("跳转我的页面 jumpToMinePage ");
            // Starts this same activity class again through AppUtils.
            AppUtils.startActivity(MyInComeActivity.this, MyInComeActivity.class, true);
        }

        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            LogUtil.d("跳转我要认证页面 jumpToVerifyInAppPage");
            verifyPending = true;
            PageNavigator.openPage(MyInComeActivity.this, 12, true);
        }

        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            LogUtil.d("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            // Opens page 15 and passes this activity's name as the source string.
            PageNavigator.openPageFrom(MyInComeActivity.this, 15, false, "MyInComeActivity");
        }

        @JavascriptInterface
        public void certerVideo() {
            LogUtil.d("certerVideo");
            verifyPending = true;
            PageNavigator.openPage(MyInComeActivity.this, 12, false);
        }


        /**
         * 微信提现
         */
        @JavascriptInterface
        public void wechatCash(int goodsId) {
            LogUtil.d("weChatCash goodsId:" + goodsId);
            long userId = UserConfig.INSTANCE.getUserId();
            RecommListRequest refreshHello = new RecommListRequest(userId, goodsId);
            FindPresenter presenter = new FindPresenter();
            DetailedResultListener callback = new DetailedResultListener() {
                @Override
                public void onSuccess(Object data, String code, int pageCount, int itemCount) {
                    LogUtil.d("weChatCash onSuccess");
                    AppHelper2.showToast(code);
                }

                @Override
                public void onFail(String msg, int code, int type) {
                    LogUtil.d("weChatCash fail");
                    AppHelper2.showToast(msg);
                }
            };
            presenter.getModel();
            // Retried through RetryWithDelay. The disposable is handed to the presenter and is
            // also disposed when the activity is destroyed.
            Disposable disposable = FindModel.getRecommendList(refreshHello)
                    .retryWhen(new RetryWithDelay())
                    .subscribe(new RefreshHelloCallback(MyInComeActivity.this, callback), new TakeOutErrorCallback(callback));
            // The same disposable goes to both the presenter and cashDisposables, so onDestroy can
            // cancel it here.
            presenter.addDisposable(disposable);
            cashDisposables.add(disposable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay(RankEvent rankEvent) {
        Log.e("ZyDomestic_", "ZyDomestic_WxBaseActivity_微信授权刷新");
        webView.loadUrl("javascript:refreshWXAuthInfoApi()");
        webView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay2(RoomLeaveEvent roomLeaveEvent) {
        LogUtil.d("xxx_1");
        webView.loadUrl("javascript:refreshWXAuthInfoApi()");
    }

    @Override
    public void onDestroy() {
        // Disposing cashDisposables cancels pending withdrawal requests before the WebView is
        // destroyed, so their callbacks no longer fire.
        super.onDestroy();
        cashDisposables.dispose();
        if (webView != null) {
            webView.destroy();
        }
    }

}
