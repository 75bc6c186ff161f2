/*
 * Plays the video at the "path" extra through the caching proxy, starting at the "position" extra
 * in milliseconds and then looping at half volume. A tap on the video closes the page.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.overlay.VideoPlayerManager;

public class MyVideoPlayPage extends BaseActivity {

    @Override
    public int attachLayoutRes() {
        return R.layout.video_page_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("path");
        int position = intent.getIntExtra("position", 0);
        HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxy(this);
        // With no proxy the page stays empty, because nothing is played.
        if (proxy == null) {
            return;
        }
        String proxyUrl = proxy.getProxyUrl(url);
        VideoView mVideoView = (VideoView) findViewById(R.id.videoPagePlayer);
        mVideoView.setVideoPath(proxyUrl);
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            // Looping and start wait until the seek completes, so a position of 5000 starts
            // playback at 5 seconds and not at 0.
            mediaPlayer.seekTo(position);
            mediaPlayer.setOnSeekCompleteListener(mediaPlayer1 -> {
                mediaPlayer.setLooping(true);
                mVideoView.start();
                mediaPlayer.setVolume(0.5f, 0.5f);
            });
        });

        mVideoView.setOnClickListener(v -> finish());
    }

    @Override
    public void start() {

    }
}
