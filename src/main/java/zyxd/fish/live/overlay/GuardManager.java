/*
 * Runs the guard purchase flows through one shared singleton. Entry points either bind the profile
 * and chat buttons or answer guard-invitation cards, and they open GuardPayDialog tier, confirm or
 * recharge dialogs. A confirmed balance payment calls HttpApi.requestOpenGuard directly. A
 * recharge first goes through PayDispatcher on channel 11 or 15, and the guard is opened only when
 * that callback reports 1. Flow state is kept in fields that each entry point overwrites before
 * any callback reads it, and success dismisses the dialog and posts an EventBus event chosen by
 * pageType.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.list.decoration.SpacingItemDecoration;
import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.GuardMoneyAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.GuardCardProgressListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.StringIntCallback;
import app.fish.live.event.CodeEvent;
import app.fish.live.event.TimMessageEvent;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import app.fish.live.ui.view.GuardPayDialog;
import app.fish.live.ui.view.DismissListener;
import app.fish.live.ui.view.ItemClickListener;
import fish.live.utils.AppHelper2;

/**
 * Singleton holder of one guard flow at a time; the fields below are shared by every entry point
 * and callback, so starting a new flow replaces the state a pending callback of an earlier flow
 * will read.
 */
public class GuardManager {
    private String tag = "";
    private static GuardManager instance;
    private Activity activity;
    private GuardPayDialog payDialog;

    /**
     * Written only by onGuardFlowResult from the tapped tier row, then used by parsePayItemParts
     * to index guardInfo.getGuardPayItem(); showInviteGuard leaves it unchanged.
     */
    private int payIndex;//选择档位下标
    private GuardInfo guardInfo;//守护相关信息
    /**
     * Set true only by the two balance-confirm paths just before openGuardRequest, and cleared in
     * both of its HTTP callbacks or on cancel; while true, another confirm only shows a toast.
     */
    private boolean busy = false;//是否处于等待回调阶段(调用支付接口，开通守护接口之后，是否成功回调)
    /**
     * postGuardEvent and the stat events branch on this value.
     */
    private int pageType;//守护类型：0主页  1聊天，2，消息列表
    /**
     * Peer id sent to requestOpenGuard; set by showInviteGuard and startGuardFlow.
     */
    private int targetId;
    /**
     * Read only when pageType is 2, to carry the invitation message inside TimMessageEvent.
     */
    private V2TIMMessage timMessage;

    public static GuardManager getInstance() {
        // Double-checked creation: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (GuardManager.class) {
                if (instance == null) {
                    instance = new GuardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 守护逻辑-男性点击发送的【发起守护邀请】
     */
    public final void showInviteGuard(Activity act, int targetId, Long requireAmount, int payType, String otherNick, int operateType, int position, int imageId, V2TIMMessage timMessage) {
        // Gender 0 returns at once, so only non-female users can pay for an invitation from the
        // message list.
        int myGender = UserConfig.getMSex();
        if (myGender == 0) {
            return;
        }
        if (act == null) {
            return;
        }
        activity = act;
        this.targetId = targetId;
        pageType = 2;//特殊标志，表示消息列表--男性点击发送的【发起守护邀请】
        this.timMessage = timMessage;
        LogUtil.d(tag, "" + requireAmount + "" + payType + "" + targetId);
        // requireAmount is treated as the balance and payType as the price. For example, 500
        // against 300 opens the confirm dialog, while 200 against 300 opens the recharge dialog.
        if (requireAmount >= payType) {//余额充足支付
            LogUtil.d(tag, "");
            payDialog = new GuardPayDialog();
            // operateType is passed unchanged through onBalancePayResult into requestOpenGuard.
            payDialog.showGuardPayDialog(act, requireAmount, payType, resultCode -> onBalancePayResult(operateType, resultCode));
        } else {//余额不足支付  需要唤起充值面板
            payDialog = new GuardPayDialog();
            // position travels through onRechargeCallback as the amount handed to PayDispatcher,
            // and operateType goes on to requestOpenGuard.
            payDialog.showRechargeDialog(act, requireAmount, payType, otherNick, (message, finalDiamond, code) -> onRechargeCallback(position, operateType, message, finalDiamond, code));
        }
        // imageId 1 records the new-guard invite click; any other value records the extend-guard
        // click.
        AppHelper2.recordStatEvent(act, imageId == 1 ? "click_GuardHer_Male_InviteBox_InMsgPage" : "click_GuardHer_Male_InviteExtendBox_InMsgPage");
    }

    /**
     * 守护逻辑-男性拒绝【发起守护邀请】
     */
    public final void refuseGuardRequest(Activity act, int targetId, int imageId, ProgressListener listener) {
        // A missing activity or a non-positive id skips both the request and the stat event.
        if (act == null || targetId <= 0) {
            return;
        }
        LogUtil.d("拒绝守护请求--对方ID--" + targetId);
        HttpApi.requestRefuseGuard(act, UserConfig.getMUserId(), targetId, new CallbackAdapter() {

            @Override
            public void onSuccess(Object object, String msg, int code, int i) {
                super.onSuccess(object, msg, code, i);
                LogUtil.d(tag, "拒绝请求接口成功--object--" + object + "--msg--" + msg + "--code--" + code);
                // Only success reports 1 to the listener; on failure the server message is shown
                // and the listener is not called.
                listener.onUpdate(1);
            }

            @Override
            public void onFail(String msg, int code, int i) {
                super.onFail(msg, code, i);
                AppHelper2.showToast(msg);
                LogUtil.d(tag, "" + msg);
            }
        });
        // The stat event is recorded as soon as the request is sent, before any reply; ids other
        // than 20 and 21 record nothing.
        if (imageId == 20) {
            AppHelper2.recordStatEvent(act, "click_Refuse_Male_InviteBox_InMsgPage");
        } else if (imageId == 21) {
            AppHelper2.recordStatEvent(act, "click_Refuse_Male_InviteExtendBox_InMsgPage");
        }
    }

    /** The same instance as getInstance. */
    public static GuardManager get() {
        return getInstance();
    }

    /**
     * 守护逻辑-聊天页守护卡片【接受】: the invitation's pay flow (showInviteGuard) for the card's
     * amount, price, days and goods; type 1 is a new guard, 2 an extension.
     */
    public final void acceptGuard(Activity act, int targetId, Long balance, int needGold, String price, int days, int goodsId, int type, V2TIMMessage timMessage) {
        // Arguments are forwarded by position: balance becomes requireAmount, needGold the price,
        // price the nick, days the operateType, goodsId the position (later the recharge amount)
        // and type the imageId.
        showInviteGuard(act, targetId, balance, needGold, price, days, goodsId, type, timMessage);
    }

    /**
     * 守护逻辑-聊天页守护卡片【拒绝】: refuses the request (refuseGuardRequest) and reports the
     * refusal to the card.
     */
    public final void rejectGuard(Activity act, int targetId, int action, GuardCardProgressListener listener) {
        // action is used as the imageId, so 20 or 21 picks the refusal stat event; the card
        // listener is told only when the refusal request succeeds.
        refuseGuardRequest(act, targetId, action, result -> {
            if (listener != null) {
                listener.reject();
            }
        });
    }

    /** 聊天页守护头像与入口: the same as bindChatEntrances. */
    public final void showGuardHeadView(Activity activity, GuardInfo guardInfo, int otherId, Long otherGold) {
        bindChatEntrances(activity, guardInfo, otherId, otherGold);
    }

    /** The same as bindChatEntrances. */
    public final void showGuardInfo(Activity activity, GuardInfo guardInfo, int otherId, Long otherGold) {
        bindChatEntrances(activity, guardInfo, otherId, otherGold);
    }

    /** 个人主页守护入口: the same as bindGuardEntrance. */
    public final void updateGuardInfo(Activity activity, PersonaRespond personaRespond, int otherUid) {
        bindGuardEntrance(activity, personaRespond, otherUid);
    }

    /**
     * Only type 1 goes on, while 0, 3 and any other value do nothing. gold picks the pay channel
     * (1 gives 11, anything else 15), and i is the amount to charge.
     */
    private void onRechargeCallback(int i, int operateType, String message, int gold, int type) {
        LogUtil.d(tag, "" + gold);
        switch (type) {
            case 0:
            case 3:
                break;
            case 1:
                if (gold == 1) {//渠道11支付后开通守护
                    acquireActivityForPay(code -> onInviteGuardResult(code), i, operateType);
                } else {//渠道15支付后开通守护
                    // Channel 15 ends in onPayFinishedCheck, channel 11 in onInviteGuardResult;
                    // both show the success toast only for code 1.
                    acquireActivityForGuard(code -> onPayFinishedCheck(code), i, operateType);
                }
                break;
        }
    }

    /**
     * 守护逻辑-聊天页守护入口
     */
    public final void bindChatEntrances(Activity activity, GuardInfo guardInfo, int otherId, Long otherGold) {
        if (guardInfo == null) {
            return;
        }
        // Either view is null when the current layout lacks it, and then nothing is changed.
        ImageView imgChatPay = activity.findViewById(R.id.guardChatEntranceClick);//聊天页-开通守护
        ImageView imgChatInvite = activity.findViewById(R.id.guardChatEntranceWomanClick);//聊天页-邀请守护
        if (imgChatPay == null || imgChatInvite == null) {
            return;
        }
        // Only guard states 1 and 2 show a button; every other value hides both.
        if (guardInfo.getGuard() != 1 && guardInfo.getGuard() != 2) {
            imgChatPay.setVisibility(View.GONE);
            imgChatInvite.setVisibility(View.GONE);
            return;
        }
        int sex = UserConfig.getMSex();
        if (sex == 0) {//女性
            imgChatPay.setVisibility(View.GONE);
            imgChatInvite.setVisibility(View.VISIBLE);
            // State 1 and state 2 each get their own icon, for both the invite button and the pay
            // button below.
            int imgRes = guardInfo.getGuard() == 1 ? R.mipmap.guard_chat_woman_icon1 : R.mipmap.guard_chat_woman_icon;
            imgChatInvite.setImageResource(imgRes);
            imgChatInvite.setOnClickListener(v -> onInviteGuardClick(activity, otherId, otherGold, guardInfo, v));
        } else {
            imgChatInvite.setVisibility(View.GONE);
            imgChatPay.setVisibility(View.VISIBLE);
            int imgRes = guardInfo.getGuard() == 1 ? R.mipmap.guard_chat_icon : R.mipmap.guard_chat_extend_icon;
            imgChatPay.setImageResource(imgRes);
            imgChatPay.setOnClickListener(v -> onGuardChatClick(activity, otherId, otherGold, guardInfo, v));
        }
    }

    private void onInviteGuardClick(Activity act, int userId, Long otherGold, GuardInfo guardInfo, View v) {
        // Both chat buttons open the tier dialog with type 1; for a female caller,
        // onGuardFlowResult then opens the guard without any payment step.
        startGuardFlow(act, userId, otherGold, guardInfo, 1);
        AppHelper2.recordStatEvent(act,  guardInfo.getGuard() == 1 ? "click_InviteGuard_Female_InMsgPage" : "click_InviteExtendGuard_Female_InMsgPage");

    }

    private void onGuardChatClick(Activity act, int userId, Long otherGold, GuardInfo guardInfo, View v) {
        startGuardFlow(act, userId, otherGold, guardInfo, 1);
        AppHelper2.recordStatEvent(act,  guardInfo.getGuard() == 1 ? "click_GuardHer_Male_InMsgPage" : "click_ExtendGuardHer_Male_InMsgPage");

    }

    /**
     * 守护逻辑-个人主页点击延长守护
     */
    private void onGuardedHerClick(Activity activity, int otherUid, PersonaRespond personaRespond, GuardInfo guardInfo, View v) {
        // The profile's rechargeGold stands in for the user's balance when it is compared with the
        // tier's required gold.
        long amount = personaRespond.getRechargeGold();
        startGuardFlow(activity, otherUid, amount, guardInfo, 0);
        AppHelper2.recordStatEvent(activity, "click_GuardedHer_Male_InHP");

    }

    /**
     * 守护逻辑-个人主页守护入口
     */
    public final void bindGuardEntrance(Activity activity, PersonaRespond personaRespond, int otherUid) {
        LogUtil.d(tag, "--otherid--" + otherUid + "person--" + personaRespond);
        int myGender = UserConfig.getMSex();
        // Female users (gender 0) never see the profile guard entrance.
        if (myGender == 0) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        final GuardInfo guardInfo = personaRespond.getGuardInfo();
        if (guardInfo == null) {
            return;
        }
        View rootGuidePerson = activity.findViewById(R.id.personGuardEntrance);//开通守护
        ImageView imgEntrance = activity.findViewById(R.id.guardEntranceClick);//开通守护
        FrameLayout frameEntrance = activity.findViewById(R.id.guardEntranceExtendClick);//延长守护
        // Values other than 0, 1 and 2 leave the views as they were.
        int haveGuard = guardInfo.getGuard();
        switch (haveGuard) {
            case 0:
                if (rootGuidePerson != null) {
                    rootGuidePerson.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (rootGuidePerson != null && frameEntrance != null && imgEntrance != null) {
                    rootGuidePerson.setVisibility(View.VISIBLE);
                    imgEntrance.setVisibility(View.VISIBLE);
                    frameEntrance.setVisibility(View.GONE);
                    imgEntrance.setOnClickListener(v -> onGuardHerClick(activity, otherUid, personaRespond, guardInfo, v));
                }
                break;
            case 2:
                if (rootGuidePerson != null && frameEntrance != null && imgEntrance != null) {
                    rootGuidePerson.setVisibility(View.VISIBLE);
                    imgEntrance.setVisibility(View.GONE);
                    frameEntrance.setVisibility(View.VISIBLE);
                    View bg = activity.findViewById(R.id.guardEntranceExtendBg);
                    // Sets the background alpha to 60 out of 255.
                    bg.getBackground().setAlpha(60);
                    TextView tvNick = activity.findViewById(R.id.guardPersonNick);
                    TextView tvDay = activity.findViewById(R.id.guardPersonDay);
                    ImageView imgHead = activity.findViewById(R.id.guardPersonHead);
                    // The nick and avatar shown are the current user's, from UserConfig, not the
                    // profile owner's.
                    tvNick.setText(UserConfig.getMNick());
                    GlideUtil.loadRoundIv(activity, imgHead, UserConfig.getMAvatar());
                    // The format string receives the total guard days, then the remaining days,
                    // and Html.fromHtml renders any markup it contains.
                    tvDay.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.guard_person_day), personaRespond.getGuardDays(), personaRespond.getGuardSurplusDays())));
                    frameEntrance.setOnClickListener(v -> onGuardedHerClick(activity, otherUid, personaRespond, guardInfo, v));
                }
                break;
        }
    }

    /**
     * 守护逻辑-个人主页点击开通守护
     */
    private void onGuardHerClick(Activity activity, int otherUid, PersonaRespond personaRespond, GuardInfo guardInfo, View v) {
        long amount = personaRespond.getRechargeGold();
        startGuardFlow(activity, otherUid, amount, guardInfo, 0);
        AppHelper2.recordStatEvent(activity, "click_GuardHer_Male_InHP");
    }

    private void onBalancePayResult(int operateType, int resultCode) {
        LogUtil.d(tag, "余额充足扣费操作--" + resultCode);
        // A second confirm while a request is in flight is refused, so the guard is not opened
        // twice.
        if (busy) {
            AppUtils.toast("");
            return;
        }
        // Result 1 means the user confirmed; any other value closes the dialog and clears busy.
        if (resultCode == 1) {
            busy = true;
            openGuardRequest(code -> onPayCallbackDone(code), operateType);
        } else {
            busy = false;
            payDialog.dismissDialog();
        }
    }

    /**
     * @param i             守护类型：0主页  1聊天
     */
    private void onGuardFlowResult(int i, Long payGold, String llItemStr, int position, int dialogResultCode) {
        LogUtil.d(tag, "" + position + "" + llItemStr);
        // Only result 1, a confirmed tier, does anything; 0 and other values are ignored.
        switch (dialogResultCode) {
            case 1:
                // This must happen before the getPayCost and getRequiredGold calls below, which
                // read the selected item through payIndex.
                payIndex = position;
                // A female user in chat (i not 0) opens the guard directly, with the tier's part 2
                // as operateType; profile clicks and male users go through payment.
                if (i != 0 && UserConfig.getMSex() == 0) {
                    openGuardRequest(code -> onPayFinished(code), getPayCost());//女性直接请求开通
                } else {
                    payDialog.dismissDialog();
                    LogUtil.d(tag, "" + payGold + "" + getRequiredGold());
                    // For example, a balance of 800 against a required 600 opens the confirm
                    // dialog, while 500 against 600 opens recharge.
                    if (payGold >= getRequiredGold()) { //余额充足支付
                        LogUtil.d(tag, "");
                        if (activity != null) {
                            payDialog = new GuardPayDialog();
                            payDialog.showGuardPayDialog(activity, payGold, getRequiredGold(), resultCode -> onGuardPayResult(resultCode));
                        }
                    } else {//余额不足充值
                        if (activity != null) {
                            payDialog = new GuardPayDialog();
                            int requiredGold = getRequiredGold();
                            String[] parts = parsePayItemParts();
                            // Part 4 of the tier item is passed as the dialog's text argument, or
                            // "0" when the item cannot be split.
                            payDialog.showRechargeDialog(activity, payGold, requiredGold, parts == null ? "0" : parts[4], (message, code, dialogResultCode1) -> onRechargeResult(message, code, dialogResultCode1));
                        }
                    }
                }
                break;
            case 0:
                break;
        }
    }

    private void onRechargeResult(String message, int i, int code) {
        LogUtil.d(tag, "" + i);
        // Any dialog result other than 1 stops here, before the channel step and the stat events.
        if (code != 1) {
            return;
        }
        // i picks the channel as in onRechargeCallback; the charged amount is part 0 of the tier
        // and the operateType is part 2.
        if (i == 1) {//渠道11支付后开通守护
            acquireActivityForPay(code1 -> onPayGuardSuccess(code1), getPayAmount(), getPayCost());
        } else {//渠道15支付后开通守护
            acquireActivityForGuard(code12 -> onGuardSuccess(code12), getPayAmount(), getPayCost());
        }
        if (activity != null) {
            if (pageType == 0) {
                AppHelper2.recordStatEvent(activity, "click_RechargeAndGuard_Male_InHP");
            } else if (pageType == 1) {
                AppHelper2.recordStatEvent(activity, "click_RechargeAndGuard_Male_InMsgPage");
            }
        }
    }

    private void onInviteGuardResult(int code) {
        if (code == 1) {
            showGuardSuccess();
        }
    }

    private void onInviteGuardPayDone(ProgressListener listener, int operateType, int dialogResultCode) {
        switch (dialogResultCode) {
            case 0:
                break;
            case 1:
                payGuard(listener, operateType);
                break;
        }
    }

    private void acquireActivityForPay(ProgressListener listener, int needGold, int operateType) {
        // ZyBaseAgent supplies the activity through a callback, so the payment starts only once
        // that activity is available.
        ZyBaseAgent.getActivity(act -> dispatchPayRequest(listener, operateType, needGold, act));
    }

    private void dispatchPayRequest(ProgressListener listener, int operateType, int needGold, Activity activity) {
        // The channel-11 callback is registered before startPay so the payment result is routed
        // back to this flow.
        PayDispatcher.setPayCallback(11, dialogResultCode -> onInviteGuardPayDone(listener, operateType, dialogResultCode));
        PayDispatcher.startPay(activity, needGold, 11);
    }

    private void acquireActivityForGuard(ProgressListener listener, int needGold, int operateType) {
        ZyBaseAgent.getActivity(act -> dispatchGuardRequest(listener, operateType, needGold, act));
    }

    private void dispatchGuardRequest(ProgressListener listener, int operateType, int needGold, Activity activity) {
        PayDispatcher.setPayCallback(15, dialogResultCode -> onPayFinished(listener, operateType, dialogResultCode));
        PayDispatcher.startPay(activity, needGold, 15);
    }

    private void payGuard(ProgressListener listener, int operateType) {
        // Without a listener the guard is not opened even after a successful payment.
        if (listener == null) {
            return;
        }
        openGuardRequest(listener, operateType);
    }

    private void showGuardSuccess() {
        // Shared end of every success path except the female direct-open path: it closes the
        // current payDialog, shows the toast and posts the event.
        payDialog.dismissDialog();
        AppHelper2.showToast("恭喜！成功开通守护！");
        postGuardEvent();
    }

    private void onPayFinishedCheck(int code) {
        switch (code) {
            case 0:
                break;
            case 1:
                showGuardSuccess();
                break;
        }
    }

    private void openGuardRequest(ProgressListener listener, int operateType) {
        LogUtil.d(tag, "开通请求接口");
        // Without a listener or a stored activity no request is sent and neither callback runs.
        if (listener == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // operateType is sent as given: an invitation value on the invitation paths, the tier's
        // part 2 on the tier paths.
        HttpApi.requestOpenGuard(activity, UserConfig.getMUserId(), targetId, operateType, new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg, int code, int i) {
                super.onSuccess(object, msg, code, i);
                LogUtil.d(tag, "开通请求接口成功--object--" + object + "--msg--" + msg + "--code--" + code);
                busy = false;
                // busy is cleared before the listener runs, and only success reports 1.
                listener.onUpdate(1);
            }

            @Override
            public void onFail(String msg, int code, int i) {
                super.onFail(msg, code, i);
                AppHelper2.showToast(msg);
                busy = false;
                LogUtil.d(tag, "开通请求接口" + msg);
            }
        });
    }

    private void onPayFinished(ProgressListener listener, int operateType, int dialogResultCode) {
        // Channel-15 result: only 1 opens the guard; 0 and other values end the flow with no
        // message.
        switch (dialogResultCode) {
            case 0:
                break;
            case 1:
                payGuard(listener, operateType);
                break;
        }
    }

    private void onGuardSuccess(int code) {
        // The code is ignored; reaching here means the open request already succeeded.
        showGuardSuccess();
    }

    private void onPayGuardSuccess(int code) {
        showGuardSuccess();
    }

    private void onGuardPayResult(int resultCode) {
        LogUtil.d(tag, "" + resultCode);
        if (busy) {
            AppUtils.toast("");
            return;
        }
        // The tier's part 2 is sent as operateType.
        if (resultCode == 1) {//允许支付
            busy = true;
            openGuardRequest(code -> onGuardPayDone(code), getPayCost());
        } else {//取消支付
            busy = false;
            payDialog.dismissDialog();
        }
        // pageType 2 never reaches this dialog from the invitation flow, so only profile and chat
        // clicks are recorded here.
        if (activity != null) {
            if (pageType == 0) {
                if (resultCode == 1) {
                    AppHelper2.recordStatEvent(activity, "click_SureAndGuard_Male_InHP");
                } else {
                    AppHelper2.recordStatEvent(activity, "click_Cancle_Male_OpenGuardBox_InHP");
                }
            } else if (pageType == 1) {
                if (resultCode == 1) {
                    AppHelper2.recordStatEvent(activity, "click_SureAndGuard_Male_InMsgPage");
                } else {
                    AppHelper2.recordStatEvent(activity, "click_Cancle_Male_OpenGuardBox_InMsgPage");
                }
            }
        }
    }

    private void onGuardPayDone(int code) {
        LogUtil.d(tag, "" + code);
        if (code == 1) {
            showGuardSuccess();
        }
    }

    /**
     * 弹出守护档位选择框
     *
     * @param i 守护类型：0主页  1聊天
     */
    private void startGuardFlow(Activity activity, int otherId, Long otherGold, GuardInfo guardInfo, int i) {
        LogUtil.d(tag, "" + otherId + "" + otherGold + "--type--" + i);
        LogUtil.d(tag, "" + guardInfo);
        // Nothing is stored when either argument is null, so the previous flow's state stays in
        // place.
        if (activity == null || guardInfo == null) {
            return;
        }
        // These fields must be set before the dialog shows, because every later callback reads
        // them from the singleton.
        this.activity = activity;
        this.guardInfo = guardInfo;
        this.targetId = otherId;
        pageType = i;//0主页 1聊天 2消息列表

        GuardPayDialog guardDialog = new GuardPayDialog();
        payDialog = guardDialog;
        // The callback captures i and otherGold, so the result handler knows the page type and
        // balance without reading fields.
        StringIntCallback callback = (llItemStr, position, dialogResultCode) -> onGuardFlowResult(i, otherGold, llItemStr, position, dialogResultCode);
        // If prepareDialog returns false, no dialog or adapter is built and the flow stops here.
        if (guardDialog.prepareDialog(activity)) {
            guardDialog.activity = activity;
            GuardMoneyAdapter adapter = new GuardMoneyAdapter(guardInfo.getGuardPayItem(), guardInfo.getGuard());
            // setCancelable(false) means the dialog can only be left through the close button or
            // by choosing a tier.
            guardDialog.dialog = new AlertDialog.Builder(activity, R.style.theme_dialog2)
                    .setContentView(R.layout.dialog_guard_money)
                    .setText(R.id.guardMoneyNick, guardInfo.getName())
                    .setText(R.id.guardMoneyDesc, guardInfo.getPayDesc()).setCancelable(false).location2()
                    .show();
            AlertDialog headDialog = guardDialog.dialog;
            GlideUtil.loadRoundIv(activity, headDialog != null ? (ImageView) headDialog.getView(R.id.guardMoneyHead) : null,
                    guardInfo.getIcon());
            AlertDialog closeDialog = guardDialog.dialog;
            if (closeDialog != null) {
                closeDialog.setOnClickListener(R.id.guardMoneyClose, new DismissListener(guardDialog));
            }
            AlertDialog listDialog = guardDialog.dialog;
            if (listDialog != null) {
                RecyclerView recyclerView = (RecyclerView) listDialog.getView(R.id.guardMoneyRv);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setHasFixedSize(true);
                    // Adding spacing only when none exists keeps the gaps from stacking if the
                    // same list view is set up again.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 10));
                    }
                }
            }
            adapter.setOnItemClickListener(new ItemClickListener(guardDialog, guardInfo, callback, activity, i));
        }
    }

    private void onPayCallbackDone(int code) {
        LogUtil.d(tag, "--守护扣费成功回调--" + code);
        if (code == 1) {
            showGuardSuccess();
        }
    }

    /**
     * Female direct-open path: the dialog closes and the event is posted, but no success toast is
     * shown.
     */
    private void onPayFinished(int code) {
        LogUtil.d(tag, "" + code);
        if (code == 1) {
            payDialog.dismissDialog();
            postGuardEvent();
        }
    }

    /**
     * 守护开通后按页面类型发送事件
     */
    private void postGuardEvent() {
        // Invitation flows (pageType 2) post the message so the list can update it; profile and
        // chat flows post a CodeEvent carrying the page type.
        if (pageType == 2) {
            EventBus.getDefault().post(new TimMessageEvent(pageType, timMessage));
        } else {
            EventBus.getDefault().post(new CodeEvent(pageType));
        }
    }

    /**
     * @return 当前选中档位按":"拆分后的各项
     */
    private String[] parsePayItemParts() {
        if (guardInfo == null) {
            return null;
        }
        List<String> guardPayItems = guardInfo.getGuardPayItem();
        if (guardPayItems == null) {
            return null;
        }
        // For example, an item that splits into {"100","x","7","600","y"} gives an amount of 100,
        // an operateType of 7, a required gold of 600 and the text "y" through the getters below.
        final String rawValue = guardPayItems.get(payIndex);
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        String[] strs = AppUtils.split(rawValue, ":");
        if (strs == null) {
            return null;
        }
        return strs;
    }

    private int getPayAmount() {
        String[] strs = parsePayItemParts();
        if (strs == null) {
            return 0;
        }
        // Part 0 is the amount handed to PayDispatcher on the recharge path; 0 when no item can be
        // parsed.
        return AppUtils.toInt(strs[0]);
    }

    private int getPayCost() {
        String[] strs = parsePayItemParts();
        if (strs == null) {
            return 0;
        }
        // Part 2 is used as the operateType for requestOpenGuard.
        return AppUtils.toInt(strs[2]);
    }

    private int getRequiredGold() {
        String[] strs = parsePayItemParts();
        if (strs == null) {
            return 0;
        }
        // Part 3 is the gold the balance is compared against; when parsing fails it is 0, so any
        // balance passes the check.
        return AppUtils.toInt(strs[3]);
    }


}
