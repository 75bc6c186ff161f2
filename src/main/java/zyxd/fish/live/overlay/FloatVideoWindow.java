package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

import zyxd.fish.live.App;
import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;

/**
 * The minimised video call: a small floating window that shows the other side's video over the
 * app while the call page is in the background. A tap opens the call page again. The video side
 * of VoiceFloatWindow.
 */
public final class FloatVideoWindow {

    private static WindowManager windowManager;
    private static WeakReference<FrameLayout> floatViewRef;
    private static WeakReference<View> coverRef;
    private static String remoteId;
    private static boolean closeVideo;
    private static boolean sexRemind;

    private FloatVideoWindow() {
    }

    /**
     * Shows the window over activity's screen and renders anchorId's video in it. closeVideo tells
     * whether the other side has turned its camera off, which shows a cover instead.
     */
    public static void show(Activity activity, Context context, int videoType, long anchorId, boolean closeVideo, boolean isCaller) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        FloatVideoWindow.closeVideo = closeVideo;
        remoteId = String.valueOf(anchorId);
        windowManager = activity.getWindowManager();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = AppHelper2.dpToPx(activity, 100.0f);
        params.height = AppHelper2.dpToPx(activity, 150.0f);
        params.gravity = Gravity.TOP | Gravity.RIGHT;

        FrameLayout floatView = new FrameLayout(activity);
        floatView.setBackgroundColor(Color.BLACK);
        TXCloudVideoView videoView = new TXCloudVideoView(activity);
        floatView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView cover = new TextView(activity);
        cover.setBackgroundColor(Color.DKGRAY);
        cover.setTextColor(Color.WHITE);
        cover.setGravity(Gravity.CENTER);
        cover.setText("对方已关闭摄像头");
        floatView.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        floatViewRef = new WeakReference<>(floatView);
        coverRef = new WeakReference<>(cover);
        updateCover();

        floatView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, isCaller ? CallActivity.class : AnswerActivity.class);
            activity.startActivity(intent);
        });
        try {
            windowManager.addView(floatView, params);
        } catch (Exception e) {
            LogUtil.logLogic("视频悬浮窗添加失败：" + e.getMessage());
            return;
        }
        App.getVideoManager().startRemoteView(remoteId, videoView);
        Constants.isShowFloatVideo = true;
        UserConfig.setWindow(true);
        LogUtil.logLogic("视频悬浮窗显示：" + videoType + "_" + anchorId);
    }

    /** The call page is in front again: the window goes, the page shows the video itself. */
    public static void resume() {
        dismiss();
    }

    public static void dismiss() {
        FrameLayout floatView = floatViewRef != null ? floatViewRef.get() : null;
        if (floatView != null && windowManager != null && floatView.getParent() != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (floatViewRef != null) {
            floatViewRef.clear();
            floatViewRef = null;
        }
        if (coverRef != null) {
            coverRef.clear();
            coverRef = null;
        }
        windowManager = null;
        Constants.isShowFloatVideo = false;
    }

    /** The call has ended: the window goes and the remote video stops. */
    public static void destroy() {
        dismiss();
        if (remoteId != null) {
            App.getVideoManager().stopRemoteView(remoteId);
            remoteId = null;
        }
        closeVideo = false;
        sexRemind = false;
        UserConfig.setWindow(false);
    }

    /** The other side's reminder is on or off; while on, the video is covered. */
    public static void setSexRemind(Context context, boolean open) {
        sexRemind = open;
        updateCover();
    }

    public static void setCloseVideo(boolean closed) {
        closeVideo = closed;
        updateCover();
    }

    private static void updateCover() {
        View cover = coverRef != null ? coverRef.get() : null;
        if (cover != null) {
            cover.setVisibility(closeVideo || sexRemind ? View.VISIBLE : View.GONE);
        }
    }
}
