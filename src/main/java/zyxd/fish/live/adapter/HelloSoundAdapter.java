/*
 * Lists greeting options. Each option is drawn as a radio-button label, and voice greetings also
 * get a sound row with a play icon. CheckClickListener handles checking and PlayClickListener
 * handles playback. Both share this adapter's single MediaPlayer in player, along with the
 * per-item check and isplay flags, and convert redraws rows from those flags. Sound sources are
 * built from the oss_path preference, read through getMOssPath, plus the item's c value.
 */
package zyxd.fish.live.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import zyxd.fish.live.R;
import fish.live.utils.PrefValue;

public final class HelloSoundAdapter extends BaseQuickAdapter<UserHelloContentVo, BaseViewHolder> {
    // Property metadata for the delegated "mOssPath" preference
    static final kotlin.reflect.KProperty[] $$delegatedProperties = {(kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HelloSoundAdapter.class), "mOssPath",
            "getMOssPath()Ljava/lang/String;"))};
    /**
     * The one player shared by all rows; null means no clip is loaded. Listeners read and replace
     * it directly, and releasePlayer always leaves it null.
     */
    public MediaPlayer player;

    /**
     * The shared player under the property name the home screen reads and clears.
     */
    public MediaPlayer getMediaPlayer() {
        return player;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }
    /**
     * Preference-backed prefix for sound sources under the oss_path key, read through getMOssPath
     * with the property metadata above.
     */
    private final PrefValue mOssPath$delegate = new PrefValue<>("oss_path", "");

    public HelloSoundAdapter(List<UserHelloContentVo> ds) {
        super(R.layout.item_dialog_hello2, ds);
        Intrinsics.checkParameterIsNotNull(ds, "data");
    }

    /**
     * Public entry that lets the package's listeners switch a row's play icon.
     */
    public static final void setSoundIcon(BaseViewHolder holder, boolean playing) {
        updateSoundIcon(holder, playing);
    }

    // Stops and releases the current player, if any
    public static final void releasePlayer(HelloSoundAdapter adapter) {
        // The player is stopped before it is released. The field is cleared even when it was
        // already null, so a second call does nothing.
        MediaPlayer current = adapter.player;
        if (current != null) {
            if (current != null) {
                current.stop();
            }
            MediaPlayer toRelease = adapter.player;
            if (toRelease != null) {
                toRelease.release();
            }
        }
        adapter.player = null;
    }

    /**
     * The animated gif background marks a playing row; the static image marks every row that is
     * not playing.
     */
    private static void updateSoundIcon(BaseViewHolder holder, boolean playing) {
        ((GifImageView) holder.getView(R.id.cust_hello_sound_pic))
                .setBackgroundResource(playing ? R.mipmap.sound_hello_gif : R.mipmap.sound_hello_img);
    }

    protected final String getMOssPath() {
        return (String) mOssPath$delegate.getValue($$delegatedProperties[0]);
    }

    @Override
    public final void convert(BaseViewHolder holder, UserHelloContentVo item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        RadioButton view;
        StringBuilder builder;
        // A d of 1 makes the label enabled with dark text and hides text3. Any other d greys out
        // and disables the label and shows text3.
        if (item.getD() == 1) {
            ((RadioButton) holder.getView(R.id.cust_hello_text1)).setEnabled(true);
            ((RadioButton) holder.getView(R.id.cust_hello_text1)).setTextColor(Color.parseColor("#333333"));
            ((TextView) holder.getView(R.id.cust_hello_text3)).setVisibility(View.GONE);
            // Any b other than 2 is drawn as a voice greeting. Text2 shows e followed by a closing
            // quote, and the label is the fixed prefix plus position + 1, so row 0 ends in 1; the
            // sound row is shown. A b of 2 shows c as the label and hides the sound row.
            if (item.getB() != 2) {
                ((TextView) holder.getView(R.id.cust_hello_text2)).setText(item.getE() + "\u201d");
                view = (RadioButton) holder.getView(R.id.cust_hello_text1);
                builder = new StringBuilder("语音打招呼");
                view.setText(builder.append(holder.getPosition() + 1).toString());
                ((RelativeLayout) holder.getView(R.id.cust_hello_soundre)).setVisibility(View.VISIBLE);
            } else {
                ((RadioButton) holder.getView(R.id.cust_hello_text1)).setText(item.getC());
                ((RelativeLayout) holder.getView(R.id.cust_hello_soundre)).setVisibility(View.GONE);
            }
        } else {
            ((RadioButton) holder.getView(R.id.cust_hello_text1)).setEnabled(false);
            ((RadioButton) holder.getView(R.id.cust_hello_text1)).setTextColor(Color.parseColor("#999999"));
            ((TextView) holder.getView(R.id.cust_hello_text3)).setVisibility(View.VISIBLE);
            // Same choice of label and sound row as the enabled branch, only with the disabled
            // styling.
            if (item.getB() != 2) {
                ((TextView) holder.getView(R.id.cust_hello_text2)).setText(item.getE() + "\u201d");
                view = (RadioButton) holder.getView(R.id.cust_hello_text1);
                builder = new StringBuilder("语音打招呼");
                view.setText(builder.append(holder.getPosition() + 1).toString());
                ((RelativeLayout) holder.getView(R.id.cust_hello_soundre)).setVisibility(View.VISIBLE);
            } else {
                ((RadioButton) holder.getView(R.id.cust_hello_text1)).setText(item.getC());
                ((RelativeLayout) holder.getView(R.id.cust_hello_soundre)).setVisibility(View.GONE);
            }
        }
        ((RadioButton) holder.getView(R.id.cust_hello_text1)).setChecked(item.getCheck());
        ((RadioButton) holder.getView(R.id.cust_hello_text1))
                .setOnClickListener(new CheckClickListener(this, item));
        ((GifImageView) holder.getView(R.id.cust_hello_sound_pic))
                .setOnClickListener(new PlayClickListener(this, item, holder));
        // The icon is set from isplay on each bind, so a recycled row never keeps another item's
        // playing gif. PlayClickListener relies on this after notifyDataSetChanged.
        if (item.getIsplay()) {
            updateSoundIcon(holder, true);
            return;
        }
        updateSoundIcon(holder, false);
    }
}
