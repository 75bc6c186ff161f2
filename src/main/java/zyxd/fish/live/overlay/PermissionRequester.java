/*
 * Requests runtime permissions through PermissionAgent and reports the outcomes as EventPermission
 * events on EventBus. Startup asks for one batch and posts an event tagged 0 that carries the
 * result. The home screen chains two batches: location first, then, from the location callback,
 * camera, audio and the rest, posting events tagged 1 and 2. HomeConfig decides whether the
 * shorter permission lists are used and whether location may be asked only once; the once-only
 * case is tracked through a flag in UserConfig.
 */
package zyxd.fish.live.overlay;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.eventbus.EventPermission;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.PermissionAgent;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.banner.UserConfig;

/**
 * 权限请求工具类
 * 统一管理APP中各个页面的权限请求
 */
public final class PermissionRequester {

    /**
     * 请求启动页权限
     * 包括电话、存储权限，非受限模式下还包括定位权限
     *
     * @param fragment 当前页面
     */
    public static void requestStartupPermissions(FragmentActivity fragment) {
        // Each startup result is forwarded unchanged as an event.
        CallbackInt callBack = result -> sendLoginPermissionResult(result);

        // In limited mode, the location permissions are left out of the startup request.
        if (HomeConfig.isLimitedPermissionMode()) {
            PermissionAgent.request(fragment, callBack,
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            PermissionAgent.request(fragment, callBack,
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION");
        }
    }

    /**
     * 发送登录权限结果
     *
     * @param result 权限结果
     */
    private static void sendLoginPermissionResult(int result) {
        LogUtil.logLogic("获取权限信息，Login:" + result);

        com.callenia.baselibrary.eventbus.EventPermission event =
                new com.callenia.baselibrary.eventbus.EventPermission(0);
        // Tag 0 marks the startup source, and the raw result travels in setResult, unlike the home
        // event below, which sets no result.
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    /**
     * 请求首页权限
     * 先请求定位权限，随后请求音视频等权限
     *
     * @param fragment 当前页面
     */
    public static void requestLocationPermissions(FragmentActivity fragment) {
        // 受限时定位权限只请求一次
        if (HomeConfig.isLocationRequestLimited()) {
            // The flag is set on the first call, so later calls return here. They ask neither for
            // location nor for the camera and audio batch, because that batch only starts from the
            // location callback.
            if (!UserConfig.INSTANCE.isPermissionHomeLocalStatus()) {
                UserConfig.INSTANCE.enablePermissionHomeLocalStatus();
            } else {
                return;
            }
        }

        // 请求定位权限
        PermissionAgent.request(fragment, result -> requestPhonePermissions(fragment, result),
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * The home screen's permission check: the same requests as requestLocationPermissions.
     */
    public static void check(FragmentActivity activity) {
        requestLocationPermissions(activity);
    }

    /**
     * 请求首页音视频等权限
     *
     * @param fragment 当前页面
     * @param result   定位权限结果
     */
    private static void requestPhonePermissions(FragmentActivity fragment, int result) {
        CallbackInt callBack = permissionResult -> sendHomePermissionResult(permissionResult);

        // Limited mode asks only for camera, audio settings, audio recording and internet.
        if (HomeConfig.isLimitedPermissionMode()) {
            PermissionAgent.request(fragment, callBack,
                    "android.permission.CAMERA",
                    "android.permission.MODIFY_AUDIO_SETTINGS",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.INTERNET");
        } else {
            PermissionAgent.request(fragment, callBack,
                    "android.permission.CAMERA",
                    "android.permission.MODIFY_AUDIO_SETTINGS",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
        }

        // 定位权限结果为1时发送权限事件
        if (result == 1) {
            // Posted when the location callback reports 1, independent of the outcome of the
            // camera and audio request just issued.
            com.callenia.baselibrary.eventbus.EventPermission event =
                    new com.callenia.baselibrary.eventbus.EventPermission(1);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 发送首页权限结果
     *
     * @param result 权限结果
     */
    private static void sendHomePermissionResult(int result) {
        LogUtil.logLogic("获取权限信息，home");

        // Tag 2 marks the home batch; the permission result is passed into this method but not
        // stored on the event.
        com.callenia.baselibrary.eventbus.EventPermission event =
                new com.callenia.baselibrary.eventbus.EventPermission(2);
        EventBus.getDefault().post(event);
    }
}
