/*
 * Screen where the user enters a phone number, asks for a verification code and submits both to
 * save the number as their contact details. initView attaches the activity to two lazily created
 * presenters, and the two buttons drive everything else. The send-code button runs sendCode, which
 * asks the register presenter for a code and locks the button behind a 60-second countdown. The
 * submit button runs doSubmit, which sends the user id, number and code through the daily-reward
 * presenter. setContactDetailsSuccess then stores phoneNumber and closes the screen, while
 * showError and onFail dismiss the loading dialog and show the message.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import com.callenia.baselibrary.bean.ChangeContactData;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.mvp.bean.Code;
import zyxd.fish.live.mvp.contract.RegisterContract;
import zyxd.fish.live.mvp.contract.TaskContract;
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter;
import zyxd.fish.live.mvp.presenter.RegisterPresenter;
import fish.live.utils.AppHelper2;

public final class SetPhoneNumberActivity extends BaseActivity implements ResultListener, RegisterContract.RegisterView, TaskContract.TaskView {

    /**
     * Built on the first getCodePresenter call; initView attaches this activity to it before any
     * click can reach sendCode.
     */
    private final Lazy codePresenter$delegate = LazyKt.lazy(new Function0<RegisterPresenter>() {
        @Override
        public RegisterPresenter invoke() {
            return new RegisterPresenter();
        }
    });
    private final Lazy mPresenter$delegate = LazyKt.lazy(new Function0<DailyRewardPresenter>() {
        @Override
        public DailyRewardPresenter invoke() {
            return new DailyRewardPresenter();
        }
    });

    /**
     * Rewritten from the input field by every sendCode and doSubmit call, so
     * setContactDetailsSuccess stores the number from the most recent of those calls.
     */
    private String phoneNumber = "";
    private final String TAG = "设置手机号页";
    /**
     * Seconds left before a code can be requested again. It goes back to 60 on the last tick, so
     * the next send starts a fresh 60-second wait.
     */
    int allTime = 60;
    /**
     * Holds the countdown task so onDestroy can cancel its pending post; it stays null until a
     * code has been sent.
     */
    private Runnable countdownTick;

    /**
     * Both fields must be non-empty, otherwise a toast is shown and nothing is sent; emptiness is
     * the only check made on the number.
     */
    private final void doSubmit() {
        LogUtil.d(TAG, "提交手机号");

        phoneNumber = AppUtils.getEditText((EditText) findViewById(zyxd.fish.live.R.id.phoneVerifyNumInput));
        if (TextUtils.isEmpty(phoneNumber)) {
            fish.live.utils.ToastKt.showToast(this, this, "请输入手机号");

            return;
        }

        String code = AppUtils.getEditText((EditText) findViewById(zyxd.fish.live.R.id.phoneVerifyCodeInput));
        if (TextUtils.isEmpty(code)) {
            fish.live.utils.ToastKt.showToast(this, this, "验证码不能为空");
            return;
        }

        LogUtil.d(TAG, "提交手机号：" + phoneNumber);

        DailyRewardPresenter mPresenter2 = getMPresenter();
        Activity ctx = this;
        long userId = UserConfig.getMUserId2();
        // The number and code are paired with the signed-in user's id from UserConfig.
        ChangeContactData data = new ChangeContactData( userId, phoneNumber, code);
        mPresenter2.setContactDetails(ctx, data);
    }

    private final RegisterPresenter getCodePresenter() {
        return (RegisterPresenter) codePresenter$delegate.getValue();
    }

    private final DailyRewardPresenter getMPresenter() {
        return (DailyRewardPresenter) mPresenter$delegate.getValue();
    }

    private final void initBackView() {
         AppHelper2.setupTopBarSimple(this, "手机号", false, null);
    }

    private final void initPhoneView() {
        EditText phoneVerifyNumInput = (EditText) findViewById(zyxd.fish.live.R.id.phoneVerifyNumInput);
        {
            phoneVerifyNumInput.setHint("请输入手机号");
        }

        TextView phoneVerifySubmit = (TextView) findViewById(zyxd.fish.live.R.id.phoneVerifySubmit);
        {
            phoneVerifySubmit.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
        }

        // Reads the field once at setup; sendCode and doSubmit read it again before they use the
        // value.
        phoneNumber = AppUtils.getEditText((EditText) findViewById(zyxd.fish.live.R.id.phoneVerifyNumInput));

        findViewById(zyxd.fish.live.R.id.phoneVerifySendCode).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                sendCode();
            }
        });

        findViewById(zyxd.fish.live.R.id.phoneVerifySubmit).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                doSubmit();
                // A sex value of 0 picks the Female event name and any other value picks Male. The
                // event is recorded even when doSubmit stopped early on empty input.
                fish.live.utils.AppHelper2.recordStatEvent(SetPhoneNumberActivity.this, UserConfig.getMSex2() == 0 ? "click_SubmitPhoneNum_InSetContactDetails_Female" : "click_SubmitPhoneNum_InSetContactDetails_Male");
            }
        });
    }

    private final void sendCode() {
        LogUtil.d(TAG, "发送验证码");

        phoneNumber = AppUtils.getEditText((EditText) findViewById(zyxd.fish.live.R.id.phoneVerifyNumInput));
        if (TextUtils.isEmpty(phoneNumber)) {
            fish.live.utils.ToastKt.showToast(this, this, "请输入手机号");

            return;
        }

        LogUtil.d(TAG, "发送验证码号码：" + phoneNumber);

        Code code = new Code();

        // B carries the entered number and C carries a fixed string that is the same for every
        // request.
        code.setB(phoneNumber);
        code.setC("liangyaun_baidu");

        RelativeLayout phoneVerifySendCode = (RelativeLayout) findViewById(zyxd.fish.live.R.id.phoneVerifySendCode);
        {
            // The button is disabled before the countdown starts, so repeated taps cannot start a
            // second chain of ticks. Only the countdown's final tick makes it clickable again.
            phoneVerifySendCode.setClickable(false);
        }

        countdown();

        // The callback is set before register is called, so the request's result can reach this
        // activity.
        getCodePresenter().setCallback(this);

        getCodePresenter().register(code);
    }

    // Ticks once per second until the send-code button can be used again.
    private final void countdown() {
        TextView tvPhoneVerifySendCode = (TextView) findViewById(zyxd.fish.live.R.id.tvPhoneVerifySendCode);
        {
            // Shows 60 at once. Ticks then run every second: 59s, 58s, down to 1s after 59 ticks.
            // The 60th tick sees 1 and shows the resend text instead, so the button stays locked
            // for about 60 seconds.
            tvPhoneVerifySendCode.setText(allTime + "");
        }

        Runnable countdownTask = new Runnable() {
            @Override
            public final void run() {
                // Each tick reposts this same task, so only one chain advances allTime while it
                // runs.
                final Runnable self = this;
                // The final tick restores the button and does not post again, which ends the
                // chain.
                if (allTime == 1) {
                    allTime = 60;
                    TextView tvPhoneVerifySendCode = (TextView) findViewById(zyxd.fish.live.R.id.tvPhoneVerifySendCode);
                    tvPhoneVerifySendCode.setText("重新发送");
                    RelativeLayout phoneVerifySendCode = (RelativeLayout) findViewById(zyxd.fish.live.R.id.phoneVerifySendCode);
                    phoneVerifySendCode.setClickable(true);
                    ZyBaseAgent.HANDLER.removeCallbacks(new Runnable() {

                        @Override
                        public final void run() {
                            self.run();
                        }
                    });
                    return;
                }
                allTime--;
                TextView tvPhoneVerifySendCode = (TextView) findViewById(zyxd.fish.live.R.id.tvPhoneVerifySendCode);
                tvPhoneVerifySendCode.setText(String.valueOf(allTime) + "s");
                // Posting the same object keeps a single pending task, which is the one stored in
                // countdownTick.
                ZyBaseAgent.HANDLER.postDelayed(self, 1000L);
            }
        };
        countdownTick = countdownTask;
        // The first decrement happens one second after the send, matching the "60" already on
        // screen.
        ZyBaseAgent.HANDLER.postDelayed(countdownTask, 1000L);

    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_phone_verify_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Both presenters are attached before initPhoneView wires the buttons that use them.
        getCodePresenter().attachView(this);
        getMPresenter().attachView(this);

        initBackView();

        initPhoneView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the stored task cancels the pending tick, so the countdown stops touching views
        // after the activity is destroyed.
        if (countdownTick != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(countdownTick);
        }
        super.onDestroy();
    }

    @Override
    public void showError(int errorType, int errorCode, String errorMsg) {
        // The loading dialog is dismissed before the error text is shown, so the message is not
        // left behind an open dialog.
        hideLoading();
        hideLoadingDialog();

        fish.live.utils.ToastKt.showToast(this, this, errorMsg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void start() {
    }

    @Override
    public void onSuccess(int reqCode, String msg) {
        // Only the loading state is cleared here; the screen stays open.
        hideLoading();
        hideLoadingDialog();
    }

    @Override
    public void onFail(int reqCode, String errorMsg) {
        hideLoading();
        hideLoadingDialog();

        fish.live.utils.ToastKt.showToast(this, this, errorMsg);
    }

    public void getTelCodeSuccess() {
    }

    public void bindPhoneSuccess() {
    }

    @Override
    public void setContactDetailsSuccess(int code, String msg) {
        LogUtil.d(TAG, "设置手机号成功存储-" + phoneNumber);

        fish.live.utils.ToastKt.showToast(this, this, "手机号绑定成功");

        // The number is saved to UserConfig before finish, taking the value doSubmit last read
        // from the field.
        UserConfig.setPhoneNumber(phoneNumber);

        finish();

        // finish does not end this method, so the success event is still recorded; a sex value of
        // 0 picks the Female name here too.
        fish.live.utils.AppHelper2.recordStatEvent(this, UserConfig.getMSex2() == 0 ? "click_SuccessPhoneNum_InSetContactDetails_Female" : "click_SuccessSubmitPhoneNum_InSetContactDetails_Male");
    }

    @Override
    public void applyLastWeekSuperUserSuccess(int code, String msg) {
    }

    @Override
    public void uploadUserAuthDataSuccess(int code, String msg) {
    }

    @Override
    public void sendTaskRewardSuccess(TaskInfoResponds taskInfoResponds) {
    }
}
