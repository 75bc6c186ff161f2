/*
 * Supplies the OSS upload settings for the current user: the endpoint, the bucket name or, through
 * ImageUrlCallback, the source domain. getImageUrl and getSecondaryImageUrl answer from
 * UserSessionCache when the value is there. Otherwise they fall back to the stored user id and
 * call loadBanners, which fetches the config and saves it, and the caller then reads the value
 * back. loadBanners keeps static state shared by all callers, so overlapping calls share one
 * request. A missing user id or a failed request shows a toast and answers with an empty string.
 */
package zyxd.fish.live.home;

import android.app.Activity;
import android.content.Context;

import com.callenia.baselibrary.bean.OssRespond;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.StringCallback;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import fish.live.utils.AppHelper2;
import fish.live.utils.UserSessionCache;

/**
 * 首页banner类
 */
public class BannerLoader {

    /**
     * Start of the last request; after 60,000 ms a loading flag that was never reset is ignored.
     */
    private static long lastRequestTime = 0;
    /**
     * Latest listener given to loadBanners; each call overwrites it, even one that returns early,
     * and a response clears it.
     */
    static DetailedResultListener callback;
    private static boolean loading = false;
    private static BannerLoader instance;

    private BannerLoader() {
    }

    //单例模式获取对象
    public static BannerLoader getInstance() {  // 对象实例化动作放在类的内部
        if (instance == null) {
            synchronized (BannerLoader.class) {
                if (instance == null) {
                    instance = new BannerLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Takes getImageUrl's result for an upload and hands on the domain the uploaded file is served
     * from (the source domain of the OSS config that getImageUrl made sure of), or "" when there
     * is no config.
     */
    public static final class ImageUrlCallback implements StringCallback {
        final BannerLoader owner;
        final Activity activity;
        final StringCallback callback;

        public ImageUrlCallback(BannerLoader owner, Activity activity, StringCallback callback) {
            this.owner = owner;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onCallback(String endpoint) {
            // An empty endpoint means no config was obtained, so the source domain is not read.
            if (AppUtils.isEmpty(endpoint)) {
                callback.onCallback("");
                return;
            }
            callback.onCallback(UserSessionCache.getSourceDomain(activity));
        }
    }

    public static void showUploadError() {
        AppHelper2.showToast("图片上传异常，请稍后重新再试！");
    }

    /**
     * Answers from the cache or after a fetch. Example: muserid 0, stored id 0 and a non-null
     * activity show the upload toast and answer "" with no request.
     */
    public final void getImageUrl(Activity activity, long muserid, StringCallback callback) {
        String ossEndpoint = UserSessionCache.getOssEndpoint(activity);//获取oss域名
        if (!AppUtils.isEmpty(ossEndpoint)) {//有则回调出去
            callback.onCallback(ossEndpoint);
            return;
        }
        if (muserid == 0) {//未传入用户id时取本地保存的用户id
            muserid = UserConfig.INSTANCE.getMUserId2();
        }
        // Reached only when the cache is empty; a null activity then gets "" with no toast or
        // request.
        if (activity == null) {
            callback.onCallback("");
            return;
        }
        if (muserid == 0) {
            showUploadError();
            callback.onCallback("");
            return;
        }
        loadBanners(activity, muserid, new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String desc, int status, int id) {
                // Saved again against the activity after loadBanners has saved it with its own
                // context; the endpoint is then read back from the cache.
                UserSessionCache.saveOssConfig(activity, (OssRespond) data);
                callback.onCallback(UserSessionCache.getOssEndpoint(activity));
            }

            @Override
            public void onFail(String desc, int status, int id) {
                showUploadError();
                callback.onCallback("");
            }
        });
    }

    /**
     * Same flow as getImageUrl, but the cache check and the answer use the bucket name.
     */
    public final void getSecondaryImageUrl(Activity activity, long muserid, StringCallback callback) {
        String bucketName = UserSessionCache.getBucketName(activity);
        if (!AppUtils.isEmpty(bucketName)) {
            callback.onCallback(bucketName);
            return;
        }
        if (muserid == 0) {//未传入用户id时取本地保存的用户id
            muserid = UserConfig.INSTANCE.getMUserId2();
        }
        if (activity == null) {
            callback.onCallback("");
            return;
        }
        if (muserid == 0) {
            showUploadError();
            callback.onCallback("");
            return;
        }
        loadBanners(activity, muserid, new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String desc, int status, int id) {
                UserSessionCache.saveOssConfig(activity, (OssRespond) data);
                callback.onCallback(UserSessionCache.getBucketName(activity));
            }

            @Override
            public void onFail(String desc, int status, int id) {
                showUploadError();
                callback.onCallback("");
            }
        });
    }


    /**
     * Fetches OSS config for the user and caches it. While a request is in flight (for up to
     * 60,000 ms), a call returns early and is answered only if it is the latest one.
     */
    public final synchronized void loadBanners(Context context,long useid,DetailedResultListener listener) {
        synchronized (BannerSyncLock.class) {
            // Stored before the loading check, so a call that returns early still becomes the
            // extra listener the pending response answers.
            callback = listener;
            // Example: a request at t=0 that never answers keeps loading true; a call at t=30 s
            // returns early, and one at t=60 s sends again.
            if (System.currentTimeMillis() - lastRequestTime >= 1000 * 60L) {
                loading = false;
            }
            if (loading) {
                LogUtil.d("首页数据banner正在加载");
                return;
            }

            Context appContext = context == null ? ZyBaseAgent.getApplication() : context;
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            new FindPresenter().getOssInfo(new Test(useid), new CallbackAdapter() {
                @Override
                public void onFail(String desc, int status, int id) {
                    super.onFail(desc, status, id);
                    loading = false;
                    // The newest caller is answered if it differs from the listener that started
                    // the request, and then the starter is answered; the reference check stops one
                    // caller being answered twice. Example: A starts, then B and C arrive: C and A
                    // get the result, B does not.
                    if (callback != null && callback != listener) {
                        callback.onFail(desc, status, id);
                    }
                    listener.onFail(desc,status,id);
                    callback = null;
                }

                @Override
                public void onSuccess(Object data, String desc, int status, int id) {
                    super.onSuccess(data, desc, status, id);
                    loading = false;

                    // Saved before any listener runs, so listeners can read the new config from
                    // UserSessionCache.
                    UserSessionCache.saveOssConfig(appContext,(OssRespond) data);
                    if (callback != null && callback != listener) {
                        callback.onSuccess(data, desc, status, id);
                    }
                    listener.onSuccess(data, desc, status, id);
                    callback = null;
                }
            });
        }
    }


}
