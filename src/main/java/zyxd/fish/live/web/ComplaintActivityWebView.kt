/*
 * Hosts a complaint web page in a WebView below a native title bar, and lets the page request a
 * photo that is picked, compressed, uploaded and handed back to the page. onCreate builds the
 * layout in code, sets clients that show and close a loading overlay and keep the title bar in
 * sync, registers JsBridge as "android", then loads the URL from the intent. The page's
 * openPhotoAlbum call starts the picker with request code 188. onActivityResult passes the first
 * picked path to compressorAdnUploadImage, whose upload success builds an image URL and calls
 * pushUrlToJs. backPending, set by history navigation, lets a later "about:blank" title close the
 * activity.
 */
package zyxd.fish.live.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.luck.picture.lib.PictureSelector
import com.tencent.qcloud.tuicore.util.ScreenUtil

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import zyxd.fish.live.R
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.ui.activity.MyBaseActivity
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.ImageEngineFactory
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.UserSessionCache

/**
 * The WebView is created in code rather than inflated, so every use goes through the nullable
 * webView field with safe calls.
 */
class ComplaintActivityWebView : MyBaseActivity() {

    companion object {
        /**
         * android 端主动调用js方法的时候传参
         */
        fun pushUrlToJs(activity: ComplaintActivityWebView, url: String) {
            LogUtil.d(activity.tag, "安卓给 JS 传值（无重定向）---11$url")
            // 构造 JS 调用函数，不需要回调参数
            val methodParams = "javascript:acceptUrl('$url')"
            val methodParams2 = "javascript:acceptUrl('$url','liangyaun_baidu')"

            //走最原始的无回调方法
            val methodParams3 = "javascript:acceptUrl('${url}','liangyaun_baidu')"

            LogUtil.d(activity.tag, "安卓给 JS 传值（无重定向）methodParams---111$methodParams")
            LogUtil.d(activity.tag, "安卓给 JS 传值（无重定向）methodParams---22$methodParams2")
            LogUtil.d(activity.tag, "安卓给 JS 传值（无重定向）methodParams---33$methodParams3")
            // Posting keeps loadUrl on the handler's thread whatever thread the upload callback
            // reports on; webView is read only when the block runs, and the safe call skips it if
            // null then.
            ZyBaseAgent.HANDLER.post { //loadUrl 必须在主线程执行
                activity.webView?.loadUrl(methodParams)
            }
        }
    }

    /**
     * Assigned in onCreate and released in onDestroy.
     */
    private var webView: WebView? = null

    //子页面pop过来，最底下的webView
    private var backPending: Boolean = false

    /**
     * Holds the intent URL after AppHelper2.fixNewYearUrl has rewritten it; onCreate declares a
     * local with the same name, so the assignment needs this. to reach the field.
     */
    private var loadUrl: String = ""
    /**
     * Log tag for every LogUtil call in this class, including pushUrlToJs.
     */
    private val tag = "投诉页："
    private var topViewTitle: TextView? = null
    /**
     * Starts at 0, so onCreate computes the bar height as 50 dp in pixels, e.g. 150 px where the
     * density factor is 3.
     */
    private var topViewHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base layout is set first; the LinearLayout built below is added over it with
        // addContentView.
        setContentView(R.layout.activity_nothing_layout) //把加载webView的内容layout显示出来
        // Reset on each creation so a flag from an earlier instance cannot make the first
        // "about:blank" title close the page.
        backPending = false
        try {
            // If the WebView constructor throws Resources.NotFoundException, a second attempt uses
            // a context from ZyBaseAgent.getActivity() with a fresh default Configuration.
            webView = WebView(this)
        } catch (e: Resources.NotFoundException) {
            LogUtil.d("advWebView 异常：$e")
            val localConfiguration = Configuration()
            webView = WebView(
                ZyBaseAgent.getActivity().createConfigurationContext(localConfiguration)
            )
        }

        // 外层竖向 LinearLayout：上面是标题栏，下面是 webView
        val context = this
        val linearLayout = LinearLayout(context)
        // Children stack in addView order: title bar first, then the WebView.
        linearLayout.orientation = LinearLayout.VERTICAL

        // These MATCH_PARENT params size the whole LinearLayout when it is added to the content
        // view.
        val actionBarLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val actionView =
            View.inflate(context, R.layout.view_top_layout, null)

        if (topViewHeight == 0) {
            topViewHeight = ScreenUtil.getPxByDp(50f)
        }
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // The fixed height replaces WRAP_CONTENT, so the bar is exactly topViewHeight pixels tall.
        params.height = topViewHeight
        actionView.layoutParams= params
        // The view IDs come from com.xld.lyuan.R, not this module's R.
        topViewTitle = actionView.findViewById(com.xld.lyuan.R.id.topViewTitle)

        // A missing extra leaves the bar empty until onReceivedTitle supplies a title that passes
        // its filter.
        val title = intent?.getStringExtra(WebViewHelper.TITLE_KEY)
        topViewTitle?.text = title

        linearLayout.addView(actionView)
        // -1, -1 mean MATCH_PARENT; LinearLayout converts these RelativeLayout params to its own,
        // keeping width and height.
        linearLayout.addView(webView, RelativeLayout.LayoutParams(-1, -1))

        val topLayout = actionView.findViewById<RelativeLayout>(com.xld.lyuan.R.id.topViewBack)
        // The title bar back button walks WebView history before closing the activity.
        topLayout.setOnClickListener { goBackOrFinish() }

        addContentView(linearLayout, actionBarLayoutParams)

        // Configuration is applied before the clients and bridge are attached.
        WebViewHelper.configure(webView)
        webView?.apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView, request: WebResourceRequest
                ): Boolean {
                    // The default result lets links load inside this WebView.
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    LogUtil.d(this@ComplaintActivityWebView.tag, "-onPageStarted：$url")
                    // Shown on every page start; onPageFinished, progress 100 and both error
                    // callbacks all close it, so one page can close it more than once.
                    MyLoadViewManager.getInstance().show(this@ComplaintActivityWebView)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    MyLoadViewManager.getInstance().close()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    var msg: String? = null
                    var code = 0
                    // Where this branch is skipped, the log shows code 0 and msg null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才加入的对出错信息的处理方法
                        if (error != null) {
                            code = error.errorCode
                            msg = error.description?.toString()
                        }
                    }
                    LogUtil.d(this@ComplaintActivityWebView.tag,"-onReceivedError 网络加载异常:$code msg:$msg")
                    // Load errors only log and close the overlay; the WebView keeps whatever it
                    // shows.
                    MyLoadViewManager.getInstance().close()
                }

                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?, error: SslError?
                ) {
                    // Cancelling stops the load instead of proceeding past the certificate error.
                    handler?.cancel() // 证书校验失败时取消加载
                    var code = 0
                    var msg = ""
                    if (error != null) {
                        code = error.primaryError
                        msg = error.toString()
                    }
                    LogUtil.d(this@ComplaintActivityWebView.tag,"-onReceivedSslError 网络加载异常:$code msg:$msg")
                    MyLoadViewManager.getInstance().close()
                }
            }
            webChromeClient = object : WebChromeClient() {

                override fun onJsPrompt(
                    view: WebView, url: String, message: String,
                    defaultValue: String, result: JsPromptResult
                ): Boolean {
                    return super.onJsPrompt(view, url, message, defaultValue, result)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    LogUtil.d(this@ComplaintActivityWebView.tag,"-网页加载进度：$newProgress%")
                    // Reaching 100 closes the overlay independently of onPageFinished.
                    if (newProgress == 100) {
                        MyLoadViewManager.getInstance().close()
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)

                    // Only a non-empty title without "http" and under 15 characters is used, e.g.
                    // a 20-character title or a URL-like title leaves the bar unchanged;
                    // "about:blank" passes at 11 characters.
                    if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length < 15) {
                        LogUtil.d(this@ComplaintActivityWebView.tag,"标题：$title")
                        // Once goBackOrFinish has gone back, a blank page finishes the activity
                        // instead of showing "about:blank"; backPending is never cleared here, so
                        // any later blank title also closes it.
                        if (backPending && "about:blank" == title) {
                            finish()
                        } else {
                            topViewTitle?.text = title
                        }
                    }
                }
            }

            // Exposes JsBridge to the page as window.android; only its @JavascriptInterface
            // methods are callable, and they run on a WebView background thread rather than the
            // main thread.
            addJavascriptInterface(JsBridge(), "android")
        }

        // Shown before loading; onPageStarted shows it again when the load begins.
        MyLoadViewManager.getInstance().show(this)
        //加载的内容

        val loadUrl = intent?.getStringExtra(WebViewHelper.URL_KEY).toString()
        this.loadUrl = AppHelper2.fixNewYearUrl(loadUrl)
        LogUtil.d(tag, "加载的url链接:${this.loadUrl}")
        webView?.loadUrl(this.loadUrl)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs the page's global close() whenever the activity returns from being stopped, which
        // can include coming back from the photo picker.
        webView?.loadUrl("javascript:close()")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("webView销毁进程")
        webView?.destroy()
    }

    /**
     * js交互回调
     */
    inner class JsBridge {
        @JavascriptInterface
        fun close() {
        }

        @JavascriptInterface
        fun jumpToMinePage() {
            LogUtil.d(tag, "--jumpToMinePage--关掉当前页跳转回上一页页面")
            // Closes the activity, returning to whichever screen started it.
            finish()
        }

        /**
         *
         * 点击打开相册
         */
        @JavascriptInterface
        fun openPhotoAlbum() {
            LogUtil.d(tag, "js 调打开相册方法 openPhotoAlbum")
            openAlbum(this@ComplaintActivityWebView)
        }

        @JavascriptInterface
        fun acceptUrl(imgUrl: String) {
            // Only logs; image URLs reach the page the other way, through pushUrlToJs.
            LogUtil.d(tag,"--acceptUrl--android端获取的url返给js$imgUrl")
        }
    }

    private fun goBackOrFinish() {
        // With history, marks backPending and steps back; otherwise finishes.
        if (webView?.canGoBack() == true) {
            backPending = true
            webView?.goBack()
        } else {
            LogUtil.d(tag, "-finish")
            finish()
        }
    }

    override fun onBackPressed() {
        // With history, takes the same path as the title bar button; otherwise the default back
        // handling applies.
        if (webView?.canGoBack() == true) goBackOrFinish() else super.onBackPressed()
    }

    /**
     *  打开相册调用
     */
    private fun openAlbum(  activity: ComplaintActivityWebView) {
        try {
            // When isHuaweiAndroid10 reports true, picker compression is turned off; the file
            // still goes through AppHelper2.getLocalImageFile before upload.
            val androidQ = AppHelper.isHuaweiAndroid10()
            LogUtil.d(activity.tag, "打开相册-是否是华为Q：$androidQ")
            // Single selection without the camera option; 188 is the request code onActivityResult
            // checks.
            PictureSelector.create(activity)
                .openGallery(1)
                .maxSelectNum(1)
                .isCompress(!androidQ)
                .isCamera(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .loadImageEngine(ImageEngineFactory.create())
                .forResult(188)
        } catch (e: Exception) {
            // Any exception while building the picker shows a toast instead of propagating.
            e.printStackTrace()
            AppHelper2.showToast("打开相机异常")
        }
    }

    private fun compressorAdnUploadImage(filePath: String) {
        // Runs in GlobalScope, so the work is not cancelled when the activity is destroyed.
        GlobalScope.launch {
            AppHelper2.getLocalImageFile(
                this@ComplaintActivityWebView,
                filePath,
                object : FileCallback {
                    override fun onBack(file: File) {
                        LogUtil.d(
                            tag,
                            "压缩成功it：${file}--absolutePath--${file.absolutePath}",
                        )
                        val callback: UploadCallback =
                            object : UploadCallback {
                                override fun uploadProgress(
                                    progress: Long,
                                    total: Long,
                                ) {
                                }

                                override fun uploadSuccess(
                                    fileName: String,
                                    width: Int,
                                ) {
                                    LogUtil.d(tag, "上传成功fileName：$fileName")
                                    var headerUrl = UserSessionCache.getSourceDomain(this@ComplaintActivityWebView)
                                    // The URL is the source domain, then "img/report/", then user
                                    // id, "_" and the fileName the callback reports, e.g. domain
                                    // D, user 42, file 1700000000000.png gives D +
                                    // "img/report/42_1700000000000.png"; no separator is added
                                    // after D.
                                    headerUrl = "${headerUrl}img/report/" + "${UserConfig.getMUserId2()}_$fileName"
                                    LogUtil.d(tag, "上传成功url：$headerUrl")
                                   pushUrlToJs(this@ComplaintActivityWebView,headerUrl)
                                }

                                override fun uploadFail(errMsg: String) {
                                }
                            }
                        // Named by the current time in milliseconds with a .png suffix, whatever
                        // the picked image's format.
                        val fileName: String =
                            "${System.currentTimeMillis()}.png"
                        val localPath: String = file.absolutePath
                        UploadUtils.upload(
                            "img/report/",
                            fileName,
                            localPath,
                            1,
                            callback,
                            this@ComplaintActivityWebView,
                            UserConfig.getMUserId2(),
                        )
                    }
                },
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return before the request code is checked.
        if (Activity.RESULT_OK != resultCode) return
        if (requestCode == 188) {
            LogUtil.d(tag, "相册数据回调")
            val result = PictureSelector.obtainMultipleResult(data)
            // An empty selection ends here without uploading.
            if (result.isEmpty()) return
            val photoList = AppHelper.getPhotoLocalPaths(result)
            // A null or empty path list returns; otherwise only the first path is uploaded.
            val filePath = if (photoList?.let { it.size > 0 } == true) photoList[0] else return
            LogUtil.d(tag, "filePath: $filePath")
            compressorAdnUploadImage(filePath)
        }
    }

}
