/*
 * Screen where the user tunes three face-beauty values on a live camera preview, using one shared
 * seek bar. The field beautyType picks which value the bar drives, and the three tab rows switch
 * it. Every change goes through beautySetting, which saves the value in UserConfig, moves the bar
 * and, when the TRTCCloud instance and its beauty manager exist, applies it to the preview.
 * trtCloud is the shared state: initData or initTRTCCloud fetch it, onPause stops the preview, and
 * recycleBeauty stops it, drops the field and closes the page. Two EventBus subscribers on the
 * main thread restart the preview and reset all values to 50.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;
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
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import app.fish.live.event.RoomJoinEvent;
import fish.live.utils.AppUtil;
import fish.live.utils.DialogHelper;
import fish.live.utils.MSeekBar;

public final class BeautyActivityMan extends BaseActivity {
    /**
     * Kotlin property metadata for the lazily created dialogHelper, naming the property and its
     * getter signature.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyActivityMan.class), "dialogHelper", "getDialogHelper()Lzyxd/fish/live/utils/DialogHelper;"))};
    /**
     * Built through the shared factory lambda on the first getDialogHelper call, so no helper
     * exists until the reset text is tapped.
     */
    private final Lazy dialogHelper = LazyKt.lazy(BeautyActivityManDialogHelper.INSTANCE);
    /**
     * Which value the bar edits: 1 the beauty level, 2 whiteness, 3 ruddiness; beautySetting does
     * nothing for any other number. It starts at 1, matching the tab initView selects.
     */
    private int beautyType = 1;

    /**
     * Null until initData or initTRTCCloud fetch the shared instance, and set back to null by
     * recycleBeauty; every use checks it for null first.
     */
    private TRTCCloud trtCloud;

    /**
     * Saves 50 for all three values, reapplies whatever the UserConfig ...2 getters return, then
     * runs the selected type through beautySetting with 50. For example, with beautyType 2
     * whiteness is saved and applied at 50 and the bar moves to 50.
     */
    private final void beautyRest() {
        UserConfig.setBeautyLevelMan(50);
        UserConfig.setBeautyWhiteMan(50);
        UserConfig.setBeautyRuddyMan(50);

        setBeautyManager();

        beautySetting(beautyType, 50);
    }

    /**
     * The same step in three branches, picked by type: save process for that type, move the shared
     * bar to it, convert it with AppUtil.getBeautyFloat and pass it to the matching beauty-manager
     * setter, then log. When trtCloud or its beauty manager is null only the apply part is
     * skipped, so the save and the bar move still happen.
     */
    private final void beautySetting(int type, int process) {
        TXBeautyManager txBeautyManager;
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    UserConfig.setBeautyRuddyMan(process);
                    MSeekBar mSeekBar = findViewById(R.id.beauty_tencet_process);
                    mSeekBar.setProgress(process);
                    TRTCCloud tRTCCloud = trtCloud;
                    if (!(tRTCCloud == null || (txBeautyManager = tRTCCloud.getBeautyManager()) == null)) {
                        Float calcBeautyValue = AppUtil.getBeautyFloat(process);
                        txBeautyManager.setRuddyLevel(calcBeautyValue.floatValue());
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("腾讯红润参数：");
                    sb.append(process);
                    LogUtil.logWendy(sb.toString());
                }
                // A type other than 1, 2 or 3 ends here with nothing saved, moved or applied.
                return;
            }
            UserConfig.setBeautyWhiteMan(process);
            MSeekBar mSeekBar2 = findViewById(R.id.beauty_tencet_process);
            mSeekBar2.setProgress(process);
            TRTCCloud tRTCCloud2 = trtCloud;
            if (!(tRTCCloud2 == null || (txBeautyManager = tRTCCloud2.getBeautyManager()) == null)) {
                Float calcBeautyValue2 = AppUtil.getBeautyFloat(process);
                txBeautyManager.setWhitenessLevel(calcBeautyValue2.floatValue());
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("腾讯美白参数：");
            sb2.append(process);
            LogUtil.logWendy(sb2.toString());
            return;
        }
        UserConfig.setBeautyLevelMan(process);
        MSeekBar mSeekBar3 = findViewById(R.id.beauty_tencet_process);
        mSeekBar3.setProgress(process);
        TRTCCloud tRTCCloud3 = trtCloud;
        if (!(tRTCCloud3 == null || (txBeautyManager = tRTCCloud3.getBeautyManager()) == null)) {
            Float calcBeautyValue3 = AppUtil.getBeautyFloat(process);
            txBeautyManager.setBeautyLevel(calcBeautyValue3.floatValue());
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("腾讯美颜参数：");
        sb3.append(process);
        LogUtil.logWendy(sb3.toString());
    }

    private final DialogHelper getDialogHelper() {
        Lazy lazy = dialogHelper;
        return (DialogHelper) lazy.getValue();
    }

    /**
     * Reuses the held instance or fetches TRTCCloud.sharedInstance for this activity, then starts
     * the local preview with the front camera into pusher_tx_cloud_view. It runs from initView,
     * onResume and the delayed preview event.
     */
    private final void initTRTCCloud() {
        TRTCCloud tRTCCloud = trtCloud;
        if (tRTCCloud != null) {
            if (tRTCCloud == null) {
                return;
            }
        } else {
            tRTCCloud = TRTCCloud.sharedInstance((Context) this);
            trtCloud = tRTCCloud;
            if (tRTCCloud == null) {
                return;
            }
        }

        tRTCCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
    }

    /**
     * Stops the preview and clears the field before finishing. When trtCloud is already null it
     * does nothing, so this call does not finish the page in that case.
     */
    private final void recycleBeauty() {
        LogUtil.logLogic("腾讯美颜设置销毁");
        TRTCCloud tRTCCloud = trtCloud;
        if (tRTCCloud != null) {
            if (tRTCCloud != null) {
                tRTCCloud.stopLocalPreview();
            }
            trtCloud = null;
            finish();
        }
    }

    /**
     * Applies all three stored values from the UserConfig ...2 getters to the beauty manager
     * without touching the bar or beautyType. While trtCloud is null each block is skipped and the
     * call has no effect.
     */
    private final void setBeautyManager() {
        int beautyLevelMan2 = UserConfig.getBeautyLevelMan2();
        int beautyWhiteMan2 = UserConfig.getBeautyWhiteMan2();
        int beautyRuddyMan2 = UserConfig.getBeautyRuddyMan2();
        TXBeautyManager txBeautyManager = null;
        if (!(trtCloud == null || (txBeautyManager = trtCloud.getBeautyManager()) == null)) {
            Float calcBeautyValue = AppUtil.getBeautyFloat(beautyLevelMan2);
            txBeautyManager.setBeautyLevel(calcBeautyValue.floatValue());
        }
        if (!(trtCloud == null || (txBeautyManager = trtCloud.getBeautyManager()) == null)) {
            Float calcBeautyValue2 = AppUtil.getBeautyFloat(beautyWhiteMan2);
            txBeautyManager.setWhitenessLevel(calcBeautyValue2.floatValue());
        }
        if (!(trtCloud == null || (txBeautyManager = trtCloud.getBeautyManager()) == null)) {
            Float calcBeautyValue3 = AppUtil.getBeautyFloat(beautyRuddyMan2);
            txBeautyManager.setRuddyLevel(calcBeautyValue3.floatValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void BeautyPreview(String str) {
        // Any other string posted on the bus is ignored.
        if ("postBeautyOpenPreview".equals(str)) {
            LogUtil.d("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop");
            // The preview is restarted one second after the event, not immediately, and only if
            // the page is still shown then; one that returns later starts it in onResume.
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        initTRTCCloud();
                    }
                }
            }, 1000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void Beauty_cz(RoomJoinEvent roomJoinEvent) {
        LogUtil.logWendy("腾讯美颜：重置美颜");
        beautyRest();
    }

    @Override
    public final int attachLayoutRes() {
        return R.layout.beauty_layout_two;
    }

    public final int getBeautyType() {
        return beautyType;
    }

    /**
     * Fetches the shared engine without starting a preview, so the beauty-manager calls in
     * initView can reach it if this runs before them.
     */
    @Override
    public final void initData() {
        if (trtCloud == null) {
            trtCloud = TRTCCloud.sharedInstance((Context) this);
        }
    }

    @Override
    public final void initView() {
        // The top bar's back action goes through recycleBeauty, which stops the preview before
        // closing.
        AppUtil.setupTopBarSimple(this, "美颜设置", true, new ActionListener() {
            @Override
            public void callback(PageAction action) {
                recycleBeauty();
            }
        });

        // Stored values are applied first; then type 1 is selected and its stored level is written
        // back through beautySetting, which also places the bar on it before the listener is
        // attached.
        setBeautyManager();

        beautyType = 1;
        beautySetting(beautyType, UserConfig.getBeautyLevelMan2());
        MSeekBar mSeekBar = findViewById(R.id.beauty_tencet_process);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.logWendy("腾讯美颜进度条参数：" + progress);
                // Each reported change goes to the type selected at that moment, so switching tabs
                // changes which value later drags edit.
                beautySetting(getBeautyType(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        TextView textView = findViewById(R.id.beauty_reset_man);
        //点击重置所有美颜
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping only opens this dialog; no value is reset in this handler.
                getDialogHelper()
                        .showCloseLiveDialog(BeautyActivityMan.this);

            }
        });

        LinearLayout l1 = findViewById(R.id.lin_my);
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler selects its type and moves the bar to that type's stored value.
                // It gives its own icon the ...2 image and its text the highlight colour, while
                // the other two rows get the plain ones. The three handlers differ only in which
                // row is highlighted.
                beautyType = 1;
                MSeekBar mSeekBar2 = findViewById(R.id.beauty_tencet_process);
                mSeekBar2.setProgress(UserConfig.getBeautyLevelMan2());
                ImageView imageView = findViewById(R.id.beauty_bg1);
                imageView.setImageResource(R.mipmap.beauty_ic_mp2);
                ImageView imageView2 = findViewById(R.id.beauty_bg2);
                imageView2.setImageResource(R.mipmap.beauty_ic_mb);
                ImageView imageView3 = findViewById(R.id.beauty_bg3);
                imageView3.setImageResource(R.mipmap.beauty_ic_mp);
                TextView textView = findViewById(R.id.beauty_text1);
                textView.setTextColor(getResources().getColor(R.color.color_6e3af9_app));
                TextView textView2 = findViewById(R.id.beauty_text2);
                textView2.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView3 = findViewById(R.id.beauty_text3);
                textView3.setTextColor(getResources().getColor(R.color.color_ffffff_app));
            }
        });

        LinearLayout l2 = findViewById(R.id.lin_mb);
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 2 selects whiteness.
                beautyType = 2;
                MSeekBar mSeekBar2 = findViewById(R.id.beauty_tencet_process);
                mSeekBar2.setProgress(UserConfig.getBeautyWhiteMan2());
                ImageView imageView = findViewById(R.id.beauty_bg1);
                imageView.setImageResource(R.mipmap.beauty_ic_mp);
                ImageView imageView2 = findViewById(R.id.beauty_bg2);
                imageView2.setImageResource(R.mipmap.beauty_ic_mb2);
                ImageView imageView3 = findViewById(R.id.beauty_bg3);
                imageView3.setImageResource(R.mipmap.beauty_ic_mp);
                TextView textView = findViewById(R.id.beauty_text1);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView2 = findViewById(R.id.beauty_text2);
                textView2.setTextColor(getResources().getColor(R.color.color_6e3af9_app));
                TextView textView3 = findViewById(R.id.beauty_text3);
                textView3.setTextColor(getResources().getColor(R.color.color_ffffff_app));
            }
        });

        LinearLayout l3 = findViewById(R.id.lin_hr);
        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 3 selects ruddiness.
                beautyType = 3;
                MSeekBar mSeekBar2 = findViewById(R.id.beauty_tencet_process);
                mSeekBar2.setProgress(UserConfig.getBeautyRuddyMan2());
                ImageView imageView = findViewById(R.id.beauty_bg1);
                imageView.setImageResource(R.mipmap.beauty_ic_mp);
                ImageView imageView2 = findViewById(R.id.beauty_bg2);
                imageView2.setImageResource(R.mipmap.beauty_ic_mb);
                ImageView imageView3 = findViewById(R.id.beauty_bg3);
                imageView3.setImageResource(R.mipmap.beauty_ic_mp2);
                TextView textView = findViewById(R.id.beauty_text1);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView2 = findViewById(R.id.beauty_text2);
                textView2.setTextColor(getResources().getColor(R.color.color_ffffff_app));
                TextView textView3 = findViewById(R.id.beauty_text3);
                textView3.setTextColor(getResources().getColor(R.color.color_6e3af9_app));
            }
        });
        // Starts the preview once views and listeners are set up, fetching the engine if initData
        // has not.
        initTRTCCloud();
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs first; recycleBeauty then stops the preview and clears the
        // engine field.
        super.onBackPressed();
        recycleBeauty();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d("美颜设置页--挂断后加载视频幕布onResume--TRTCCloudStop");
        // Restarts the preview that onPause stopped; trtCloud is kept across a pause, so the same
        // instance is reused.
        initTRTCCloud();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The preview stops whenever the page is hidden or left, by the home key too; onResume
        // starts it again.
        if (trtCloud != null) {
            trtCloud.stopLocalPreview();
        }
    }

    public final void setBeautyType(int i) {
        beautyType = i;
    }

    @Override
    public final void start() {
    }

}
