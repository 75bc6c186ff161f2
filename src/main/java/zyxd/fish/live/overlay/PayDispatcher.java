/*
 * Routes payment calls by payType to two implementations: 11 goes to PayHelper and 15 to
 * PayManager, and any other value makes each switch do nothing. startPay and continuePay are two
 * launch paths that differ only in which method of the chosen implementation they call; for type
 * 15 both reset PayManager's retry counter. onPayResume completes the H5 flow by checking an order
 * opened in the browser, using state that H5PayManager set.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.banner.UserConfig;

/**
 * 支付统一派发器
 * 封装不同支付方式的调用逻辑，统一入口
 */
public final class PayDispatcher {

    /**
     * 配置支付回调
     * @param payType 支付类型
     * @param callback 回调接口
     */
    public static void setPayCallback(int payType, ProgressListener callback) {
        // The callback is stored in a static field of the matching class, so it stays in place
        // until a later call with the same type replaces it.
        switch (payType) {
            case 11:
                PayHelper.payCallback = callback;
                break;
            case 15:
                PayManager.pendingCallback = callback;
                break;
        }
    }

    /**
     * 启动支付流程
     * @param activity 当前Activity
     * @param orderType 订单类型
     * @param payType 支付类型
     */
    public static void startPay(Activity activity, int orderType, int payType) {
        switch (payType) {
            case 11:
                PayHelper.payWithWeixin(activity, orderType);
                break;
            case 15:
                // Type 15 resets PayManager.payRetryCount to 0 before each order starts.
                PayManager.payRetryCount = 0;
                PayManager.startOrderPayment(
                    activity,
                    UserConfig.INSTANCE.getMUserId2(),
                    orderType,
                    15
                );
                break;
        }
    }

    /**
     * 处理H5支付返回结果
     * 在Activity的onResume中调用
     */
    public static void onPayResume() {
        LogUtil.logLogic("请求h5支付 onResume");
        LogUtil.logLogic("请求h5支付 checkResult:" + H5PayManager.payStarted);

        // The flag is cleared before the check, so repeated resumes after one browser launch query
        // the order only once.
        if (H5PayManager.payStarted) {
            H5PayManager.payStarted = false;
            LogUtil.logLogic("请求h5支付 checkResult:" + H5PayManager.redirectAmount + " " + H5PayManager.redirectOrderId);

            // Both values must be usable: an amount of 0 or an empty order id skips the query.
            if (H5PayManager.redirectAmount > 0 && !TextUtils.isEmpty(H5PayManager.redirectOrderId)) {
                H5PayManager.checkH5Payment(
                    H5PayManager.redirectAmount,
                    H5PayManager.redirectOrderId
                );
            }
        }
    }

    /**
     * 发起支付的另一入口
     * @param activity 当前Activity
     * @param orderType 订单类型
     * @param payType 支付类型
     */
    public static void continuePay(Activity activity, int orderType, int payType) {
        switch (payType) {
            case 11:
                PayHelper.payWithWeixinNative(activity, orderType);
                break;
            case 15:
                // As in startPay, the retry counter starts at 0 for each new attempt.
                PayManager.payRetryCount = 0;
                PayManager.startOrderPaymentCheck(
                    activity,
                    UserConfig.INSTANCE.getMUserId2(),
                    orderType,
                    15
                );
                break;
        }
    }

    /**
     * 重置支付状态
     */
    public static void resetPay() {
        PayHelper.resetState();
        PayManager.payRetryCount = 10;
    }

    /**
     * 重置支付计数器
     */
    public static void resetPayCount() {
        // Only the H5 order counter is reset here; the retry counters are left as they are.
        H5PayManager.orderCount = 0;
    }

}
