/*
 * Shows an about screen with the app name, version name, links to policy pages and an update
 * entry. The update entry is driven by extras on the launching intent. initView wires the click
 * handlers and sets the version text, which a long press on the icon extends. It then calls
 * checkUpdateInfo, which reads code, url and desc to toggle an update badge and, on click, either
 * shows a toast or starts a download through UpdateManager with a force flag. copyStr puts text on
 * the clipboard and confirms with a toast.
 */
package zyxd.fish.live.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SystemUtil
import com.open.hule.library.downloadmanager.UpdateManager
import com.open.hule.library.entity.AppUpdate
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.ActionListener
import zyxd.fish.live.callback.PageAction
import fish.live.utils.AppHelper2
import fish.live.utils.Navigator
import fish.live.utils.showToast

class AboutAppActivity : BaseActivity() {
    override fun initView() {
        initBackView()
        findViewById<FrameLayout>(R.id.layout_privacy_policy).setOnClickListener {
            Navigator.openMyWeb(this, 1)
        }
        findViewById<FrameLayout>(R.id.layout_user_service).setOnClickListener {
            Navigator.openMyWeb(this, 0)
        }
        findViewById<FrameLayout>(R.id.layout_app_user_manager).setOnClickListener {
            Navigator.openMyWeb(this, 4)
        }
        findViewById<TextView>(R.id.about_name).text = SystemUtil.getAppName(this)

        // If packageName returns null, Kotlin string concatenation shows the literal text "null"
        // after the prefix.
        findViewById<TextView>(R.id.version_code).text = "版本号:" + packageName(this)
        findViewById<ImageView>(R.id.aboutIcon).setOnLongClickListener {
            findViewById<TextView>(R.id.version_code).text =
                "版本号:" + packageName(this) + "  " + "demoapp_baidu code: " + SystemUtil.getAppCode(
                    this
                ) + " \n pkg:" + SystemUtil.getAppPkg(this)

            // Returning false leaves the long press unconsumed, so the view's default long-click
            // handling still runs.
            false
        }
        //检查更新
        checkUpdateInfo()
    }

    private fun checkUpdateInfo() {
        val desc = intent.getStringExtra("desc")
        val url = intent.getStringExtra("url")
        // A missing extra gives -1, which hides the badge and matches no branch in the click
        // handler, so tapping the row does nothing.
        val code = intent.getIntExtra("code", -1)
        LogUtil.d("版本信息：$code desc:$desc url:$url")
        // Only code 1 shows the badge; code 2 still offers an update on click but shows no badge.
        if (code == 1) {
            findViewById<View>(R.id.aboutUsCheckUpdateVersionBg).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.aboutUsCheckUpdateVersionBg).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.layout_app_update).setOnClickListener {
            // The intent code maps to the update mode: code 1 passes forceUpdate 0, code 2 passes
            // forceUpdate 1, and code 0 only shows the already-latest toast.
            when (code) {
                0 -> {
                    AppHelper2.showToast("当前版本已是最新版本")
                }
                1 -> {
                    // A null url becomes an empty string, which startUpdate then ignores.
                    startUpdate(url ?: "", 0, desc ?: "")
                }
                2 -> {
                    startUpdate(url ?: "", 1, desc ?: "")
                }
            }
        }
    }

    private fun startUpdate(url: String, forceUpdate: Int, desc: String) {
        // An empty url skips the update entirely, with no dialog and no message.
        if (!TextUtils.isEmpty(url)) {
            val updateBuilder = AppUpdate.Builder()
                .newVersionUrl(url)
                .isSilentMode(false)
                .updateInfo(desc)
                .updateResourceId(R.layout.dialog_update)
                .forceUpdate(forceUpdate)
                .build()

            UpdateManager().startUpdate(
                this,
                updateBuilder
            )
        }
    }

    /**
     * 复制文字
     */
    fun copyStr(str: String) {
        copyText(str)
    }

    /**
     * 复制内容到剪切板
     */
    private fun copyText(copyStr: String) {
        val copy = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is only the clip's label; the copied content is copyStr.
        val clipData = ClipData.newPlainText("simple text", copyStr)
        copy.setPrimaryClip(clipData)
        showToast(
            this, this,
            getString(R.string.copy_success_clipboard)
        )
    }

    private fun back() {
        finish()
    }


    /**
     * Reads versionName for this app's own package with no flags and returns null when the lookup
     * throws NameNotFoundException.
     */
    fun packageName(context: Context): String? {
        val manager = context.packageManager
        var name: String? = null
        try {
            val info: PackageInfo = manager.getPackageInfo(context.packageName, 0)
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }


    private fun initBackView() {
        // The listener calls back() for every PageAction it receives, without checking which
        // action it is.
        AppHelper2.setupTopBarSimple(this, "关于我们", false, object : ActionListener {
            override fun callback(action: PageAction) {
                back()
            }
        })
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_about_app
    }

    override fun initData() {
    }

    override fun start() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }
}
