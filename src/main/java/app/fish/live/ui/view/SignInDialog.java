/*
 * Shows a weekly sign-in dialog: it reads a seven-day table from TaskUtils.getTaskDayMap, draws
 * one tile per day in two rows, and styles everything by membership tier. The constructor stores
 * the user id and tier flags, then calls init, which picks the background and one of two tile
 * loaders from those flags. Each day's entry is an Integer[2] of {status, gold}; status 0, 1 or 2
 * picks the tile style, and status 2 also wires the shared claim button. Claiming calls
 * TaskUtils.doSignIn, and on success, like the close button, dismisses the dialog and notifies the
 * optional listener.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.MyBaseDialog;

import java.util.HashMap;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.TaskUtils;
import fish.live.utils.AppHelper2;

public final class SignInDialog extends MyBaseDialog {

    /**
     * Static tag shared by the tier log lines in init.
     */
    private static String logTag = "男号签到弹框：";
    /**
     * Read by init, the tile loaders and onSignClick; when both flags are true, every check tests
     * isSVip first, so SVIP styling and stat events win.
     */
    private boolean isSVip;
    private boolean isVip;
    /**
     * Passed to TaskUtils.doSignIn when the user claims.
     */
    private long userId;
    // 关闭监听器
    private OnDismissListener dismissListener;

    // 定义关闭监听接口
    public interface OnDismissListener {
        void onDismiss();
    }

    // 设置关闭监听器
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Builds the whole content view; it reads isSVip and isVip, so it only gives tiered results
     * once the constructor has assigned them.
     */
    @Override
    public void init(Activity mContext) {
        super.init(mContext);
        AppUtils.myPx(mContext);

        View rootView = inflate(mContext, R.layout.dialog_new_week_sign_view, null);
        // Fills the parent and centres the sign-in view inside the dialog.
        RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        margin.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.setLayoutParams(margin);
        // 拦截触摸事件
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches that land on the root itself, so they do not
                // fall through to views under the dialog; child views with their own click
                // listeners still receive their clicks.
                return true;
            }
        });

        FrameLayout dailySignBg = rootView.findViewById(R.id.dailySignBg);
        TextView dailySignTip = rootView.findViewById(R.id.dailySignTip);
        TextView tvNewWeekIGet = rootView.findViewById(R.id.tvNewWeekIGet);

        if (isSVip) {
            LogUtil.d(logTag, "是 SVip--UI");
            // SVIP and VIP both show the bonus tip and dark claim-button text; only the background
            // image differs.
            dailySignBg.setBackgroundResource(R.mipmap.new_week_sign_view_bg_svip);
            dailySignTip.setVisibility(View.VISIBLE);
            dailySignTip.setText("您是SVIP，每天可多领取20金币！");
            tvNewWeekIGet.setTextColor(getResources().getColor(R.color.color_16050c_app));
        } else if (isVip) {
            LogUtil.d(logTag, "是 Vip--UI");
            dailySignBg.setBackgroundResource(R.mipmap.new_week_sign_view_bg_vip);
            dailySignTip.setVisibility(View.VISIBLE);
            dailySignTip.setText("您是VIP，每天可多领取10金币！");
            tvNewWeekIGet.setTextColor(getResources().getColor(R.color.color_16050c_app));
        } else {
            LogUtil.d(logTag, "是普通--UI");
            dailySignBg.setBackgroundResource(R.mipmap.new_week_sign_view_bg);
            // Ordinary users get no bonus tip, and the claim text is drawn in white.
            dailySignTip.setVisibility(View.GONE);
            tvNewWeekIGet.setTextColor(getResources().getColor(R.color.color_ffffff_app));
        }

        // 关闭按钮
        LinearLayout dailySignDownClose = rootView.findViewById(R.id.newWeekClose);
        dailySignDownClose.setOnClickListener(v -> onCloseClick(v));
        // Either tier flag selects the VIP tile layout, so SVIP and VIP share tile styling and
        // differ only in the background and tip above.
        if (isSVip || isVip) {
            loadVipSignItems(mContext, rootView);
        } else {
            loadSignItems(mContext, rootView);
        }


        // Added after the tiles are filled, so the view goes in already complete.
        addView(rootView);
    }

    public SignInDialog(Activity context, long userId, boolean isSVip, boolean isVip) {
        super(context);
        this.userId = userId;
        this.isSVip = isSVip;
        this.isVip = isVip;
        // init runs here, after the fields are set, because it reads them right away.
        init(context);

    }

    /**
     * Fills both rows from the task-day map. If the map is null or empty it returns before adding
     * anything, so the rows stay empty and the claim button gets no listener.
     */
    private void loadSignItems(Activity context, View rootView) {
        LogUtil.d("加载签到 item");

        LinearLayout llNewWeekContainerOne = rootView.findViewById(R.id.llNewWeekContainerOne);
        LinearLayout llNewWeekContainerTwo = rootView.findViewById(R.id.llNewWeekContainerTwo);
        TextView tvNewWeekIGet = rootView.findViewById(R.id.tvNewWeekIGet);

        HashMap<String, Integer[]> taskDayMap = TaskUtils.getTaskDayMap();
        if (taskDayMap == null || taskDayMap.size() == 0) {
            return;
        }
        LogUtil.d("即将遍历签到时间：" + taskDayMap.toString());


        // Fixed key order sets day numbering: index i becomes day i+1, whatever the map's own
        // iteration order.
        String[] daysKeys = new String[]{"one", "two", "three", "four", "five", "six", "seven"};
        int days = 0;
        for (int i = 0; i < daysKeys.length; i++) {
            String key = daysKeys[i];
            days = days + 1;

            // Two tiles are inflated every pass, but only one is added: oneItem for days 1–3 and
            // twoItem for days 4–7. The other is discarded.
            View oneItem = inflate(context, R.layout.dialog_new_week_item_view, null);
            int dip2px = AppUtils.dip2px(5.0F);
            oneItem.setPadding(dip2px, 0, 0, 0);
            TextView tvSignDay = oneItem.findViewById(R.id.tvSignDay);
            TextView tvSignGold = oneItem.findViewById(R.id.tvSignGold);
            ImageView imgSignHook = oneItem.findViewById(R.id.imgSignHook);
            LinearLayout llNewSign = oneItem.findViewById(R.id.llNewSign);

            View twoItem = inflate(context, R.layout.dialog_new_week_item_view, null);
            int dip2pxTwo = AppUtils.dip2px(5.0F);
            twoItem.setPadding(dip2pxTwo, 0, 0, 0);
            TextView tvSignDayTwo = twoItem.findViewById(R.id.tvSignDay);
            TextView tvSignGoldTwo = twoItem.findViewById(R.id.tvSignGold);
            ImageView imgSignHookTwo = twoItem.findViewById(R.id.imgSignHook);
            LinearLayout llNewSignTwo = twoItem.findViewById(R.id.llNewSign);

            Integer[] integers = taskDayMap.get(key);
            // A missing or wrong-sized entry ends the whole method, not just this day; if "three"
            // is absent, only days 1 and 2 are drawn.
            if (integers == null || integers.length != 2) return;
            // Auto-unboxing throws NullPointerException if either array element is null.
            int dayStatus = integers[0], gold = integers[1];

            // 签到时间
            if (days <= 3) {// 前三天
                LogUtil.d("签到时间前三天：" + key + "--状态-" + dayStatus + "--金币--" + gold);
                tvSignDay.setText("第" + days + "天");
                tvSignGold.setText("金币x" + gold);
                llNewWeekContainerOne.addView(oneItem);

            } else {// 后四天
                LogUtil.d("签到时间后三天：" + key + "--状态-" + dayStatus + "--金币--" + gold);
                tvSignDayTwo.setText("第" + days + "天");
                tvSignGoldTwo.setText("金币x" + gold);
                llNewWeekContainerTwo.addView(twoItem);
            }

            // A status other than 0, 1 or 2 leaves the tile with the layout's default look.
            switch (dayStatus) {
                // Status 0: a full-opacity tile without the check mark, gold text in the accent
                // colour.
                case 0:
                    LogUtil.d("签到--状态-" + dayStatus);
                    if (days <= 3) {
                        llNewSign.setAlpha(1.0f);
                        llNewSign.setBackgroundResource(R.drawable.week_sign_bg);
                        imgSignHook.setVisibility(View.GONE);
                        tvSignGold.setTextColor(getResources().getColor(R.color.color_ff406b_app));
                        tvSignGold.setBackgroundResource(R.drawable.week_sign_gold_bg);
                    } else {
                        llNewSignTwo.setAlpha(1.0f);
                        llNewSignTwo.setBackgroundResource(R.drawable.week_sign_bg);
                        imgSignHookTwo.setVisibility(View.GONE);
                        tvSignGoldTwo.setTextColor(getResources().getColor(R.color.color_ff406b_app));
                        tvSignGoldTwo.setBackgroundResource(R.drawable.week_sign_gold_bg);
                    }
                    break;

                // Status 1: the tile is dimmed to half opacity and shows the check mark.
                case 1:// 已领取
                    if (days <= 3) {
                        llNewSign.setAlpha(0.5f);
                        llNewSign.setBackgroundResource(R.drawable.week_sign_sure_bg);
                        imgSignHook.setVisibility(View.VISIBLE);
                        tvSignGold.setTextColor(getResources().getColor(R.color.white));
                        tvSignGold.setBackgroundResource(R.drawable.week_sign_gold_checked_bg);
                    } else {
                        llNewSignTwo.setAlpha(0.5f);
                        llNewSignTwo.setBackgroundResource(R.drawable.week_sign_sure_bg);
                        imgSignHookTwo.setVisibility(View.VISIBLE);
                        tvSignGoldTwo.setTextColor(getResources().getColor(R.color.white));
                        tvSignGoldTwo.setBackgroundResource(R.drawable.week_sign_gold_checked_bg);
                    }
                    break;

                // Status 2 is the claimable day: the same background as a claimed tile, but at
                // full opacity and with no check mark.
                case 2:// 领取按钮
                    if (days <= 3) {
                        llNewSign.setAlpha(1.0f);
                        llNewSign.setBackgroundResource(R.drawable.week_sign_sure_bg);
                        imgSignHook.setVisibility(View.GONE);
                        tvSignGold.setTextColor(getResources().getColor(R.color.white));
                        tvSignGold.setBackgroundResource(R.drawable.week_sign_gold_checked_bg);
                    } else {
                        llNewSignTwo.setAlpha(1.0f);
                        llNewSignTwo.setBackgroundResource(R.drawable.week_sign_sure_bg);
                        imgSignHookTwo.setVisibility(View.GONE);
                        tvSignGoldTwo.setTextColor(getResources().getColor(R.color.white));
                        tvSignGoldTwo.setBackgroundResource(R.drawable.week_sign_gold_checked_bg);
                    }

                    // 统一领取
                    tvNewWeekIGet.setBackgroundResource(R.mipmap.new_week_sign_sure);
                    tvNewWeekIGet.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                    tvNewWeekIGet.setText("领取");
                    // The lambda captures this day's status and gold, so the toast later shows
                    // this day's amount.
                    tvNewWeekIGet.setOnClickListener(v -> onSignClick(dayStatus, gold, context, tvNewWeekIGet, v));
                    break;
            }

        }

    }

    /**
     * 签到点击事件
     */
    private void onSignClick(int weekStatus, int gold,
                             Activity context, TextView tvNewWeekIGet, View v) {
        LogUtil.d("签到点击事件：--状态-" + weekStatus + "--金币--" + gold);
        if (isSVip) {
            AppHelper2.recordStatEvent(getContext(), "click_SignInBT_SVIP");
        } else if (isVip) {
            AppHelper2.recordStatEvent(getContext(), "click_SignInBT_VIP");
        } else {
            AppHelper2.recordStatEvent(getContext(), "click_SignInBT");
        }
        TaskUtils.doSignIn(context, userId, result -> {
            // Any result other than 1 shows the failure toast and keeps the dialog open, and the
            // button stays clickable for another try.
            if (result == 1) {
                LogUtil.d("签到成功：改变状态并且关闭弹框");
                // The button is disabled and relabelled before dismiss, so it cannot be pressed
                // again while the dialog goes away.
                tvNewWeekIGet.setClickable(false);
                tvNewWeekIGet.setText("已领取");
                // The used-button image depends only on whether the user has any tier.
                if (!isSVip && !isVip) {
                    tvNewWeekIGet.setBackgroundResource(R.mipmap.new_week_sign_no);
                } else {
                    tvNewWeekIGet.setBackgroundResource(R.mipmap.new_week_sign_no_vip);
                }
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("恭喜获得" + gold + "个金币");
                dismiss();
                // 调用监听器
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            } else {
                ZyBaseAgent.getActivity();
                AppHelper2.showToast("领取失败，稍后再领取");
            }
        });

    }

    /**
     * 关闭按钮
     */
    private void onCloseClick(View view) {
        AppHelper2.recordStatEvent(getContext(), "click_Close_InSignInBox");
        dismiss();
        // 调用监听器
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Same traversal, early returns and two-row split as loadSignItems, but it uses the VIP tile
     * layout and its *Vip view ids. Tiles never change alpha here; instead, each status also
     * recolours the day label.
     */
    private void loadVipSignItems(Activity context, View rootView) {
        LogUtil.d("加载 Vip 签到 item");

        LinearLayout llNewWeekContainerOne = rootView.findViewById(R.id.llNewWeekContainerOne);
        LinearLayout llNewWeekContainerTwo = rootView.findViewById(R.id.llNewWeekContainerTwo);
        TextView tvNewWeekIGet = rootView.findViewById(R.id.tvNewWeekIGet);

        HashMap<String, Integer[]> taskDayMap = TaskUtils.getTaskDayMap();
        if (taskDayMap == null || taskDayMap.size() == 0) {
            return;
        }
        LogUtil.d("即将遍历签到时间：" + taskDayMap.toString());


        String[] daysKeys = new String[]{"one", "two", "three", "four", "five", "six", "seven"};
        int days = 0;
        for (int i = 0; i < daysKeys.length; i++) {
            String key = daysKeys[i];
            days = days + 1;

            View oneItem = inflate(context, R.layout.dialog_new_week_item_view_vip, null);
            int dip2px = AppUtils.dip2px(5.0F);
            oneItem.setPadding(dip2px, 0, 0, 0);
            TextView tvSignDay = oneItem.findViewById(R.id.tvSignDayVip);
            TextView tvSignGold = oneItem.findViewById(R.id.tvSignGoldVip);
            ImageView imgSignHook = oneItem.findViewById(R.id.imgSignHookVip);
            LinearLayout llNewSign = oneItem.findViewById(R.id.llNewSignVip);

            View twoItem = inflate(context, R.layout.dialog_new_week_item_view_vip, null);
            int dip2pxTwo = AppUtils.dip2px(5.0F);
            twoItem.setPadding(dip2pxTwo, 0, 0, 0);
            TextView tvSignDayTwo = twoItem.findViewById(R.id.tvSignDayVip);
            TextView tvSignGoldTwo = twoItem.findViewById(R.id.tvSignGoldVip);
            ImageView imgSignHookTwo = twoItem.findViewById(R.id.imgSignHookVip);
            LinearLayout llNewSignTwo = twoItem.findViewById(R.id.llNewSignVip);

            Integer[] integers = taskDayMap.get(key);
            // As in loadSignItems, one bad entry stops every later day from being drawn.
            if (integers == null || integers.length != 2) return;
            int dayStatus = integers[0], gold = integers[1];

            // 签到时间
            if (days <= 3) {// 前三天
                LogUtil.d("签到时间前三天：" + key + "--状态-" + dayStatus + "--金币--" + gold);
                tvSignDay.setText("第" + days + "天");
                tvSignGold.setText("金币x" + gold);
                llNewWeekContainerOne.addView(oneItem);

            } else {// 后四天
                LogUtil.d("签到时间后三天：" + key + "--状态-" + dayStatus + "--金币--" + gold);
                tvSignDayTwo.setText("第" + days + "天");
                tvSignGoldTwo.setText("金币x" + gold);
                llNewWeekContainerTwo.addView(twoItem);
            }

            switch (dayStatus) {
                // Status 0: VIP tile background with dark day text and light-gold reward text.
                case 0:
                    LogUtil.d("VIP 签到" + "--状态-" + dayStatus);
                    if (days <= 3) {
                        llNewSign.setBackgroundResource(R.drawable.week_sign_bg_vip);
                        imgSignHook.setVisibility(View.GONE);
                        tvSignDay.setTextColor(getResources().getColor(R.color.black_three));
                        tvSignGold.setTextColor(getResources().getColor(R.color.color_ffe0b1_app));
                        tvSignGold.setBackgroundResource(R.drawable.week_sign_gold_bg_vip);
                    } else {
                        llNewSignTwo.setBackgroundResource(R.drawable.week_sign_bg_vip);
                        imgSignHookTwo.setVisibility(View.GONE);
                        tvSignDayTwo.setTextColor(getResources().getColor(R.color.black_three));
                        tvSignGoldTwo.setTextColor(getResources().getColor(R.color.color_ffe0b1_app));
                        tvSignGoldTwo.setBackgroundResource(R.drawable.week_sign_gold_bg_vip);
                    }
                    break;

                // Status 1: checked background with the check mark, white day text and muted
                // reward text.
                case 1:// 已领取
                    if (days <= 3) {
                        llNewSign.setBackgroundResource(R.drawable.week_sign_gold_checked_bg_vip);
                        imgSignHook.setVisibility(View.VISIBLE);
                        tvSignDay.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                        tvSignGold.setTextColor(getResources().getColor(R.color.color_8f7d7d_app));
                        tvSignGold.setBackgroundResource(R.drawable.week_sign_bg_vip1);
                    } else {
                        llNewSignTwo.setBackgroundResource(R.drawable.week_sign_gold_checked_bg_vip);
                        imgSignHookTwo.setVisibility(View.VISIBLE);
                        tvSignDayTwo.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                        tvSignGoldTwo.setTextColor(getResources().getColor(R.color.color_8f7d7d_app));
                        tvSignGoldTwo.setBackgroundResource(R.drawable.week_sign_bg_vip1);
                    }
                    break;

                // Status 2: the claimable tile gets the confirm background and white reward text,
                // and it also wires the claim button below.
                case 2:// 领取按钮
                    if (days <= 3) {
                        llNewSign.setBackgroundResource(R.drawable.week_sign_sure_bg_vip);
                        imgSignHook.setVisibility(View.GONE);
                        tvSignDay.setTextColor(getResources().getColor(R.color.black_three));
                        tvSignGold.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                        tvSignGold.setBackgroundResource(R.drawable.week_sign_gold_bg_vip);
                    } else {
                        llNewSignTwo.setBackgroundResource(R.drawable.week_sign_sure_bg_vip);
                        imgSignHookTwo.setVisibility(View.GONE);
                        tvSignDayTwo.setTextColor(getResources().getColor(R.color.black_three));
                        tvSignGoldTwo.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                        tvSignGoldTwo.setBackgroundResource(R.drawable.week_sign_gold_bg_vip);
                    }
                    // 统一领取
                    tvNewWeekIGet.setBackgroundResource(R.mipmap.new_week_sign_sure_vip);
                    tvNewWeekIGet.setText("领取");
                    tvNewWeekIGet.setTextColor(getResources().getColor(R.color.color_16050c_app));
                    tvNewWeekIGet.setOnClickListener(v -> onSignClick(dayStatus, gold, context, tvNewWeekIGet, v));
                    break;
            }

        }

    }
}
