/*
 * Uploads a list of local images one at a time, then saves the uploaded paths through one HTTP
 * call and reports the outcome to a single callback. uploadDynamicImages resets the static index,
 * path string and callback, and uploadNextImage then walks the list. Each image is fetched as a
 * file and uploaded, and the end of that upload, success or failure, calls uploadNextImage again,
 * so the uploads run strictly in sequence. Because this state is static, only one batch is in
 * progress at a time, and a new call resets it.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.io.File;
import java.util.List;

import zyxd.fish.live.callback.IntStringCallback;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;

public final class DynamicImageUploader {
    static IntStringCallback callback;
    private static int currentIndex = -1;
    static String uploadedPaths;

    /**
     * A null file or an empty path skips this image without recording anything.
     */
    private static void uploadCompressedImage(Activity activity, List list, String str, File file) {
        if (file == null) {
            LogUtil.logLogic("上传动态图片 压缩失败：file null");
            uploadNextImage(activity, list, str);
            return;
        }
        String absolutePath = file.getAbsolutePath();
        if (TextUtils.isEmpty(absolutePath)) {
            LogUtil.logLogic("上传动态图片 压缩失败 path null");
            uploadNextImage(activity, list, str);
            return;
        }
        // The object name is the current time in milliseconds plus ".png", for example 5000.png.
        // The same name is used for the upload and for the recorded path.
        String datamsg = System.currentTimeMillis() + ".png";
        UploadCallback callback2 = new UploadCallback() {
            @Override
            public final void uploadProgress(long j, long j2) {
            }

            @Override
            public final void uploadFail(String error) {
                LogUtil.logLogic("上传动态图片 上传阿里云失败：" + datamsg);
                uploadNextImage(activity, list, str);
            }

            @Override
            public final void uploadSuccess(String result, int i) {
                LogUtil.logLogic("上传动态图片 上传阿里云成功：" + datamsg);
                String str2 = "dynamic/img/" + AppUtils.getUserId() + "_";
                // Joins the uploaded object keys with ';'
                StringBuilder builder = TextUtils.isEmpty(uploadedPaths) ? new StringBuilder() : new StringBuilder().append(uploadedPaths).append(";");
                // With user id 42, two successes give
                // "dynamic/img/42_5000.png;dynamic/img/42_6000.png".
                uploadedPaths = builder.append(str2).append(datamsg).toString();
                uploadNextImage(activity, list, str);
            }
        };
        UploadUtils uploadUtils = UploadUtils.INSTANCE;
        uploadUtils.upload("dynamic/img/", datamsg, absolutePath, 1, callback2, activity, AppUtils.getUserId());
    }

    private static void uploadImages(List list, String str, Activity activity) {
        uploadNextImage(activity, list, str);
    }

    public static void uploadDynamicImages(List<String> list, String str, IntStringCallback intStringCallback) {
        // Starts at -1 so that the first advance in uploadNextImage lands on index 0.
        currentIndex = -1;
        uploadedPaths = "";
        callback = intStringCallback;
        ZyBaseAgent.getActivity(activity -> uploadImages(list, str, activity));
    }

    static void uploadNextImage(Activity activity, List<String> list, String str) {
        String str2;
        // Advances the shared index, skipping empty entries, until it finds a non-empty path or
        // runs past the end of the list.
        do {
            int i = currentIndex + 1;
            currentIndex = i;
            if (i < list.size()) {
                str2 = list.get(currentIndex);
            } else {
                // If every image was skipped or failed, the callback gets 0 and no save request is
                // made.
                if (TextUtils.isEmpty(uploadedPaths)) {
                    IntStringCallback intStringCallback = callback;
                    if (intStringCallback != null) {
                        intStringCallback.onCallback(0, "");
                        return;
                    }
                    return;
                }
                long userId = AppUtils.getUserId();
                CallbackAdapter callbackAdapter = new CallbackAdapter() {
                    @Override
                    public final void onSuccess(Object obj, String str, int i, int i2) {
                        super.onSuccess(obj, str, i, i2);
                        if (callback != null) {
                            callback.onCallback(1, "");
                        }
                    }

                    @Override
                    public final void onFail(String str, int i, int i2) {
                        super.onFail(str, i, i2);
                        if (callback != null) {
                            callback.onCallback(0, str);
                        }
                    }
                };
                // The string passed to uploadDynamicImages reaches the save request unchanged,
                // together with the joined paths.
                HttpApi.saveDynamicImages(userId, str, uploadedPaths, callbackAdapter);
                return;
            }
        } while (TextUtils.isEmpty(str2));
        // Loads the image as a file, and uploadCompressedImage continues the chain when the file
        // arrives.
        AppHelper2.getLocalImageFile(activity, str2, file -> uploadCompressedImage(activity, list, str, file));
    }
}
