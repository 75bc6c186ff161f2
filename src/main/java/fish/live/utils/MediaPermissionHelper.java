package fish.live.utils;

import android.app.Activity;

import com.callenia.baselibrary.utils.LogUtil;

/**
 * Hears that the camera and microphone were granted on the home page.
 */
public final class MediaPermissionHelper {

    private MediaPermissionHelper() {
    }

    public static void onCameraGranted(Activity activity) {
        LogUtil.d("相机和麦克风权限已授予：" + (activity != null ? activity.getLocalClassName() : null));
    }
}
