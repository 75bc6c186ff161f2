/*
 * Starts an Alipay payment for an order and reports the outcome. A start method asks the server to
 * create the order. It re-sends after each failure until the shared attempt counter passes five.
 * On success it stores the upload flag and runs payWithAlipay on a new thread. The SDK result is
 * posted to ZyBaseAgent.HANDLER, where it becomes a toast, an optional payment report and a
 * one-time call to pendingCallback. Both start methods share payRetryCount.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.callenia.baselibrary.bean.OrderResponds;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.Map;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;
import fish.live.utils.PayResult;

public final class PayManager {

    /**
     * Incremented before each attempt by both start methods. Starting from 0, failed attempts 1 to
     * 5 are retried after one second, and the sixth failure shows a message, so at most six
     * requests are sent.
     */
    static int payRetryCount = 0;
    /**
     * Receives onUpdate(1) only after code 9000 and is then cleared, so it fires at most once
     * until it is set again.
     */
    static ProgressListener pendingCallback;

    private static void payWithAlipay(Activity activity, Object info, OrderResponds resp) {
        // payV2 blocks until the Alipay flow ends, so callers run this method on a worker thread;
        // the result is shown (toasts, the callback) on the main thread.
        Map<String, String> result = new PayTask(activity).payV2(info.toString(), true);
        ZyBaseAgent.HANDLER.post(() -> showAlipayResult(result, resp));
    }

    private static void showAlipayResult(Map<String, String> result, OrderResponds resp) {
        String status = ""; // 订单状态
        // A null or empty result map produces no toast, report or log entry.
        if (result != null && result.size() > 0) {
            PayResult payResult = new PayResult(result);
            status = payResult.status;
            String code = payResult.code;
            if ("9000".equals(code)) {
                // The purchase is reported unless the channel check is true and the upload flag
                // saved from the last successful order response is false. A null resp skips only
                // the report, not the toast.
                if (!ChannelChecker.isToutiaoChannel() || UserConfig.INSTANCE.isUploadRecharge()) {
                    if (resp != null) {
                        TrackAgent.setPayment(AppHelper2.longToString(resp.getA()), "alipay", "CNY", resp.getD());
                    }
                }
                ToastUtil.showToast("支付成功");
                if (null != pendingCallback) {
                    pendingCallback.onUpdate(1);
                    pendingCallback = null;
                }
            } else {
                // Each listed failure code has its own toast text; any other code, including null,
                // falls through to the generic text.
                ToastUtil.showToast("8000".equals(code) ? "订单处理中" : "4000".equals(code) ? "支付失败" : "5000".equals(code) ? "请勿重复支付" : "6001".equals(code) ? "支付取消" : "6002".equals(code) ? "网络异常" : "6004".equals(code) ? "网络延迟，稍后查询" : "支付异常");
            }
            LogUtil.logLogic("支付宝订单状态：" + status + " code:" + code);
        }
    }

    static void startOrderPayment(Activity activity, long orderId, int userId, int payType) {
        // The count includes the current attempt by the time onFail compares it with 5.
        payRetryCount += 1;
        HttpApi.createOrder(orderId, userId, payType, new CallbackAdapter() {

            @Override
            public void onFail(String errorMsg, int errorCode, int actionType) {
                super.onFail(errorMsg, errorCode, actionType);
                if (payRetryCount > 5) {
                    ToastUtil.showToast(errorMsg);
                } else {
                    // The retry re-enters this method, which increments the counter again and
                    // sends a fresh request with a new callback.
                    ZyBaseAgent.HANDLER.postDelayed(() -> startOrderPayment(activity, orderId, userId, payType), 1000);
                }
            }

            @Override
            public void onSuccess(Object obj, String requestUrl, int actionType, int rspActionType) {
                super.onSuccess(obj, requestUrl, actionType, rspActionType);
                OrderResponds resp = (OrderResponds) obj;
                Object info = resp.getC();
                // With no payment info in the response, nothing else happens: no thread, no toast
                // and no retry.
                if (null != info) {
                    boolean upload = resp.getE();
                    UserConfig.INSTANCE.setUploadRecharge(upload);
                    LogUtil.logLogic("是否进行付费上报：" + upload);
                    new Thread(() -> payWithAlipay(activity, info, resp)).start();
                }
            }
        });
    }

    /**
     * Same flow and order request as startOrderPayment, with a fixed network-error message after
     * the final failure.
     */
    static void startOrderPaymentCheck(Activity activity, long orderId, int userId, int payType) {
        // Attempts made by either start method count toward the same limit of six.
        payRetryCount += 1;
        HttpApi.createOrder(orderId, userId, payType, new CallbackAdapter() {

            @Override
            public void onFail(String errorMsg, int errorCode, int actionType) {
                super.onFail(errorMsg, errorCode, actionType);
                if (payRetryCount > 5) {
                    ToastUtil.showToast("网络异常，请稍后重试！");
                } else {
                    ZyBaseAgent.HANDLER.postDelayed(() -> startOrderPaymentCheck(activity, orderId, userId, payType), 1000);
                }
            }

            @Override
            public void onSuccess(Object obj, String requestUrl, int actionType, int rspActionType) {
                super.onSuccess(obj, requestUrl, actionType, rspActionType);
                OrderResponds resp = (OrderResponds) obj;
                Object info = resp.getC();
                if (info != null) {
                    boolean upload = resp.getE();
                    UserConfig.INSTANCE.setUploadRecharge(upload);
                    LogUtil.logLogic("是否进行付费上报：" + upload);
                    new Thread(() -> payWithAlipay(activity, info, resp)).start();
                }
            }
        });
    }

}
