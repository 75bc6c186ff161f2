/*
 * Runs a phone-number login screen: the user enters an 11-character number, requests a
 * verification code, then submits the number with that code. The send-code button passes a
 * 60-second click throttle and a ChannelChecker.checkUpdate status check before sendConfirmCode
 * asks RegisterPresenter for a code. It also starts a countdown that mRefreshRunnable drives on
 * mHandler, posting itself again each second. The login button validates both fields, builds a
 * request for LoginPresenter, and on success initInfo saves the phone and account in UserConfig
 * and closes. Pending countdown ticks are removed by reset() before each new countdown and in
 * onDestroy.
 */
package zyxd.fish.live.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.callenia.baselibrary.bean.LoginResponse
import com.callenia.baselibrary.utils.AppUtils


import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.PageAction
import zyxd.fish.live.callback.ProgressListener
import zyxd.fish.live.callback.ResultListener
import app.fish.live.event.MuteEvent
import zyxd.fish.live.home.CallbackAdapter
import zyxd.fish.live.mvp.bean.Code
import zyxd.fish.live.mvp.bean.Country
import zyxd.fish.live.mvp.contract.RegisterContract
import zyxd.fish.live.mvp.presenter.LoginPresenter
import zyxd.fish.live.mvp.presenter.RegisterPresenter
import zyxd.fish.live.overlay.ChannelChecker
import zyxd.fish.live.overlay.LoginBackground
import fish.live.utils.AppHelper
import fish.live.utils.WeakHandler
import fish.live.utils.showToast

class LoginByPhoneActivity : BaseActivity(), View.OnClickListener, ResultListener, RegisterContract.View,
    WeakHandler.HandlerCallback {

    // 布局 activity_phone_login_layout 中的控件
    private val login_phone_input: EditText get() = findViewById(R.id.login_phone_input)
    /**
     * These getters, like the one above, call findViewById on every access instead of caching the
     * view.
     */
    private val login_code_input: EditText get() = findViewById(R.id.login_code_input)
    private val loginPhoneClear: View get() = findViewById(R.id.loginPhoneClear)
    private val eyesContainer: View get() = findViewById(R.id.eyesContainer)
    private val login_send_code: View get() = findViewById(R.id.login_send_code)
    private val login_button: View get() = findViewById(R.id.login_button)
    private val tvSendCode: TextView get() = findViewById(R.id.tvSendCode)
    private var isOpen = false
    private val mPresenter by lazy { LoginPresenter() }
    private val mPresenter2 by lazy { RegisterPresenter() }
    /**
     * Seconds left in the send-code countdown. It is set to 60 when a countdown starts and again
     * when it ends.
     */
    private var mCurrentNum = 60
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private val TIME = 1000L
    /**
     * The activity is passed as the HandlerCallback, but handleMsg is empty; the handler is only
     * used to post mRefreshRunnable.
     */
    private val mHandler = WeakHandler(this)

    override fun attachLayoutRes(): Int {
        return R.layout.activity_phone_login_layout
    }

    /**
     * Attaches the view to RegisterPresenter before any send-code tap can call register. It clears
     * loginNumber and pre-fills the number that initInfo saved in UserConfig.loginPhone on an
     * earlier successful login.
     */
    override fun initView() {
        mPresenter2.attachView(this)
        LoginBackground.recycleBackground()
        UserConfig.loginNumber = ""
        if (UserConfig.loginPhone != null && UserConfig.loginPhone != "") {
            login_phone_input.setText(UserConfig.loginPhone)
            loginPhoneClear.visibility = View.VISIBLE
        }
        initClickView()
        AppUtils.resetUpdateViewTime()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun initData() {
    }

    /**
     * Type 0 drives the phone field's clear button; type 1 drives the code field's cursor and the
     * swap between the send-code control and the eyes container.
     */
    private fun getTextChangeListener(type: Int): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                when (type) {
                    0 -> {
                        // Shown on every change. afterTextChanged hides it again once the field is
                        // empty, so it ends up visible exactly when the field has text.
                        loginPhoneClear.visibility = View.VISIBLE
                    }
                    1 -> {
                        // Keeps the cursor at the end of the code text.
                        login_code_input.setSelection(charSequence.toString().length)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                when (type) {
                    0 -> {
                        if (TextUtils.isEmpty(editable.toString())) {
                            loginPhoneClear.visibility = View.GONE
                        }
                    }
                    1 -> {
                        // An empty code field shows the send-code control; any text puts the eyes
                        // container in its place.
                        if (TextUtils.isEmpty(editable.toString())) {
                            eyesContainer.visibility = View.GONE
                            login_send_code.visibility = View.VISIBLE
                        } else {
                            eyesContainer.visibility = View.VISIBLE
                            login_send_code.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun initClickView() {
        // The tags tell the two buttons apart in onClick()
        login_send_code.tag = 2
        login_button.tag = 3
        login_send_code.setOnClickListener(this)
        login_button.setOnClickListener(this)
        initBackView()
        phoneClear()
        eyesLogic()
    }

    private fun eyesLogic() {
    }

    private fun initBackView() {
        AppHelper.setupTopBarSimple(this, "", false) {
            if (it == PageAction.TOP_VIEW_BACK) {
                finish()
            }
        }
    }

    /**
     * Stores the typed phone so initView can pre-fill it next time. It sets loginstate to 0 and
     * loginType to 1, copies loginNumber2 into both account and userPhoneNumber, records a stat
     * event and closes the screen.
     */
    private fun initInfo(loginResponse: LoginResponse?) {
        val phone = login_phone_input.text.toString()
        UserConfig.loginPhone = phone
        UserConfig.loginstate = 0
        UserConfig.loginType = 1
        UserConfig.account = UserConfig.loginNumber2
        UserConfig.userPhoneNumber = UserConfig.loginNumber2
        AppHelper.recordStatEvent(this, "click_PhoneBT_inLoginPage")
        finish()
    }

    private fun phoneClear() {
        login_phone_input.addTextChangedListener(getTextChangeListener(0))
        loginPhoneClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Emptying the field also makes the type-0 watcher hide the button; focus returns
                // to the field for retyping.
                login_phone_input.setText("")
                login_phone_input.requestFocus()
                loginPhoneClear.visibility = View.GONE
            }
        })
    }

    /**
     * Removes any pending countdown tick so two countdowns never run at once, and so none runs
     * after destruction. Exceptions are printed, not rethrown.
     */
    private fun reset() {
        if (mHandler != null && mRefreshRunnable != null) {
            try {
                mHandler.removeCallbacks(mRefreshRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendConfirmCode() {
        val userName: String = AppHelper.getEditTextString(login_phone_input)
        if (TextUtils.isEmpty(userName)) {
            AppUtils.resetUpdateViewTime()
            showToast(this, this, "")
            return
        }
        // The length is checked after trimming, so surrounding spaces do not count toward the 11
        // characters.
        if (userName.trim().length != 11) {
            AppUtils.resetUpdateViewTime()
            showToast(this, this, "")
            return
        }
        var code = Code()
        code.b = userName
        code.c = "exampleapp_baidu"
        // Restarts the countdown at 60 and disables the button. It clears any earlier tick, then
        // schedules the first tick one second later, before the code request goes out.
        mCurrentNum = 60
        login_send_code.isClickable = false
        tvSendCode.text = "$mCurrentNum" + ""
        // Makes this activity's onSuccess/onFail receive the register result, which hides the
        // loading dialog.
        mPresenter2.setCallback(this)
        reset()
        mHandler.postDelayed(mRefreshRunnable, TIME)
        mPresenter2.register(code)
    }

    /**
     * Each tick shows mCurrentNum - 1, then decrements and reposts. Starting at 60, the first tick
     * shows 59. On the tick that finds mCurrentNum at 1, the number shown is 0, which is
     * immediately replaced by the send-again text; the button is re-enabled and the counter reset,
     * after 60 ticks of about one second.
     */
    private val mRefreshRunnable: Runnable = object : Runnable {
        override fun run() {
            tvSendCode.text = "${mCurrentNum - 1}" + ""
            if (mCurrentNum == 1) {
                mCurrentNum = 60
                mHandler!!.removeCallbacks(this)
                login_send_code.isClickable = true
                tvSendCode.text = this@LoginByPhoneActivity.getString(R.string.send_code_again)
                Log.i("8888", "")
                return
            }
            mCurrentNum--
            mHandler.postDelayed(this, TIME)
        }
    }

    /**
     * 登录
     */
    private fun startLogin() {
        // Uses the same phone checks as sendConfirmCode, then also requires a non-empty code.
        val userName: String = AppHelper.getEditTextString(login_phone_input)
        if (TextUtils.isEmpty(userName)) {
            AppUtils.resetUpdateViewTime()
            showToast(this, this, "")
            return
        }
        if (userName.trim().length != 11) {
            AppUtils.resetUpdateViewTime()
            showToast(this, this, "")
            return
        }
        val pw: String =
            AppHelper.getEditTextString(login_code_input)
        if (TextUtils.isEmpty(pw)) {
            AppUtils.resetUpdateViewTime()
            showToast(this, this, "")
            return
        }
        var code = pw.replace("", "")
        // Records the number being tried before the request; initView clears it again.
        UserConfig.loginNumber = userName
        var loginRequest = AppHelper.buildLoginRequest(
            this@LoginByPhoneActivity,
            1,
            userName,
            code,
            0
        )
        mPresenter.login(this, loginRequest, 0, object : CallbackAdapter() {
            override fun onFail(msg: String?, code: Int, requestCode: Int) {
                super.onFail(msg, code, requestCode)
                Log.e("newloginSuccess", "bbbb$code")
                // Failure codes 2 and 7 show no toast; any other code shows the server message.
                if (code == 2 || code == 7)
                else
                    showToast(this@LoginByPhoneActivity, this@LoginByPhoneActivity, msg.toString())
            }

            override fun onSuccess(
                data: Any?,
                msg: String?,
                code: Int,
                requestCode: Int
            ) {
                super.onSuccess(data, msg, code, requestCode)
                Log.e("newloginSuccess", "aaaa$code")
                // The cast assumes the presenter passes a non-null LoginResponse on success.
                val loginResponse: LoginResponse = data as LoginResponse
                initInfo(loginResponse)
            }
        })
        // Runs right after the login request is dispatched, not after its result arrives.
        AppHelper.setSeniorCollect(false, 0)
    }

    override fun onClick(v: View?) {
        // Tag 2 is the send-code button. The tap proceeds only if AppUtils.updateViewTime allows
        // it under a 60-second window, and the code is sent only when checkUpdate reports status
        // 1.
        if (v?.tag == 2) {
            if (AppUtils.updateViewTime(60 * 1000)) {
                ChannelChecker.checkUpdate(this, object : ProgressListener {
                    override fun onUpdate(status: Int) {
                        if (status == 1) {
                            sendConfirmCode()
                        } else {
                            showToast(this@LoginByPhoneActivity, this@LoginByPhoneActivity, "")
                        }
                    }
                })
            }
        } else if (v?.tag == 3) {
            // Tag 3 is the login button.
            startLogin()
        }
    }

    fun getTelCodeSuccess() {}

    /**
     * 绑定手机号
     */
    fun bindPhoneSuccess() {}

    override fun start() {}

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, errorCode: Int, msg: String) {}

    /**
     * Hides the loading dialog and cancels the countdown so no tick touches views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        getDialog().hide()
        reset()
    }

    /**
     * Returns the versionName of the context's own package, or null if the lookup throws
     * NameNotFoundException.
     */
    fun packageName(context: Context): String? {
        val manager = context.packageManager
        var name: String? = null
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    /**
     * Called with the register result set up in sendConfirmCode; both outcomes close the loading
     * dialog.
     */
    override fun onSuccess(resultCode: Int, response: String?) {
        hideLoading()
        hideLoadingDialog()
    }

    override fun onFail(errorCode: Int, response: String?) {
        hideLoading()
        hideLoadingDialog()
        // A null response shows the text "null".
        showToast(this, this, response.toString())
    }

    override fun handleMsg(msg: Message?) {}

    /**
     * EventBus delivers MuteEvent on the main thread, and any such event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeCurrentView(event: MuteEvent) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // For request 1001 with RESULT_OK, reads the Country from the country_info extra
                // and only logs it. The non-null cast throws if the extra is missing.
                val cityCountry = data?.getSerializableExtra("country_info") as Country
                Log.i("onActivityResult", "country=${cityCountry.toString()}")
            }
        }
    }
}
