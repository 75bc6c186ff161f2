package zyxd.fish.live.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;
import zyxd.fish.live.R;
import zyxd.fish.live.overlay.PageNavigator;
import zyxd.fish.live.ui.activity.MyBaseActivity;
import app.fish.live.ui.view.TwoBarCodesDialog;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImageEngineFactory;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;
import fish.live.utils.UserSessionCache;

public class MyRealPersonVerifyWebView extends MyBaseActivity {
    /**
     * Fallback verification link, loaded at most once per foreground period when starting an
     * external app for a scheme link throws.
     */
    private final String verifyUrl = "https://render.alipay.com/p/s/i/?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000067%26url%3Dhttps%253A%252F%252Fcustweb.alipay.com%252Fcertify%252Fopen%252Fpersonal%252Fdispatch%252F%253Falipay_exterface_invoke_assign_target%253Dinvoke_ASSIGN_TARGET_PLACEHOLDER%2526alipay_exterface_invoke_assign_sign%253DASSIGN_SIGN_PLACEHOLDER%26closeCurrentWindow%3DYES%26startMultApp%3DYES%26appClearTop%3Dfalse";
    private WebView webView;
    /**
     * Last scheme link handed to an external app; reused when the page later asks to load a link
     * ending in .apk.
     */
    String lastSchemeUrl;
    /**
     * Set back to true in onResume and to false after the first fallback load, so a second failed
     * launch in the same foreground period shows the install dialog instead of reloading.
     */
    boolean canLoadFallbackUrl = true;//是否能加载备用支付宝认证链接

    /**
     * Taken from the intent extra in onCreate; handleSchemeIntent appends "&status=1" to it, e.g.
     * page?id=7 becomes page?id=7&status=1.
     */
    private String currentUrl = "";//当前加载的url

    /**
     * Static, so 50dp is converted to pixels on the first onCreate in the process and reused by
     * later instances.
     */
    private static int topBarHeight;

    /**
     * Request code for the gallery opened by the JS bridge; onActivityResult treats any other OK
     * result as the WebView file-chooser flow started with PictureConfig.CHOOSE_REQUEST.
     */
    private int albumRequestCode = 10001;
    /**
     * Pending WebView file-chooser callback; onActivityResult answers it once and then nulls it,
     * so each chooser request gets exactly one onReceiveValue call.
     */
    ValueCallback<Uri[]> filePathCallback;

    /**
     * Runs on the thread started in onActivityResult; AppHelper2.getLocalImageFile turns the path
     * into a File and passes it to uploadImage, and any exception posts its toast through the main
     * handler because this thread must not touch the UI.
     */
    private void compressAndUpload(String filePath, Context context) {
        try {
            AppHelper2.getLocalImageFile(this, filePath, file -> uploadImage(context, file));
        } catch (Exception e) {
            LogUtil.d("实名认证上传图片异常", "msg= " + e.getMessage() + "--e= " + e);
            e.printStackTrace();
            ZyBaseAgent.HANDLER.post(() -> AppHelper2.showToast("图片处理失败，请重试"));
        }
    }

    //压缩完成后，回掉上传
    private void uploadImage(Context context, File file) {
        // A null file uploads nothing and the page never receives a URL.
        if (file != null) {
            LogUtil.d("压缩成功it：file.absolutePath= " + file.getAbsolutePath());
            UploadCallback callback = new UploadCallback() {
                @Override
                public void uploadFail(String errMsg) {

                }

                @Override
                public void uploadProgress(long currentSize, long totalSize) {

                }

                @Override
                public void uploadSuccess(String fileName, int fileSize) {
                    LogUtil.d("上传成功fileName= " + fileName);
                    // Builds the URL from the source domain, the folder, the user id and the
                    // uploaded name, e.g. user 42 and name 1700.png give
                    // <domain>approve_img/42_1700.png.
                    String imageUrl = UserSessionCache.getSourceDomain(context) + "approve_img/" + CacheData.INSTANCE.getMUserId() + "_" + fileName;
                    LogUtil.d("上传成功imageUrl= " + imageUrl);
                    LogUtil.d("安卓给 JS 传值（无重定向）---11imgUrl= " + imageUrl);
                    // Loaded as a javascript: URL, this calls the page's acceptUrl function with
                    // the image URL as one single-quoted argument.
                    final String methodParams = "javascript:acceptUrl('" + imageUrl + "')";
                    String methodParams1 = "javascript:acceptUrl('" + imageUrl + "'" + "," + "'demoapp_baidu')";
                    // Posted to the main handler because WebView calls must run on the UI thread
                    // that owns the view.
                    ZyBaseAgent.HANDLER.post(() ->{
                            sendValueToJs(methodParams);
                    });

                }
            };

            // Uploads into approve_img/ under a name made from the current milliseconds plus .png,
            // e.g. 1700000000000.png; success continues in uploadSuccess above.
            UploadUtils.INSTANCE.upload("approve_img/", System.currentTimeMillis() + ".png", file.getAbsolutePath(), 1, callback, this, CacheData.INSTANCE.getMUserId());
        }
    }

    /**
     * Called from onCreate and onNewIntent; only an intent whose data carries
     * action=userAuthReturn triggers a reload, and a null intent, missing data or any other action
     * does nothing.
     */
    private void handleSchemeIntent(Intent intent, String method) {
        LogUtil.d(method, "实名认证回传值");
        if (intent == null) {
            return;
        }
        LogUtil.d("实名认证 WebView-", "getSchemeData: -DataString->" + intent.getDataString());
        Uri data = intent.getData();
        if (data != null) {
            LogUtil.d("实名认证 WebView-", "getSchemeData: -queryString->" + data.getQuery());
            LogUtil.d("实名认证 WebView-", "getSchemeData: -queryParameter->" + data.getQueryParameter("action"));
            String action = data.getQueryParameter("action");
            if (action != null && action.equals("userAuthReturn")) {
                // The reload target is the page URL from the launch intent plus "&status=1".
                String imageUrl = currentUrl + "&status=1";
                LogUtil.d("实名认证加载的ur链接: onResume加参--" + imageUrl);
                // Posted so the reload runs on the main thread after the current callback returns.
                ZyBaseAgent.HANDLER.post(() -> {
                    loadPageUrl(imageUrl);
                });
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //设置新的intent
        setIntent(intent);
        // setIntent comes first so getIntent returns the new intent; otherwise the launch intent
        // would be read again.
        handleSchemeIntent(getIntent(), "onNewIntent");
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logLogic("onShowFileChooser: requestCode= " + requestCode + "--" + "resultCode= " + resultCode);
        if (resultCode == RESULT_OK) {
            // Album flow from the JS bridge: an empty selection or an empty path list ends here,
            // and the page is sent nothing.
            if (requestCode == albumRequestCode) {
                LogUtil.d("相册数据回调");
                List<LocalMedia> selectedPaths = PictureSelector.obtainMultipleResult(data);
                if (selectedPaths.isEmpty()) {
                    return;
                }
                List<String> localPaths = AppHelper.getPhotoLocalPaths(selectedPaths);
                if (localPaths.isEmpty()) {
                    return;
                }
                // The picker is limited to one picture, so only the first path is used.
                String filePath = localPaths.get(0);
                LogUtil.d("filePath=  " + filePath);
                // Compression and upload run on a new thread to keep the main thread free.
                new Thread(() -> {
                    compressAndUpload(filePath, MyRealPersonVerifyWebView.this);
                }).start();
            } else {
                // File-chooser flow started by onShowFileChooser; its result goes back to the
                // WebView instead of being uploaded.
                LogUtil.d("相册数据", "实名认证示例客服");
                Uri[] results = null;
                String dataString = "";
                List<LocalMedia> selectedPaths = PictureSelector.obtainMultipleResult(data);
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    for (LocalMedia lMedia : selectedPaths) {
                        dataString = lMedia.getPath();
                        if (!TextUtils.isEmpty(dataString) && dataString.contains("content")) {
                            break;
                        }
                    }
                }
                LogUtil.logLogic("onShowFileChooser: data= " + dataString);
                if (!TextUtils.isEmpty(dataString)) {
                    // 这里是针对从文件中选图片的返回
                    if (!dataString.contains("content")) {
                        Uri uri = AppHelper2.findImageUri(MyRealPersonVerifyWebView.this, dataString);
                        if (uri != null) {
                            results = new Uri[]{uri};
                        }
                    } else {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

                // A null results array reaches the page as an empty selection.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
            }
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Registered under the name "android"; its methods run on a WebView background thread, which
     * is why UI work such as the dialog is posted to ZyBaseAgent.HANDLER.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void title(String str) {
            LogUtil.d("title:" + str);
        }

        @JavascriptInterface
        public void saveQRCode() {
            ZyBaseAgent.HANDLER.post(() -> {
                showVerifyDialog();
            });
        }

        /** 跳转到首页 */
        @JavascriptInterface
        public void jumpToHomePage() {
            LogUtil.d("实名认证 WebView-jumpToHomePage");
            // Opens the home page first and finishes this activity one second later through
            // closePage.
            PageNavigator.openHome(MyRealPersonVerifyWebView.this, false, 12);
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                closePage();
            }, 1000);
        }

        @JavascriptInterface
        public void jumpCustomerPage() {
            LogUtil.d("实名认证页跳转示例客服--");
            AppHelper2.openFeedback(MyRealPersonVerifyWebView.this);
        }

        /** 调回到上一个页面（实名认证页）方法 */
        @JavascriptInterface
        public void jumpToVerifyPage() {
            LogUtil.d("js 调回到上一个页面（实名认证页）方法 jumpToVerifyPage");
            finish();
        }

        /**
         * js 调打开相册方法 openPhotoAlbum
         */
        @JavascriptInterface
        public void openPhotoAlbum() {
            LogUtil.d("js 调打开相册方法 openPhotoAlbum");
            try {
                // Compression is off when AppHelper.isHuaweiAndroid10() returns true and on
                // otherwise; the picked file returns to onActivityResult under albumRequestCode.
                Boolean isQ = AppHelper.isHuaweiAndroid10();
                LogUtil.d("打开相册-是否是华为Q：" + isQ);
                PictureSelector.create(MyRealPersonVerifyWebView.this)
                        .openGallery(1)
                        .maxSelectNum(1)
                        .isCompress(isQ ? false : true)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .loadImageEngine(ImageEngineFactory.create())
                        .forResult(albumRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
                AppHelper2.showToast("打开相机异常");
            }
        }

        /**
         * The dialog's callback detaches it whatever code it reports.
         */
        private void showVerifyDialog() {
            TwoBarCodesDialog dialog = new TwoBarCodesDialog(MyRealPersonVerifyWebView.this);
            dialog.attachView();
            dialog.setCallback(code -> dismissDialog(dialog, code));
        }
        private void closePage() {
            try {
                LogUtil.d("实名认证--页面finsh");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the dialog by detaching its view, whatever step it reports.
     */
    private static void dismissDialog(TwoBarCodesDialog dialog, int step) {
        dialog.detachView();
    }

    private void onBackClick(View view) {
        goBackOrFinish();
    }

    /**
     * Shared by the top-bar back button and the system back key: steps back through WebView
     * history first and finishes only when there is none.
     */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Loading a javascript: URL runs the script in the current page without navigating; nothing
     * happens once webView is null.
     */
    private void sendValueToJs(String methodParams) {
        if (webView != null) {
            LogUtil.d("安卓给 JS 传值（无重定向）methodParams---111" + methodParams);
            webView.loadUrl(methodParams);
        }
    }

    TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The visible UI is the LinearLayout added on top of this layout by addContentView below.
        setContentView(R.layout.activity_nothing_layout);
        try {
            // If building the WebView throws Resources.NotFoundException, it is built again from a
            // context made with a fresh Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            LogUtil.d("realPerson WebView 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }

        WebView verifyWebView = this.webView;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View topView = View.inflate(this, R.layout.view_top_layout, null);
        if (topBarHeight == 0) {
            topBarHeight = ScreenUtil.getPxByDp(50);// 50dp;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = topBarHeight;
        topView.setLayoutParams(layoutParams);
        titleView = topView.findViewById(com.xld.lyuan.R.id.topViewTitle);
        if (titleView != null) {
            titleView.setText("实名认证");
        }
        linearLayout.addView(topView);
        // -1 is MATCH_PARENT, so the WebView fills the space left below the top bar.
        linearLayout.addView(verifyWebView, new RelativeLayout.LayoutParams(-1, -1));

        RelativeLayout relativeLayout = topView.findViewById(com.xld.lyuan.R.id.topViewBack);
        relativeLayout.setOnClickListener(this::onBackClick);
        addContentView(linearLayout, linearLayoutParams);

        WebViewHelper.getInstance().configure(webView);

        // Remote debugging of web contents follows the app's debuggable flag.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        // Sets the same flag again through reflection; any failure is ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, debuggable);
                }
            } catch (Exception e) {

            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("实名认证 WebView-支付宝：shouldOverrideUrlLoading：" + url);
                if (url == null) {
                    LogUtil.d("实名认证 WebView-url为空：" + url);
                    return false;
                }
                if (!isAlipayInstalled(MyRealPersonVerifyWebView.this)) {
                    LogUtil.d("实名认证 WebView-支付宝检测有支付宝跳转：" + url);
                    Uri uri = Uri.parse("https://d.alipay.com");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                // A link ending in .apk is replaced by the last scheme link, so the external app
                // is launched again instead of a package being downloaded.
                if (url.endsWith(".apk")) {
                    url = lastSchemeUrl;
                    LogUtil.d("实名认证 WebView-支付宝检测链接带有.apk：" + url);
                }
                try {
                    if (url.startsWith("weixin://") /*微信*/
                            || url.startsWith("alipays://") /*支付宝*/
                            || url.startsWith("mailto://") /*邮箱*/
                            || url.startsWith("tel://")/*电话*/) {
                        // Remembered so a later .apk link can fall back to it.
                        lastSchemeUrl = url;
                        LogUtil.d("实名认证 WebView-支付宝检测有支付宝跳转alipays：" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //启动有问题走备用链接
                    Activity activity = MyRealPersonVerifyWebView.this;
                    if (canLoadFallbackUrl) {
                        canLoadFallbackUrl = false;
                        view.loadUrl(verifyUrl);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("未检测到支付宝客户端，请安装后重试。");
                        builder.setPositiveButton("立即安装", (dialog, which) -> {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }
                    return true;
                }

                // Every other URL loads inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The loading overlay opens on each page start and closes on page finish, on a
                // load error, on an SSL error or at 100% progress.
                MyLoadViewManager.getInstance().show(MyRealPersonVerifyWebView.this);
                LogUtil.d("实名认证 WebView-onPageStarted url" + s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                MyLoadViewManager.getInstance().close();
                LogUtil.d("实名认证 WebView-onPageFinished url" + s);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Code and message stay at 0 and null below API 23 or when no error object is
                // given; the values are only logged.
                int code = 0;
                String msg = null;
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null) {
                    code = error.getErrorCode();
                    if (error.getDescription() != null) {
                        msg = error.getDescription().toString();
                    }
                }
                LogUtil.d("实名认证 WebView-onReceivedError 网络加载异常:" + code + " msg:" + msg);
                MyLoadViewManager.getInstance().close();
            }

            //SSL错误处理
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel aborts the load for any certificate error, so the page stays blank.
                handler.cancel();//证书无效时不加载页面
                String msg = "";
                int primaryError = 0;
                if (error != null) {
                    primaryError = error.getPrimaryError();
                    msg = error.toString();
                }
                LogUtil.d("实名认证 WebView-onReceivedSslError 网络加载异常:" + primaryError + " msg:" + msg);
                MyLoadViewManager.getInstance().close();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            //拦截标题

            @Override
            public void onReceivedTitle(WebView webView, String titleStr) {
                super.onReceivedTitle(webView, titleStr);
                // A title replaces the bar text only if it is non-empty, has no "http" and is
                // under 15 characters, so a bare-URL title leaves "实名认证" in place.
                if (!TextUtils.isEmpty(titleStr) && !titleStr.contains("http") && titleStr.length() < 15) {
                    if (titleView != null) {
                        titleView.setText(String.valueOf(titleStr));
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                LogUtils.d("实名认证 WebView-网页加载进度：" + newProgress + "%");
                if (newProgress == 100) {
                    MyLoadViewManager.getInstance().close();
                }
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.logLogic("onShowFileChooser:");
                MyRealPersonVerifyWebView.this.filePathCallback = filePathCallback;
                AppHelper2.getTopBarHeight(MyRealPersonVerifyWebView.this);
                PictureSelector.create(MyRealPersonVerifyWebView.this)
                        .openGallery(1)
                        .maxSelectNum(1)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .loadImageEngine(ImageEngineFactory.create())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                return true;
            }
        });
        // The page reaches JsBridge under this name, e.g. window.android.openPhotoAlbum().
        webView.addJavascriptInterface(new JsBridge(), "android");
        Intent intent = getIntent();//传递加载的链接
        // The URL comes from the extra under WebViewHelper.URL_KEY and is kept in currentUrl for
        // the status reload in handleSchemeIntent.
        currentUrl = intent.getStringExtra(WebViewHelper.URL_KEY);
        LogUtil.d("实名认证加载的url链接:" + currentUrl);
        webView.loadUrl(currentUrl);
        // The launch intent is also checked, so a start from a userAuthReturn link reloads with
        // status=1 right after the first load.
        handleSchemeIntent(getIntent(), "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed with the activity to free its resources.
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new foreground period allows one more fallback load.
        canLoadFallbackUrl = true;

    }

    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private void loadPageUrl(String url) {
        if (webView != null) {
            // WebViewHelper.clearWebView runs on the view before the status URL loads.
            WebViewHelper.getInstance().clearWebView(webView);
            webView.loadUrl(url);
        }
    }

}
