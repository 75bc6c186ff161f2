/*
 * Decides where the app goes at launch. It stops at once when Constants.answerFinish is false. A
 * notification intent belonging to the logged-in user is forwarded straight to its handler.
 * Otherwise it chooses between the splash ad page and the login page, and the ad page wins only
 * when a cached end time is not yet past and the ad image exists on external storage.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;

import java.io.File;

import kotlin.text.StringsKt;
import zyxd.fish.live.cache.UserCache;
import zyxd.fish.live.manager.LoginManager;
import zyxd.fish.live.manager.PageManager;
import fish.live.utils.CommonUtil;

/**
 * 闪屏页面
 */
public final class SplashActivity extends MyBaseActivity2 {

    private final String TAG = "启动页：";

    /** 比较日期大小 */
    private boolean comparisonDate(String compareDate) {
        // Compares the stored value with the current time in milliseconds as decimal strings,
        // returning true when the stored value sorts equal or later. A null argument throws inside
        // the try and yields false.
        boolean isStartTime = false;
        try {
            String startTime = (String.valueOf(System.currentTimeMillis()));
            int curInt = compareDate.compareTo(startTime);
            if (curInt >= 0) {
                isStartTime = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "比较日期大小异常：" + e);
        }
        return isStartTime;
    }

    /** 进入闪屏广告页面 */
    private void jumpAdvertiseActivityPage() {
        LogUtil.d(TAG, "跳转闪屏广告页");
        AppUtils.startActivity(this, AdvertiseActivity.class, true);
    }

    /** 进入登录注册页面 */
    private void jumpToLoginPage() {
        LogUtil.d(TAG, "跳转登录注册页");
        LoginManager.jumpToLogin((Activity) this, 9, true);
    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "退出应用");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the window draws no default background behind the
        // splash.
        getWindow().setBackgroundDrawable(null);//背景色置空
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG + "onCreate:sample_baidu");
        LogUtil.logLogic("开屏页 onCreate");
        if (!Constants.answerFinish) {
            LogUtil.logLogic("开屏页 !Constants.answerFinish");
            finish();
            return;
        }
        Intent intent = getIntent();
        if (AppUtils.isFromNotify(intent)) { //推送进来
            LogUtil.logLogic("开屏页 isFromNotify");
            if (CacheDataUtils.INSTANCE.getLoginState()) { //已经登录了
                // myselfId defaults to 0 when the extra is missing. The notification is handled
                // directly only when it matches the cached user id; otherwise launch continues
                // normally.
                long myselfId = intent.getLongExtra("myselfId", 0);
                LogUtil.logLogic("开屏页 loginState：" + UserCache.getUserId() + "_" + myselfId);
                if (UserCache.getUserId() == myselfId) {
                    LogUtil.logLogic("开屏页 当前的用户id和通知栏用户id:" + UserCache.getUserId() + " _" + intent.getStringExtra("userId"));
                    CommonUtil.handleNotifyIntent(this, intent);
                    finish();
                    return;
                }
            }
        }
        LogUtil.logLogic("开屏页 next");
        PageManager.getInstance().setCurrentPage("splash");
        initShowAdvPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(4);
        }
        LogUtil.logLogic("开屏页 onStart");
    }

    /** 获取本地闪屏广告地址和过期时间 */
    private void initShowAdvPage() {
        String endTime = (String) UserCache.splashAdEndTime.getValue(UserCache.delegatedProperties[96]);

        String advPath = Environment.getExternalStorageDirectory() + "/yidui_splash/advertise.jpg";

        LogUtil.d(TAG, "比较-" + comparisonDate(endTime) + "---时间--" + endTime + "--地址---" + advPath);
        File advFile = new File(advPath);
        // A missing or blank end time, an end time already passed, or a missing image file each
        // send the user to login instead.
        if (endTime == null || StringsKt.isBlank(endTime) || (!comparisonDate(endTime) || !advFile.exists())) { // 广告已过期 || 本地无广告
            jumpToLoginPage();
        } else {
            LogUtil.d(TAG, "闪屏未过期");
            //跳转闪屏广告页
            jumpAdvertiseActivityPage();
        }
    }
}
