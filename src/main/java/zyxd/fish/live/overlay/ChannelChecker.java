package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import zyxd.fish.live.App;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.config.InitConfig;

/**
 * What the build's distribution channel allows. The channel is the one every request of the app
 * names, "liangyaun_baidu": a general channel (not a phone maker's store) of the Baidu group.
 * Third-party keys are read from the manifest's meta-data.
 */
public final class ChannelChecker {
    public static final String CHANNEL = "liangyaun_baidu";

    /** Pages listed by PkgConfig.filterActivity get FLAG_SECURE only while this is on. */
    public static boolean secureFlagEnabled = false;

    private ChannelChecker() {
    }

    private static boolean channelContains(String part) {
        return CHANNEL.contains(part);
    }

    public static boolean isOppoChannel() {
        return channelContains("oppo");
    }

    public static boolean isVivoChannel() {
        return channelContains("vivo");
    }

    public static boolean isHuaweiChannel() {
        return channelContains("huawei");
    }

    public static boolean isJmlHuaweiChannel() {
        return channelContains("jml_huawei");
    }

    public static boolean isJmlBaiduChannel() {
        return channelContains("jml_baidu");
    }

    public static boolean isToutiaoChannel() {
        return channelContains("toutiao");
    }

    public static boolean isBaiduChannelGroup() {
        return channelContains("baidu");
    }

    public static boolean isYiduiChannel() {
        return channelContains("yidui");
    }

    public static boolean isYiduiShareChannel() {
        return channelContains("yidui_share");
    }

    public static boolean isYiduiZhaohuiChannel() {
        return channelContains("yidui_zhaohui");
    }

    public static boolean isYiduiNewChannel() {
        return channelContains("yidui_new");
    }

    public static boolean isInviteShareChannel() {
        return channelContains("share");
    }

    public static boolean isRecallChannel() {
        return channelContains("zhaohui");
    }

    /** Channels bought through ads (Baidu, Toutiao). */
    public static boolean isInPromoGroup() {
        return isBaiduChannelGroup() || isToutiaoChannel();
    }

    /** The phone makers' stores, whose reviews restrict what the app may ask and show. */
    public static boolean isRestrictedChannel() {
        return isHuaweiChannel() || isOppoChannel() || isVivoChannel() || channelContains("xiaomi");
    }

    /** Huawei, or any channel that is not a phone maker's store: consent comes before any SDK. */
    public static boolean isHuaweiOrGeneralChannel() {
        return isHuaweiChannel() || !isRestrictedChannel();
    }

    /** Install tracking is started on login for channels outside the Baidu group. */
    public static boolean isTrackEnabled() {
        return !isBaiduChannelGroup();
    }

    public static boolean isFirstRechargeGuideEnabled() {
        return !isRestrictedChannel();
    }

    /** 0 or 1: the channel fixes the new user's sex; 2: the user picks it. */
    public static int getGender(Context context) {
        return 2;
    }

    public static String getApiBaseUrl() {
        return InitConfig.getServer();
    }

    /** The WeChat app id. */
    public static String getConfigA() {
        return metaData("WX_APP_ID");
    }

    /** The install-tracking key. */
    public static String getHotYunId() {
        return metaData("REYUN_APP_KEY");
    }

    public static String getTrackAppKey() {
        return getHotYunId();
    }

    /**
     * Records the build's channel for AppUtils.getChannel, on every start of the app's first
     * pages.
     */
    public static void check(Activity activity, boolean isLogin) {
        if (activity == null) {
            return;
        }
        AppUtils.cacheChannel(activity, CHANNEL);
        LogUtil.logLogic("渠道：" + CHANNEL + " 登录：" + isLogin);
    }

    public static void check(Activity activity) {
        check(activity, UserConfig.isLogin2());
    }

    /**
     * The login page opened while a session was stored: the old IM session is closed before a new
     * login.
     */
    public static void logout(Activity activity, boolean isLogin) {
        if (isLogin) {
            V2TIMManager.getInstance().logout(new EmptyLogoutCallback());
        }
    }

    /**
     * Run before an SMS code is sent: reports 1 once the channel is recorded and the page is still
     * open, 0 otherwise.
     */
    public static void checkUpdate(Activity activity, ProgressListener listener) {
        boolean ok = activity != null && !activity.isFinishing();
        if (ok) {
            check(activity);
        }
        if (listener != null) {
            listener.onUpdate(ok ? 1 : 0);
        }
    }

    public static String metaData(String name) {
        try {
            Context context = App.Companion.getContext();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
