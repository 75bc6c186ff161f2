/*
 * Asks the server for recharge info for the current user and a request id, and hands the result to
 * the listener. On failure it retries every 1000 ms until the attempt counter passes 5, then calls
 * back with null. The counter and the last status are static, so only one retry sequence is
 * tracked at a time, and start must run first to reset them.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.bean.RechargeInfo;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ObjectBackListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;

/**
 * 微信支付订单重试辅助类
 */
public final class PayRetryHelper {
    /**
     * Holds the status from the last successful reply, and is -1 until one arrives after start.
     */
    private static int lastServerRetryCount = -1;

    public static int getLastServerRetryCount() {
        return lastServerRetryCount;
    }

    private static int attemptCount;

    public static void start(final ObjectBackListener listener, final int reqId) {
        // Resets both static counters, so a new start also restarts the count for any retry that
        // is still pending.
        lastServerRetryCount = -1;
        attemptCount = 0;
        requestWithRetry(listener, UserConfig.getMUserId2(), reqId);
    }

    // 使后续失败不再重试
    public static void exhaustAttempts() {
        // Any value above 5 makes the next onFail call back with null instead of posting a retry.
        attemptCount = 10;
    }

    private static void requestWithRetry(final ObjectBackListener listener, final long userId, final int reqId) {
        attemptCount++;
        HttpApi.queryRechargeInfo(userId, reqId, new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg1, int id1, int id2) {
                super.onSuccess(object, msg1, id1, id2);
                RechargeInfo rechargeInfo = (RechargeInfo) object;
                LogUtil.logLogic("微信支付 重试次数：" + rechargeInfo.getStatus());
                lastServerRetryCount = rechargeInfo.getStatus();
                if (listener != null) {
                    listener.back(object);
                }
            }

            @Override
            public void onFail(String msg, int id1, int id2) {
                super.onFail(msg, id1, id2);
                // The counter is raised before each request. After a failure it is 1 to 5, which
                // allows a retry, so six requests are made in all: the first plus five retries.
                // The sixth failure reaches listener.back(null).
                if (attemptCount <= 5) {
                    ZyBaseAgent.HANDLER.postDelayed(() -> requestWithRetry(listener, userId, reqId), 1000L);
                } else if (listener != null) {
                    listener.back(null);
                }
            }
        });
    }
}
