/*
 * Checks whether a voice or video call to another user may start, then opens it. startVideoCall
 * (type 2) and startVoiceCall (type 1) pass through a busy-call guard and a camera and microphone
 * permission request. After that, a chain of HTTP callbacks checks the target's profile (ban,
 * logout, per-type availability, busy status), the caller's coins when the caller is the paying
 * side, and finally intimacy. Each step runs only inside the previous step's onSuccess. The call
 * is opened through Navigator only when intimacy is sufficient; otherwise a bottom dialog is
 * shown.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.bean.IntimacyInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.manager.MyCallManager;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.permission.request.api.core.PermissionRequester;

import kotlin.jvm.internal.Ref;
import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.VoidCallback;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;
import fish.live.utils.DismissOnClick5;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.Navigator;
import fish.live.utils.RemindDialogHelper;
import fish.live.utils.SendMessageClickListener;
import fish.live.utils.TsToggleClickListener;

public final class CallRequestHelper {

    /**
     * Call type 2 means video everywhere in this class: it selects the second availability segment
     * and the price from getM.
     */
    public static void startVideoCall(AppCompatActivity activity, long userId) {
        checkAndCall(activity, userId, 2);
    }

    /**
     * Call type 1 means voice: it selects the first availability segment and the price from getN.
     */
    public static void startVoiceCall(AppCompatActivity activity, long userId) {
        checkAndCall(activity, userId, 1);
    }

    // === Private helpers ===

    private static void checkAndCall(AppCompatActivity activity, long userId, int callType) {
        // The global in-call flag is checked before the permission request, so no permission
        // prompt appears while a call is active.
        if (Constants.videoCalling) {
            ToastUtil.showToast("正在通话中，请稍后重试");
            return;
        }

        // requestCall is reached only through the callback handed to PermissionRequester, together
        // with both permission names.
        PermissionRequester.request(activity, () -> requestCall(activity, userId, callType), "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    private static void requestCall(AppCompatActivity activity, long userId, int callType) {
        // Only onSuccess is overridden, so every later check runs inside this profile response.
        HttpApi.requestPersonaInfo(userId, new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String s, int p2, int p3) {
                super.onSuccess(data, s, p2, p3);
                // The cast assumes the profile request always delivers a PersonaRespond.
                PersonaRespond info = (PersonaRespond) data;
                // Ban (1) and logout (2) are checked first, so such accounts never reach the
                // availability, coin or intimacy checks.
                if (info.getBan() == 1) {
                    new LiveDialogHelper().showForbidDialog(activity, "对方违反平台相关规定，已被封号。谨防受骗！");
                    return;
                }
                if (info.getLogout() == 2) {
                    new LiveDialogHelper().showForbidDialog(activity, "对方已注销账号。");
                    return;
                }
                LogUtil.d(info.getO() + "--个人主页信息= " + info);

                // Availability defaults to 1, so an empty field or one that does not split into
                // exactly two parts lets the call proceed. For example, with "1#0", a video call
                // takes "0" and is refused, while a voice call takes "1" and continues. Any
                // segment other than "0" counts as available.
                int hasVoice = 1;
                String voiceNum = info.getO();
                if (!TextUtils.isEmpty(voiceNum)) {
                    String[] split = voiceNum.split("#");
                    if (split.length == 2) {
                        // 视频通话取第二段，语音通话取第一段
                        String f1 = callType == 2 ? split[1] : callType == 1 ? split[0] : "";
                        if ("0".equals(f1)) {
                            hasVoice = 0;
                        } else hasVoice = 1;
                    }
                }
                if (hasVoice == 0) {
                    ToastUtil.showToast("对方暂时不方便接听视频电话");
                    // Every refusal after the profile check also stops the ring through
                    // MyCallManager.
                    MyCallManager.getInstance().stopRing();
                    return;
                }

                // Status values 1 and 3 count as busy; any other value continues.
                boolean isBusy = info.getSta() == 1 || info.getSta() == 3;
                if (isBusy) {
                    ToastUtil.showToast("对方正在手机电话中，请稍后再试");
                    MyCallManager.getInstance().stopRing();
                    return;
                }

                LogUtil.d("开始打视频--付费用户ID= " + info.getPayUserId() + "" + UserConfig.getMUserId2());
                // 当前用户是付费方
                if (UserConfig.getMUserId2() == info.getPayUserId()) {
                    // Wrapping proceedCall in a callback lets the coin response decide whether the
                    // call continues.
                    VoidCallback callback = () -> proceedCall(activity, info, userId, callType);
                    // 检查剩余金币数
                    HttpApi.requestUserMoney(new CallbackAdapter() {
                        @Override
                        public void onSuccess(Object data, String s, int p2, int p3) {
                            super.onSuccess(data, s, p2, p3);
                            UserMoney userMoneyInfo = (UserMoney) data;
                            long videoPrice = 0;
                            long freeCoin = userMoneyInfo.getE();
                            int vip = userMoneyInfo.getD();
                            // Usable coins are E plus A. They are stored in UserConfig before the
                            // comparison, so the stored value is updated even when the call is
                            // then refused.
                            long availableCoins = freeCoin + userMoneyInfo.getA();
                            UserConfig.setUsefulCallCoins(availableCoins);
                            // A call type other than 1 or 2 leaves the price at 0, so the coin
                            // check always passes. For example, 50 usable coins against a video
                            // price of 60 shows the recharge guide.
                            if (callType == 2) {
                                videoPrice = info.getM();
                            }
                            if (callType == 1) {
                                videoPrice = info.getN();
                            }
                            if (availableCoins < videoPrice) {
                                String content;
                                // The value of getD, held in vip, is compared with the same price
                                // to choose which of the two messages the recharge guide shows.
                                if (vip < videoPrice) {
                                    content = "您的金币不足哦";
                                } else {
                                    String callText;
                                    if (callType == 2) callText = "";
                                    else callText = "";
                                    content = "赠送金币无法使用" + callText + "通话" + "\n充值金币可无限制使用";
                                }
                                // When coins are short, only the guide is shown and the call does
                                // not start.
                                RemindDialogHelper.showFirstRechargeGuide(activity, content);
                            } else callback.onCallback();
                        }
                    });
                } else {
                    checkIntimacyThenCall(activity, info, userId, callType);
                }
            }
        });
    }

    /**
     * Reached only after the coin check passes; it logs and then runs the same intimacy step that
     * non-paying callers reach directly.
     */
    private static void proceedCall(Activity activity, PersonaRespond info, long userId, int callType) {
        LogUtil.logLogic("");
        checkIntimacyThenCall(activity, info, userId, callType);
    }

    /**
     * Requests intimacy for the target, where getA is the current value and getB is the required
     * value.
     */
    static void checkIntimacyThenCall(Activity activity, PersonaRespond info, long userId, int callType) {
        HttpApi.requestIntimacy(userId, new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String s, int p2, int p3) {
                super.onSuccess(data, s, p2, p3);
                IntimacyInfo mIntimacyInfo = (IntimacyInfo) data;
                long currentIntimacy = mIntimacyInfo.getA();
                long targetIntimacy = mIntimacyInfo.getB();
                LogUtil.d("当前亲密度：" + currentIntimacy + " " + targetIntimacy);
                // For example, current 10 and required 20 shows the dialog titled "20", while 20
                // and 20 opens the call.
                if (currentIntimacy < targetIntimacy) {
                    // 亲密度不足，弹出提示框
                    String tsText =  targetIntimacy + "";
                    String tag = "0";
                    LiveDialogHelper dialogHelper = new LiveDialogHelper();
                    // No dialog is built once the activity is no longer alive.
                    if (AppHelper2.isActivityAlive(activity)) {
                        // Both dismissDialog and the explicit isShowing check act on this new
                        // helper's dialog before it is replaced.
                        dialogHelper.dismissDialog();
                        // The Kotlin IntRef is a mutable int box starting at 1, shared with
                        // TsToggleClickListener so that clicks can change it.
                        Ref.IntRef tsState = new Ref.IntRef();
                        tsState.element = 1;
                        if (dialogHelper.dialog != null && dialogHelper.dialog.isShowing()) {
                            dialogHelper.dialog.dismiss();
                        }
                        // Bottom-anchored dialog: the close button dismisses it through
                        // DismissOnClick5, and the confirm button passes the helper and tag to
                        // SendMessageClickListener.
                        dialogHelper.dialog = new AlertDialog.Builder(activity).setContentView(R.layout.input_zpts_xml)
                                .setOnClickListener(R.id.btn_close_dialog, new DismissOnClick5(dialogHelper))
                                .setText(R.id.tv_title, tsText)
                                .setOnClickListener(R.id.btn_surec, new SendMessageClickListener(dialogHelper, tag))
                                .fromBottom(true).show();
                        if (dialogHelper.dialog != null) {
                            LinearLayout tsLayout = (LinearLayout) dialogHelper.dialog.getView(R.id.lin_ts);
                            if (tsLayout != null) {
                                // Tag is fixed at "0" in this method, so lin_ts is set to GONE
                                // here.
                                tsLayout.setVisibility("1".equals(tag) ? View.VISIBLE : View.GONE);
                            }
                        }
                        if (dialogHelper.dialog != null) {
                            LinearLayout tsLayout = (LinearLayout) dialogHelper.dialog.getView(R.id.lin_ts);
                            if (tsLayout != null) {
                                tsLayout.setOnClickListener(new TsToggleClickListener(dialogHelper, tsState));
                            }
                        }
                    }
                } else {
                    // 亲密度足够
                    int coin = 0;
                    // The price passed to the call uses the same M/N mapping as the coin check.
                    if (callType == 2) coin = info.getM();
                    if (callType == 1) coin = info.getN();
                    // A call is never opened when the target id equals the current user's id.
                    if (userId != UserConfig.getMUserId2()) {
                        Navigator.openCall(activity, info.getL(), info.getA(), userId, callType, coin, info.getB(), "");
                    }
                }
            }
        });
    }
}
