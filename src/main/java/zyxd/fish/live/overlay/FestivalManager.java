/*
 * One shared instance keeps the last dialog it built, so each show first dismisses a dialog still
 * on screen and then replaces it. The picture and jump addresses are read from UserConfigStore on
 * every call and not kept between calls.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.callenia.baselibrary.utils.LogUtil;

import java.io.File;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.banner.UserConfigStore;
import fish.live.utils.AppHelper2;

/**
 * The home activity (festival) dialog: the picture of the banner stored by the home banner
 * logic, taken from the downloaded copy when there is one. A tap opens the banner's page. Showing
 * it stamps the day, so it comes at most once a day.
 */
public final class FestivalManager {
    private static final FestivalManager instance = new FestivalManager();
    /**
     * Only used to dismiss the previous dialog when show runs again.
     */
    private Dialog dialog;

    private FestivalManager() {
    }

    public static FestivalManager getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String picUrl = (String) UserConfigStore.actDialogPicUrl.getValue(UserConfigStore.properties[100]);
        String jumpUrl = (String) UserConfigStore.actDialogPicJumpUrl.getValue(UserConfigStore.properties[101]);
        File local = new File(Environment.getExternalStorageDirectory() + "/yidui_splash/homeactivity.jpg");
        // Returning here does not stamp the time. An empty picture URL still shows when the local
        // file exists.
        if (TextUtils.isEmpty(picUrl) && !local.exists()) {
            LogUtil.d("首页活动弹框：无图片");
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Dialog festival = new Dialog(activity);
        festival.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // The width is fixed at 300dp. The height follows the picture because adjustViewBounds is
        // set.
        festival.setContentView(image, new ViewGroup.LayoutParams(AppHelper2.dpToPx(activity, 300f), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (festival.getWindow() != null) {
            // A transparent window background leaves only the picture visible.
            festival.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The local file wins even when a picture URL is stored.
        if (local.exists()) {
            Glide.with(activity).load(local).into(image);
        } else {
            Glide.with(activity).load(picUrl).into(image);
        }
        image.setOnClickListener(v -> {
            festival.dismiss();
            // With an empty jump URL, a tap only closes the dialog.
            if (!TextUtils.isEmpty(jumpUrl)) {
                AppHelper2.openWebPage(activity, jumpUrl, "");
            }
        });
        festival.setCanceledOnTouchOutside(true);
        festival.show();
        dialog = festival;
        // The stamp is the current time in milliseconds, written only after the dialog has been
        // shown.
        UserConfig.setActivityQiXiValue(System.currentTimeMillis());
    }
}
