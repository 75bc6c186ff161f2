/*
 * Shows a local camera preview through the shared TRTCCloud instance and lets the user tune three
 * beauty parameters (level, whiteness, ruddiness) with a single slider. beautyType picks the
 * parameter the slider edits: a tab click sets the type and loads that parameter's saved value
 * into the slider, and the slider listener sends every change to beautySetting, which saves it in
 * UserConfig and pushes a converted value to the SDK beauty manager. The preview starts in
 * initView and onResume and stops in onPause, while recycleBeauty stops it, drops the TRTCCloud
 * reference and finishes the page. Two main-thread subscriber methods reset all values to 100 or
 * restart the preview after a delay.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.MSeekBar;
import app.fish.live.event.RoomJoinEvent;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;

/**
 * 美颜操作页
 */

public final class BeautyActivity extends BaseActivity {

    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyActivity.class), "dialogHelper", "getDialogHelper()Lzyxd/fish/live/utils/DialogHelper;"))};

    /**
     * Selects the parameter the slider edits: 1 is beauty level, 2 is whiteness, 3 is ruddiness;
     * any other value makes beautySetting change nothing.
     */
    private int beautyType = 1;
    /**
     * Holds the dialog helper until first use; DialogHelperProvider builds it on the first
     * getDialogHelper call.
     */
    private final Lazy dialogHelper$delegate = LazyKt.lazy((Function0) DialogHelperProvider.INSTANCE);

    /**
     * Null until initData or initTRTCCloud fetches the shared instance, and set back to null by
     * recycleBeauty; while null, every SDK call in this class is skipped.
     */
    private TRTCCloud trtCloud;


    public final int getBeautyType() {
        return beautyType;
    }

    public final void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.beauty_layout_two;
    }

    @Override
    public void initData() {
        // Fetches the shared instance only when none is held, so repeated calls keep the same
        // reference.
        if (trtCloud == null) {
            trtCloud = TRTCCloud.sharedInstance(this);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void initView() {

        // The top bar action closes the page through recycleBeauty, which stops the preview and
        // finishes only while trtCloud is still held.
        AppHelper2.setupTopBarSimple((Activity) this, "美颜设置", true, new ActionListener() {
            @Override
            public final void callback(PageAction pageAction) {
                recycleBeauty();
            }
        });
        // Pushes all three stored values to the SDK before the preview is started at the end of
        // this method.
        setBeautyManager();

        beautyType = 1;
        UserConfig userConfig = UserConfig.INSTANCE;
        // Runs before the slider listener is attached, so this progress change does not pass back
        // through beautySetting a second time.
        beautySetting(1, UserConfig.getBeautyLevel2());

        ((MSeekBar) findViewById(R.id.beauty_tencet_process)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.logWendy("腾讯美颜进度条参数：" + progress);
                beautySetting(getBeautyType(), progress);
            }
        });

        ((TextView) findViewById(R.id.beauty_reset_man)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset label does not reset values itself; it only opens a dialog through the
                // lazily created helper.
                getDialogHelper().showCloseLiveDialog(BeautyActivity.this);
            }
        });

        ((LinearLayout) findViewById(R.id.lin_my)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is set before setProgress so the listener applies the value to the
                // right parameter; for example, with saved level 40 the slider moves to 40, and
                // beautySetting(1, 40) saves 40 and sends calcBeautyValue(40) to setBeautyLevel.
                setBeautyType(1);
                MSeekBar mSeekBar = (MSeekBar) findViewById(R.id.beauty_tencet_process);
                Intrinsics.checkExpressionValueIsNotNull(mSeekBar, "beauty_tencet_process");
                UserConfig userConfig = UserConfig.INSTANCE;
                mSeekBar.setProgress(UserConfig.getBeautyLevel2());
                // The selected tab gets the icon ending in 2 and color_6e3af9_app text; the other
                // two get their plain icons and color_ffffff_app text.
                ImageView imageView = (ImageView) findViewById(R.id.beauty_bg1);
                imageView.setImageResource(R.mipmap.beauty_ic_mp2);
                ImageView imageView2 = (ImageView) findViewById(R.id.beauty_bg2);
                imageView2.setImageResource(R.mipmap.beauty_ic_mb);
                ImageView imageView3 = (ImageView) findViewById(R.id.beauty_bg3);
                imageView3.setImageResource(R.mipmap.beauty_ic_mp);
                TextView textView = (TextView) findViewById(R.id.beauty_text1);
                textView.setTextColor(getResources().getColor(R.color.color_6e3af9_app));
                TextView textView2 = (TextView) findViewById(R.id.beauty_text2);
                textView2.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView3 = (TextView) findViewById(R.id.beauty_text3);
                textView3.setTextColor(getResources().getColor(R.color.color_ffffff_app));
            }
        });

        ((LinearLayout) findViewById(R.id.lin_mb)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for whiteness: with saved whiteness 60, the slider moves to 60 and
                // the listener calls beautySetting(2, 60), which sends calcBeautyValue(60) to
                // setWhitenessLevel.
                setBeautyType(2);
                MSeekBar mSeekBar = (MSeekBar) findViewById(R.id.beauty_tencet_process);
                Intrinsics.checkExpressionValueIsNotNull(mSeekBar, "beauty_tencet_process");
                UserConfig userConfig = UserConfig.INSTANCE;
                mSeekBar.setProgress(UserConfig.getBeautyWhite2());

                ImageView imageView = (ImageView) findViewById(R.id.beauty_bg1);
                imageView.setImageResource(R.mipmap.beauty_ic_mp);

                ImageView imageView2 = (ImageView) findViewById(R.id.beauty_bg2);
                imageView2.setImageResource(R.mipmap.beauty_ic_mb2);

                ImageView imageView3 = (ImageView) findViewById(R.id.beauty_bg3);
                imageView3.setImageResource(R.mipmap.beauty_ic_mp);
                TextView textView = (TextView) findViewById(R.id.beauty_text1);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff_app));

                TextView textView2 = (TextView) findViewById(R.id.beauty_text2);
                textView2.setTextColor(getResources().getColor(R.color.color_6e3af9_app));

                TextView textView3 = (TextView) findViewById(R.id.beauty_text3);
                textView3.setTextColor(getResources().getColor(R.color.color_ffffff_app));
            }
        });
        ((LinearLayout) findViewById(R.id.lin_hr)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for ruddiness, which the listener routes to setRuddyLevel.
                setBeautyType(3);
                MSeekBar mSeekBar = (MSeekBar) findViewById(R.id.beauty_tencet_process);
                Intrinsics.checkExpressionValueIsNotNull(mSeekBar, "beauty_tencet_process");
                UserConfig userConfig = UserConfig.INSTANCE;
                mSeekBar.setProgress(UserConfig.getBeautyRuddy2());

                ImageView imageView = (ImageView) findViewById(R.id.beauty_bg1);
                imageView.setImageResource(R.mipmap.beauty_ic_mp);

                ImageView imageView2 = (ImageView) findViewById(R.id.beauty_bg2);
                imageView2.setImageResource(R.mipmap.beauty_ic_mb);

                ImageView imageView3 = (ImageView) findViewById(R.id.beauty_bg3);
                imageView3.setImageResource(R.mipmap.beauty_ic_mp2);
                TextView textView = (TextView) findViewById(R.id.beauty_text1);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView2 = (TextView) findViewById(R.id.beauty_text2);
                textView2.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView3 = (TextView) findViewById(R.id.beauty_text3);
                textView3.setTextColor(getResources().getColor(R.color.color_6e3af9_app));
            }
        });

        // Starts the preview once the listeners and the initial values are in place.
        initTRTCCloud();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; it stops the preview and clears trtCloud, so the
        // later onPause finds nothing to stop.
        recycleBeauty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void Beauty_cz(RoomJoinEvent roomJoinEvent) {
        Intrinsics.checkParameterIsNotNull(roomJoinEvent, "event");
        LogUtil.logWendy("腾讯美颜：重置美颜");
        beautyRest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void BeautyPreview(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only the exact string "postBeautyOpenPreview" triggers the delayed restart; every other
        // String event is ignored.
        if (!Intrinsics.areEqual("postBeautyOpenPreview", event)) {
            return;
        }
        LogUtil.d("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop");
        // The preview restarts 1000 ms after the event, not at once, and only if the page is still
        // shown then. A page left meanwhile keeps it off; one that returns starts it in onResume.
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    initTRTCCloud();
                }
            }
        }, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("美颜设置页--挂断后加载视频幕布onResume--TRTCCloudStop");
        // Restarts the preview each time the page returns; if recycleBeauty cleared trtCloud,
        // initTRTCCloud fetches the shared instance again.
        initTRTCCloud();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview stops whenever the page is hidden or left, however it is left; onResume
        // starts it again.
        if (trtCloud != null) {
            trtCloud.stopLocalPreview();
        }
    }

    /**
     * Starts the local preview into pusher_tx_cloud_view with the front camera (first argument
     * true), fetching the shared instance first when none is held.
     */
    private final void initTRTCCloud() {
        if (trtCloud != null) {
            TRTCCloud tRTCCloud = this.trtCloud;
            if (tRTCCloud == null) {
                return;
            }
            tRTCCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
            return;
        }
        trtCloud = TRTCCloud.sharedInstance(this);
        TRTCCloud tRTCCloud = trtCloud;
        if (tRTCCloud != null) {
            tRTCCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
        }
    }

    /**
     * Does nothing when trtCloud is already null, so a back press after the top bar action neither
     * stops the preview again nor calls finish a second time.
     */
    private final void recycleBeauty() {
        LogUtil.logLogic("腾讯美颜设置销毁");
        if (trtCloud != null) {
            TRTCCloud driver = trtCloud;
            if (driver != null) {
                driver.stopLocalPreview();
            }
            // Clearing the reference makes the beauty and preview calls in this class skip the SDK
            // until initTRTCCloud fetches it again.
            trtCloud = null;
            finish();
        }
    }


    /**
     * Saves 100 for all three parameters and pushes them with setBeautyManager; beautySetting then
     * moves the slider to 100 for the current type. For example, with type 3 the ruddiness is
     * saved as 100 again and the slider shows 100.
     */
    private final void beautyRest() {
        UserConfig userConfig = UserConfig.INSTANCE;
        UserConfig.setBeautyLevel(100);
        UserConfig userConfig1 = UserConfig.INSTANCE;
        UserConfig.setBeautyWhite(100);
        UserConfig userConfig2 = UserConfig.INSTANCE;
        UserConfig.setBeautyRuddy(100);
        setBeautyManager();
        beautySetting(beautyType, 100);
    }

    /**
     * Shared path for the slider and for reset. The value is always saved and shown on the slider.
     * The SDK gets the value converted by AppHelper2.calcBeautyValue, and only when trtCloud and
     * its beauty manager exist. A type other than 1, 2 or 3 changes nothing.
     */
    private final void beautySetting(int type, int process) {
        // Types 2 and 3 are handled in this block and return early; type 1 falls through to the
        // code after it.
        if (type != 1) {
            if (type == 2) {
                UserConfig userConfig = UserConfig.INSTANCE;
                UserConfig.setBeautyWhite(process);


                MSeekBar mSeekBar = (MSeekBar) findViewById(R.id.beauty_tencet_process);
                Intrinsics.checkExpressionValueIsNotNull(mSeekBar, "beauty_tencet_process");
                mSeekBar.setProgress(process);

                // Saving and moving the slider happen even when trtCloud is null; only the SDK
                // update is skipped.
                if (trtCloud != null) {
                    TRTCCloud driverTxCloudManager = trtCloud;
                    if (driverTxCloudManager != null) {
                        TXBeautyManager beautyManager = driverTxCloudManager.getBeautyManager();
                        if (beautyManager != null) {
                            Float whiteFloat = AppHelper2.calcBeautyValue(process);
                            Intrinsics.checkExpressionValueIsNotNull(whiteFloat, "AppUtil.getBeautyFloat(process)");
                            beautyManager.setWhitenessLevel(whiteFloat);
                        }
                    }
                }
                LogUtil.logWendy("腾讯美白参数：" + process);
                return;
            } else if (type == 3) {
                UserConfig userConfig2 = UserConfig.INSTANCE;
                UserConfig.setBeautyRuddy(process);

                MSeekBar mSeekBar2 = (MSeekBar) findViewById(R.id.beauty_tencet_process);
                Intrinsics.checkExpressionValueIsNotNull(mSeekBar2, "beauty_tencet_process");
                mSeekBar2.setProgress(process);

                if (trtCloud != null) {
                    TRTCCloud driverTxCloudManager2 = trtCloud;
                    if (driverTxCloudManager2 != null) {
                        TXBeautyManager beautyManager2 = driverTxCloudManager2.getBeautyManager();
                        if (beautyManager2 != null) {
                            Float ruddyFloat = AppHelper2.calcBeautyValue(process);
                            Intrinsics.checkExpressionValueIsNotNull(ruddyFloat, "AppUtil.getBeautyFloat(process)");
                            beautyManager2.setRuddyLevel(ruddyFloat);
                        }
                    }
                }
                LogUtil.logWendy("腾讯红润参数：" + process);
                return;
            } else {
                return;
            }
        }
        // Type 1 path: saves the beauty level, shows it on the slider and sends the converted
        // value to setBeautyLevel.
        UserConfig userConfig3 = UserConfig.INSTANCE;
        UserConfig.setBeautyLevel(process);

        MSeekBar mSeekBar3 = (MSeekBar) findViewById(R.id.beauty_tencet_process);
        Intrinsics.checkExpressionValueIsNotNull(mSeekBar3, "beauty_tencet_process");
        mSeekBar3.setProgress(process);

        if (trtCloud != null) {
            TRTCCloud driverTxCloudManager3 = trtCloud;
            if (driverTxCloudManager3 != null) {
                TXBeautyManager beautyManager3 = driverTxCloudManager3.getBeautyManager();
                if (beautyManager3 != null) {
                    Float levelFloat = AppHelper2.calcBeautyValue(process);
                    Intrinsics.checkExpressionValueIsNotNull(levelFloat, "AppUtil.getBeautyFloat(process)");
                    beautyManager3.setBeautyLevel(levelFloat);
                }
            }
        }
        LogUtil.logWendy("腾讯美颜参数：" + process);
    }

    /**
     * Reads the three stored values and pushes each to the SDK after converting it with
     * calcBeautyValue; with no trtCloud nothing is sent, and the stored values are never changed
     * here.
     */
    private final void setBeautyManager() {
        UserConfig userConfig = UserConfig.INSTANCE;
        int beautyLevel2 = UserConfig.getBeautyLevel2();
        UserConfig userConfig2 = UserConfig.INSTANCE;
        int beautyWhite2 = UserConfig.getBeautyWhite2();
        UserConfig userConfig3 = UserConfig.INSTANCE;
        int beautyRuddy2 = UserConfig.getBeautyRuddy2();
        if (trtCloud != null) {
            TRTCCloud driverTxCloudManager = trtCloud;
            if (driverTxCloudManager != null) {
                TXBeautyManager beautyManager = driverTxCloudManager.getBeautyManager();
                if (beautyManager != null) {
                    Float levelFloat = AppHelper2.calcBeautyValue(beautyLevel2);
                    Intrinsics.checkExpressionValueIsNotNull(levelFloat, "AppUtil.getBeautyFloat(level)");
                    beautyManager.setBeautyLevel(levelFloat);
                }
            }
            // Reads trtCloud again and asks for the beauty manager again before each parameter, so
            // a null manager skips only that one parameter.
            driverTxCloudManager = trtCloud;
            if (driverTxCloudManager != null) {
                TXBeautyManager beautyManager2 = driverTxCloudManager.getBeautyManager();
                if (beautyManager2 != null) {
                    Float whiteFloat = AppHelper2.calcBeautyValue(beautyWhite2);
                    Intrinsics.checkExpressionValueIsNotNull(whiteFloat, "AppUtil.getBeautyFloat(white)");
                    beautyManager2.setWhitenessLevel(whiteFloat);
                }
            }
            driverTxCloudManager = trtCloud;
            if (driverTxCloudManager != null) {
                TXBeautyManager beautyManager3 = driverTxCloudManager.getBeautyManager();
                if (beautyManager3 != null) {
                    Float ruddyFloat = AppHelper2.calcBeautyValue(beautyRuddy2);
                    Intrinsics.checkExpressionValueIsNotNull(ruddyFloat, "AppUtil.getBeautyFloat(ruddy)");
                    beautyManager3.setRuddyLevel(ruddyFloat);
                }
            }
        }
    }

    /**
     * The first call builds the helper through DialogHelperProvider; later calls return the same
     * instance, since the default Kotlin lazy is synchronized and computes its value once.
     */
    private final LiveDialogHelper getDialogHelper() {
        Lazy lazy = this.dialogHelper$delegate;
        return (LiveDialogHelper) lazy.getValue();
    }

}
