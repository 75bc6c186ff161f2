/*
 * Shows a splash image loaded from a fixed path under external storage, with a skip countdown,
 * then leaves through PageNavigator.openPage with page 9. onCreate sets the layout, reads the
 * image path and jump URL, and posts a countdown runnable on the shared ZyBaseAgent.HANDLER. After
 * that, the view setup wires the background tap and the skip button. There are three ways to
 * leave: the count reaching zero, the skip button, or a background tap that opens MyWebPage (only
 * when a jump URL is set). Each one removes the runnable before navigating, and back press and
 * onDestroy remove it too.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.HashMap;
import java.util.Map;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.overlay.PageNavigator;
import fish.live.utils.AppHelper2;
import fish.live.utils.ThrottleClickListener;
import zyxd.fish.live.web.MyWebPage;
import zyxd.fish.live.web.WebViewHelper;

/**
 * 开屏页面
 */
public final class AdvertiseActivity extends MyBaseActivity2 {

    private final String TAG = "InitAdvActivity";
    private String advLocalPicUrl = "";
    private String advJumpUrl = "";
    /**
     * Built once by initTaskRunnable and posted on the shared handler. removeTaskRunnable takes it
     * off before every navigation.
     */
    private Runnable taskRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG + "onCreate:liangyaun_baidu");
        AppUtils.setTransBg(this);
        setContentView(R.layout.activity_splash_qixi);

        ChannelChecker.check(this, UserConfig.isLogin2());
        // initData must run before initView, because initView reads the image path and jump URL
        // that initData sets.
        initData();
        initView();
    }

    private void initData() {
        // Only loadGlideBg reads this path; nothing in this class writes the file.
        advLocalPicUrl = Environment.getExternalStorageDirectory() + "/yidui_splash/advertise.jpg";
        // May be null; jumpAdvertiseWebViewPage treats a null URL the same as a blank one.
        advJumpUrl = (String) UserConfig.advertiseJumpUrl.getValue(UserConfig.properties[98]);
        initTaskRunnable();
        //延迟一秒
        ZyBaseAgent.HANDLER.postDelayed(taskRunnable, 1000);
    }

    private void initTaskRunnable() {
        // Countdown in seconds, shared with the runnable below
        final int[] nowCount = {4};
        // Trace: the first run, at 1s, drops the count to 3 and shows 跳过3s. The next runs show 2
        // and 1, and the run at 4s shows 跳过0s and navigates.
        taskRunnable = new Runnable() {
            @Override
            public void run() {
                nowCount[0]--;
                if (nowCount[0] >= 0 && 4 >= nowCount[0]) {
                    TextView splash_jump_time = (TextView) findViewById(R.id.splash_jump_time);
                    splash_jump_time.setText((CharSequence) ("跳过" + nowCount[0] + "s"));
                }
                // Only the exact value zero triggers navigation, so the page opens once from this
                // path.
                if (nowCount[0] == 0) {
                    LogUtil.d(TAG, "倒计时结束进入登录注册页---" + nowCount[0]);
                    removeTaskRunnable();
                    jumpToLoginPage();
                }
                ZyBaseAgent.HANDLER.postDelayed(this, 1000);
            }
        };
    }

    private void initView() {
        loadGlideBg();
        jumpNextClick();
        jumpAdvertiseWebViewPage();
    }


    /**
     * 如果设置了跳转地址就跳转h5界面    如果什么都没有就不做任何操作
     */
    private void jumpAdvertiseWebViewPage() {
        // A null URL, or one for which StringsKt.isBlank returns true, leaves the background not clickable, so
        // only the countdown or the skip button leaves this page.
        if ((advJumpUrl == null ? true : StringsKt.isBlank(advJumpUrl))) {
            ImageView splash_img_bg = (ImageView) findViewById(R.id.splash_img_bg);
            splash_img_bg.setClickable(false);
        } else {
            ImageView splash_img_bg2 = (ImageView) findViewById(R.id.splash_img_bg);
            splash_img_bg2.setClickable(true);
            ImageView splash_img_bg3 = (ImageView) findViewById(R.id.splash_img_bg);

            splash_img_bg3.setOnClickListener(new ThrottleClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LogUtil.d(TAG, "背景点击事件");
                    AppHelper2.recordStatEvent(AdvertiseActivity.this, "click_SplashScreen");
                    // Stops the countdown first, so the timer cannot also open the next page while
                    // the web page is showing.
                    removeTaskRunnable();
                    Map<String, Object> map = new HashMap<String, Object>();
                    String str = WebViewHelper.TITLE_KEY;
                    map.put(str, "活动");
                    String str2 = WebViewHelper.URL_KEY;
                    map.put(str2, advJumpUrl);
                    // The value sent under splashAdvertise follows UserConfig.isLogin2 at the
                    // moment of the tap, not at onCreate.
                    map.put("splashAdvertise", UserConfig.isLogin2() ? "Home" : "Login");
                    AppUtils.startActivity(AdvertiseActivity.this, MyWebPage.class, map, true);
                }
            }));
        }
    }

    /**
     * 时间点击事件
     */
    private void jumpNextClick() {
        LinearLayout splash_jump_time_ll = (LinearLayout) findViewById(R.id.splash_jump_time_ll);
        splash_jump_time_ll.setOnClickListener(new ThrottleClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogUtil.d(TAG, "跳过点击事件");
                AppHelper2.recordStatEvent(AdvertiseActivity.this, "click_SplashScreen_JumpBT");
                // Removes the countdown the same way as the zero-count path, so skipping does not
                // lead to a second navigation.
                removeTaskRunnable();
                jumpToLoginPage();
            }
        }));
    }

    /**
     * 跳转登录注册页
     */
    private void jumpToLoginPage() {
        LogUtil.d(TAG, "跳转登录注册页");
        PageNavigator.openPage(this, 9, true);
    }

    /**
     * 加载图片
     */
    private void loadGlideBg() {
        LogUtil.d(TAG, "加载本地闪屏图片" + advLocalPicUrl);
        GlideUtil.loadIv(this, (ImageView) findViewById(R.id.splash_img_bg), advLocalPicUrl);
    }


    /**
     * 移除倒计时
     */
    private void removeTaskRunnable() {
        // taskRunnable is null only if this runs before initData. Otherwise removeCallbacks drops
        // any pending post of it on the shared handler.
        if (taskRunnable != null) {
            LogUtil.d(TAG, "移除定时任务");
            ZyBaseAgent.HANDLER.removeCallbacks(taskRunnable);
        }
    }


    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "退出应用");
        removeTaskRunnable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the shared handler could still run the runnable, which looks up this
        // activity's views, after destroy.
        removeTaskRunnable();
        LogUtil.d(TAG, "onDestroy");
    }
}
