/*
 * Plays a video from a path in a cancelable dialog, streaming it through the HttpProxyCacheServer
 * URL from VideoPlayerManager. Opening turns the current Activity's status bar black. Preparing
 * seeks to the given position, and playback starts looping at half volume only after the seek
 * completes. Tapping the layout stores the reached position in playPosition, stops playback,
 * restores the status bar styling and dismisses.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.core.view.ViewCompat;

import com.danikula.videocache.HttpProxyCacheServer;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.VideoPlayerManager;

public final class VideoDialog extends Dialog {

    /**
     * Position in milliseconds reached when the user tapped to close, for the caller to read after
     * dismissal; 0 until then.
     */
    public int playPosition;

    public VideoDialog(Context context, String path, int position) {
        super(context, R.style.myVideoDialogThem);
        Activity activity = ZyBaseAgent.getActivity();
        //播放视频时将状态栏设为黑色
        if (activity != null) {
            try {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.BLACK);
                }
                // Requests insets again on the content's first child so its layout reacts to the
                // changed status bar flags; an empty content view is skipped.
                ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) ViewCompat.requestApplyInsets(mChildView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setCancelable(true);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.my_dialog_video_layout, null);
        VideoView videoView = dialogLayout.findViewById(R.id.videoDialog);
        videoView.setVisibility(View.VISIBLE);
        HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxy(context);
        // With no proxy, no content view is added, so the dialog has no video in it.
        if (proxy != null) {
            videoView.setVideoPath(proxy.getProxyUrl(path));
            videoView.setOnPreparedListener(mp -> prepareVideo(position, videoView, mp));
            dialogLayout.setOnClickListener(v -> onVideoClick(videoView, v));
            FrameLayout.LayoutParams Params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            Params.gravity = Gravity.CENTER;
            videoView.setLayoutParams(Params);
            RelativeLayout.LayoutParams vto3 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(dialogLayout, vto3);
        }
    }

    private void onVideoClick(VideoView view, View v) {
        view.pause();
        // Reads the position after pausing and before stopPlayback, because stopPlayback releases
        // the player.
        playPosition = view.getCurrentPosition();
        view.stopPlayback();
        Activity activity = ZyBaseAgent.getActivity();
        if (activity != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activity.getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call replaces the flags set above, leaving a fullscreen layout with a light
            // status bar and without LAYOUT_STABLE.
            try {
                //恢复状态栏白底黑字
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dismiss still runs if a status bar call throws, because each call is wrapped separately.
        dismiss();
    }

    /**
     * Playback starts only after the seek from prepareVideo has finished, so it begins at the
     * requested position; the info listener then clears the view's background once rendering
     * starts.
     */
    private static void onSeekComplete(VideoView view, MediaPlayer mp) {
        mp.setLooping(true);
        view.setFocusable(true);
        view.start();
        mp.setVolume(0.5f, 0.5f);
        view.setOnInfoListener((mediaPlayer, what, extra) -> onVideoInfo(view, mediaPlayer, what, extra));
    }

    private static void prepareVideo(int position, VideoView view, MediaPlayer mp) {
        mp.seekTo(position);
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        mp.setOnSeekCompleteListener(mediaPlayer -> onSeekComplete(view, mediaPlayer));
    }

    /**
     * Returning true marks every info event as handled.
     */
    private static boolean onVideoInfo(VideoView view, MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //开始渲染画面后去掉背景
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return true;
    }

}
