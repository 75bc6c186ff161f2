package zyxd.fish.live.overlay;

import android.content.Context;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;

import zyxd.fish.live.App;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.trakerpoint.TrackerConfig;
import zyxd.fish.live.trakerpoint.TrackerEvent;
import zyxd.fish.live.trakerpoint.TrackerPoint;
import zyxd.fish.live.ui.video.CallController;
import zyxd.fish.live.ui.video.CallControllerImpl;
import fish.live.utils.ImUtils;

/**
 * Sets up the third-party SDKs once the user has agreed (on the general channels the login page
 * calls initialize after consent; elsewhere App does at start): analytics, the behaviour tracker,
 * and IM with the stored session.
 */
public final class AppInitializer {
    private static boolean initialized;

    private AppInitializer() {
    }

    /**
     * Runs once per process. from tells who asked: 0 the app or the login page, 1 the home
     * screen.
     */
    public static synchronized void initialize(Context context, int from) {
        LogUtil.logLogic("SDK初始化：" + from + " 已初始化：" + initialized);
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        Context app = context.getApplicationContext();
        initUmeng(app);
        TrackerPoint.SingletonHolder.getTrackerPoint().init(app, new TrackerConfig().setUploadType(TrackerEvent.REAL_TIME.value));
        initImSdk(app);
    }

    /** The home screen's start: the same set-up, if consent has not run it yet. */
    public static void init() {
        initialize(App.Companion.getContext(), 1);
    }

    /**
     * Logs in to IM with the stored session (user id, sig, avatar and nickname), once they are all
     * stored after a login.
     */
    public static void initImSdk(Context context) {
        long userId = UserConfig.getMUserId();
        String sig = UserConfig.getMUserSig2();
        if (userId == 0L || TextUtils.isEmpty(sig)) {
            LogUtil.logLogic("IM初始化：未登录");
            return;
        }
        ImUtils.loginIm(String.valueOf(userId), sig, UserConfig.getMAvatar(), UserConfig.getMNick());
    }

    /** The call SDK's controller, one per process. */
    public static CallController getVideoHelper(Context context) {
        return CallControllerImpl.sharedInstance(context);
    }

    /** Umeng analytics, with the app key from the manifest's UMENG_APPKEY meta-data. */
    public static void initUmeng(Context context) {
        if (context == null || UMConfigure.isInit) {
            return;
        }
        String appKey = ChannelChecker.metaData("UMENG_APPKEY");
        try {
            UMConfigure.preInit(context, appKey, ChannelChecker.CHANNEL);
            UMConfigure.init(context, appKey, ChannelChecker.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        } catch (Throwable e) {
            LogUtil.logLogic("友盟初始化失败：" + e.getMessage());
        }
    }
}
