/*
 * Sends one app-start init request for the current user through a lazily created singleton,
 * retrying after failures, and keeps a launch state that callers set and read. startInit resets
 * the retry count and sets launchState to 1 before sending, and markInitDone later sets it to 2.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;

public class AppInitManager {
    private static AppInitManager instance = null;
    private int retryCount;
    int status = 1;
    private int launchState = 1;

    /**
     * Double-checked locking on the class object creates the single instance on the first call.
     */
    public static AppInitManager getInstance() {
        if (instance == null) {
            synchronized (AppInitManager.class) {
                if (instance == null) {
                    instance = new AppInitManager();
                }
            }
        }
        return instance;
    }

    private AppInitManager() {
    }

    /**
     * With a user id of 0, no request is sent and no retry is scheduled.
     */
    private void initApp() {
        UserConfig userConfig = UserConfig.INSTANCE;
        long userId = UserConfig.getMUserId2();
        if (userId == 0) {
            return;
        }
        HttpApi.sendAppInit(userId, new CallbackAdapter() {
            @Override
            public final void onFail(String str, int i, int i2) {
                LogUtil.logLogic("应用启动初始化失败：" + retryCount);
                // startInit sets the counter to 0. The first three failures raise it to 1, 2 and 3
                // and retry each time. The fourth failure raises it to 4 and stops, so at most
                // four requests go out.
                retryCount = retryCount + 1;
                if (retryCount > 3) {
                    return;
                }
                LogUtil.logLogic("应用启动初始化失败重试：" + retryCount);
                initApp();
            }

            @Override
            public final void onSuccess(Object obj, String str, int i, int i2) {
                super.onSuccess(obj, str, i, i2);
                LogUtil.logLogic("应用启动初始化成功");
            }
        });
    }

    public final int getLaunchState() {
        return launchState;
    }

    public final synchronized void startInit(String str) {
        synchronized (AppInitManager.class) {
            retryCount = 0;
            LogUtil.logLogic("应用启动初始化 " + str);
            status = 1;
            launchState = 1;
            initApp();
        }
    }

    public final void markInitDone() {
        launchState = 2;
    }
}
