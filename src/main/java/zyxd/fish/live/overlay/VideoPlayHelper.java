package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.callenia.baselibrary.utils.LogUtil;

import app.fish.live.ui.view.FixedTextureVideoView;

/**
 * Plays one video file or URL in a video view, looping, with sound (the video page's own
 * preview; VideoPlayerManager plays the muted list videos).
 */
public final class VideoPlayHelper {
    private static final VideoPlayHelper instance = new VideoPlayHelper();

    private VideoPlayHelper() {
    }

    public static VideoPlayHelper getInstance() {
        return instance;
    }

    public void playVideo(Activity activity, FixedTextureVideoView videoView, String path) {
        if (activity == null || activity.isFinishing() || videoView == null || TextUtils.isEmpty(path)) {
            return;
        }
        LogUtil.d("视频预览地址：" + path);
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            player.start();
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            videoView.handlePlayError();
            return true;
        });
        videoView.setVisibility(View.VISIBLE);
        videoView.requestFocus();
        videoView.start();
    }
}
