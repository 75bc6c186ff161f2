package zyxd.fish.live.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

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
        HeytapPushManager.register(app, metaData(app, "OPPO_APP_KEY"), metaData(app, "OPPO_APP_SECRET"), null);
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data == null ? "" : String.valueOf(data.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
