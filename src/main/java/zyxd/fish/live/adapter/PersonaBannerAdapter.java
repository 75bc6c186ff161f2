/*
 * Feeds a profile page's banner with a list of strings. When hasVideo is set, position 0 is a
 * muted, looping video with an image cover, and every other position is an image. gender 0 uses
 * the boy image view and any other value uses the girl view. Tapping an image opens the image
 * viewer over the list with the video entry removed. The video's listeners are chained: on
 * prepared it starts playback and installs the info, touch and size listeners; on render start the
 * cover is hidden; a tap pauses playback and opens VideoDialog, and playback resumes from the
 * dialog's position when it is dismissed.
 */
package zyxd.fish.live.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.danikula.videocache.HttpProxyCacheServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.VideoPlayerManager;
import app.fish.live.ui.view.FixedTextureVideoView;
import app.fish.live.ui.view.MyImageView;
import app.fish.live.ui.view.VideoDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.Cons;
import fish.live.utils.ScreenUtil2;

/**
 * 个人主页banner
 */
public final class PersonaBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean hasVideo;
    /**
     * Starts at -1 and is always overwritten by the constructor; only 0 selects the boy views.
     */
    private int gender = -1;
    private String extraInfo;

    /**
     * 个人主页banner适配器
     *
     * @param hasVideo 是否包含视频-小视频类型
     */
    public PersonaBannerAdapter(List<String> list, boolean hasVideo, int md, String extraInfo) {
        super(R.layout.persona_home_banner_view, list);
        this.gender = md;
        this.extraInfo = extraInfo;
        this.hasVideo = hasVideo;
        LogUtil.d("个人主页：PersonaBannerAdapter");
    }

    @Override   // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(@NotNull BaseViewHolder holder, String item) {
        // The position is found by looking up the item's value in the adapter data, not from the
        // holder.
        LogUtil.d("个人主页：convert:" + getItemPosition(item) + " " + item);
        if (this.hasVideo) {
            int itemPosition = getItemPosition(item);
            // With a video, only index 0 is played; other indices are images, and true tells the
            // click handler to skip the video slot.
            if (itemPosition != 0) {
                bindBanner(holder, item, true);
                return;
            }  // 本人有小视频则播放
            bindVideo(holder, item);
        } else bindBanner(holder, item, false);
    }

    private void bindVideo(BaseViewHolder holder, String item) {
        final MyImageView mIv;
        if (this.gender == 0) { // 男号
            mIv = (MyImageView) holder.getView(R.id.personaBannerBoyPic);
        } else mIv = (MyImageView) holder.getView(R.id.personaBannerGirlPic);
        final ImageView pauseIv = holder.getView(R.id.personaBannerVideoPause);
        final FixedTextureVideoView mVV = holder.getView(R.id.personaBannerVideo);

        mIv.setVisibility(View.VISIBLE);
        // The cover image is loaded from the same string as the video and stays visible until the
        // first frame renders.
        GlideUtil.loadIv(ZyBaseAgent.getApplication(), mIv, item, -1);
        start(pauseIv, mIv, mVV, item, ZyBaseAgent.getApplication());
    }

    private void bindBanner(BaseViewHolder holder, String item, boolean vis) {
        // Every image string goes through AppHelper2.getVoiceFilePath before it is loaded.
        String voiceFilePath = AppHelper2.getVoiceFilePath(ZyBaseAgent.getApplication(), item);
        MyImageView myImageView;
        if (this.gender == 0) {
            myImageView = holder.getView(R.id.personaBannerBoyPic);
            myImageView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(ZyBaseAgent.getApplication(), voiceFilePath, myImageView);
            GlideUtil.loadIv(ZyBaseAgent.getApplication(), myImageView, voiceFilePath);
        } else {
            myImageView = holder.getView(R.id.personaBannerGirlPic);
            myImageView.setVisibility(View.VISIBLE);
            GlideUtil.loadIv(ZyBaseAgent.getApplication(), myImageView, voiceFilePath, R.drawable.default_girl_icon);
        }
        ((ImageView) holder.getView(R.id.personaBannerVideoPause)).setVisibility(View.GONE);
        ((FixedTextureVideoView) holder.getView(R.id.personaBannerVideo)).setVisibility(View.GONE);
        // The flag tells onBannerClick whether index 0 holds a video that must be dropped from the
        // viewer list.
        myImageView.setOnClickListener(v -> PersonaBannerAdapter.this.onBannerClick(vis, item, v));
    }

    // 查看banner照片 不包含视频位置
    private void onBannerClick(boolean bl, String item, View view) {
        // Works on a copy so that removing the video entry leaves the adapter's own data
        // unchanged. For example, data [v, a, b] with b tapped gives the list [a, b] and pos 2 - 1
        // = 1, which points to b.
        List<String> list = new ArrayList(getData());
        int pos;
        if (bl) {
            list.remove(0);
            pos = getItemPosition(item) - 1;
        } else pos = getItemPosition(item);
        AppHelper2.pickImages(list, pos);
    }

    // 开始播放
    private static void start(final ImageView imageView,
                              final MyImageView myImageView,
                              final FixedTextureVideoView videoView, final String path, Context context) {
        // Without a video view or a path nothing plays, and the cover image stays visible.
        if (videoView == null) return;
        if (TextUtils.isEmpty(path)) return;
        // A path that contains "url" is used as is; any other path is turned into a stream address
        // by Cons.getVideoStreamKey.
        final String mPath = !path.contains("url") ? Cons.getVideoStreamKey(context, path) : path;
        HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxy(context);
        // Playback goes through the video cache's local proxy URL; if no proxy is available, no
        // path or listeners are set at all.
        if (proxy != null) {
            videoView.setVideoPath(proxy.getProxyUrl(mPath));
            videoView.requestFocus();
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnErrorListener((mp, what, extra) -> onVideoError(videoView, mp, what, extra));
            videoView.setOnPreparedListener(mp -> setupVideoPlayer(imageView, myImageView, videoView, mPath, context, mp));
        }
    }

    private static boolean onVideoError(FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int i, int i2) {
        videoView.releaseVideo();
        return true;
    }

    private static void setupVideoPlayer(ImageView imageView, MyImageView myImageView, FixedTextureVideoView videoView, String mPath, Context context, MediaPlayer mp) {
        try {
            // Playback loops with volume 0. If any of these calls throws, the trace is printed and
            // the listeners below are still attached.
            mp.setLooping(true);
            mp.start();
            mp.setVolume(0.0f, 0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mp.setOnInfoListener((mp2, what, extra) -> onVideoInfo(imageView, myImageView, mp2, what, extra));
        videoView.setOnTouchListener((v, event) -> onVideoTouch(videoView, mPath, context, v, event));
        mp.setOnVideoSizeChangedListener((mp1, width, height) -> onVideoSizeChanged(videoView, mp1, width, height));
    }

    private static boolean onVideoInfo(ImageView imageView, MyImageView myImageView, MediaPlayer mediaPlayer, int what, int extra) {
        // Cover and pause icon are hidden only once the first frame renders, so no empty area
        // shows while the video loads.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            imageView.setVisibility(View.GONE);
            myImageView.setVisibility(View.GONE);
        }
        return true;
    }

    private static boolean onVideoTouch(FixedTextureVideoView videoView, String mPath, Context context, View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so a full tap opens the dialog. The method returns
        // true for every event, which consumes them all.
        if (event.getAction() == 1) {
            FragmentActivity activity = ZyBaseAgent.getActivity();
            if (activity != null) {
                videoView.pause();
                int currentPosition = videoView.getCurrentPosition();
                // The dialog starts at the position the inline video had reached, and on dismiss
                // resumeAfterDialog seeks back to the dialog's playPosition.
                final VideoDialog videoDialog = new VideoDialog(activity, mPath, currentPosition);
                videoDialog.show();
                videoDialog.setOnDismissListener(dialog -> resumeAfterDialog(videoView, videoDialog, dialog));
                AppHelper2.recordStatEvent(context, "click_VideoCover_InHP");
            }
        }
        return true;
    }

    // 视频尺寸变化时按屏宽重设视频大小
    private static void onVideoSizeChanged(FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int i, int i2) {
        // The player is paused while the view is resized to the screen width by 375 dp and then
        // restarted. For example, a 1080 px wide screen at density 3 gives 1080×1125 px.
        mediaPlayer.pause();
        videoView.setFixedSize(ScreenUtil2.getScreenWidth(ZyBaseAgent.getApplication()), AppUtils.dip2px(375.0f));
        videoView.invalidate();
        mediaPlayer.start();
    }

    private static void resumeAfterDialog(FixedTextureVideoView videoView, VideoDialog videoDialog, DialogInterface dialogInterface) {
        videoView.seekTo(videoDialog.playPosition);
        videoView.start();
    }

}
