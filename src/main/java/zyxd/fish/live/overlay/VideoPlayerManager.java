/*
 * Plays looping, muted preview videos in a FixedTextureVideoView through a local
 * HttpProxyCacheServer, so each URL is fetched via the proxy and cached on disk. play resolves the
 * proxy URL and starts the view. Once the player is prepared, setupPlayer starts playback and
 * swaps the background layout for the video when the first frame renders. It also reports the
 * playback position to the callback when a finger lifts, and re-applies the fixed size when the
 * video size changes. A single proxy is created lazily and shared by every playback.
 */
package zyxd.fish.live.overlay;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.callback.VideoCallback;
import app.fish.live.ui.view.FixedTextureVideoView;
import com.danikula.videocache.HttpProxyCacheServer;
import fish.live.utils.UrlFileNameGenerator;

public class VideoPlayerManager {
    private static VideoPlayerManager instance;
    /**
     * Created once by getProxy and reused afterwards; nothing here rebuilds or shuts it down.
     */
    private HttpProxyCacheServer proxyCache;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Locks both this instance and the class, so the proxy is created only once even when callers
     * arrive from different threads.
     */
    public final synchronized HttpProxyCacheServer getProxy(Context context) {
        Application application;
        synchronized (VideoPlayerManager.class) {
            if (context == null) {
                // A null context falls back to the application from ZyBaseAgent; if that is also
                // null, the method returns null and play does nothing.
                context = ZyBaseAgent.getApplication();
            }
            if (context == null) {
                return null;
            }
            // The application context is used so that the long-lived proxy holds no reference to
            // an Activity.
            application = (Application) context.getApplicationContext();
            if (proxyCache == null) {
                HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(application);
                // 视频缓存上限 1GB
                builder.maxCacheSize(1073741824L);
                builder.fileNameGenerator(new UrlFileNameGenerator());
                this.proxyCache = builder.build();
            }
            return this.proxyCache;
        }
    }

    public final void play(
            Context context,
            FixedTextureVideoView videoView, String accurateUrl,
            VideoCallback callback, int videoWidth, int videoHeight,
            FrameLayout videoBgLayout
    ) {
        // Nothing is played for a missing view or an empty URL.
        if (videoView == null || TextUtils.isEmpty(accurateUrl)) {
            return;
        }
        VideoPlayerManager videoManager = this;
        HttpProxyCacheServer cache = videoManager.getProxy(context);
        if (cache == null) {
            return;
        }
        // The view is given the proxy URL, so the player fetches through the cache rather than
        // straight from accurateUrl.
        String activityProxyUrl = cache.getProxyUrl(accurateUrl);
        try {
            LogUtil.d("视频播放地址1：" + accurateUrl);
            LogUtil.d("视频播放地址2" + activityProxyUrl);
            videoView.setVideoPath(activityProxyUrl);
            videoView.requestFocus();
            videoView.setVisibility(View.VISIBLE);
            // Errors go to the view's own handlePlayError and are reported as handled by returning
            // true.
            videoView.setOnErrorListener((mp, what, extra) -> handleError(videoView, mp, what, extra));
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The prepared listener supplies the MediaPlayer needed for looping, volume, touch and
        // size handling. It is attached even if the try block above threw.
        videoView.setOnPreparedListener(player ->
                setupPlayer(videoView, videoBgLayout, callback, accurateUrl, videoWidth, videoHeight, player));
    }

    private void setupPlayer(
            FixedTextureVideoView videoView, FrameLayout videoBgLayout,
            VideoCallback mVideoCallback, String accurateUrl,
            int videoWidth, int videoHeight, MediaPlayer mediaPlayer
    ) {
        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            LogUtil.d("视频播放地址3：");
            // Volume 0 on both channels mutes the preview.
            mediaPlayer.setVolume(0f, 0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                LogUtil.d("视频播放地址4：");
                switch (what) {
                    // Only the first-frame event changes the UI: the view is shown and the
                    // background layout hidden, so the background covers the area until the video
                    // has a frame to draw.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                        videoView.setVisibility(View.VISIBLE);
                        videoBgLayout.setVisibility(View.GONE);
                        break;
                    }

                }
                // Returns true for every info code, including the ones it ignores.
                return true;
            }
        });
        videoView.setOnTouchListener((v, event) -> handleTouch(mediaPlayer, mVideoCallback, videoView, accurateUrl, v, event));
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> applyVideoSize(videoView, videoWidth, videoHeight, mp, width, height));
    }

    private static boolean handleError(FixedTextureVideoView videoView, MediaPlayer mp, int what, int extra) {
        LogUtil.d("视频播放地址3：");
        videoView.handlePlayError();
        return true;
    }

    private static boolean handleTouch(MediaPlayer mediaPlayer, VideoCallback mVideoCallback, FixedTextureVideoView videoView, String accurateUrl, View v1, MotionEvent event) {
        boolean handled = true;
        // Action 1 is MotionEvent.ACTION_UP, so the callback fires once per tap, on release, with
        // the current position in milliseconds.
        if (event.getAction() == 1) {
            if (mediaPlayer != null) {
                try {
                    LogUtil.d("视频播放地址5：");
                    int position = mediaPlayer.getCurrentPosition();
                    if (mVideoCallback != null) {
                        mVideoCallback.onCallback(videoView, accurateUrl, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every touch event is reported as consumed, so the view's own click handling never
        // receives them.
        return handled;
    }

    private static void applyVideoSize(FixedTextureVideoView videoView, int mVideoWidth, int mVideoHeight, MediaPlayer mp, int width, int height) {
        // Playback is paused while the size is applied and restarted afterwards. The reported
        // width and height are not used; only the caller's videoWidth and videoHeight are.
        mp.pause();
        LogUtil.d("视频播放地址6：");
        videoView.setFixedSize(mVideoWidth, mVideoHeight);
        videoView.invalidate();
        mp.start();
    }
}
