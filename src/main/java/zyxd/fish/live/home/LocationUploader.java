/*
 * Uploads the device's current longitude and latitude through HttpApi, but only when both fine and
 * coarse location permissions are granted and LocationHelper has a location. Each outcome is only
 * logged. The ProgressListener entry points use the application context and then report progress 1
 * through reportProgress. That report does not wait for the HTTP result, and it is made even when
 * the upload is skipped.
 */
package zyxd.fish.live.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.callback.ProgressListener;
import fish.live.utils.LocationHelper;

public class LocationUploader {
    private static LocationUploader instance;
    private static boolean permissionGranted = false;

    private LocationUploader() {
    }

    public static LocationUploader getInstance() {
        if (instance == null) {
            synchronized (LocationUploader.class) {
                if (instance == null) {
                    instance = new LocationUploader();
                }
            }
        }
        return instance;
    }

    /**
     * An exception from the permission check is caught and counted as not granted.
     */
    private static boolean checkPermission(Context context, String permission) {
        try {
            int result = ActivityCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 上传地理位置信息到服务器
     */
    public void upload(Context context) {
        // 检查是否获取地理位置权限
        boolean b = checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is checked first; if it is missing, the method returns before coarse
        // location is checked. Both must be granted.
        if (!b) {
            LogUtil.logLogic("上传地理位置信息 无权限");
            return;
        }
        boolean b1 = checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!b1) {
            LogUtil.logLogic("上传地理位置信息 无权限");
            return;
        }
        // 获取当前用户的地理位置信息
        LocationHelper locationHelper = new LocationHelper(context);
        // The location is read from the helper right after it is built; when it is null, nothing
        // is sent.
        Location location = locationHelper.location;
        if (location == null) {
            LogUtil.logLogic("上传地理位置信息 获取失败");
            return;
        }
        // 将地理位置信息上传到服务器
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // super runs first so that login codes 2 and 7 reach LoginErrorHandler; the failure is
        // logged afterwards in every case.
        HttpApi.uploadLocation(longitude, latitude, new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                LogUtil.logLogic("上传地理位置信息 失败：" + code + "_" + msg);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int type) {
                super.onSuccess(object, msg, code, type);
                LogUtil.logLogic("上传地理位置信息 成功");
            }
        });
    }

    /**
     * Uploads the location (with the application context), then reports to the listener as
     * reportProgress does.
     */
    public void upload(ProgressListener progressListener) {
        // When there is no application context, the upload is skipped but the listener is still
        // told 1 below.
        Context context = ZyBaseAgent.getApplication();
        if (context != null) {
            upload(context);
        }
        // Called as soon as upload(context) returns, not from the HTTP callbacks, so the listener
        // hears 1 whether the upload succeeded, failed or never started.
        reportProgress(progressListener);
    }

    /** The same as upload(ProgressListener), under the name the new-user list uses. */
    public void loadUserCount(ProgressListener progressListener) {
        upload(progressListener);
    }

    /**
     * Always reports 1; a null listener is ignored.
     */
    public synchronized void reportProgress(ProgressListener progressListener) {
        synchronized (LocationUploader.class) {
            if (progressListener != null) {
                progressListener.onUpdate(1);
            }
        }
    }

}
