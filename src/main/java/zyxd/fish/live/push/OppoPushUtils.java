package zyxd.fish.live.push;

import android.content.Context;

import com.callenia.baselibrary.utils.LogUtil;
import com.heytap.msp.push.HeytapPushManager;

import zyxd.fish.live.overlay.ChannelChecker;

/**
 * Registers the device with OPPO push on OPPO builds. The app key and secret are read from the
 * manifest's meta-data (OPPO_APP_KEY, OPPO_APP_SECRET).
 */
public final class OppoPushUtils {

    private OppoPushUtils() {
    }

    public static void register(Context context) {
        if (context == null || !ChannelChecker.isOppoChannel()) {
            return;
        }
        Context app = context.getApplicationContext();
        HeytapPushManager.init(app, false);
        if (!HeytapPushManager.isSupportPush(app)) {
            LogUtil.logLogic("OPPO推送：设备不支持");
            return;
        }
        HeytapPushManager.register(app, ChannelChecker.metaData("OPPO_APP_KEY"), ChannelChecker.metaData("OPPO_APP_SECRET"), null);
    }
}
