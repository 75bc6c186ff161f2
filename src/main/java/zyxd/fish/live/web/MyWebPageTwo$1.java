/*
 * Ties the page's loading overlay to the WebView lifecycle, opening it over the owning activity
 * when a page starts and closing it when the page finishes. It also fails closed on certificate
 * errors by cancelling the load. Navigation and generic load errors fall through to the default
 * handling.
 */
package zyxd.fish.live.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callenia.baselibrary.loading.MyLoadViewManager;

final class MyWebPageTwo$1 extends WebViewClient {
    final MyWebPageTwo owner;

    MyWebPageTwo$1(MyWebPageTwo owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MyLoadViewManager.getInstance().close();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Every page start, including back navigation and link clicks, reopens the overlay on the
        // owner activity; the matching onPageFinished call is what dismisses it.
        MyLoadViewManager.getInstance().show(owner);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // The WebResourceError getters exist only from API 23, so older devices skip reading the
        // error.
        if (Build.VERSION.SDK_INT >= 23) {
            if (webResourceError != null) {
                int errorCode = webResourceError.getErrorCode();
                if (webResourceError.getDescription() != null) {
                    String toString = webResourceError.getDescription().toString();
                }
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling rather than proceeding means a page with a failed certificate never renders,
        // and the user sees no content for it.
        sslErrorHandler.cancel();// 证书校验失败时中止加载
        if (sslError != null) {
            sslError.getPrimaryError();
        }
    }
}
