/*
 * Uploads a batch of picked photos to remote storage one file at a time, then posts the joined
 * list of URLs to the server as the user's photos. uploadImages resolves local paths, resets the
 * shared counters and starts each file's fetch. Each resolved file then goes through
 * uploadImageFile, whose callback counts it as a success or a failure. When successes plus
 * failures reach the batch size, the successful URLs are joined with # and sent once. The static
 * uploading flag is cleared when that server call ends or when every file failed.
 */
package zyxd.fish.live.home;

import android.app.Activity;

import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.mvp.model.PicModel;
import zyxd.fish.live.mvp.presenter.PicPresenter;
import zyxd.fish.live.mvp.presenter.UploadErrorCallbackConsumer;
import zyxd.fish.live.mvp.presenter.UploadResultCallbackConsumer;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper2;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;

/**
 * @description: 上传图片管理
 */
public class PicUploadManager {
    private static PicUploadManager instance;
    /**
     * Maps each local path of the current batch to its uploaded URL; emptied and dropped when a
     * new batch starts or when the server rejects the list.
     */
    LinkedHashMap<String, String> pathMap;
    /**
     * Together with uploadedCount, reset to 0 before any file starts; their sum reaching the batch
     * size marks the batch as done.
     */
    int failedCount = 0;
    int uploadedCount;
    /**
     * Latest non-null listener; it is told 1 only after the server accepts the list.
     */
    ProgressListener callback;

    private PicUploadManager() {
    }

    public static PicUploadManager getInstance() {
        if (instance == null) {
            synchronized (PicUploadManager.class) {
                if (instance == null) {
                    instance = new PicUploadManager();
                }
            }
        }
        return instance;
    }

    //是否正在上传
    static boolean uploading;

    public synchronized void uploadImages(Activity act, long userId, List<LocalMedia> selectImages, ProgressListener progressListener) {
        synchronized (PicUploadManager.class) {
            // Stored before the busy check, so a refused call still becomes the listener for the
            // running batch; null keeps the previous one.
            if (progressListener != null) {
                callback = progressListener;
            }
            // There is no time-based reset here; the flag is cleared only by the batch's end
            // paths.
            if (uploading) {
                AppHelper2.showToast("图片上传中，请稍后...");
                LogUtil.d("--图片上传中--");
                return;
            }
            // The previous batch's map is dropped before the empty check, so even an empty
            // selection clears it.
            if (pathMap != null) {
                pathMap.clear();
                pathMap = null;
            }
            if (selectImages == null || selectImages.size() == 0) {
                return;
            }
            // The loading view is shown before paths are resolved; if none come back, it is closed
            // again at once.
            MyLoadViewManager.getInstance().show(ZyBaseAgent.getActivity());
            //将选择后的照片转成本地路径
            List<String> paths = AppHelper2.getMediaPaths(selectImages);
            //总的数目
            final int totalCount = paths.size();
            if (totalCount == 0) {
                MyLoadViewManager.getInstance().close();
                return;
            }
            // Set only once at least one path exists, so an empty or unresolved selection never
            // blocks later calls.
            uploading = true;
            uploadedCount = 0;
            failedCount = 0;
            //保存所有的图片地址
            List<String> photoJsonList = new ArrayList<>();
            pathMap = new LinkedHashMap<String, String>(totalCount);
            // nameIndex counts from 0 and is added to the clock, so names within one loop differ.
            // For example, at clock T the third path is named T+2 and stored as T+2.png.
            int nameIndex = -1;
            for (String path : paths) {
                nameIndex++;
                //file名
                String fileName = String.valueOf(System.currentTimeMillis() + nameIndex);
                final int index = nameIndex;
                // Each path is turned into a local file, which then goes to uploadImageFile; a
                // null file is counted there as a failure.
                AppHelper2.getLocalImageFile(act, path, file -> {
                    uploadImageFile(act, path, userId, fileName, index, totalCount, photoJsonList, progressListener, file);
                });
            }
        }
    }


    /**
     * Uploads one file and counts its outcome toward totalCount; whichever callback brings
     * uploadedCount plus failedCount to totalCount posts the batch. photoJsonList is shared by all
     * files of the batch and fills in order of completion, not of selection.
     */
    void uploadImageFile(Activity act, final String path, final long mUserId, final String fileName, final int pos, final int totalCount, final List<String> photoJsonList, ProgressListener progressListener, File file) {
        UploadCallback back = new UploadCallback() {
            @Override
            public void uploadSuccess(String uploadUrl, int channel) {
                LogUtil.d("上传图片到阿里云成功：" + uploadUrl);
                LogUtil.d("当前的路径:" + path + " name:" + fileName);
                pathMap.put(path, uploadUrl);
                uploadedCount++;
                photoJsonList.add(uploadUrl);
                // Example: 3 files with 2 successes and then 1 failure; the failure's callback
                // sees 2+1==3 and sends the two URLs, and the earlier callbacks send nothing.
                if ((uploadedCount + failedCount) == (totalCount)) {//上传完成
                    final int size = photoJsonList.size();
                    if (size == 0) {//没有上传成功的图片
                        LogUtil.d("上传图片到我们后台，正在上传中...");
                        uploading = false;
                        return;
                    }
                    // URLs a, b and c become a#b#c, with no # after the last one.
                    StringBuffer allPic = new StringBuffer();
                    int tempIndex = 0;
                    for (String p : photoJsonList) {
                        tempIndex++;
                        allPic.append(p);
                        if (tempIndex != size) {
                            allPic.append("#");//图片之间使用#分隔
                        }
                    }
                    LogUtil.d("上传图片到我们后台，开始上传...");
                    //上传图片到服务器
                    UploadPersonImage uploadPersonImage = new UploadPersonImage(mUserId, 0, allPic.toString());
                    PicPresenter modifyPresenter = new PicPresenter();
                    // Either server result ends the batch by clearing the flag and closing the
                    // loading view; only success notifies the listener, and only failure drops
                    // pathMap and shows the message.
                    CallbackAdapter uploadImage = new CallbackAdapter() {
                        @Override
                        public void onSuccess(Object o, String s, int code, int i1) {
                            super.onSuccess(o, s, code, i1);
                            LogUtil.d("上传图片到我们后台成功：" + code);
                            uploading = false;
                            if (callback != null) {
                                callback.onUpdate(1);
                            }
                            MyLoadViewManager.getInstance().close();

                        }

                        @Override
                        public void onFail(String msg, int code, int i1) {
                            super.onFail(msg, code, i1);
                            uploading = false;
                            LogUtil.d("上传图片到我们后台失败：" + code);
                            if (pathMap != null) {
                                pathMap.clear();
                                pathMap = null;
                            }
                            AppHelper2.showToast(msg);
                            MyLoadViewManager.getInstance().close();
                        }
                    };
                    LogUtil.d(uploadPersonImage.getImageType() == 0 ? "开始上传图片:" + uploadPersonImage.toString() : "开始删除图片:" + uploadPersonImage.toString());
                    modifyPresenter.checkViewAttached();
                    // RetryWithDelay decides through retryWhen whether an error resubscribes; only
                    // errors it passes on reach UploadErrorCallbackConsumer.
                    Disposable disposable = PicModel.uploadPersonImage(uploadPersonImage).retryWhen(new RetryWithDelay())
                            .subscribe(new UploadResultCallbackConsumer(uploadPersonImage, uploadImage), new UploadErrorCallbackConsumer(uploadPersonImage, uploadImage));
                    modifyPresenter.addSubscription(disposable);
                }
            }

            @Override
            public void uploadProgress(long currentSize, long totalSize) {
            }

            @Override
            public void uploadFail(String msg) {
                LogUtil.d("上传图片到阿里云失败：" + msg);
                failedCount++;
                if ((uploadedCount + failedCount) == totalCount) {//上传完成
                    final int size = photoJsonList.size();
                    // Every file failed, so nothing is sent; the batch ends here with the flag
                    // cleared and the loading view closed.
                    if (size == 0) {//没有上传成功的图片
                        LogUtil.d("上传图片到我们后台，正在上传中...");
                        uploading = false;
                        MyLoadViewManager.getInstance().close();
                        return;
                    }
                    StringBuffer allPic = new StringBuffer();
                    int tempIndex = 0;
                    for (String p : photoJsonList) {
                        tempIndex++;
                        allPic.append(p);
                        if (tempIndex != size) {
                            allPic.append("#");//图片之间使用#分隔
                        }
                    }
                    LogUtil.d("上传图片到我们后台，开始上传...");
                    //上传图片到服务器
                    UploadPersonImage uploadPersonImage = new UploadPersonImage(mUserId, 0, allPic.toString());
                    PicPresenter modifyPresenter = new PicPresenter();
                    CallbackAdapter uploadImage = new CallbackAdapter() {
                        @Override
                        public void onSuccess(Object o, String s, int code, int i1) {
                            super.onSuccess(o, s, code, i1);
                            LogUtil.d("上传图片到我们后台成功：" + code);
                            uploading = false;
                            if (callback != null) {
                                callback.onUpdate(1);
                            }
                            MyLoadViewManager.getInstance().close();
                        }

                        @Override
                        public void onFail(String msg, int code, int i1) {
                            super.onFail(msg, code, i1);
                            uploading = false;
                            LogUtil.d("上传图片到我们后台失败：" + code);

                            if (pathMap != null) {
                                pathMap.clear();
                                pathMap = null;
                            }
                            AppHelper2.showToast(msg);
                            MyLoadViewManager.getInstance().close();
                        }
                    };
                    LogUtil.d(uploadPersonImage.getImageType() == 0 ? "开始上传图片:" + uploadPersonImage.toString() : "开始删除图片:" + uploadPersonImage.toString());
                    modifyPresenter.checkViewAttached();
                    Disposable disposable = PicModel.uploadPersonImage(uploadPersonImage).retryWhen(new RetryWithDelay())
                            .subscribe(new UploadResultCallbackConsumer(uploadPersonImage, uploadImage), new UploadErrorCallbackConsumer(uploadPersonImage, uploadImage));
                    modifyPresenter.addSubscription(disposable);
                }
            }
        };
        // A null file still goes through uploadFail, so it counts toward totalCount and the batch
        // can finish.
        if (file != null) {
            UploadUtils u = UploadUtils.INSTANCE;
            String filepath = file.getAbsolutePath();//图片本地缓存路径
            LogUtil.d("上传相册提示--性别--"+ UserConfig.INSTANCE.getMSex2()+"--用户id--"+UserConfig.INSTANCE.getMUserId2());
            LogUtil.d("图片本地缓存路径:" + filepath);
            // Stored under personal_img/ with the generated name plus .png; back receives the
            // outcome.
            u.upload("personal_img/", fileName + ".png", filepath, 1, back, act, mUserId);
        } else {
            back.uploadFail("本地图片文件为空");
        }

    }
}
