/*
 * Implements DetailedResultListener for an OSS config request. On success it caches the OssRespond
 * through UserSessionCache and answers the StringCallback with the cached source domain; on
 * failure it shows the upload toast and answers with an empty string.
 */
package zyxd.fish.live.home;

import android.app.Activity;

import com.callenia.baselibrary.bean.OssRespond;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.callback.StringCallback;
import fish.live.utils.UserSessionCache;

/**
 * banner加载回调接口的实现类
 */
public final class SecondaryImageCallback implements DetailedResultListener {
    final BannerLoader owner;
    final Activity activity;
    final StringCallback callback;



    public SecondaryImageCallback(BannerLoader owner, Activity activity, StringCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback =callback;
    }

    @Override
    public void onFail(String desc, int status, int id){
        BannerLoader.showUploadError();
        callback.onCallback("");
    }

    @Override
    public void onSuccess(Object data, String desc, int status, int id) {
        // The data is cast without a check, so it must be an OssRespond.
        OssRespond oss = (OssRespond) data;
        UserSessionCache.saveOssConfig(activity, oss);
        callback.onCallback(UserSessionCache.getSourceDomain(activity));
    }
}
