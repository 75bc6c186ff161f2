/*
 * Starts a WeChat app payment for a product and reacts to its result. payWithWeixin and
 * payWithWeixinNative either take the in-app route or hand over to H5PayManager, based on how many
 * payments have failed. The in-app route requests an order from the server, retrying on failure,
 * and turns the order's payload into a PayReq sent through WeChatApi. onPayResult later receives
 * the SDK result code; on success it records the payment for tracking, and any other code counts
 * toward the H5 switch. currentOrder, payCallback and retryCount are static state shared across
 * these steps.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.OrderResponds;
import com.callenia.baselibrary.bean.WxPayInfo;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;

public final class PayHelper {

    /**
     * Set by the latest successful order request and read by onPayResult for the tracked amount
     * and id; reset to null at the start of each new payment.
     */
    static OrderResponds currentOrder;
    static ProgressListener payCallback;
    /**
     * Number of order requests made for the current payment; each request adds one, and resetState
     * sets it back to 0.
     */
    static int retryCount;

    // Parses a "{key=value, key=value}" string into the pay info bean.
    private static WxPayInfo parseWxPayInfo(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        // Example: "{partnerid=7, sign=ab}" becomes "partnerid=7, sign=ab", splits into two pairs
        // and yields {"partnerid":"7","sign":"ab"} for Gson. A pair that does not split into
        // exactly two parts, such as one whose value holds '=', is skipped.
        String cleaned = rawData.replace("{", "").replace("}", "");
        String[] pairs = cleaned.split(",");
        JSONObject json = new JSONObject();
        if (pairs.length <= 0) {
            return null;
        }
        try {
            for (String pair : pairs) {
                String[] kv = pair.split("=");
                if (kv.length == 2) {
                    json.put(kv[0].trim(), kv[1].trim());
                }
            }
        } catch (JSONException e) {
            // A failing put is only logged; the pairs added so far still go to Gson.
            e.printStackTrace();
        }
        try {
            // Any parse error returns null, and the order callback then sends no payment request.
            return new Gson().fromJson(json.toString(), WxPayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected static void resetState() {
        retryCount = 0;
        currentOrder = null;
    }

    /**
     * Only code 0 counts as success. It shows a toast, reports the payment when the channel check
     * passes or the order asked for upload, and notifies payCallback with 1. Every other code
     * increments H5PayManager's order count, which the pay methods compare with the server limit.
     */
    public static void onPayResult(int errCode) {
        switch (errCode) {
            case 0:
                ToastUtil.showToast("");
                // Tracking needs the currentOrder set by requestOrder; if a new payment has reset
                // it to null first, the report is skipped.
                if (!ChannelChecker.isToutiaoChannel() || UserConfig.INSTANCE.isUploadRecharge()) {
                    if (currentOrder != null) {
                        float amount = currentOrder.getD();
                        TrackAgent.setPayment(AppHelper2.longToString(currentOrder.getA()), "weixinpay", "", amount);
                    }
                }
                if (payCallback != null) {
                    payCallback.onUpdate(1);
                    break;
                }
                break;
            case -1:
                H5PayManager.incrementOrderCount();
                ToastUtil.showToast("");
                break;
            case -2:
                H5PayManager.incrementOrderCount();
                ToastUtil.showToast("");
                break;
            default:
                H5PayManager.incrementOrderCount();
                ToastUtil.showToast("");
                break;
        }
        LogUtil.logLogic("" + errCode);
    }

    protected static void payWithWeixin(final Activity activity, final int product) {
        // Clearing retryCount first gives the new payment its own budget of retries.
        resetState();
        int orderCount = H5PayManager.orderCount;
        int serverRetryCount = PayRetryHelper.getLastServerRetryCount();
        LogUtil.logLogic("" + orderCount + " 失败多少次启用h5：" + serverRetryCount);
        // -1 means no limit, so the in-app route is always used; otherwise it is used only while
        // orderCount stays below the limit. For example, with a limit of 3, the payment after
        // three failed results goes to H5.
        if (serverRetryCount == -1 || orderCount < serverRetryCount) {
            LogUtil.logLogic("微信支付 原生");
            requestOrder(activity, UserConfig.INSTANCE.getMUserId2(), product, 11);
        } else {
            LogUtil.logLogic("");
            H5PayManager.startH5Pay(activity, product);
        }
    }

    static void requestOrder(final Activity activity, final long userId, final int product, final int channel) {
        // Counted before the request so the failure branch sees this attempt. Attempts 1 to 5
        // retry after 1 s, and the sixth failure (6 > 5) only shows the message, giving at most
        // six requests.
        retryCount++;
        HttpApi.createWxPayOrder(userId, product, channel, new CallbackAdapter() {
            @Override
            public final void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                currentOrder = (OrderResponds) data;
                LogUtil.logLogic("微信支付订单成功");
                // The server's upload flag is stored in UserConfig so onPayResult can decide on
                // tracking.
                boolean upload = currentOrder.getE();
                UserConfig.INSTANCE.setUploadRecharge(upload);
                LogUtil.logLogic("是否进行付费上报：" + upload);
                LogUtil.logLogic("是否进行付费上报：" + currentOrder.toString());
                WxPayInfo payInfo = parseWxPayInfo(currentOrder.getC().toString());
                if (payInfo != null) {
                    LogUtil.logLogic("微信支付 调起");
                    PayReq req = new PayReq();
                    req.appId = ChannelChecker.getConfigA();
                    req.partnerId = payInfo.getPartnerid();
                    req.prepayId = payInfo.getPrepayid();
                    req.nonceStr = payInfo.getNoncestr();
                    req.timeStamp = payInfo.getTimestamp();
                    req.sign = payInfo.getSign();
                    req.packageValue = "Sign=WXPay";
                    // The API is created on first use with this activity.
                    if (WeChatApi.api == null) {
                        WeChatApi.init(activity);
                    }
                    try {
                        WeChatApi.api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                if (retryCount > 5) {
                    ToastUtil.showToast(msg);
                } else {
                    ZyBaseAgent.HANDLER.postDelayed(() -> requestOrder(activity, userId, product, channel), 1000L);
                }
            }
        });
    }

    /**
     * Same route choice as payWithWeixin, but the order comes from createWxNativePayOrder.
     */
    protected static void payWithWeixinNative(final Activity activity, final int product) {
        resetState();
        int orderCount = H5PayManager.orderCount;
        int serverRetryCount = PayRetryHelper.getLastServerRetryCount();
        LogUtil.logLogic("" + orderCount + " 失败多少次启用h5：" + serverRetryCount);
        if (serverRetryCount == -1 || orderCount < serverRetryCount) {
            LogUtil.logLogic("微信支付 原生");
            requestNativeOrder(activity, UserConfig.INSTANCE.getMUserId2(), product, 11);
        } else {
            LogUtil.logLogic("");
            H5PayManager.startH5Pay(activity, product);
        }
    }

    /**
     * Mirrors requestOrder with the native order endpoint and shares retryCount and currentOrder
     * with it.
     */
    static void requestNativeOrder(final Activity activity, final long userId, final int product, final int channel) {
        retryCount++;
        HttpApi.createWxNativePayOrder(userId, product, channel, new CallbackAdapter() {
            @Override
            public final void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                currentOrder = (OrderResponds) data;
                LogUtil.logLogic("");
                boolean upload = currentOrder.getE();
                UserConfig.INSTANCE.setUploadRecharge(upload);
                LogUtil.logLogic("是否进行付费上报：" + upload);
                WxPayInfo payInfo = parseWxPayInfo(currentOrder.getC().toString());
                if (payInfo != null) {
                    LogUtil.logLogic("微信支付 调起");
                    PayReq req = new PayReq();
                    req.appId = ChannelChecker.getConfigA();
                    req.partnerId = payInfo.getPartnerid();
                    req.prepayId = payInfo.getPrepayid();
                    req.nonceStr = payInfo.getNoncestr();
                    req.timeStamp = payInfo.getTimestamp();
                    req.sign = payInfo.getSign();
                    req.packageValue = "Sign=WXPay";
                    if (WeChatApi.api == null) {
                        WeChatApi.init(activity);
                    }
                    try {
                        WeChatApi.api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // Follows the same six-attempt limit as requestOrder.
                if (retryCount > 5) {
                    ToastUtil.showToast(msg);
                } else {
                    ZyBaseAgent.HANDLER.postDelayed(() -> requestNativeOrder(activity, userId, product, channel), 1000L);
                }
            }
        });
    }
}
