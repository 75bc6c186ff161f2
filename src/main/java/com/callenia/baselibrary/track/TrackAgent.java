/*
 * Wraps the Tracking SDK: initialization, device identifier lookups and delayed reporting of
 * login, registration and payment events. init ignores repeat calls within 3 seconds and runs
 * startInit on a new thread. startInit caches the keys, passes any stored number data as the OAID,
 * and marks the agent ready only 6 seconds later through ZyBaseAgent.HANDLER. Until then, every
 * identifier getter returns an empty string. Each event reporter first re-runs init with the
 * cached keys, then posts its SDK call 5 seconds later.
 */
package com.callenia.baselibrary.track;

import android.app.Application;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

/**
 * Tracking 热云
 */

public class TrackAgent {
    /**
     * Set only inside the delayed task in startInit and never cleared; the identifier getters read
     * it.
     */
    private static boolean isInit = false;

    public static String getAndroidId() {
        if (!isInit) return "";
        String androidId = "";
        if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            androidId = Tracking.getAppId();
            LogUtil.d("统计的用户设备 AppId:" + androidId);
        }
        return androidId;
    }

    public static String getDeviceId() {
        //必须先初始化 设备id
        if (!isInit) return "";
        String deviceId = "";
        // Fallback order is device ID, then app ID, then Imei2. A null or the literal unknown
        // counts as missing, and if all three are missing the result is an empty string.
        if (Tracking.getDeviceId() != null && !Tracking.getDeviceId().equals("unknown")) {
            deviceId = Tracking.getDeviceId();
            LogUtil.d("统计的用户设备 DeviceId:" + deviceId);
        } else if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            deviceId = Tracking.getAppId();
            LogUtil.d("统计的用户设备 AppId:" + deviceId);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            deviceId = Tracking.getImei2();
            LogUtil.d("统计的用户设备 Imei2:" + deviceId);
        }
        LogUtil.d("统计的用户设备 ID:" + deviceId);
        return deviceId;
    }

    public static String getId() {
        //必须先初始化 设备id
        if (!isInit) return "";
        // Returns the SDK device ID as is, without the null and unknown checks the other getters
        // apply.
        String id = Tracking.getDeviceId();
        LogUtil.logLogic("Tracking 热云getId:" + id);
        LogUtil.logLogic("我的马甲Track2：" + id);
        return id;
    }

    public static String getImei() {
        //必须先初始化 设备id
        if (!isInit) return "";
        String deviceId = "";
        // Same chain as getDeviceId, but without the app ID step.
        if (Tracking.getDeviceId() != null && !Tracking.getDeviceId().equals("unknown")) {
            deviceId = Tracking.getDeviceId();
            LogUtil.d("统计的用户设备 DeviceId:" + deviceId);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            deviceId = Tracking.getImei2();
            LogUtil.d("统计的用户设备 Imei2:" + deviceId);
        } else {
            return deviceId;
        }
        return deviceId;
    }

    /**
     * Time of the last accepted init; it stays 0 until the first call.
     */
    private static long lastInitTime = 0;

    /**
     * 初始化热云
     */
    public static void init(final Application application, final String rerunKey, final String channelKey) {
        // Example: a first call at 10000 ms stores 10000 and starts a thread. A call at 12000
        // returns because 2000 < 3000. A call at 14000 stores 14000 and starts a second init
        // thread.
        if (lastInitTime != 0) {
            //3秒内重复调用时只执行第一次操作
            if (System.currentTimeMillis() - lastInitTime < 3000) {
                LogUtil.logLogic("开始初始化，热云,已经初始化");
                return;
            }
            lastInitTime = System.currentTimeMillis();

        }
        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }
        new Thread(() -> {
            LogUtil.logLogic("开始初始化，热云");
            startInit(application, rerunKey, channelKey);
        }).start();
    }

    /**
     * Reuses the keys that the last startInit stored in CacheDataUtils.
     */
    private static void initReYun() {
        init(KBaseAgent.Companion.getApplication(),
                CacheDataUtils.INSTANCE.getReRunKey()
                , CacheDataUtils.INSTANCE.getChannelKey()
        );
    }

    public static void setEvent(String event) {
        Tracking.setEvent(event);
    }

    public static void setLoginSuccessBusiness(long userId) {
        LogUtil.logLogic("Tracking 热云 Login Prepare:" + userId);
        initReYun();
        //延迟一下接口调用
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            LogUtil.logLogic("Tracking 热云 Login Start:" + userId);
            Tracking.setLoginSuccessBusiness(String.valueOf(userId));
        }, 5000);
    }

    public static void setPayment(String orderID, String orderType, String currencyType, float currencyAmount) {
        LogUtil.logLogic("Tracking 热云setPayment Prepare:" + currencyAmount);
        initReYun();
        //延迟一下接口调用
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            LogUtil.logLogic("Tracking 热云setPayment Start:" + currencyAmount);
            Tracking.setPayment(orderID, orderType, currencyType, currencyAmount);
        }, 5000);
    }

    public static void setRegisterWithAccountID(long userId) {
        LogUtil.logLogic("Tracking 热云 Register Prepare:" + userId);
        initReYun();
        //延迟一下接口调用
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            LogUtil.logLogic("Tracking 热云 Register Start:" + userId);
            Tracking.setRegisterWithAccountID(String.valueOf(userId));
        }, 5000);
    }

    public static void setdebug(Boolean debug) {
        Tracking.setDebugMode(debug);
    }

    private static void startInit(final Application application, String rerunKey, String channelKey) {
        LogUtil.logLogic("Tracking 热云init:" + rerunKey);
        //关闭调试日志
        setdebug(false);
        CacheDataUtils.INSTANCE.setReRunKey(rerunKey);
        CacheDataUtils.INSTANCE.setChannelKey(channelKey);
        InitParameters mInitCn = new InitParameters();
        mInitCn.appKey = rerunKey;
        mInitCn.channelId = channelKey;
        //设置收集OAID
        String numberData = CacheData.INSTANCE.getNumberData();
        if (TextUtils.isEmpty(numberData)) {
            mInitCn.oaid = null;
        } else {
            mInitCn.oaid = numberData;
        }
        Tracking.initWithKeyAndChannelId(KBaseAgent.Companion.getApplication(), mInitCn);
        //延迟一下接口调用
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            isInit = true;
            String deviceId = Tracking.getDeviceId();
            LogUtil.logLogic("我的马甲Track：" + deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                CacheData.INSTANCE.setNumberData(deviceId);
            }
        }, 6000);
    }
}
