/*
 * Prepares WebViews for in-app pages. configure first wipes any previous content, history and
 * cache, then disables caching and enables images, DOM storage, JavaScript and mixed content. The
 * singleton accessor creates an instance lazily, but configure and clearWebView are static and
 * need no instance. The two string constants are public keys that other code can use when passing
 * a URL and a title.
 */
package zyxd.fish.live.web;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.callenia.baselibrary.utils.LogUtil;

public class WebViewHelper {
    public static String URL_KEY = "myWebUrl";

    public static String TITLE_KEY = "myWebTitle";

    private static WebViewHelper instance;

    private WebViewHelper() {
    }

    /**
     * The lock is taken only while instance is still null; later calls return the existing object
     * without synchronizing.
     */
    public static WebViewHelper getInstance() {
        if (instance == null) {
            synchronized (WebViewHelper.class) {
                if (instance == null) {
                    instance = new WebViewHelper();
                }
            }
        }
        return instance;
    }

    public static void configure(WebView wv) {
        // Clearing runs before the settings are applied, so a reused WebView starts blank with no
        // back history.
        clearWebView(wv);
        final WebSettings settings = wv.getSettings();

        /**
         * WebView 缓存机制 , WebView加载时，判断url.缓存中存在则使用缓存，没有则重新加载
         * @param cacheMode = LOAD_DEFAULT; 默认的缓存使用模式。
         * @param cacheMode = LOAD_CACHE_ELSE_NETWORK ;  只要本地有，无论是否过期，就使用缓存中的内容
         * @param cacheMode = LOAD_NO_CACHE ;  不使用缓存，只从网络获取数据.
         * @param cacheMode = LOAD_CACHE_ONLY ;  不使用网络，只读取本地缓存数据
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //自动加载图片
        settings.setLoadsImagesAutomatically(true);

        //缓存:本地缓存 ( 比如localstorage)可用
        settings.setDomStorageEnabled(true);

        //缓存:是否使用缓存的数据库
        settings.setDatabaseEnabled(false);

        //缓存:是否使用缓存机制
        settings.setAppCacheEnabled(false);

        // JavaScript is needed for pages that call Java bridges added with addJavascriptInterface,
        // as WxHFPay does.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode only exists from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public static void clearWebView(WebView wv) {
        if (wv == null)
            return;
        try {
            // Loading an empty HTML document blanks the current page before the history is
            // cleared, and clearCache(true) also deletes cached disk files.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            wv.clearCache(true);
        } catch (Exception ex) {
            // Failures are logged and swallowed, so configure still applies its settings after a
            // failed clear.
            ex.printStackTrace();
            LogUtil.e("CommonWeb_ ERROR:" + ex.getMessage());
        }
    }
}
