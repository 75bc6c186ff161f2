/*
 * Shows a web page whose URL and header title come from intent extras, and exposes a JavaScript
 * bridge named "android" to it. Through the bridge the page can share content, buy a daily pack,
 * open a user profile, trigger sign-in rewards, and submit video price settings. A purchase runs
 * through PayDispatcher, whose callback is posted to the main thread and may reload the page. The
 * activity lifecycle resets H5PayManager.orderCount on create, notifies PayDispatcher on resume,
 * and destroys the WebView and resets pay state on destroy.
 */
package zyxd.fish.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.overlay.H5PayManager;
import zyxd.fish.live.overlay.PayDispatcher;
import zyxd.fish.live.overlay.TaskUtils;
import zyxd.fish.live.ui.activity.DailyRewardActivity;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public class MyWebViewNoScreenshots extends BaseActivity {


    private WebView webView;
    private int topBarHeight;
    /**
     * Package-visible so the chrome client can replace the header text with the page title.
     */
    TextView titleView;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_nothing_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Override
    public void initView() {

        // If the WebView cannot be created with this context because of
        // Resources.NotFoundException, a context built from an empty Configuration is tried
        // instead.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            LogUtil.d("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        // This local and the later webView1 and mWebView all point to the same instance held in
        // the field.
        WebView webView = MyWebViewNoScreenshots.this.webView;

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
        // The header shows the intent's title at once. A later short page title from the chrome
        // client may replace it.
        String title = getIntent().getStringExtra(WebViewHelper.TITLE_KEY);
        titleView.setText(title);

        llContent.addView(view3);
        llContent.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout back = view3.findViewById(com.xld.lyuan.R.id.topViewBack);
        back.setOnClickListener(this::onBackClick);

        addContentView(llContent, layoutParams);

        WebViewHelper.getInstance().configure(webView);
        WebView webView1 = MyWebViewNoScreenshots.this.webView;
        webView1.setWebViewClient(new MyWebViewNoScreenshots$1(this));
        webView1.setWebChromeClient(new MyWebViewNoScreenshots$2(this));
        WebView mWebView = this.webView;
        // Page script reaches the JsBridge methods through the global object "android"; only
        // methods marked @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        // The same URL_KEY extra is read again in reloadAfterPurchase, so a refresh returns to the
        // page first opened.
        String webPageUrl = getIntent().getStringExtra(WebViewHelper.URL_KEY);
        webPageUrl = AppHelper2.fixNewYearUrl(webPageUrl);
        LogUtil.d("加载的url链接:" + webPageUrl);
        mWebView.loadUrl(webPageUrl);
    }

    private void onBackClick(View v) {

        goBackOrFinish();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread, which is why
     * the main-thread work is posted through ZyBaseAgent.HANDLER.
     */
    public final class JsBridge {

        /**
         * 分享文字类型
         *
         * @param shareText 分享文字内容
         * @param content   文字内容
         */
        @JavascriptInterface
        public final void shareUrl(String shareText, String content, String title, String imageUrl, String url) {
            LogUtil.d("分享_shareUrl_不能截屏_：" + shareText + "\n类型：" + content + "标题" + title + imageUrl + url);
            long userId = UserConfig.INSTANCE.getMUserId2();
            UserConfig.INSTANCE.getMNick2();
            // The signed-in user's id is passed along with the page-supplied share fields.
            ShareHelper.shareContent(MyWebViewNoScreenshots.this,
                    shareText, content, title, imageUrl, url, userId);
        }

        /***
         * 分享截图类型
         */
        @JavascriptInterface
        public final void shareImgBase64(String imgBase64String, String imgType) {
            LogUtil.d("分享_shareImgBase64：" + imgBase64String + "\n类型：" + imgType);
            ShareHelper.handleBase64Image(MyWebViewNoScreenshots.this, imgType, imgBase64String);
        }

        /**
         * 支付每日礼包
         */
        @JavascriptInterface
        public final void toPayDailyGiftPack(int goodsId, int payType) {
            LogUtil.d("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            // The callback is registered before the pay flow starts so the result can reach it.
            // Its status is forwarded to the main thread, where status 1 reloads the page.
            PayDispatcher.setPayCallback(payType, status -> postOnMainThread(status));
            PayDispatcher.continuePay(MyWebViewNoScreenshots.this, goodsId, payType);
        }

        /**
         * 跳转个人详情页
         */
        @JavascriptInterface
        public final void toUserInfoPage(int userId, int sex) {
            int mSex = UserConfig.INSTANCE.getMSex2();
            // A profile opens only when the given sex differs from the current user's. A tap on a
            // same-sex user only logs.
            if (sex != mSex) {
                Navigator.openPersonaHome2(MyWebViewNoScreenshots.this, userId);
            }
            Log.e("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        @JavascriptInterface
        public final void applyRewardsPoints() {
            // Shows the sign-in flow for the current user. The callback opens DailyRewardActivity
            // only when it reports a reward of 1.
            TaskUtils.showSignIn(MyWebViewNoScreenshots.this,UserConfig.INSTANCE.getMUserId2(), reward -> {
                openDailyReward(reward);
            });
        }

        private void openDailyReward(int reward) {
            if (reward == 1)
                AppUtils.startActivity(MyWebViewNoScreenshots.this, DailyRewardActivity.class, false);
        }

        /**
         * H5 设置价格
         */
        @JavascriptInterface
        public final void setVisualConfig(String info) {
            LogUtil.logWendy("优质女神 H5 设置价格--" + info);
            // An empty or null payload shows a toast and returns before any parsing or network
            // call.
            if (TextUtils.isEmpty(info)) {
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("参数为空");
                return;
            }
            Gson gson = new Gson();
            VideoConfig videoConfig = gson.fromJson(info, VideoConfig.class);

            // Parsing can still yield null, for example for the JSON literal null, which is
            // handled the same way as empty input.
            if (videoConfig == null) {
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("参数为空");
                return;
            }

            LogUtil.logWendy("收到的参数：info= " + info + "--最终结果= " + videoConfig);

            HttpApi.setVideoConfig(ZyBaseAgent.getActivity(), videoConfig, new CallbackAdapter() {
                @Override
                public void onSuccess(Object obj, String msg, int code, int type) {
                    super.onSuccess(obj, msg, code, type);
                    LogUtil.logWendy("设置价格成功--code= " + code + "--msg= " + msg);

                    // 确保 msg 是 effectively final
                    final String finalMsg = msg;

                    // The toast is posted to the handler because this callback may not arrive on
                    // the main thread.
                    ZyBaseAgent.HANDLER.post(() -> showToast(finalMsg));

                    if (webView != null) {
                        // After a successful save, the page's own successSetUp function is called
                        // so it can update itself.
                        webView.loadUrl("javascript:successSetUp()");
                    }
                }

                @Override
                public void onFail(String msg, int code, int type) {
                    super.onFail(msg, code, type);
                    // Failures are passed to the shared request-error handler with this activity
                    // as context.
                    AppHelper.INSTANCE.handleRequestError(code, code, MyWebViewNoScreenshots.this, msg);
                    LogUtil.logWendy("设置价格失败--code= " + code + "--msg= " + msg);
                }

                private void showToast(String msg) {
                    ZyBaseAgent.getActivity();
                    AppHelper2.showToast(msg);
                }
            });
        }
    }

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

    /**
     * 切换线程刷新 h5界面
     */
    private void postOnMainThread(int refreshCode) {
        // Posting to the handler moves the refresh onto the main thread, which WebView calls
        // require.
        ZyBaseAgent.HANDLER.post(() -> reloadAfterPurchase(refreshCode));
    }

    /**
     * 购买完后的刷新逻辑
     *
     * @param refreshCode 1 刷新  0 不刷新
     */
    private void reloadAfterPurchase(int refreshCode) {
        if (refreshCode == 1) {
            if (webView != null) {
                LogUtil.d("购买成功后刷新页面数据---22");
                // 清除历史并重新加载
                webView.clearHistory();
                String title = getIntent().getStringExtra(WebViewHelper.URL_KEY);
                webView.loadUrl(title);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The H5 order counter starts from zero for each new instance of this screen.
        H5PayManager.orderCount = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // Pay state is reset when the screen goes away, so a later screen does not inherit this
        // one's pay session.
        PayDispatcher.resetPay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an external pay screen lands here, letting PayDispatcher continue or
        // settle the pending payment.
        PayDispatcher.onPayResume();
    }

}
