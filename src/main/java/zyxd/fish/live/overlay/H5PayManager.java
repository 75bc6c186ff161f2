/*
 * Starts an H5 (browser) payment and later checks whether it went through. startH5Pay resets the
 * retry state and calls requestH5Pay, which asks the server for an H5 order and retries on
 * failure. On success it records the amount and order id, opens the returned URL with an
 * ACTION_VIEW intent and sets payStarted. When the app returns to the foreground,
 * PayDispatcher.onPayResume reads these package fields and calls checkH5Payment, which queries the
 * order state and reports a completed payment to TrackAgent.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.OrderResponds;
import com.callenia.baselibrary.bean.OrderStateRespond;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;

/**
 * H5支付管理工具类
 * 提供H5支付相关的静态方法
 */
public final class H5PayManager {
    // 支付计数器（对外暴露）
    public static int orderCount = 0;
    // 重试相关变量（包级可见）
    static int retryCount = 0;
    // H5支付已拉起标识
    static boolean payStarted = false;
    // 支付跳转金额
    static float redirectAmount = 0;
    // 支付跳转订单号
    static String redirectOrderId;

    /**
     * 增加支付计数
     * 包级可见，内部使用
     */
    protected static void incrementOrderCount() {
        orderCount++;
    }

    /**
     * 检查H5支付状态
     *
     * @param amount  支付金额
     * @param orderId 订单号
     */
    public static void checkH5Payment(float amount, String orderId) {
        LogUtil.logLogic("请求h5支付:" + amount + " orderId:" + orderId);
        // A missing order id ends the check without a request, so nothing is tracked.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpApi.queryOrderState(orderId, new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                LogUtil.logLogic("请求h5支付 订单支付异常：" + msg + " code:" + code);
            }

            @Override
            public void onSuccess(Object respond, String msg, int code, int requestCode) {
                super.onSuccess(respond, msg, code, requestCode);
                OrderStateRespond orderState = (OrderStateRespond) respond;
                LogUtil.logLogic("请求h5支付 订单支付成功：" + orderState.toString());
                // Only a state whose getB() is true is reported, using the amount and order id
                // captured when the browser was opened.
                if (orderState.getB()) {
                    TrackAgent.setPayment(orderId, "weixinpay", "CNY", amount);
                }
            }
        });
    }

    /**
     * 开始H5支付请求
     *
     * @param activity  当前Activity
     * @param surrogate 传给下单请求的参数
     */
    protected static void startH5Pay(Activity activity, int surrogate) {
        // Both fields are reset first, so each new payment gets a fresh retry budget and a stale
        // payStarted from an earlier attempt cannot trigger a check.
        retryCount = 0;
        payStarted = false;
        requestH5Pay(activity, UserConfig.INSTANCE.getMUserId2(), surrogate);
    }

    /**
     * 执行H5支付请求，失败时最多重试5次
     * 包级可见，内部使用
     *
     * @param activity      当前Activity
     * @param userId 用户ID
     * @param paySource     支付来源标识
     */
    static void requestH5Pay(Activity activity, long userId, int paySource) {
        // Counted before the request, so the failure check sees 1 on the first attempt. Failures 1
        // through 5 retry after 1 s, and the sixth failure shows the server message instead,
        // giving at most six requests.
        retryCount++;
        HttpApi.requestH5Order(userId, paySource, 16, new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                LogUtil.logLogic("请求h5支付：失败：" + msg);
                if (retryCount > 5) {
                    ToastUtil.showToast(msg);
                    return;
                }
                ZyBaseAgent.HANDLER.postDelayed(() -> requestH5Pay(activity, userId, paySource), 1000);
            }

            @Override
            public void onSuccess(Object respond, String msg, int code, int requestCode) {
                super.onSuccess(respond, msg, code, requestCode);
                LogUtil.logLogic("请求h5支付：成功：" + respond.toString());
                OrderResponds orderRespond = (OrderResponds) respond;
                // A null getC() means there is no payment URL, and the response is then dropped
                // without any message to the user.
                if (orderRespond.getC() != null) {
                    boolean mSuccess = orderRespond.getE();
                    UserConfig.INSTANCE.setUploadRecharge(mSuccess);
                    LogUtil.logLogic("是否进行付费上报：" + mSuccess);

                    try {
                        Object url = orderRespond.getC();
                        // Only a String URL is opened; any other type is skipped silently.
                        if (url instanceof String) {
                            String h5Url = url.toString();

                            // Amount and order id are stored before the browser launch, so they
                            // are set even if the launch fails. onPayResume acts on them only when
                            // payStarted is true.
                            redirectAmount = orderRespond.getD();
                            redirectOrderId = AppHelper2.longToString(orderRespond.getB());
                            try {
                                Uri uri = Uri.parse(h5Url);
                                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                                // Set only after startActivity returns, so a parse error or a
                                // missing browser leaves payStarted false and no status check
                                // follows.
                                payStarted = true;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                LogUtil.logLogic("请求h5支付,starBrow");
                            }
                            LogUtil.logLogic("请求h5支付：");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logLogic("请求h5支付,异常：");
                    }
                }
            }
        });
    }
}
