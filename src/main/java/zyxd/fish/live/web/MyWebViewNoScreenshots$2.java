/*
 * Logs load progress, and copies short, non-URL page titles into the owner activity's header,
 * overriding the title passed by intent.
 */
package zyxd.fish.live.web;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import me.jessyan.autosize.utils.LogUtils;

final class MyWebViewNoScreenshots$2 extends WebChromeClient {
    final MyWebViewNoScreenshots owner;

    MyWebViewNoScreenshots$2(MyWebViewNoScreenshots owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        LogUtils.d("网页加载进度：" + i + "%");
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // Titles that are empty, contain "http", or are 15 characters or longer are ignored. For
        // example, a 6-character title is shown, while a bare URL is dropped.
        if (!TextUtils.isEmpty(str)) {
            if (!str.contains("http")) {
                if (str.length() < 15) {
                    if (owner.titleView != null) {
                        owner.titleView.setText(str);
                    }
                }
            }
        }
    }
}
