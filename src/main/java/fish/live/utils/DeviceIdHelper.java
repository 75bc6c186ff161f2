/*
 * Picks and persists a device identifier for the app. getDeviceId tries candidates in order:
 * cached number data, then the id stored in UserConfig, then the tracking SDK id, which is saved
 * back to UserConfig. initDeviceId fills UserConfig at startup, first from the IMEI. If that gives
 * nothing valid, it falls back to the Umeng OAID, which arrives later through a callback.
 */
package fish.live.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.List;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.AppInitializer;

/**
 * DeviceIdHelper 设备 id 辅助类
 */
public final class DeviceIdHelper {

    /**
     * These are matched exactly and case-sensitively; together with null and the empty string they
     * mark an id as unusable.
     */
    private static final List<String> INVALID_VALUES = Arrays.asList(
            "null", "NULL", "unknown", "UNKNOWN", "unKnow"
    );

    /**
     * 获取设备 id
     *
     * @return deviceId 设备id
     */
    public static String getDeviceId() {
        // Example: the cache holds unknown, UserConfig holds an empty string and the tracking id
        // is abc. Then abc is saved to UserConfig and returned, so the next call finds it at the
        // second step.
        String id = CacheData.INSTANCE.getNumberData();
        if (!isInvalidValue(id)) {
            return id;
        }

        id = UserConfig.INSTANCE.getMyDeviceData2();
        if (!isInvalidValue(id)) {
            return id;
        }

        String trackId = TrackAgent.getId();
        if (!isInvalidValue(trackId)) {
            LogUtil.logLogic("我的马甲 热云：" + trackId);
            UserConfig.INSTANCE.setMyDeviceData(trackId);
            id = trackId;
        }

        // If all three candidates are invalid, the invalid UserConfig value is returned, and it
        // may be null.
        return id;
    }

    /**
     * 初始化设备 id
     *
     * @param context 上下文
     */
    public static void initDeviceId(Context context) {
        // 尝试获取 IMEI
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE
            );
            // getImei exists only from API 26. An exception such as a missing phone-permission
            // SecurityException is caught, leaving the OAID path.
            if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String imei = tm.getImei();
                if (!isInvalidValue(imei)) {
                    LogUtil.logLogic("我的马甲 imei：" + imei);
                    UserConfig.INSTANCE.setMyDeviceData(imei);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果仍没有有效的设备 id，尝试 OAID
        if (!isInvalidValue(UserConfig.INSTANCE.getMyDeviceData2())) {
            return;
        }

        // If Umeng is not initialized, initUmeng is called first and the OAID request runs 5000 ms
        // later on ZyBaseAgent's handler.
        if (UMConfigure.isInit) {
            requestOaid();
        } else {
            // 初始化 Umeng
            AppInitializer.initUmeng(KBaseAgent.Companion.getContext());
            // 延迟获取 OAID
            ZyBaseAgent.HANDLER.postDelayed(
                    () -> retryRequestOaid(),
                    5000
            );
        }
    }

    /**
     * 请求 OAID
     */
    private static void requestOaid() {
        try {
            UMConfigure.getOaid(
                    KBaseAgent.Companion.getContext(),
                    DeviceIdHelper::saveOaid
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存 OAID
     */
    private static void saveOaid(String id) {
        // Runs when the OAID callback fires, which may be long after initDeviceId has returned.
        if (!isInvalidValue(id)) {
            LogUtil.logLogic("我的马甲 友盟：" + id);
            UserConfig.INSTANCE.setMyDeviceData(id);
        }
    }

    /**
     * 重试请求 OAID
     */
    private static void retryRequestOaid() {
        requestOaid();
    }

    /**
     * 判断值是否无效
     */
    private static boolean isInvalidValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return INVALID_VALUES.contains(value);
    }
}
