/*
 * Keeps at most one bottom-sheet AlertDialog at a time in the dialog field and shows either a
 * recharge sheet or a guard pay sheet in it. Each show method first calls prepareDialog, which
 * dismisses and drops the previous dialog and then stops the show when the Activity is not alive.
 * Clicks are reported back through callbacks: the recharge sheet passes the chosen pay type to a
 * StringIntCallback, and the pay sheet reports 0 or 1 to a ProgressListener. The listeners read
 * the dialog field at click time, so they act on the current dialog.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.dialog.AlertDialog;

import kotlin.jvm.internal.Ref;

import fish.live.utils.AppHelper2;
import fish.live.utils.ThrottleClickListener;
import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.StringIntCallback;

public final class GuardPayDialog {

    // 支付弹框
    public AlertDialog dialog;

    // Activity
    public Activity activity;

    /**
     * ItemClickListener uses this as its log tag.
     */
    final String tag = "守护开通弹框";

    /**
     * Any exception from isShowing or dismiss is printed and swallowed, so callers carry on
     * without handling it.
     */
    public final void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                AlertDialog alertDialog = dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示充值弹框
    public final void showRechargeDialog(Activity context, long money, int guardMoney, String amount, StringIntCallback callback) {
        // 安全检查
        if (!prepareDialog(context)) return;
        // Set only after prepareDialog lets the show go ahead, so it holds the last Activity that
        // actually got a dialog.
        this.activity = context;


        // 初始化 Dialog
        dialog = new AlertDialog.Builder(context, R.style.theme_dialog2)
                .setContentView(R.layout.dialog_guard_recharge)
                .setText(R.id.guardAllMoney, String.valueOf(money))
                .setText(R.id.guardRechargeMoney1, String.valueOf(guardMoney))
                .setText(R.id.guardRechargeMoney2, "￥" + amount)
                .setCancelable(true)
                .fullWidth()
                .location()
                .fromBottom(true).show();

        if (this.dialog != null) {
            AlertDialog  alertDialog = this.dialog;
            // The question link opens the feedback screen for this Activity.
            alertDialog.setOnClickListener(R.id.guardRechargeQuestion, new ServiceClickListener(context));

            // 设置默认支付方式
            Ref.IntRef payType = new Ref.IntRef();
            // A mutable box is used because local variables captured by the anonymous listeners
            // must be effectively final; the two toggles write it and ConfirmListener reads it. It
            // starts at 1, which matches the guardRechargeWx toggle.
            payType.element = 1;
            AlertDialog aliDialog = this.dialog;
            if (aliDialog != null) {
                aliDialog.setOnClickListener(R.id.guardRechargeWx, (View.OnClickListener) (
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Choosing guardRechargeWx sets 1 and swaps the two backgrounds so
                                // that only this option shows as checked.
                                payType.element = 1;
                                AlertDialog aliDialog = dialog;
                                if (aliDialog != null) {
                                    ImageView ripleImageview = aliDialog.getView(R.id.guardRechargeAli);
                                    if (ripleImageview != null) {
                                        ripleImageview.setBackgroundResource(R.mipmap.ali_uncheck_bg);
                                    }
                                }
                                AlertDialog wxDialog = dialog;
                                if (wxDialog != null) {
                                    ImageView ripleImageView2 = wxDialog.getView(R.id.guardRechargeWx);
                                    if (ripleImageView2 != null) {
                                        ripleImageView2.setBackgroundResource(R.mipmap.wx_check_bg);
                                    }
                                }
                            }
                        }
                ));
            }

            AlertDialog wxDialog = this.dialog;
            if (wxDialog != null) {
                wxDialog.setOnClickListener(
                        R.id.guardRechargeAli, new View.OnClickListener() {


                            public final void onClick(View it) {
                                // Choosing guardRechargeAli sets 2 and swaps the backgrounds the
                                // other way.
                                payType.element = 2;
                                AlertDialog currentDialog = dialog;
                                if (currentDialog != null) {
                                    ImageView aliImage = currentDialog.getView(R.id.guardRechargeAli);
                                    if (aliImage != null) {
                                        aliImage.setBackgroundResource(R.mipmap.ali_check_bg);
                                    }
                                }

                                currentDialog = dialog;
                                if (currentDialog != null) {
                                    ImageView wxImage = currentDialog.getView(R.id.guardRechargeWx);
                                    if (wxImage != null) {
                                        wxImage.setBackgroundResource(R.mipmap.wx_uncheck_bg);
                                    }
                                }

                            }
                        }
                );
            }

            AlertDialog payDialog = this.dialog;
            if (payDialog != null) {
                TextView payButton = payDialog.getView(R.id.guardRechargeButton);
                if (payButton != null) {
                    // The pay button goes through ThrottleClickListener to ConfirmListener, which
                    // reports payType as it is at click time, e.g. 2 after guardRechargeAli was
                    // tapped.
                    payButton.setOnClickListener((View.OnClickListener) (new ThrottleClickListener((View.OnClickListener) (
                            new ConfirmListener(callback, payType))))
                    );
                }
            }


        }
    }

    // 显示守护开通弹框
    public final void showGuardPayDialog(Activity context, long balance, int price, ProgressListener msgCallback) {
        // 安全检查
        if (!prepareDialog(context)) return;
        // Recorded only when prepareDialog allowed the show, as in showRechargeDialog.
        this.activity = context;

        // 初始化 Dialog
        dialog = new AlertDialog.Builder(context, R.style.theme_dialog2)
                .setContentView(R.layout.dialog_guard_pay)
                .setText(R.id.guardPayAllMoney, "余额: " + balance)
                .setText(R.id.guardPayMoney, String.valueOf(price))
                .setCancelable(true)
                .fullWidth()
                .location()
                .fromBottom(true).show();

        if (dialog != null) {
            AlertDialog cancelAlertDialog = dialog;
            if (cancelAlertDialog != null) {
                // Cancel reports 0 to msgCallback; this listener does not dismiss the dialog
                // itself.
                cancelAlertDialog.setOnClickListener(
                        R.id.guardPayCancelButton, (View.OnClickListener) (new CancelListener(msgCallback))
                );
            }
        }

        AlertDialog sureAlertDialog = dialog;
        if (sureAlertDialog != null) {
            TextView sureTextView = sureAlertDialog.getView(R.id.guardPaySureButton);
            if (sureTextView != null) {
                // Sure reports 1 through ThrottleClickListener and SureListener.
                sureTextView.setOnClickListener((View.OnClickListener) (new ThrottleClickListener(
                        (View.OnClickListener) (new SureListener(msgCallback))
                )));
            }
        }

    }

    // 根据传入的activity 做准备工作
    public final boolean prepareDialog(Activity activity) {
        // The old dialog is dismissed and the field cleared before the liveness check, so a
        // refused show still leaves the old dialog closed.
        try {
            if (dialog != null && dialog.isShowing()) {
                AlertDialog alertDialog = dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果Activity不存活，直接返回false
        if (!AppHelper2.isActivityAlive(activity)) {
            // On false both show methods return without building anything.
            return false;
        }

        return true;
    }


}
