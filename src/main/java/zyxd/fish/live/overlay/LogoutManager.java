/*
 * Logs out of the Tencent IM SDK, wipes the per-user state and sends the user to the login screen.
 * logout2 calls V2TIMManager logout; on success, or on failure when type is not 1, it runs
 * clearSessionData and then openLoginPage. clearSessionData resets singletons, flags and
 * UserConfig values in memory. When it has a context it also wipes the Cache store, keeping three
 * remind flags across the wipe. openLoginPage starts LoginActivity as a fresh task.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.OnlineUserLoader;
import zyxd.fish.live.home.Tab1OnlineLoader;
import zyxd.fish.live.home.Tab2OnlineLoader;
import zyxd.fish.live.home.Tab3OnlineLoader;
import zyxd.fish.live.home.TaskManager;
import zyxd.fish.live.home.TopTableManager;
import zyxd.fish.live.trakerpoint.cache.PointCache;
import zyxd.fish.live.ui.activity.LoginActivity;
import fish.live.utils.AppHelper2;
import fish.live.utils.ToastHelper;
import fish.live.utils.UserSessionCache;

/**
 * 退出登录与本地数据清理
 */
public final class LogoutManager {

    /**
     * NEW_TASK together with CLEAR_TASK removes the existing back stack, so back can't return to
     * pages from the logged-in session. A null activity does nothing, and a failure to start is
     * printed and swallowed.
     */
    static void openLoginPage(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With type 1 the result is toasted, and a failed IM logout leaves local data in place. With
     * any other type the session is cleared and the login page opened whether the IM logout
     * succeeds or fails.
     */
    public static void logout2(final Activity activity, final int type) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (type == 1) {
                    ToastHelper.showToast("退出成功");
                }
                clearSessionData(activity);
                openLoginPage(activity);
            }

            @Override
            public void onError(int code, String desc) {
                if (type == 1) {
                    ToastHelper.showToast("退出失败");
                } else {
                    clearSessionData(activity);
                    openLoginPage(activity);
                }
                // Runs on both failure branches, so every error code and description is logged.
                LogUtil.d("退出失败：" + code + " " + desc);
            }
        });
    }

    /**
     * The in-memory resets always run, even with a null context; only the storage cleanup below
     * needs a context.
     */
    public static void clearSessionData(Context context) {
        UserSessionCache.resetVipState();
        GlideUtil.clearTwo(context);
        TUILogin.unInit();
        AppUtils.resetRes();
        IMAgent.recycle();
        CacheDataUtils.INSTANCE.setLoginState(false);
        Constants.videoCalling = false;
        TaskManager.getInstance().reset();
        ChatManager.reset();
        CallManager.reset();
        UserConfig.setAccostNum(0);
        UserConfig.setAccostMsg("");
        UserConfig.setLoginstate(0);
        UserConfig.setAccount("");
        // This flag is cleared here together with the UserConfig fields, so a later login starts
        // with it off.
        SessionFlags.enabled = false;
        UserConfig.setVideoVerifyState(-1);
        UserConfig.setRealNameVerifyState(-1);
        UserConfig.setShowVerifyGirlDialog(true);
        UserConfig.setVerifyType(-1);
        UserConfig.setLoginType(-1);
        UserConfig.setLoginNumber("");
        UserConfig.setUserPhoneNumber("");
        UserConfig.setUnReadMsg(0L);
        UserConfig.resetShowGetMoneyDialog();
        UserConfig.setMSex(-1);
        UserConfig.setMInviteUserId("");
        Constants.updateEditInfo = true;
        UserConfig.setLogin(false);
        UserConfig.setRgTime(0L);
        UserConfig.setActivityQiXiValue(0L);
        UserConfig.setShowHomeOnlineNotify(false);
        UserConfig.setServerGreeting(false);
        UserConfig.setVideoTime(0);
        CacheData.INSTANCE.setWeekBean("");

        // Falls back to the application context when none is passed; if both are null, the whole
        // storage block is skipped.
        Context ctx = context != null ? context : AppHelper2.getAppContext();
        if (ctx != null) {
            UserSessionCache.saveNickName(ctx, null);
            AppUtils.cacheMyMoney(ctx, 0L);
            Cache.getInstance(ctx).save("outLoginPage", false);
            // Drops the top tab list and the online users cached by the three tab loaders and
            // OnlineUserLoader, so the next account loads fresh lists.
            TopTableManager.clearTabList();
            TopTableManager.resetTabs();
            Tab1OnlineLoader.getInstance().onlineUsers = null;
            Tab2OnlineLoader.getInstance().onlineUsers = null;
            Tab3OnlineLoader.getInstance().onlineUsers = null;
            OnlineUserLoader.getInstance().clearCache();
            // Keep the remind flags across the cache wipe
            boolean showRemindTab = Cache.getInstance(ctx).get("showRemindTab", false);
            boolean showRemindDialog = Cache.getInstance(ctx).get("showRemindDialog", false);
            boolean showIconRemind = Cache.getInstance(ctx).get("showIconRemind", false);
            // clear removes every key, so the three flags are read first and written back
            // afterwards; a flag that was absent comes back as false because of the false default.
            Cache.getInstance(ctx).clear();
            Cache.getInstance(ctx).save("showRemindTab", showRemindTab);
            Cache.getInstance(ctx).save("showRemindDialog", showRemindDialog);
            Cache.getInstance(ctx).save("showIconRemind", showIconRemind);
            GlideUtil.clear(ctx);
            // PointCache is cleared from storage and then reset in memory, in that order.
            PointCache.clear(ctx);
            PointCache.reset();
        }
    }
}
