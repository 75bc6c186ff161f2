/*
 * Asks the server for the web menu config of the stored user and copies each address it gets back
 * (income, video cover, quality goddess) into UserConfig. A failed request writes nothing.
 */
package zyxd.fish.live.cache;

import android.app.Activity;

import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;

/**
 * Loads the app's configuration when the home screen starts: the web pages' addresses that other
 * pages read from UserConfig (earnings, video cover, quality goddess).
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    public static void load(Activity activity) {
        long userId = UserConfig.getMUserId();
        // Without an activity, or while the stored user id is 0, no request is sent and nothing
        // changes.
        if (activity == null || userId == 0L) {
            return;
        }
        HttpApi.getHtmlInfo(activity, userId, new CallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                super.onSuccess(data, msg, code, type);
                // Any other payload, null included, is ignored, so the stored addresses keep their
                // old values.
                if (!(data instanceof HtmlInfo)) {
                    return;
                }
                HtmlInfo info = (HtmlInfo) data;
                LogUtil.d("首页配置：" + info);
                // Each field is written only when present, so a partial answer replaces only the
                // addresses it carries.
                if (info.getIncomeUrl() != null) {
                    UserConfig.setWkUrl(info.getIncomeUrl());
                }
                if (info.getVideoConver() != null) {
                    UserConfig.setVideoConverUrl(info.getVideoConver());
                }
                if (info.getSuperUserV2() != null) {
                    UserConfig.setQualityGoddessUrl(info.getSuperUserV2());
                }
            }
        });
    }
}
