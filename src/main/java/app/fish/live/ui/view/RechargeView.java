/*
 * Builds the recharge panel: it sizes its sections from the screen height, requests packages
 * through PayRetryHelper and lays them out three per row. It tracks one selected package and one
 * payment type. The fields rmbText, unitText, coinsText and checkBg point at the currently
 * highlighted views, so clearSelection can reset them before another item is highlighted. The pay
 * button hands the selected package id and payType to PayDispatcher. release clears views and
 * state and invokes the callback.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.GoodsInfo;
import com.callenia.baselibrary.bean.RechargeInfo;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.PayDispatcher;
import zyxd.fish.live.overlay.PayRetryHelper;
import zyxd.fish.live.overlay.ViewUtil;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import fish.live.utils.ToastHelper;

public final class RechargeView extends LinearLayout {

    /**
     * Container of the inflated layout, fixed to parentHeight; the package rows and the total
     * field are looked up inside it.
     */
    private View dialogParent;

    /**
     * Package the pay button will buy; set while default items bind and on every item tap, and
     * cleared by release.
     */
    private GoodsInfo selectedGoods;
    /**
     * Only 11 and 15 are used; selectPlateOne and selectPlateTwo switch between them.
     */
    private int payType = 11;//支付方式（11：微信支付 15：支付宝支付）
    /**
     * These point at the views of the highlighted package; clearSelection recolors and nulls them
     * so only one item stays highlighted.
     */
    private TextView rmbText;
    private TextView unitText;
    private TextView coinsText;
    private RelativeLayout checkBg;
    /**
     * Five sevenths of the screen height; rechargeContentHeight is five elevenths of it and is
     * reused when the package grid is rebuilt.
     */
    private int parentHeight;
    private int rechargeContentHeight;

    /**
     * Invoked by release with null, then dropped.
     */
    private CallBackObj callback;

    public RechargeView(Context context, CallBackObj callback) {
        super(context);
        this.callback = callback;
        setGravity(Gravity.BOTTOM);
        // Heights come from the screen height. With 2100 px, parentHeight is 1500 and itemHeight
        // is 1500/11 = 136. The package area is 680, and the payment and button sections are 272
        // each, with the payment title and buttons split 136/136. Integer division leaves 4 px
        // unassigned.
        int screenHeight = AppUtils.getHeightPx(context);
        parentHeight = screenHeight * 5 / 7;
        int itemHeight = parentHeight / 11;
        rechargeContentHeight = itemHeight * 5;
        int rechargePlateHeight = itemHeight * 2;
        int rechargeButtonHeight = rechargePlateHeight;
        int userAgreementHeight = itemHeight;

        View rechargeRootView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_view, null);
        addView(rechargeRootView);
        dialogParent = rechargeRootView.findViewById(R.id.rechargeDialogParent);
        ((FrameLayout.LayoutParams)dialogParent.getLayoutParams()).height = parentHeight;

        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogTitleParent, itemHeight);//标题栏
        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogContentParent, rechargeContentHeight);// 套餐
        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogPlatformParent, rechargePlateHeight);
        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogPayTitleParent, rechargePlateHeight / 2);//支付标题
        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogPlateBtParent, rechargePlateHeight / 2);//支付平台按钮
        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogButtonParent, rechargeButtonHeight);
        ViewUtil.setViewHeight(dialogParent, R.id.rechargeDialogAgreementParent, userAgreementHeight);
        // Requests package data; the result arrives in onRechargeInfo, where null means the
        // request failed.
        PayRetryHelper.start(obj -> onRechargeInfo(obj), 0);

        // Both payment rows share one item layout. The second row's icon and label are replaced
        // here, and the check and uncheck backgrounds of both rows are captured for the selection
        // handlers.
        LinearLayout zfb = findViewById(R.id.rechargePlateOne);
        FrameLayout zfbCheckBg = zfb.findViewById(R.id.rechargePayCheckBg);
        LinearLayout zfbUnCheckBg = zfb.findViewById(R.id.rechargePayUnCheckBg);
        zfbCheckBg.setVisibility(View.VISIBLE);
        zfbUnCheckBg.setVisibility(View.GONE);

        LinearLayout wx = findViewById(R.id.rechargePlateTwo);
        FrameLayout wxCheckBg = wx.findViewById(R.id.rechargePayCheckBg);
        LinearLayout wxUnCheckBg = wx.findViewById(R.id.rechargePayUnCheckBg);
        ImageView wxIcon = wx.findViewById(R.id.rechargePayIcon);
        wxIcon.setBackgroundResource(R.mipmap.alipay_icon);
        TextView wxTxt = wx.findViewById(R.id.rechargePayName);
        wxTxt.setText("支付宝支付");
        wxCheckBg.setVisibility(View.GONE);
        wxUnCheckBg.setVisibility(View.VISIBLE);

        // Tapping rechargePlateOne goes through onPlateTwoClick to selectPlateOne, setting 11.
        // Tapping rechargePlateTwo goes through onPlateOneClick to selectPlateTwo, setting 15.
        zfb.setOnClickListener(v -> onPlateTwoClick(zfbCheckBg, zfbUnCheckBg, wxCheckBg, wxUnCheckBg, v));
        wx.setOnClickListener(v -> onPlateOneClick(zfbCheckBg, zfbUnCheckBg, wxCheckBg, wxUnCheckBg, v));

        // Applies the initial payType to the check backgrounds; with the starting value 11 this
        // selects the first row, matching the visibility set above.
        switch (payType) {
            case 11:
                selectPlateOne(zfbCheckBg, zfbUnCheckBg, wxCheckBg, wxUnCheckBg);
                break;
            case 15:
                selectPlateTwo(zfbCheckBg, zfbUnCheckBg, wxCheckBg, wxUnCheckBg);
                break;
        }
        // Pay and background taps act on this view; the rechargeCustomer and userRechargeAgreement
        // taps need an Activity, which ZyBaseAgent supplies to the static helpers.
        findViewById(R.id.rechargeGotoPay).setOnClickListener(this::onGotoPayClick);
        findViewById(R.id.rechargeDialogBg).setOnClickListener(this::onBackgroundClick);
        findViewById(R.id.rechargeCustomer).setOnClickListener(RechargeView::onCustomerClick);
        findViewById(R.id.userRechargeAgreement).setOnClickListener(RechargeView::onUserAgreementClick);
    }

    private static void onUserAgreementClick(View v) {
        ZyBaseAgent.getActivity(RechargeView::openUserAgreement);
    }

    /**
     * Sets the shared Constants flag before opening a web page through Navigator.
     */
    private static void openUserAgreement(Activity act) {
        Constants.isClickRechargeDialog = true; // 标记已点击充值弹窗
        Navigator.INSTANCE.openMyWeb(act, 7);
    }

    private static void onCustomerClick(View v) {
        ZyBaseAgent.getActivity(RechargeView::contactCustomer);
    }

    /**
     * Sets the same flag as the other handlers, records a stat event, then opens feedback.
     */
    private static void contactCustomer(Activity act) {
        Constants.isClickRechargeDialog = true; // 标记已点击充值弹窗
        AppHelper2.recordStatEvent((Context) act, "click_ContactCS_InTopUpPage");
        AppHelper2.openFeedback(act);
    }

    /**
     * Rebuilds the package grid from a RechargeInfo result, dividing the area again. With a 680 px
     * area, each row gets 226 px. An item's child unit is 45 px and the normal content is 180 px.
     * Content with a rewards label is 180 + 2 × 15 = 210 px.
     */
    private void onRechargeInfo(Object obj) {
        if (obj == null) {
            ToastHelper.showToastSafely("网络异常，请重试！");
            return;
        }
        RechargeInfo info = (RechargeInfo) obj;
        List<GoodsInfo> goodsInfoList = info.getGoodsList();
        // A missing or empty package list returns before removeAllViews, so whatever the area
        // already shows stays.
        if (goodsInfoList == null) return;
        int goodsInfoLen = goodsInfoList.size();
        if (goodsInfoLen == 0) return;
        LinearLayout rechargeContent = dialogParent.findViewById(R.id.rechargeDialogContentParent);
        rechargeContent.removeAllViews();
        rechargeContent.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rechargeContentHeight);
        rechargeContent.setLayoutParams(contentLp);
        TextView totalCoins = dialogParent.findViewById(R.id.rechargeDialogTotalCoins);
        totalCoins.setText(info.getStartTime() + "");
        int rechargeItemHeight = rechargeContentHeight / 3;
        int rechargeItemChildHeight = rechargeItemHeight / 5;
        int rechargeItemChildTvHeight = rechargeItemChildHeight * 4;
        int rechargeItemChildMoreTvHeight = rechargeItemChildTvHeight + 2 * (rechargeItemChildHeight / 3);
        // 每行三个套餐，最多显示九个
        for (int i = 0; i < goodsInfoLen; i++) {
            // Only indices 0 to 8 count, and only multiples of three start a row, so a row covers
            // i, i+1 and i+2. With 7 packages, rows start at 0, 3 and 6, and the last row binds
            // only package 6.
            if (i < 9) {
                int j;
                View rowView;
                if (i % 3 == 0) {
                    rowView = View.inflate(getContext(), R.layout.recharge_view_two_item, null);

                    j = i;
                    bindRechargeItem(rowView.findViewById(R.id.rechargeItemOne),
                            rechargeItemHeight,
                            rechargeItemChildMoreTvHeight,
                            rechargeItemChildTvHeight,
                            goodsInfoList.get(j),
                            j, rechargeItemChildHeight);

                    j++;
                    // The second and third slots are bound only when a package exists for them;
                    // bindRechargeItem is what makes a slot's parent visible.
                    if (j < goodsInfoLen) {
                        bindRechargeItem(rowView.findViewById(R.id.rechargeItemTwo),
                                rechargeItemHeight,
                                rechargeItemChildMoreTvHeight,
                                rechargeItemChildTvHeight,
                                goodsInfoList.get(j),
                                j, rechargeItemChildHeight);
                    }

                    j++;
                    if (j < goodsInfoLen) {
                        bindRechargeItem(rowView.findViewById(R.id.rechargeItemThree),
                                rechargeItemHeight,
                                rechargeItemChildMoreTvHeight,
                                rechargeItemChildTvHeight,
                                goodsInfoList.get(j),
                                j, rechargeItemChildHeight);
                    }
                    rechargeContent.addView(rowView);
                }
            }
        }
    }

    /**
     * Sizes one package cell and fills in its coins, its price and an optional first-recharge
     * label. It then decides whether the cell starts highlighted and wires its tap to onItemClick.
     */
    private void bindRechargeItem(View v,
                                  int itemHeight,
                                  int itemUpMoreHeight,
                                  int itemUpHeight,
                                  GoodsInfo info,
                                  int pos,
                                  int tvMarginHeight) {
        FrameLayout parent = v.findViewById(R.id.rechargeItemParent);
        parent.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams itemLp = (LinearLayout.LayoutParams) parent.getLayoutParams();
        itemLp.height = itemHeight;
        parent.setLayoutParams(itemLp);

        FrameLayout contentMoreParent = v.findViewById(R.id.rechargeItemContentRewardsParent);
        FrameLayout.LayoutParams upMoreLp = (FrameLayout.LayoutParams) contentMoreParent.getLayoutParams();
        upMoreLp.height = itemUpMoreHeight;
        contentMoreParent.setLayoutParams(upMoreLp);

        FrameLayout contentParent = v.findViewById(R.id.rechargeItemContentNormalParent);
        FrameLayout.LayoutParams upLp = (FrameLayout.LayoutParams) contentParent.getLayoutParams();
        upLp.height = itemUpHeight;
        contentParent.setLayoutParams(upLp);

        TextView rechargeRewards = v.findViewById(R.id.rechargeRewardsTv);
        // getEnabled controls the rewards label. The amount shown comes from getSortOrder, and the
        // label is one child unit high (45 px in the 2100 px example).
        if (info.getEnabled()){
            rechargeRewards.setVisibility(View.VISIBLE);
            rechargeRewards.setText("首充送"+info.getSortOrder()+"金币");
            FrameLayout.LayoutParams tvLp = (FrameLayout.LayoutParams) rechargeRewards.getLayoutParams();
            tvLp.height = tvMarginHeight;
            rechargeRewards.setLayoutParams(tvLp);
        }else {
            rechargeRewards.setVisibility(View.GONE);
        }

        TextView itemUp = v.findViewById(R.id.rechargeCoinsTv);
        itemUp.setText(AppHelper2.intToString(info.getCoins()));

        TextView itemDown = v.findViewById(R.id.rechargeRmbTv);
        itemDown.setText(info.getTitle() + "元");

        // 第一个套餐或状态为1的套餐默认选中
        if (info.getStatus() == 1 || pos == 0) {
            // Status 1 or position 0 highlights the item. Binding runs in index order and each
            // highlight first calls clearSelection, so the last match wins. For example, if
            // package 4 has status 1, package 0 is highlighted, then cleared when package 4 binds,
            // and selectedGoods ends as package 4.
            selectedGoods = info;
            clearSelection();
            RelativeLayout iBg = v.findViewById(R.id.rechargeItemCheckBg);
            checkBg = iBg;
            iBg.setVisibility(View.VISIBLE);
            rmbText = itemDown;
            itemDown.setTextColor(Color.parseColor("#B857F4"));
            unitText = v.findViewById(R.id.rechargeUnit);
            unitText.setTextColor(Color.parseColor("#B857F4"));
            coinsText = itemUp;
            itemUp.setTextColor(Color.parseColor("#B857F4"));
        } else {
            // Restores the highlight of a package the user tapped when the grid is rebuilt, since
            // selectedIndex survives rebinding; -1 means no tap yet.
            if (selectedIndex >= 0 && selectedIndex == pos) {
                selectedGoods = info;
                clearSelection();
                RelativeLayout iBg = v.findViewById(R.id.rechargeItemCheckBg);
                checkBg = iBg;
                iBg.setVisibility(View.VISIBLE);
                rmbText = itemDown;
                itemDown.setTextColor(Color.parseColor("#B857F4"));
                unitText = v.findViewById(R.id.rechargeUnit);
                unitText.setTextColor(Color.parseColor("#B857F4"));
                coinsText = itemUp;
                itemUp.setTextColor(Color.parseColor("#B857F4"));
            } else {
                RelativeLayout iBg = v.findViewById(R.id.rechargeItemCheckBg);
                iBg.setVisibility(View.GONE);
            }
        }

        LogUtil.logLogic("是否是选中的默认的："
                + info.getStatus() + " " + info.getTitle());

        // Captures this cell's package and position for the tap handler.
        v.setOnClickListener(v1 -> onItemClick(info, pos, v, v1));
    }

    /**
     * Position of the last tapped package, -1 until a tap; read by bindRechargeItem to restore the
     * highlight.
     */
    private int selectedIndex = -1;

    /**
     * Makes the tapped cell the only highlighted one, stores its package for payment and records a
     * stat event keyed by the package price.
     */
    private void onItemClick(GoodsInfo info, int pos, View v, View v1) {

        selectedIndex = pos;
        selectedGoods = info;
        clearSelection();
        RelativeLayout lBg = v.findViewById(R.id.rechargeItemCheckBg);
        checkBg = lBg;
        lBg.setVisibility(View.VISIBLE);
        rmbText = v.findViewById(R.id.rechargeRmbTv);
        rmbText.setTextColor(Color.parseColor("#B857F4"));
        unitText = v.findViewById(R.id.rechargeUnit);
        unitText.setTextColor(Color.parseColor("#B857F4"));
        coinsText = v.findViewById(R.id.rechargeCoinsTv);
        coinsText.setTextColor(Color.parseColor("#B857F4"));

        // The price comes from parsing the package title as an int; only the listed prices send an
        // event, and any other value sends none.
        int selectPrice = AppUtils.toInt(selectedGoods.getTitle());
        LogUtil.logLogic("选中的充值数额：" + selectPrice);

        switch (selectPrice) {
            case 9: {

                AppHelper2.recordStatEvent(getContext(), "click_9BT_InFastPay");
                break;
            }
            case 19: {
                AppHelper2.recordStatEvent(getContext(), "click_19BT_InFastPay");
                break;
            }
            case 49: {
                AppHelper2.recordStatEvent(getContext(), "click_49BT_InFastPay");
                break;
            }
            case 99: {
                AppHelper2.recordStatEvent(getContext(), "click_99BT_InFastPay");
                break;
            }

            case 299: {
                AppHelper2.recordStatEvent(getContext(), "click_299BT_InFastPay");

                break;
            }
            case 499: {
                AppHelper2.recordStatEvent(getContext(), "click_499BT_InFastPay");

                break;
            }
            case 999: {
                AppHelper2.recordStatEvent(getContext(), "click_999BT_InFastPay");

                break;
            }
            case 1999: {
                AppHelper2.recordStatEvent(getContext(), "click_1999BT_InFastPay");

                break;
            }
            case 2999: {
                AppHelper2.recordStatEvent(getContext(), "click_2999BT_InFastPay");

                break;
            }
            case 5999: {
                AppHelper2.recordStatEvent(getContext(), "click_5999BT_InFastPay");

                break;
            }

        }
    }

    /**
     * Returns the highlighted views to the normal color and nulls the references, so a second call
     * does nothing and old cells are not recolored later.
     */
    private void clearSelection() {
        if (checkBg != null) {
            checkBg.setVisibility(View.GONE);
            checkBg = null;
        }
        if (rmbText != null) {
            rmbText.setTextColor(Color.parseColor("#333333"));
            rmbText = null;
        }
        if (coinsText != null) {
            coinsText.setTextColor(Color.parseColor("#333333"));
            coinsText = null;
        }
        if (unitText != null) {
            unitText.setTextColor(Color.parseColor("#333333"));
            unitText = null;
        }
    }

    /**
     * Marks rechargePlateOne checked and rechargePlateTwo unchecked; selectPlateTwo is the mirror
     * image, with payType 15.
     */
    private void selectPlateOne(FrameLayout zfbCheckBg, LinearLayout zfbUnCheckBg, FrameLayout wxCheckBg, LinearLayout wxUnCheckBg) {
        payType = 11;
        zfbCheckBg.setVisibility(View.VISIBLE);
        zfbUnCheckBg.setVisibility(View.GONE);
        wxCheckBg.setVisibility(View.GONE);
        wxUnCheckBg.setVisibility(View.VISIBLE);
    }

    private void selectPlateTwo(FrameLayout zfbCheckBg, LinearLayout zfbUnCheckBg, FrameLayout wxCheckBg, LinearLayout wxUnCheckBg) {
        payType = 15;
        zfbCheckBg.setVisibility(View.GONE);
        zfbUnCheckBg.setVisibility(View.VISIBLE);
        wxCheckBg.setVisibility(View.VISIBLE);
        wxUnCheckBg.setVisibility(View.GONE);
    }

    private void onPlateOneClick(FrameLayout zfbCheckBg, LinearLayout zfbUnCheckBg, FrameLayout wxCheckBg, LinearLayout wxUnCheckBg, View v) {
        selectPlateTwo(zfbCheckBg, zfbUnCheckBg, wxCheckBg, wxUnCheckBg);
    }

    private void onPlateTwoClick(FrameLayout zfbCheckBg, LinearLayout zfbUnCheckBg, FrameLayout wxCheckBg, LinearLayout wxUnCheckBg, View v) {
        selectPlateOne(zfbCheckBg, zfbUnCheckBg, wxCheckBg, wxUnCheckBg);
    }

    /**
     * Refuses to pay when no package is selected, as before any package data arrives. Otherwise it
     * requests an Activity for payByWechat and then releases this view.
     */
    private void onGotoPayClick(View v) {
        if (selectedGoods == null) {
            ToastHelper.showToastSafely("充值异常，请重新选择");
            return;
        }
        LogUtil.logLogic("微信支付 1");
        ZyBaseAgent.getActivity(this::payByWechat);
        release();
    }

    /**
     * Sends the selected package id with the payment type to PayDispatcher; the two branches
     * differ only in passing 11 or 15.
     */
    private void payByWechat(Activity activity) {
        LogUtil.logLogic("微信支付 2");
        Constants.isClickRechargeDialog = true; // 标记已点击充值弹窗
        int itemId;
        AppHelper2.recordStatEvent(getContext(), "click_ConfirmRechargeBT_InFastPay");

        if (payType == 11) {
            LogUtil.logLogic("微信支付 3");
            itemId = selectedGoods.getInfoId();
            PayDispatcher.startPay(activity, itemId, 11);
        } else {
            itemId = selectedGoods.getInfoId();
            PayDispatcher.startPay(activity, itemId, 15);
        }
    }

    private void onBackgroundClick(View v) {
        release();
    }

    /**
     * Removes children and drops state. The callback fires with null at most once, because it is
     * nulled afterwards; later calls only remove views again.
     */
    public void release() {
        removeAllViews();
        if (selectedGoods != null) {
            selectedGoods = null;
        }
        if (rmbText != null) {
            rmbText = null;
        }
        if (coinsText != null) {
            coinsText = null;
        }
        if (checkBg != null) {
            checkBg = null;
        }
        if (callback != null) {
            callback.onBack(null);
            callback = null;
        }
    }

    /**
     * Panel height computed in the constructor, five sevenths of the screen height.
     */
    public int getParentH() {
        return parentHeight;
    }
}
