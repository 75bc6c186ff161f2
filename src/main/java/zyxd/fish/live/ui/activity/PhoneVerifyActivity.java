/*
 * Lets the user bind a phone number to the current account in two steps: request an SMS code, then
 * submit number and code. The send button starts a 60-second countdown on the shared ZyBaseAgent
 * handler, and onDestroy removes that runnable. The submit path builds a BindAccount request and
 * subscribes it with the presenter's consumers. The presenter reports back through onSuccess or
 * onFail, which both dismiss the loading dialog. On success and on back presses, the
 * "fromActivity" intent extra decides which page opens next.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.BindAccount;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;

import app.fish.live.event.RoomLeaveEvent;
import fish.live.utils.AppHelper2;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.mvp.bean.Code;
import zyxd.fish.live.mvp.contract.EmptyContract;
import zyxd.fish.live.mvp.contract.PlaceholderContract;
import zyxd.fish.live.mvp.model.RegisterModel;
import zyxd.fish.live.mvp.presenter.RegisterPresenter;
import zyxd.fish.live.mvp.presenter.RegisterPresenter.BindAccountConsumer;
import zyxd.fish.live.mvp.presenter.RegisterPresenter.PhoneAuthErrorConsumer;
import zyxd.fish.live.overlay.PageNavigator;

/**
 * 手机验证
 */

public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener, ResultListener, PlaceholderContract.PlaceholderView, EmptyContract.EmptyView {

    /**
     * Seconds left on the countdown; it is reset to 60 when the countdown ends, so the next send
     * starts from the full value again.
     */
    private int allTime = 60;//验证码倒计时时间
    private TextView tvCountDown;
    private EditText codeInput, numberInput;//验证码
    private RegisterPresenter codePresenter = new RegisterPresenter();
    private RelativeLayout sendCodeBt;
    /**
     * Held so onDestroy can remove the pending tick and the handler does not keep updating views
     * of a destroyed activity.
     */
    private Runnable countdownRunnable;


    @Override
    public int attachLayoutRes() {
        return zyxd.fish.live.R.layout.activity_phone_verify_layout;
    }

    @Override
    public void initView() {
        // Attached before any click handler is set, so the presenter has this activity as its view
        // before sendCode or doSubmit can use it.
        codePresenter.attachView(this);
        tvCountDown = findViewById(com.xld.lyuan.R.id.tvPhoneVerifySendCode);
        codeInput = findViewById(com.xld.lyuan.R.id.phoneVerifyCodeInput);
        numberInput = findViewById(com.xld.lyuan.R.id.phoneVerifyNumInput);
        TextView submit = findViewById(com.xld.lyuan.R.id.phoneVerifySubmit);
        sendCodeBt = findViewById(com.xld.lyuan.R.id.phoneVerifySendCode);
        initBackView();
        submit.setOnClickListener(this::onClick);
        sendCodeBt.setOnClickListener(this::onClick);
    }

    @Override
    public void initData() {

    }

    /**
     * Shows "60" at once, then ticks once per second. Trace: 60 → "59s" … "1s"; on the tick where
     * allTime is 1 it resets to 60, shows the resend text and re-enables the button, so no tick is
     * posted after that.
     */
    private void countdown(final TextView textView) {
        textView.setText(allTime + "");
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (allTime == 1) {
                    allTime = 60;
                    textView.setText("重新发送");
                    sendCodeBt.setClickable(true);
                    ZyBaseAgent.HANDLER.removeCallbacks(this);
                    return;
                }
                allTime--;
                textView.setText(allTime + "s");
                ZyBaseAgent.HANDLER.postDelayed(this, 1000);
            }
        };
        ZyBaseAgent.HANDLER.postDelayed(countdownRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        if (countdownRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }

    /**
     * The countdown starts as soon as the request is issued, whether or not the code is actually
     * sent.
     */
    private void sendCode() {
        String loginNumber = AppUtils.getEditText(numberInput);
        if (TextUtils.isEmpty(loginNumber)) {
            AppHelper2.showToast("请输入手机号码");
            return;
        }
        // Stored here because onSuccess reads the number back from UserConfig rather than from the
        // input field.
        UserConfig.setLoginNumber(loginNumber);//存储手机号
        Code code = new Code();
        code.setB(loginNumber);
        // Disabled before the countdown starts, so repeated taps cannot start parallel countdowns
        // that would share allTime.
        sendCodeBt.setClickable(false);
        countdown(tvCountDown);
        codePresenter.setCallback(this);
        codePresenter.register(code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xld.lyuan.R.id.phoneVerifySendCode://发送验证码
                sendCode();
                break;
            case com.xld.lyuan.R.id.phoneVerifySubmit:
                doSubmit();
                break;
        }
    }

    /**
     * 提交手机号和验证码
     */
    private void doSubmit() {
        String loginNumber = AppUtils.getEditText(numberInput);
        if (TextUtils.isEmpty(loginNumber)) {
            AppHelper2.showToast("请输入手机号码");
            return;
        }
        String code = AppUtils.getEditText(codeInput);
        if (TextUtils.isEmpty(code)) {
            AppHelper2.showToast("验证码不能为空");
            return;
        }
        UserConfig.setLoginNumber(loginNumber);
        codePresenter.setCallback(this);
        BindAccount bindAccount = new BindAccount(UserConfig.getMUserId(), 1, loginNumber, code, "", "");
        // Uses the view attached in initView, so showLoading here opens this activity's loading
        // dialog.
        PlaceholderContract.PlaceholderView registerView = codePresenter.view;
        if (registerView != null) {
            registerView.showLoading();
        }
        Log.i("bindAccount", bindAccount.toString());
        // Checked before subscribing so the consumers, which report through the presenter, have a
        // view to report to.
        codePresenter.checkViewAttached();
        // RetryWithDelay resubscribes on error. The disposable is added to the presenter's
        // subscriptions so the presenter controls its lifetime.
        Disposable disposable = RegisterModel.bindAccount(bindAccount).retryWhen(new RetryWithDelay())
                .subscribe(new BindAccountConsumer(codePresenter), new PhoneAuthErrorConsumer(codePresenter));
        codePresenter.addSubscription(disposable);
    }

    @Override
    public void onSuccess(int mode, String msg) {
        // Only mode 2 triggers navigation. Any other mode just falls through and dismisses the
        // loading dialog.
        if (mode == 2) {
            UserConfig.setAccount(UserConfig.getLoginNumber());
            UserConfig.setUserPhoneNumber(UserConfig.getLoginNumber());
            // The account page, if open behind, shows the phone as bound in its row.
            EventBus.getDefault().post(new RoomLeaveEvent());
            String fromPage = getIntent().getStringExtra("fromActivity");
            LogUtil.d("回到：" + fromPage);
            // These three origins are routed back through backLastActivity. The early return means
            // the loading dialog is hidden before leaving instead of at the end of the method.
            if ("DailyRewardActivity".equals(fromPage) || "mineBindPhoneTip".equals(fromPage)
                    || "AccountManagerActivity".equals(fromPage)) {
                hideLoading();
                hideLoadingDialog();
                backLastActivity();
                return;
            } else {
                // For verify type 1, an IconActivity origin goes on to real-person verification
                // and sets login verify state 6. Otherwise the getShowVerifyGirlDialog flag
                // chooses between page 15 and the mine tab.
                if (UserConfig.getVerifyType() == 1) {
                    if ("IconActivity".equals(fromPage)) {
                        LogUtil.logLogic("跳转实名认证,开始跳转");
                        AppHelper2.openRealPersonVerify(this, "");
                        UserConfig.setLoginVerifyState(6);
                        finish();
                    } else if (!UserConfig.getShowVerifyGirlDialog()) {
                        PageNavigator.openPageFrom(this, 15, true, "MyInComeActivity");
                    } else {
                        jumpToMinePage();
                    }
                } else {
                    if ("VerifyInAppPage".equals(fromPage)) {
                        PageNavigator.openPageFrom(this, 2, true, "VerifyInAppPage");
                    } else {
                        PageNavigator.openPage(this, 2, true);
                    }
                }
            }
        }
        // hideLoading is empty in this class, so hideLoadingDialog is the call that actually
        // closes the dialog.
        hideLoading();
        hideLoadingDialog();
    }

    /**
     * Switches an existing HomeActivity to its mine tab, if one is registered, and then finishes
     * this page. The stored home reference is cleared afterwards either way.
     */
    private void jumpToMinePage() {
        LogUtil.d("手机认证成功：开始跳转我的页面");
        Activity homeActivity = ZyBaseAgent.getHomeActivity();
        if (homeActivity != null && homeActivity instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) homeActivity;
            LogUtil.d("真人认证-确认无误：跳转我的页面");
            home.updateByMine();
            home.doMineLogic();
        }
        finish();
        ZyBaseAgent.clearHomeActivity();
    }

    @Override
    public void start() {

    }

    public void getTelCodeSuccess() {
    }

    public void perfectInfoSuccess() {

    }

    public void bindPhoneSuccess() {

    }

    @Override
    public void onFail(int code, String msg) {
        // Closes the dialog and shows the server message. showError only closes the dialog,
        // without a toast.
        hideLoading();
        hideLoadingDialog();
        AppHelper2.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int flag, int code, String msg) {
        hideLoading();
        hideLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, and backLastActivity may then start another page on
        // top of that.
        super.onBackPressed();
        backLastActivity();
    }

    /**
     * Routes by origin: two verification origins simply finish; the daily-reward and
     * account-manager origins reopen their pages; the mine tip returns to the mine tab. Unknown or
     * missing origins finish for verify type 1 and otherwise open page 4.
     */
    private void backLastActivity() {
        String fromPage = getIntent().getStringExtra("fromActivity");
        LogUtil.d("回到：" + fromPage);
        if ("VerifyInAppPage".equals(fromPage) || "NewVerifyPage".equals(fromPage)) {
            finish();
        } else if ("DailyRewardActivity".equals(fromPage)) {
            AppUtils.startActivity(this, DailyRewardActivity.class, true);
        } else if ("mineBindPhoneTip".equals(fromPage)) {
            jumpToMinePage();
        } else if ("AccountManagerActivity".equals(fromPage)) {
            AppUtils.startActivity(this, AccountManagerActivity.class, true);
        } else {
            if (UserConfig.getVerifyType() == 1) {
                finish();
            } else {
                PageNavigator.openPage(this, 4, true);
            }
        }
    }

    private void initBackView() {
        // The top-bar back button uses the same routing as the system back button, but without the
        // super.onBackPressed call.
        AppHelper2.setupTopBarSimple(this, "手机认证", false, new ActionListener() {
            @Override
            public void callback(PageAction data) {
                backLastActivity();
            }
        });
    }

}
