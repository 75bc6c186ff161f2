/*
 * Shows a recharge page where the user picks a goods item and one of two payment plates, then
 * starts payment through PayDispatcher. requestData fetches a RechargeInfo through PayRetryHelper
 * and fills the top, content and bottom panels in that order, each sized as a share of the screen
 * height cached by initSize. The check fields hold the highlighted item's views so that the next
 * selection can revert them, and payType records which plate is active. Tapping pay sets
 * isRefresh, so the next onResume rebinds the listeners and reloads everything once.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.GoodsInfo;
import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.bean.RechargeInfo;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.overlay.H5PayManager;
import zyxd.fish.live.overlay.PayDispatcher;
import zyxd.fish.live.overlay.PayRetryHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.DismissOnClick3;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.Navigator;
import fish.live.utils.ToastHelper;

// 微信 支付宝
public class RechargePageTwo extends MyBaseActivity {

    /**
     * Panel heights in pixels, computed lazily by initSize; zero means not yet computed, so each
     * is derived only once per activity.
     */
    private int contentH, bottomH, topH;
    /**
     * Screen size in pixels, cached on the first initSize call.
     */
    private int sw, sh;// 宽高

    /**
     * Views of the currently highlighted goods item, kept so updateUncheck can hide or recolour
     * them when the selection moves; null when nothing is highlighted.
     */
    private RelativeLayout checkBg;
    private TextView checkRmbTv, checkUnitTv, checkCoinsTv;
    /**
     * Goods item that the pay button submits; stays null until a list has been rendered, which
     * makes the pay click show an error toast.
     */
    private GoodsInfo checkGoods;
    /**
     * Index of the item the user last tapped, or -1 if none; after a reload, updateContentView
     * re-highlights this index.
     */
    private int checkPosition = -1;
    /**
     * Either 11 or 15, written only by checkWxPay and checkAliPay; initPayBtView reads it to
     * restore the plate choice after a reload.
     */
    private int payType = 11;
    /**
     * Set when a payment is started; onResume consumes it exactly once.
     */
    private boolean isRefresh;// 用来处理从订单页面返回当前页面时刷新当前页面数据

    @Override
    public void onCreate(Bundle paramBundle) {

        super.onCreate(paramBundle);
        setContentView(R.layout.recharge_view_two);

        AppUtils.setTransBg(this);
        // Resets the shared static order counter in H5PayManager at the start of each page
        // session.
        H5PayManager.orderCount = 0;
        // Clears any selection state before the listeners and the first data request are set up.
        recycleRes();

        setOnClick();
        requestData();
    }

    /**
     * Drops references to the highlighted views and the selected goods, so a later updateUncheck
     * cannot touch views from an old layout; payType and isRefresh are left unchanged.
     */
    private void recycleRes() {

        checkBg = null;
        checkGoods = null;
        checkRmbTv = null;
        checkUnitTv = null;
        checkPosition = -1;
        checkCoinsTv = null;
        PayRetryHelper.exhaustAttempts();
    }

    /**
     * Also called again from onResume; setOnClickListener replaces the previous listener, so
     * repeated calls do not stack handlers.
     */
    private void setOnClick() {

        // 返回
        backEvent();
        // 帮助
        helpEvent();
        // 充值
        rechargeEvent();
        // 收支明细
        incomeDetailEvent();
        // 充值协议
        rechargeAgreementEvent();
        // 联系客服
        connectCustomerEvent();
    }

    private void connectCustomerEvent() {

        findViewById(R.id.rechargeCustomer).setOnClickListener(v -> {
            // The statistics event is recorded before the feedback screen opens.
            AppHelper2.recordStatEvent(RechargePageTwo.this, "click_ContactCS_InTopUpPage");
            AppHelper2.openFeedback(RechargePageTwo.this);
        });
    }

    private void rechargeAgreementEvent() {

        findViewById(R.id.userRechargeAgreement).setOnClickListener(v -> Navigator.openMyWeb(RechargePageTwo.this, 7));
    }

    private void incomeDetailEvent() {

        findViewById(R.id.rechargeIncomeDetail).setOnClickListener(v -> {
            AppHelper2.recordStatEvent(RechargePageTwo.this, "click_IncomeAndExpenditureDetails");
            // Looks up the page links for the current user; a null result is ignored silently.
            HttpApi.requestHtmlInfo(RechargePageTwo.this, UserConfig.getMUserId2(), new CallbackAdapter() {

                @Override
                public void onSuccess(Object result, String paramString1, int paramInt, int position) {

                    super.onSuccess(result, paramString1, paramInt, position);
                    if (result == null)
                        return;
                    String url = ((HtmlInfo) result).getPayRecord();
                    LogUtil.d("获取H5链接成功--收支明细链接--" + url);
                    // Only a non-empty payRecord link is opened; otherwise the tap does nothing
                    // beyond the log line.
                    if (!TextUtils.isEmpty(url)) {
                        AppHelper2.openWebPageWithUserId(RechargePageTwo.this, url, "");
                    }
                }
            });
        });
    }

    private void rechargeEvent() {

        findViewById(R.id.rechargeGotoPay).setOnClickListener(v -> {

            // Guards against paying before any goods item has been set by updateContentView.
            if (checkGoods == null) {
                ToastHelper.showToastSafely("充值异常，请重新选择");
                return;
            }

            // The click proceeds only when AppUtils.updateViewTime(2000) returns true.
            if (!AppUtils.updateViewTime(2000)) {
                return;
            }
            // Set before the payment starts so that returning to this page triggers a data reload
            // in onResume.
            isRefresh = true;

            // Any payType other than 11 is sent as 15.
            if (payType == 11) {
                PayDispatcher.startPay(RechargePageTwo.this, checkGoods.getInfoId(), 11);
            } else {
                PayDispatcher.startPay(RechargePageTwo.this, checkGoods.getInfoId(), 15);
            }
        });
    }

    private void wxH5() {
    }

    private void helpEvent() {

        findViewById(R.id.rechargeQuestions).setOnClickListener(v -> {
            LiveDialogHelper dialogHelper = new LiveDialogHelper();
            // The dialog is built only while the activity is still alive; the I-know button
            // dismisses it through the same helper.
            if (AppHelper2.isActivityAlive(RechargePageTwo.this)) {
                dialogHelper.dismissDialog();
                dialogHelper.dialog = new AlertDialog.Builder(RechargePageTwo.this)
                        .setContentView(R.layout.recharge_remind_dialog_view)
                        .setOnClickListener(R.id.rechargeIKnow, new DismissOnClick3(dialogHelper))
                        .show();
            }
        });
    }

    private void backEvent() {

        findViewById(R.id.rechargeBack).setOnClickListener(v -> finish());
    }

    private void requestData() {

        // Passes 0 along with the callback; a null result shows a network toast and leaves the
        // current views unchanged.
        PayRetryHelper.start(result -> {

            if (result == null) {
                ToastHelper.showToastSafely("网络异常，请重试！");
                return;
            }
            RechargeInfo rechargeInfo = (RechargeInfo) result;
            // Top, content, then bottom: the bottom panel is built last, and its initPayBtView
            // reapplies the stored payType.
            loadTopView(rechargeInfo);
            loadContentView(rechargeInfo);
            loadBottomView();
        }, 0);
    }

    private void loadBottomView() {

        // Example with sh = 1400: oneH = 200, so bottomH = 400, bottomPlateH = 200, bottomPayH =
        // 100 and bottomPayH_ = 66.
        initSize();

        // 底部父布局
        LinearLayout bottomParent = findViewById(R.id.rechargeBottomParent);
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomParent.getLayoutParams();
        bottomLayoutParams.height = bottomH;
        bottomParent.setLayoutParams(bottomLayoutParams);

        // The bottom parent is split into two equal halves: the plate and the pay block both get
        // bottomPlateH.
        int bottomPlateH = bottomH / 2;
        // 底部板块布局
        LinearLayout bottomPlate = findViewById(R.id.rechargeBottomPlate);
        LinearLayout.LayoutParams bottomPlateParams = (LinearLayout.LayoutParams) bottomPlate.getLayoutParams();
        bottomPlateParams.height = bottomPlateH;
        bottomPlate.setLayoutParams(bottomPlateParams);

        // 支付
        LinearLayout bottomPay = findViewById(R.id.rechargeBottomPay);
        LinearLayout.LayoutParams bottomPayParams = (LinearLayout.LayoutParams) bottomPay.getLayoutParams();
        bottomPayParams.height = bottomPlateH;
        bottomPay.setLayoutParams(bottomPayParams);
        // 整个板块 4个子布局
        int bottomPayH = bottomPlateH / 2;
        // 支付文字
        LinearLayout payTitleParent = findViewById(R.id.rechargePayTitleParent);
        LinearLayout.LayoutParams payTitleParentParams = (LinearLayout.LayoutParams) payTitleParent.getLayoutParams();
        payTitleParentParams.height = bottomPayH;
        payTitleParent.setLayoutParams(payTitleParentParams);
        // 支付板块父布局
        LinearLayout plateParent = findViewById(R.id.rechargePlateParent);
        LinearLayout.LayoutParams plateParentParams = (LinearLayout.LayoutParams) plateParent.getLayoutParams();
        plateParentParams.height = bottomPayH;
        plateParent.setLayoutParams(plateParentParams);

        // Thirds of the plate height: with bottomPlateH = 200 the confirm block gets 132 and the
        // agreement block gets 66, leaving 2 pixels of rounding.
        int bottomPayH_ = bottomPlateH / 3;

        // 提交协议板块
        LinearLayout confirmParent = findViewById(R.id.rechargeConfirmParent);
        LinearLayout.LayoutParams confirmParentParams = (LinearLayout.LayoutParams) confirmParent.getLayoutParams();
        confirmParentParams.height = bottomPayH_ * 2;
        confirmParent.setLayoutParams(confirmParentParams);
        // 用户协议板块
        LinearLayout agreementParent = findViewById(R.id.rechargeAgreementParent);
        LinearLayout.LayoutParams agreementParentParams = (LinearLayout.LayoutParams) agreementParent.getLayoutParams();
        agreementParentParams.height = bottomPayH_;
        agreementParent.setLayoutParams(agreementParentParams);

        initPayBtView();
    }

    /**
     * Both plates use the same child ids, so every lookup is scoped to its plate; plate two's icon
     * and label are overwritten so the two can be told apart.
     */
    private void initPayBtView() {

        LinearLayout plateOne = findViewById(R.id.rechargePlateOne);
        FrameLayout payCheckOne = plateOne.findViewById(R.id.rechargePayCheckBg);
        LinearLayout payUnCheckOne = plateOne.findViewById(R.id.rechargePayUnCheckBg);
        payCheckOne.setVisibility(View.VISIBLE);
        payUnCheckOne.setVisibility(View.GONE);

        LinearLayout plateTwo = findViewById(R.id.rechargePlateTwo);
        FrameLayout payCheckTwo = plateTwo.findViewById(R.id.rechargePayCheckBg);
        LinearLayout payUnCheckTwo = plateTwo.findViewById(R.id.rechargePayUnCheckBg);
        ((ImageView) plateTwo.findViewById(R.id.rechargePayIcon)).setBackgroundResource(R.mipmap.alipay_icon);
        ((TextView) plateTwo.findViewById(R.id.rechargePayName)).setText("支付宝支付");
        payCheckTwo.setVisibility(View.GONE);
        payUnCheckTwo.setVisibility(View.VISIBLE);

        // Both listeners capture the same four views, so each handler can flip both plates at
        // once.
        plateOne.setOnClickListener(v -> checkWxPay(payCheckOne, payUnCheckOne, payCheckTwo, payUnCheckTwo));
        plateTwo.setOnClickListener(v -> checkAliPay(payCheckOne, payUnCheckOne, payCheckTwo, payUnCheckTwo));

        // Reapplies the stored choice, so a reload keeps the plate that the user had picked.
        if (payType == 11) {
            checkWxPay(payCheckOne, payUnCheckOne, payCheckTwo, payUnCheckTwo);
        } else if (payType == 15) {
            checkAliPay(payCheckOne, payUnCheckOne, payCheckTwo, payUnCheckTwo);
        }
    }

    /**
     * Exactly one plate shows its checked background: this selects plate two and reverts plate
     * one.
     */
    private void checkAliPay(FrameLayout payCheckOne, LinearLayout payUnCheckOne, FrameLayout payCheckTwo, LinearLayout payUnCheckTwo) {
        payType = 15;
        payCheckTwo.setVisibility(View.VISIBLE);
        payUnCheckTwo.setVisibility(View.GONE);

        payCheckOne.setVisibility(View.GONE);
        payUnCheckOne.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of checkAliPay: selects plate one and reverts plate two.
     */
    private void checkWxPay(FrameLayout payCheckOne, LinearLayout payUnCheckOne, FrameLayout payCheckTwo, LinearLayout payUnCheckTwo) {
        payType = 11;
        payCheckTwo.setVisibility(View.GONE);
        payUnCheckTwo.setVisibility(View.VISIBLE);

        payCheckOne.setVisibility(View.VISIBLE);
        payUnCheckOne.setVisibility(View.GONE);
    }

    private void loadContentView(RechargeInfo rechargeInfo) {

        initSize();

        // A null or empty list returns before removeAllViews, so rows from an earlier load stay on
        // screen.
        List<GoodsInfo> goodsList = rechargeInfo.getGoodsList();
        if (goodsList == null)
            return;
        int size = goodsList.size();
        if (size == 0)
            return;

        LinearLayout contentParent = findViewById(R.id.rechargeContentParent);
        // Clears earlier rows so a reload does not duplicate them; -1 on the next line is
        // MATCH_PARENT width.
        contentParent.removeAllViews();
        contentParent.setBackgroundColor(Color.WHITE);
        contentParent.setLayoutParams(new LinearLayout.LayoutParams(-1, contentH));

        // Example with contentH = 600: contentItemH = 200, contentInH = 40, bodyH = 160 and tagH =
        // 160 + 13 * 2 = 186, because 40 / 3 truncates to 13.
        int contentItemH = contentH / 3;
        int contentInH = contentItemH / 5;
        int bodyH = contentInH * 4;
        int tagH = bodyH + contentInH / 3 * 2;
        // 每行三个商品
        for (int i = 0; i < size; i++) {
            // Only indices 0, 3 and 6 start a row, and each row fills up to three slots; any index
            // from 9 on ends the method, so at most nine goods are shown.
            if (i % 3 != 0) continue;
            if (i >= 9) {
                return;
            }
            GoodsInfo goodsInfo1 = goodsList.get(i);
            View rowView = View.inflate(RechargePageTwo.this, R.layout.recharge_view_two_item, null);

            View nodeItem = rowView.findViewById(R.id.rechargeItemOne);
            updateContentView(nodeItem, contentItemH, tagH, bodyH, goodsInfo1, i, contentInH);
            int tempIndex = i + 1;
            // With seven goods, the third row holds only index 6; its second and third slots are
            // not filled.
            if (tempIndex < size) {
                GoodsInfo goodsInfo2 = goodsList.get(tempIndex);
                nodeItem = rowView.findViewById(R.id.rechargeItemTwo);
                updateContentView(nodeItem, contentItemH, tagH, bodyH, goodsInfo2, tempIndex, contentInH);
            }
            tempIndex += 1;
            if (tempIndex < size) {
                GoodsInfo goodsInfo3 = goodsList.get(tempIndex);
                nodeItem = rowView.findViewById(R.id.rechargeItemThree);
                updateContentView(nodeItem, contentItemH, tagH, bodyH, goodsInfo3, tempIndex, contentInH);
            }
            contentParent.addView(rowView);
        }
    }

    /**
     * Sizes one slot, fills its texts, and decides whether it starts highlighted; it also binds
     * the tap that changes the selection.
     */
    private void updateContentView(View nodeItem, int contentItemH, int tagH, int bodyH, GoodsInfo goodsInfo, int index, int contentInH) {

        FrameLayout contentNode = nodeItem.findViewById(R.id.rechargeItemParent);
        contentNode.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams ip_params = (LinearLayout.LayoutParams) contentNode.getLayoutParams();
        ip_params.height = contentItemH;
        contentNode.setLayoutParams(ip_params);

        FrameLayout tagItemParent = nodeItem.findViewById(R.id.rechargeItemContentRewardsParent);
        FrameLayout.LayoutParams tag_ip_params = (FrameLayout.LayoutParams) tagItemParent.getLayoutParams();
        tag_ip_params.height = tagH;
        tagItemParent.setLayoutParams(tag_ip_params);
        FrameLayout body = nodeItem.findViewById(R.id.rechargeItemContentNormalParent);
        FrameLayout.LayoutParams body_ip_params = (FrameLayout.LayoutParams) body.getLayoutParams();
        body_ip_params.height = bodyH;
        body.setLayoutParams(body_ip_params);

        TextView rewardsTv = nodeItem.findViewById(R.id.rechargeRewardsTv);
        // The reward label appears only for enabled goods, and its number comes from getSortOrder.
        if (goodsInfo.isEnabled()) {
            rewardsTv.setVisibility(View.VISIBLE);
            rewardsTv.setText("首充送" + goodsInfo.getSortOrder() + "金币");
            FrameLayout.LayoutParams tag_params = (FrameLayout.LayoutParams) rewardsTv.getLayoutParams();
            tag_params.height = contentInH;
            rewardsTv.setLayoutParams(tag_params);
        } else {
            rewardsTv.setVisibility(View.GONE);
        }

        TextView coinsTv = nodeItem.findViewById(R.id.rechargeCoinsTv);
        coinsTv.setText(AppHelper2.intToString(goodsInfo.getAmount()));

        TextView rmbTv = nodeItem.findViewById(R.id.rechargeRmbTv);
        rmbTv.setText(goodsInfo.getTitle() + "元");

        int status = goodsInfo.getStatus();
        // Items are processed in index order, and each match calls updateUncheck first, so the
        // last matching item wins. For example, index 0 is highlighted first and is replaced if
        // index 4 has status 1; a remembered checkPosition can also replace index 0.
        if (index == 0 || status == 1) {
            checkGoods = goodsInfo;
            updateCheckBg(nodeItem);
        } else if (checkPosition >= 0 && checkPosition == index) {
            checkGoods = goodsInfo;
            updateCheckBg(nodeItem);
        } else {
            // Non-selected slots explicitly hide their check background.
            RelativeLayout checkBg = nodeItem.findViewById(R.id.rechargeItemCheckBg);
            checkBg.setVisibility(View.GONE);
        }
        LogUtil.logLogic("是否是选中的默认的：" + goodsInfo.getStatus() + " " + goodsInfo.getTitle());
        // Storing the index lets the user's choice survive the reload that follows a payment.
        nodeItem.setOnClickListener(v -> {
            checkGoods = goodsInfo;
            checkPosition = index;
            updateCheckBg(nodeItem);
        });
    }

    /**
     * Reverts the previous highlight first, then caches this item's views so the next change can
     * undo them.
     */
    private void updateCheckBg(View nodeItem) {

        updateUncheck();
        checkBg = nodeItem.findViewById(R.id.rechargeItemCheckBg);
        checkBg.setVisibility(View.VISIBLE);
        checkRmbTv = nodeItem.findViewById(R.id.rechargeRmbTv);
        checkRmbTv.setTextColor(Color.parseColor("#B857F4"));

        checkUnitTv = nodeItem.findViewById(R.id.rechargeUnit);
        checkUnitTv.setTextColor(Color.parseColor("#B857F4"));

        checkCoinsTv = nodeItem.findViewById(R.id.rechargeCoinsTv);
        checkCoinsTv.setTextColor(Color.parseColor("#B857F4"));
    }

    /**
     * The null checks cover the first selection and the state after recycleRes; each field is
     * nulled so the same view is never reverted twice.
     */
    private void updateUncheck() {

        if (checkBg != null) {
            checkBg.setVisibility(View.GONE);
            checkBg = null;
        }

        if (checkRmbTv != null) {
            checkRmbTv.setTextColor(Color.parseColor("#333333"));
            checkRmbTv = null;
        }

        if (checkCoinsTv != null) {
            checkCoinsTv.setTextColor(Color.parseColor("#333333"));
            checkCoinsTv = null;
        }

        if (checkUnitTv != null) {
            checkUnitTv.setTextColor(Color.parseColor("#333333"));
            checkUnitTv = null;
        }
    }

    private void loadTopView(RechargeInfo rechargeInfo) {

        // Example with sh = 1400: topH = 400, topTopH = 133, and detailH = 266 - 33 = 233, which
        // is later halved to 116 for each of the two coin rows.
        initSize();

        LinearLayout topParent = findViewById(R.id.rechargeTopParent);
        topParent.setBackgroundColor(Color.WHITE);
        topParent.setLayoutParams(new LinearLayout.LayoutParams(-1, topH));

        int topTopH = topH / 3;

        int detailH = topTopH * 2;
        detailH = detailH - detailH / 8;

        RelativeLayout topBackParent = findViewById(R.id.rechargeTopBackParent);
        LinearLayout.LayoutParams topBackParams = new LinearLayout.LayoutParams(-1, topTopH);
        topBackParent.setLayoutParams(topBackParams);

        RelativeLayout topDetailParent = findViewById(R.id.rechargeTopDetailParent);
        LinearLayout.LayoutParams topDetailParams = (LinearLayout.LayoutParams) topDetailParent.getLayoutParams();
        topDetailParams.height = detailH;
        topDetailParent.setLayoutParams(topDetailParams);

        detailH = detailH / 2;
        LinearLayout coinsInfoParent = findViewById(R.id.rechargeCoinsInfoParent);
        LinearLayout.LayoutParams coinsInfoParentParams = (LinearLayout.LayoutParams) coinsInfoParent.getLayoutParams();
        coinsInfoParentParams.height = detailH;
        coinsInfoParent.setLayoutParams(coinsInfoParentParams);

        LinearLayout coinsDetailInfoParent = findViewById(R.id.rechargeCoinsDetailInfoParent);
        LinearLayout.LayoutParams coinsDetailInfoParentParams = (LinearLayout.LayoutParams) coinsDetailInfoParent.getLayoutParams();
        coinsDetailInfoParentParams.height = detailH;
        coinsDetailInfoParent.setLayoutParams(coinsDetailInfoParentParams);

        // 填充数据
        TextView myCoinsTv = findViewById(R.id.rechargeMyCoinsTv);
        // The three labels are filled from getStartTime, getPresentCoins and getUpdateTime, each
        // formatted by longToString.
        myCoinsTv.setText(AppHelper2.longToString(rechargeInfo.getStartTime()));

        TextView presentCoinsTv = findViewById(R.id.rechargePresentCoinsTv);
        presentCoinsTv.setText(AppHelper2.longToString(rechargeInfo.getPresentCoins()));

        TextView videoExperienceCoinsTv = findViewById(R.id.rechargeVideoExperienceCoinsTv);
        videoExperienceCoinsTv.setText(AppHelper2.longToString(rechargeInfo.getUpdateTime()));
    }

    /**
     * Splits the screen height into sevenths in a 2:3:2 ratio for top, content and bottom; for
     * example, 1400 gives 400, 600 and 400. Each load method calls this, and values already
     * computed are kept.
     */
    private void initSize() {

        if (sw == 0) {
            sw = AppUtils.getWidthPx(RechargePageTwo.this);
        }
        if (sh == 0) {
            sh = AppUtils.getHeightPx(RechargePageTwo.this);
        }
        // oneH is recomputed on every call, but it only matters for heights that are still zero.
        int oneH = sh / 7;
        if (topH == 0) {
            topH = oneH * 2;
        }
        if (bottomH == 0) {
            bottomH = oneH * 2;
        }
        if (contentH == 0) {
            contentH = oneH * 3;
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, not only after a payment.
        PayDispatcher.onPayResume();

        if (isRefresh) {

            // Cleared before reloading so that one payment causes only one refresh.
            isRefresh = false;
            setOnClick();
            requestData();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Selection state is released after the default back handling.
        recycleRes();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Releases selection state, then resets PayDispatcher as the page is destroyed.
        recycleRes();
        PayDispatcher.resetPay();
    }
}
