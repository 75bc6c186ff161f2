/*
 * Shows transient prompts over the current activity: a banner reminder and a do-not-disturb SVIP
 * guide, each guarded against duplicates by a static showing flag, a bubble anchored to a tab, a
 * first-recharge guide, a delayed free-video tip and a blocking forbid message. All state is
 * static and shared across callers, and every delay runs through ZyBaseAgent.HANDLER.postDelayed.
 * showForbidMessage retries every 100 ms until an activity is available, within a bounded number
 * of attempts. setCurrentTab should be called on each tab switch, because the tab bubble is only
 * shown while the current tab is mine.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.ui.activity.VipMemberCenterActivity;
import app.fish.live.ui.view.BaseDialog;
import app.fish.live.ui.view.BottomRechargeDialog;
import app.fish.live.ui.view.RechargeCoinsDialog;

/**
 * 提醒、充值引导、顶部提示等弹窗相关的辅助方法
 */
public class RemindDialogHelper {
    private static AlertDialog currentDialog;
    private static boolean pageFlag;
    /**
     * Last value passed to setCurrentTab; showMineRemind only proceeds while this equals mine.
     */
    private static String currentTab = "chat";
    /**
     * Attempts made by scheduleForbidMessage for the current message; showForbidMessage resets it
     * to 0, and scheduling stops once it passes 30.
     */
    private static int forbidRetryCount;
    /**
     * Runnable that shows the forbid dialog; it is reused across retries so a single
     * removeCallbacks call cancels it, and it is cleared on confirm or when a new message arrives.
     */
    private static Runnable pendingDismissTask;
    /**
     * True from the moment showBannerRemind starts until the banner is closed by a tap or by the 5
     * s timeout; while set, further banner calls return early.
     */
    private static boolean remindShowing;
    /**
     * Currently shown tab bubble, kept so dismissMineRemindDialog and onMineRemindClosed can close
     * it.
     */
    private static AlertDialog mineRemindDialog;
    private static boolean unusedFlag;
    private static int unusedCount;
    /**
     * True while the do-not-disturb SVIP guide is up; cleared by either button or by the dialog's
     * dismiss listener.
     */
    private static boolean svipGuideShowing;

    /**
     * Hands ZyBaseAgent.getActivity a callback that opens a BottomRechargeDialog on the activity
     * it supplies.
     */
    public static void showFirstRechargeDiscount() {
        LogUtil.logLogic("前往首充优惠啊1");
        LogUtil.logLogic("前往首充优惠啊2");
        ZyBaseAgent.getActivity(activity -> showFirstRechargeDialog(activity));
    }

    /**
     * Shows the tip only when both values are positive and the gift coins cover at least one
     * minute, for example 100 coins against a price of 60 shows it while 50 against 60 does not.
     */
    private static void showVideoTipIfNeeded(int giftCoins, int minutePrice, Activity activity) {
        LogUtil.d("停留5s后执行免费视频提示逻辑" + giftCoins + minutePrice);
        if (minutePrice > 0 && giftCoins > 0 && giftCoins >= minutePrice) {
            LogUtil.d("赠送视频金币大于女嘉宾1分钟价格");
            // 0 is View.VISIBLE; the tip is hidden again 5 s later by hideVideoTip.
            activity.findViewById(R.id.videoTipsLayout).setVisibility(0);
            ZyBaseAgent.HANDLER.postDelayed(() -> hideVideoTip(activity), 5000);
        }
    }

    private static void showFirstRechargeDialog(Activity activity) {
        LogUtil.logLogic("前往首充优惠啊3");
        new BottomRechargeDialog(activity).show();
    }

    /**
     * Returns early for a dead activity or while another banner is still showing.
     */
    public static void showBannerRemind(Activity activity, int topMargin) {
        if (!AppHelper2.isActivityAlive(activity)) {
            LogUtil.d("点击事件开始2");
            return;
        }

        if (remindShowing) {
            LogUtil.d("点击事件开始3");
            return;
        }

        // Set before the dialog is built, so any repeat call made in the meantime returns early.
        remindShowing = true;
        LogUtil.d("点击事件开始x" + "x" + "x");

        int statusBarHeight = AppHelper2.getStatusBarHeight(AppHelper2.getAppContext());
        // The dialog is built on ZyBaseAgent.getActivity(); the activity argument is only used for
        // the alive check above.
        final AlertDialog dialog = new AlertDialog.Builder(ZyBaseAgent.getActivity(), R.style.theme_dialog3)
                .setContentView(R.layout.banner_screen_remind)
                .fullHeight2(statusBarHeight)
                .fullHeight().create();

        // Timeout path: resets the flag before dismissing so a new banner can be shown afterwards.
        final Runnable runnable = new Runnable() {
            public final void run() {
                remindShowing = false;
                dialog.dismiss();
            }
        };

        // onBannerClosed removes this same runnable, so a banner closed by tap is not dismissed a
        // second time after 5 s.
        ZyBaseAgent.HANDLER.postDelayed(runnable, 5000);

        View tvRemindParent = dialog.getView(R.id.tvRemindParent);
        // The cast requires that the banner's parent in the layout be a LinearLayout; the caller's
        // topMargin places the banner vertically.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRemindParent.getLayoutParams();

        layoutParams.topMargin = topMargin;

        View tvRemindContainer = dialog.getView(R.id.tvRemindContainer);
        tvRemindContainer.setOnClickListener(view -> onBannerClosed(dialog, runnable, view));

        dialog.setCancelable(true);
        LogUtil.d("点击事件开始5");

        dialog.show();

    }

    /**
     * Returns without scheduling when UserConfig.getMSex2() is 0; otherwise the coin-versus-price
     * check runs 5 s later on the handler.
     */
    public static void showFreeVideoTip(Activity activity, int giftCoins, int minutePrice) {
        LogUtil.d("显示免费视频60S提示--赠送金币--" + giftCoins + "--1分钟视频价格--" + minutePrice);
        if (UserConfig.getMSex2() == 0) {
            return;
        }
        ZyBaseAgent.HANDLER.postDelayed(() -> showVideoTipIfNeeded(giftCoins, minutePrice, activity), 5000);
    }

    /**
     * The old bubble is closed before the tab check, so the field holds at most one bubble and
     * none remains once the tab is no longer mine.
     */
    public static void showMineRemind(Activity activity, int tabX, int tabY, int tabWidth) {
        if (!AppHelper2.isActivityAlive(activity)) {

            return;
        }

        dismissMineRemindDialog();
        if (!"mine".equals(currentTab)) {

            return;
        }


        try {
            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.theme_dialog2).setContentView(R.layout.dialog_mine_remind_view).fullWidth().fullHeight().create();
            mineRemindDialog = alertDialog;
            View tabView = alertDialog.getView(R.id.mineTabContainer);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabView.getLayoutParams();
            // Vertical anchor from the tab geometry, for example tabY 1800 and tabWidth 100 give a
            // topMargin of 50 + 1800 - 12 = 1838.
            layoutParams.topMargin = (tabWidth / 2) + tabY - 12;
            layoutParams.leftMargin = tabX;
            layoutParams.width = tabWidth;
            tabView.setLayoutParams(layoutParams);
            final FrameLayout bg = (FrameLayout) mineRemindDialog.getView(R.id.remindParentBg);
            final RelativeLayout remindRl = (RelativeLayout) mineRemindDialog.getView(R.id.remindRl);
            // Waits for the first layout pass so bg has a measured height, then removes itself so
            // the repositioning runs only once.
            bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public final void onGlobalLayout() {
                    bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int measuredHeight = bg.getMeasuredHeight();
                    // Places the bubble left of and above the tab, for example tabX 300, tabWidth
                    // 100, tabY 1800 and a bubble height of 200 give x = 185 and y = 1600.
                    int x = (tabX - tabWidth) - 15;
                    int y = tabY - measuredHeight;
                    LogUtil.d("菜单位置坐标2：uploadX= " + x + ";uploadY= " + y);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams.leftMargin = x;
                    layoutParams.topMargin = y;
                    bg.setLayoutParams(layoutParams);
                }
            });


            remindRl.setOnClickListener(view -> onMineRemindClosed(view));


            // Records in CacheData that this reminder has been shown.
            CacheData.INSTANCE.setShowSetRemindDialog(true);
            mineRemindDialog.setCancelable(true);
            mineRemindDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When ChannelChecker enables the guide, a RechargeCoinsDialog is attached as a full-size
     * content view (-1 is MATCH_PARENT); otherwise the flow falls straight through to the bottom
     * recharge dialog.
     */
    public static void showFirstRechargeGuide(final Activity activity, String str) {
        LogUtil.logLogic("前往首充优惠啊0");
        boolean guideEnabled = ChannelChecker.isFirstRechargeGuideEnabled();

        if (guideEnabled) {
            final RechargeCoinsDialog dialog = new RechargeCoinsDialog(activity, str);
            // The result callback may chain into the discount dialog and always detaches this
            // view.
            dialog.setCallback(result -> onFirstRechargeResult(dialog, result));
            if (dialog.getActivity() != null) {
                dialog.getActivity().addContentView(dialog, new RelativeLayout.LayoutParams(-1, -1));
            }
        } else {
            showFirstRechargeDiscount();
        }
    }

    private static void onMineRemindClosed(View view) {
        mineRemindDialog.dismiss();
    }

    /**
     * Clears the guard and resets the VIP recharge-success flag before opening the member center,
     * then records a stat event for the click.
     */
    private static void onOpenSvipClicked(AlertDialog dialog, Activity activity, View view) {
        LogUtil.d("开通引导--点击开通 SVip 按钮");
        svipGuideShowing = false;
        dialog.dismiss();
        UserConfig.setRechargeVipSuccess(false);
        AppUtils.startActivity(activity, VipMemberCenterActivity.class, false);
        AppHelper2.recordStatEvent((Context) activity, "click_OpenSVIP_InDonotDisturbModeBubble");
    }

    private static void onDisturbCloseClicked(AlertDialog dialog, View view) {
        svipGuideShowing = false;
        dialog.dismiss();
    }

    /**
     * Tap path: clears the guard and cancels the pending 5 s auto-dismiss so it does not run
     * later.
     */
    private static void onBannerClosed(AlertDialog dialog, Runnable runnable, View view) {
        remindShowing = false;
        dialog.dismiss();
        ZyBaseAgent.HANDLER.removeCallbacks(runnable);
    }

    /**
     * Empty messages are ignored; each new message gets a fresh retry budget and cancels any
     * runnable still waiting for the previous message.
     */
    public static void showForbidMessage(String str) {
        LogUtil.d("挂断成功--提示消息--" + str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        forbidRetryCount = 0;
        if (pendingDismissTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(pendingDismissTask);
            // 丢弃绑定旧消息的任务，以便显示新消息
            pendingDismissTask = null;
        }
        scheduleForbidMessage(str);
    }

    /**
     * A result of 1 opens the discount dialog; any result removes the recharge view from the
     * window, and errors are only printed.
     */
    private static void onFirstRechargeResult(RechargeCoinsDialog dialog, int i) {
        try {
            if (i == 1) {
                showFirstRechargeDiscount();
            }
            dialog.removeFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the task lets the next message build a fresh runnable bound to its own text.
     */
    private static void onForbidConfirm(BaseDialog dialog, View view) {
        dialog.dismiss();
        pendingDismissTask = null;
    }

    private static void hideVideoTip(Activity activity) {
        LogUtil.d("显示5S后隐藏");
        // 8 is View.GONE, so the tip no longer takes layout space.
        activity.findViewById(R.id.videoTipsLayout).setVisibility(8);
    }

    /**
     * Same guard pattern as showBannerRemind but with no timeout; the guide stays until a tap, a
     * cancel or a dismiss.
     */
    public static void showOpenDisturbRemind(Activity activity, int topMargin) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        if (svipGuideShowing) {
            LogUtil.d("开通引导--不显示" + topMargin);
            return;
        }
        svipGuideShowing = true;
        int statusBarHeight = AppHelper2.getStatusBarHeight(AppHelper2.getAppContext());
        LogUtil.d("开通引导--开始显示" + topMargin);
        AlertDialog alertDialog = new AlertDialog.Builder(ZyBaseAgent.getActivity(), R.style.theme_dialog3).setContentView(R.layout.open_disturb_remind).fullHeight2(statusBarHeight).fullWidth().create();
        View openDisturbRemindParent = alertDialog.getView(R.id.openDisturbRemindParent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) openDisturbRemindParent.getLayoutParams();
        layoutParams.topMargin = topMargin;
        View openDisturbRemindContainer = alertDialog.getView(R.id.openDisturbRemindContainer);


        openDisturbRemindContainer.setOnClickListener(view -> onDisturbCloseClicked(alertDialog, view));

        View openDisturbRemindButton = alertDialog.getView(R.id.openDisturbRemindButton);
        openDisturbRemindButton.setOnClickListener(view -> onOpenSvipClicked(alertDialog, activity, view));
        // Since the dialog is cancelable, back or outside taps dismiss it too; this listener
        // resets the guard in those cases as well.
        alertDialog.setOnDismissListener(d -> svipGuideShowing = false);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Leaving the mine tab closes the tab bubble; any dialog held in currentDialog is dismissed on
     * every tab change.
     */
    public static void setCurrentTab(String str) {
        currentTab = str;
        if (!"mine".equals(str)) {
            dismissMineRemindDialog();
        }

        try {
            pageFlag = false;
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nulls the field after dismissing, so a later call does nothing and showMineRemind starts
     * from no bubble.
     */
    private static void dismissMineRemindDialog() {
        try {
            if (mineRemindDialog != null) {
                mineRemindDialog.dismiss();
                mineRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts 0 through 30 each post once, so one message gets at most 31 attempts, 100 ms apart,
     * about 3.1 s in total.
     */
    private static void scheduleForbidMessage(String forbidMessage) {
        if (TextUtils.isEmpty(forbidMessage)) {
            return;
        }
        int count = forbidRetryCount;
        if (count > 30) {
            return;
        }
        forbidRetryCount = count + 1;


        // The runnable is created once and captures the first message; retries repost that same
        // instance.
        if (pendingDismissTask == null) {
            pendingDismissTask = () -> showForbidDialog(forbidMessage);
        }

        ZyBaseAgent.HANDLER.postDelayed(pendingDismissTask, 100);

    }

    /**
     * Without a live, non-finishing activity it schedules another attempt instead of showing
     * anything.
     */
    private static void showForbidDialog(String str) {
        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(str)) {
            scheduleForbidMessage(str);
            return;
        }
        BaseDialog baseDialog = new BaseDialog(activity, R.layout.dialog_forbid_view);
        baseDialog.setText(R.id.forbidMsgTv, str);
        View itemView = baseDialog.getItemView(R.id.forbidBg);
        if (itemView != null) {
            // The background alpha is 50 out of 255, leaving it mostly transparent.
            itemView.getBackground().setAlpha(50);
        }
        baseDialog.setOnClick(R.id.forbidBt, view -> onForbidConfirm(baseDialog, view));
        // Not cancelable, so only the forbidBt button closes it, through onForbidConfirm.
        baseDialog.setCancelable(false);
        baseDialog.show();
    }
}
