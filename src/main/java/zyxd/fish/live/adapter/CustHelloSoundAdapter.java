/*
 * Binds items into item_cust_hello rows, shown as voice entries with a play icon or as text, with
 * an edit icon for getD() equal to 1 that reports the row position. Like the dialog adapter, it
 * keeps one shared player field plus a per-item isplay flag, and convert redraws each icon from
 * the flag. SoundClickListener decides what a tap does, and startPlayback covers the case with no
 * player. startWhenPrepared hands the async prepare to DialogSoundClickListener, with a failure
 * path that clears this adapter's state. PlayCompletionListener and SoundCompletionListener end
 * playback through releasePlayer and applyPlayState.
 */
package zyxd.fish.live.adapter;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import pl.droidsonroids.gif.GifImageView;

import zyxd.fish.live.R;
import fish.live.utils.PrefValue;

public final class CustHelloSoundAdapter extends BaseQuickAdapter {

    // Property metadata handed to the preference delegate that stores the OSS base path.
    static final KProperty[] ossPathProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CustHelloSoundAdapter.class), "mOssPath", "getMOssPath()Ljava/lang/String;"))};
    private final PrefValue ossPathPref = new PrefValue("oss_path", "");
    /**
     * Null means idle. Each tap path releases the old player before a new one is stored here.
     */
    public MediaPlayer player;

    public CustHelloSoundAdapter(List<UserHelloContentVo> list) {
        super(R.layout.item_cust_hello, list);
    }

    /**
     * Same icon swap as the dialog adapter. The tag only feeds the debug log line, so traces show
     * which path changed the icon.
     */
    public static final void applyPlayState(BaseViewHolder baseViewHolder, boolean playing, UserHelloContentVo userHelloContentVo, String tag) {
        refreshSoundIcon(baseViewHolder, playing, userHelloContentVo, tag);
    }

    protected final String getOssPath() {
        return (String) this.ossPathPref.getValue(ossPathProperties[0]);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        UserHelloContentVo userHelloContentVo = (UserHelloContentVo) obj;
        // getD() equal to 1 shows the edit icon and hides text3, and any other value does the
        // reverse. Unlike the dialog adapter, text1's enabled state and colour are not touched
        // here.
        if (userHelloContentVo.getD() == 1) {
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text3)).setVisibility(8);
            ((ImageView) baseViewHolder.getView(R.id.cust_hello_bianji)).setVisibility(0);
            // A getB() other than 2 renders a voice entry: text2 shows getE() with a trailing ”,
            // text1 a fixed label plus the 1-based position (the third row shows 3), and the sound
            // block is visible. A value of 2 shows getC() as text and hides that block.
            if (userHelloContentVo.getB() != 2) {
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text2)).setText(userHelloContentVo.getE() + "”");
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setText("语音打招呼" + (baseViewHolder.getPosition() + 1));
                ((RelativeLayout) baseViewHolder.getView(R.id.cust_hello_soundre)).setVisibility(0);
            } else {
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setText(userHelloContentVo.getC());
                ((RelativeLayout) baseViewHolder.getView(R.id.cust_hello_soundre)).setVisibility(8);
            }
        } else {
            ((ImageView) baseViewHolder.getView(R.id.cust_hello_bianji)).setVisibility(8);
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text3)).setVisibility(0);
            if (userHelloContentVo.getB() != 2) {
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text2)).setText(userHelloContentVo.getE() + "”");
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setText("语音打招呼" + (baseViewHolder.getPosition() + 1));
                ((RelativeLayout) baseViewHolder.getView(R.id.cust_hello_soundre)).setVisibility(0);
            } else {
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setText(userHelloContentVo.getC());
                ((RelativeLayout) baseViewHolder.getView(R.id.cust_hello_soundre)).setVisibility(8);
            }
        }
        ((GifImageView) baseViewHolder.getView(R.id.cust_hello_sound_pic)).setOnClickListener(new SoundClickListener(this, userHelloContentVo, baseViewHolder));
        // Redrawn from the flag on every bind, so recycled rows and the rebind in
        // SoundClickListener leave only the flagged row animated.
        if (userHelloContentVo.getIsplay()) {
            applyPlayState(baseViewHolder, true, userHelloContentVo, "convert--播放");
        } else {
            applyPlayState(baseViewHolder, false, userHelloContentVo, "convert--不播放");
        }
        ((ImageView) baseViewHolder.getView(R.id.cust_hello_bianji)).setOnClickListener(new EditClickListener(baseViewHolder));
    }

    private static void refreshSoundIcon(BaseViewHolder baseViewHolder, boolean playing, UserHelloContentVo userHelloContentVo, String tag) {
        LogUtil.d("自定义招呼语音数据源停止后销毁波浪--" + playing + "--pos= " + baseViewHolder.getPosition() + "--item= " + userHelloContentVo.getIsplay() + "---tag= " + tag);
        ((GifImageView) baseViewHolder.getView(R.id.cust_hello_sound_pic)).setBackgroundResource(playing ? R.mipmap.sound_hello_gif : R.mipmap.sound_hello_img);
    }

    /**
     * Always nulls the field, so a call with no player only writes null and the next tap sees an
     * idle adapter.
     */
    public static final void releasePlayer(CustHelloSoundAdapter custHelloSoundAdapter) {
        MediaPlayer mediaPlayer = custHelloSoundAdapter.player;
        if (mediaPlayer != null) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            mediaPlayer = custHelloSoundAdapter.player;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        custHelloSoundAdapter.player = null;
    }

    /**
     * Overwrites the player field without releasing it, so callers release any previous player
     * first. The flag and icon are set before preparing; if setDataSource or prepare throws, the
     * exception is logged, the player is released and the flag and icon are cleared.
     */
    public static final void startPlayback(CustHelloSoundAdapter custHelloSoundAdapter, BaseViewHolder baseViewHolder, UserHelloContentVo userHelloContentVo) {
        custHelloSoundAdapter.player = new MediaPlayer();
        userHelloContentVo.setIsplay(true);
        applyPlayState(baseViewHolder, true, userHelloContentVo, "setGifOnclick--mMediaPlayer不为空--播放");
        if (custHelloSoundAdapter.player != null) {
            try {
                // The stored path and getC() are joined with nothing in between, and the same
                // string is logged and then passed to setDataSource.
                LogUtil.d("自定义招呼语音数据源地址= ", custHelloSoundAdapter.getOssPath() + userHelloContentVo.getC());
                MediaPlayer mediaPlayer = custHelloSoundAdapter.player;
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(custHelloSoundAdapter.getOssPath() + userHelloContentVo.getC());
                }
                mediaPlayer = custHelloSoundAdapter.player;
                if (mediaPlayer != null) {
                    startWhenPrepared(custHelloSoundAdapter, baseViewHolder, userHelloContentVo, mediaPlayer);
                }
                mediaPlayer = custHelloSoundAdapter.player;
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new PlayCompletionListener(custHelloSoundAdapter, userHelloContentVo, baseViewHolder));
                }
            } catch (Exception e) {
                LogUtil.d("自定义招呼语音数据源---", "播放抛异常= " + e);
                e.printStackTrace();
                // Releasing nulls the field, which also turns any later prepared or error callback
                // for this player into a no-op, since those compare against adapter.player.
                releasePlayer(custHelloSoundAdapter);
                userHelloContentVo.setIsplay(false);
                applyPlayState(baseViewHolder, false, userHelloContentVo, "setGifOnclick--播放异常--不播放");
            }
        }
    }

    /**
     * Prepares off the UI thread and starts once ready; a failure releases the player and clears
     * the flag and icon, as an exception does.
     */
    static void startWhenPrepared(final CustHelloSoundAdapter adapter, final BaseViewHolder holder, final UserHelloContentVo vo, MediaPlayer mediaPlayer) {
        // The supplier reads adapter.player when a callback fires, not now. A player replaced by
        // another tap before it finished preparing is therefore neither started nor cleaned up on
        // behalf of this row.
        DialogSoundClickListener.startWhenPrepared(mediaPlayer, () -> adapter.player, () -> {
            releasePlayer(adapter);
            vo.setIsplay(false);
            applyPlayState(holder, false, vo, "setGifOnclick--播放异常--不播放");
        });
    }
}
