/*
 * Records which bottom menu tab is selected in Constants.bottomMenuIndex and drives TvWallView
 * from it: tab 1 shows the wall, tabs 2 to 4 pause it. Tab 3 also reloads the current user's info.
 * fetchUserInfo loads that info through UserInfoManager and copies the VIP and SVIP state, quiet
 * mode, the mixed-flow flag and, for sex 0, the video time limit into UserConfig and CacheData. It
 * then forwards the result to an optional listener.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.home.UserInfoManager;

/**
 * 底部菜单选择与用户信息同步
 */
public final class MenuManager {

    /**
     * 底部菜单点击
     */
    public static void selectBottomMenu(int menuIndex) {
        // An index outside 1 to 4 changes nothing, neither the stored index nor the TV wall.
        if (menuIndex == 1) {
            Constants.bottomMenuIndex = 1;
            TvWallView.getInstance().show(null, -1);
        } else if (menuIndex == 2) {
            Constants.bottomMenuIndex = 2;
            TvWallView.getInstance().pause();
        } else if (menuIndex == 3) {
            Constants.bottomMenuIndex = 3;
            TvWallView.getInstance().pause();
            String tag = "--doChat--";
            // No listener is passed, so selecting tab 3 only refreshes the cached user settings.
            fetchUserInfo(tag, null);
        } else if (menuIndex == 4) {
            Constants.bottomMenuIndex = 4;
            TvWallView.getInstance().pause();
        }
    }

    public static void fetchUserInfo(String tag, DetailedResultListener listener) {
        LogUtil.d(tag, "---MenuManager---");
        // The user id comes from UserConfig.getMUserId2, so the info loaded is the current user's
        // own.
        UserInfoManager.getInstance().loadUserInfo(UserConfig.getMUserId2(), new DetailedResultListener() {
            @Override
            public void onSuccess(Object data, String obj, int code, int ic) {
                // A null result returns before the listener is called, so the caller's onSuccess
                // is not called for empty data.
                if (data == null) {
                    return;
                }
                UserInfo userInfo = (UserInfo) data;
                if (userInfo == null) {
                    return;
                }
                LogUtil.d(tag, String.valueOf(userInfo));
                UserConfig.setVip(userInfo.isVip());
                UserConfig.setVipExpirationTime(userInfo.getVipTimestamp());
                UserConfig.setSVip(userInfo.isSvip());
                UserConfig.setSvipExpirationTime(userInfo.getSVipTimestamp());
                String tmp = "勿扰模式入口开关--" + userInfo.getQuietModel() + "--是否客户端混流：" + userInfo.getMixedFlow();
                LogUtil.d(tag, tmp);
                UserConfig.setSvipDisturbSwitch(userInfo.getQuietModel());
                CacheData.INSTANCE.setMixVideo(userInfo.getMixedFlow());
                // The video time is overwritten with limitSecond only when getMSex2 returns 0; any
                // other value keeps the stored setting.
                if (UserConfig.getMSex2() == 0) {
                    UserConfig.setVideoTime(userInfo.getLimitSecond());
                }
                // The listener runs after every UserConfig and CacheData update, so it reads the
                // fresh values.
                if (listener != null) {
                    listener.onSuccess(data, obj, code, ic);
                }
            }

            @Override
            public void onFail(String obj, int code, int inputCode) {
                LogUtil.d(tag, "请求失败--" + obj + code);
                if (listener != null) {
                    listener.onFail(obj, code, inputCode);
                }
            }
        });
    }

}
