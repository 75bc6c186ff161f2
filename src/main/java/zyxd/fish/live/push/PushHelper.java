package zyxd.fish.live.push;

import android.app.Activity;

import com.callenia.baselibrary.utils.LogUtil;

/**
 * Start of the vendor push registration when the home screen opens.
 */
public final class PushHelper {

    private PushHelper() {
    }

    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        LogUtil.logLogic("推送初始化");
        OppoPushUtils.register(activity);
    }
}
