/*
 * Drives the home title bar's three tabs and the do-not-disturb icon. bindTabs ties three text
 * buttons to ViewPager2 pages 0, 1 and 2 through their tags. Both a tap and a page change call the
 * same two methods, which show one background image and enlarge and darken one label.
 * setNoDisturbClick acts on the user's SVIP state and stored switch: non-SVIP users get a
 * reminder, a switch at 0 gets a confirm dialog, and any other non-null value turns the mode off.
 * toggleNoDisturb sends the new value to the server, then saves it in UserConfig and posts an icon
 * update.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.xld.lyuan.R;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.RemindDialogHelper;
import fish.live.utils.ToastHelper;

/**
 * 首页标题栏Tab与勿扰模式封装
 */
public final class HomeTabHelper {

    private static boolean noDisturbShowing;

    public static void bindTabs(View root, ViewPager2 vp) {
        // With either argument null the bar stays unbound. The six views below must exist in root,
        // because the buttons are used without null checks.
        if (vp == null || root == null) return;
        ImageView homeTitleBg1 = root.findViewById(R.id.home_titlebg1);
        ImageView homeTitleBg2 = root.findViewById(R.id.home_titlebg2);
        ImageView homeTitleBg4 = root.findViewById(R.id.home_titlebg4);
        TextView home_titlebtn1 = root.findViewById(R.id.home_titlebtn1);
        TextView home_titlebtn2 = root.findViewById(R.id.home_titlebtn2);
        TextView home_titlebtn4 = root.findViewById(R.id.home_titlebtn4);

        // One listener serves all three buttons. The tag set below is the page index, so tapping
        // the second button moves to page 1 and styles index 1.
        View.OnClickListener l = v -> {
            int i = (Integer) v.getTag();
            vp.setCurrentItem(i);
            updateTabBackgrounds(homeTitleBg1, homeTitleBg2, homeTitleBg4, i);
            updateTabTextStyles(home_titlebtn1, home_titlebtn2, home_titlebtn4, i);
        };

        home_titlebtn1.setTag(0);
        home_titlebtn1.setOnClickListener(l);
        home_titlebtn2.setTag(1);
        home_titlebtn2.setOnClickListener(l);
        home_titlebtn4.setTag(2);
        home_titlebtn4.setOnClickListener(l);

        // Swipes reach the styling through onPageSelected, which keeps backgrounds and labels in
        // step with the pager. The other two overrides only log.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                LogUtil.logLogic("聊天会话TAB onPageSelected:" + pos);
                updateTabBackgrounds(homeTitleBg1, homeTitleBg2, homeTitleBg4, pos);
                updateTabTextStyles(home_titlebtn1, home_titlebtn2, home_titlebtn4, pos);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                LogUtil.logLogic("聊天会话TAB onPageScrolled:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                LogUtil.logLogic("聊天会话TAB onPageScrollStateChanged:" + state);
            }
        });
    }

    public static void resetNoDisturbShowing() {
        noDisturbShowing = false;
    }

    /**
     * needSVip is used only for the reminder shown to non-SVIP users.
     */
    public static void setNoDisturbClick(ImageView soundIconIv, int needSVip) {
        soundIconIv.setOnClickListener(v -> {
            if (UserConfig.isSVip2()) {
                // A null stored switch makes the tap do nothing for SVIP users.
                if (UserConfig.getSvipDisturbSwitch2() != null) {
                    if (UserConfig.getSvipDisturbSwitch2() == 0) {
                        Activity activity = ZyBaseAgent.getActivity();
                        // With no current activity the dialog cannot be built, so the tap ends
                        // after the flag is reset.
                        if (activity == null) {
                            noDisturbShowing = false;
                            return;
                        }
                        if (!noDisturbShowing) {
                            BaseDialog noDisturbDialog = new BaseDialog(activity,
                                    zyxd.fish.live.R.layout.dialog_no_disturb_view);
                            // Because the dialog is not cancelable, it closes only through its
                            // confirm or cancel button; each button dismisses it and resets the
                            // flag.
                            noDisturbDialog.setCancelable(false);
                            noDisturbDialog.show();
                            noDisturbDialog.setOnClick(zyxd.fish.live.R.id.no_disturb_sure_text, view -> {
                                noDisturbDialog.dismiss();
                                noDisturbShowing = false;
                                // 开启免打扰
                                toggleNoDisturb(soundIconIv, 1);
                                AppHelper2.recordStatEvent(activity, "click_SureBT_InDonotDisturbModeBox");
                            });
                            noDisturbDialog.setOnClick(zyxd.fish.live.R.id.no_disturb_cancel_text, view -> {
                                noDisturbDialog.dismiss();
                                noDisturbShowing = false;
                                AppHelper2.recordStatEvent(activity, "click_RealNearbyTab");
                            });
                        }
                    } else {
                        // 关闭免打扰
                        toggleNoDisturb(soundIconIv, 0);
                    }
                }
            } else {
                RemindDialogHelper.showOpenDisturbRemind(ZyBaseAgent.getActivity(), needSVip);
            }
        });
    }

    /**
     * Indexes other than 0, 1 or 2 match no case and leave visibilities unchanged. bg4 belongs to
     * the third tab, which is index 2.
     */
    private static void updateTabBackgrounds(ImageView bg1, ImageView bg2, ImageView bg4, int i) {
        switch (i) {
            case 0:
                bg1.setVisibility(View.VISIBLE);
                bg2.setVisibility(View.GONE);
                bg4.setVisibility(View.GONE);
                break;
            case 1:
                bg1.setVisibility(View.GONE);
                bg2.setVisibility(View.VISIBLE);
                bg4.setVisibility(View.GONE);
                break;
            case 2:
                bg1.setVisibility(View.GONE);
                bg2.setVisibility(View.GONE);
                bg4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The selected label gets 24sp and #333333, and the other two get 16sp and #999999. For
     * example, i = 1 enlarges and darkens btn2 only.
     */
    private static void updateTabTextStyles(TextView btn1, TextView btn2, TextView btn4, int i) {
        switch (i) {
            case 0:
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn1.setTextColor(Color.parseColor("#333333"));
                btn2.setTextColor(Color.parseColor("#999999"));
                btn4.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn1.setTextColor(Color.parseColor("#999999"));
                btn2.setTextColor(Color.parseColor("#333333"));
                btn4.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                btn1.setTextColor(Color.parseColor("#999999"));
                btn2.setTextColor(Color.parseColor("#999999"));
                btn4.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    /**
     * A status of 1 turns the mode on and 0 turns it off. The stored setting and the icon change
     * only after the server call succeeds, so a failure leaves both unchanged.
     */
    private static void toggleNoDisturb(ImageView soundIconIv, int status) {
        HttpApi.updateNoDisturbSwitch(status, new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg, int code, int from) {
                super.onSuccess(object, msg, code, from);
                // UserConfig is updated before the icon update is posted, so a tap that lands
                // before the icon changes already reads the new value.
                UserConfig.setSvipDisturbSwitch(status);
                ZyBaseAgent.HANDLER.post(() -> updateNoDisturbIcon(status, soundIconIv));
            }

            // Status 0 shows the "off" icon and message; any other value shows the "on" ones.
            private void updateNoDisturbIcon(int status, ImageView soundIconIv) {
                int proId;
                if (status == 0) {
                    ToastHelper.showToastSafely("勿扰模式已关闭");
                    proId = zyxd.fish.live.R.mipmap.open_not_disturb_normal_icon;
                } else {
                    ToastHelper.showToastSafely("勿扰模式已开启");
                    proId = zyxd.fish.live.R.mipmap.open_not_disturb_icon;
                }
                soundIconIv.setImageResource(proId);
            }
        });
    }
}
