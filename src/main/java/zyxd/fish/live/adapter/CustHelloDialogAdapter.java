/*
 * Binds UserHelloContentVo items into item_dialog_hello rows. Each row is shown either as a voice
 * entry with a play icon or as plain text, and carries a check image and an enabled or greyed
 * look. Playback state lives in two places that must agree: the single public player field, which
 * every row's listener reaches, and each item's isplay flag, which convert reads to pick the
 * animated or still icon. DialogSoundClickListener, attached per row in convert, creates and
 * starts players. It and the completion listeners stop a row through releasePlayer and
 * applyPlayState.
 */
package zyxd.fish.live.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.UserHelloContentVo;

import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import pl.droidsonroids.gif.GifImageView;

import zyxd.fish.live.R;
import fish.live.utils.PrefValue;

public final class CustHelloDialogAdapter extends BaseQuickAdapter {

    // Property metadata handed to the preference delegate that stores the OSS base path.
    static final KProperty[] ossPathProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CustHelloDialogAdapter.class), "mOssPath", "getMOssPath()Ljava/lang/String;"))};
    private final PrefValue ossPathPref = new PrefValue("oss_path", "");
    /**
     * Null means idle. The click listener releases whatever is here before storing a new player,
     * and releasePlayer writes null back.
     */
    public MediaPlayer player;

    public CustHelloDialogAdapter(List<UserHelloContentVo> list) {
        super(R.layout.item_dialog_hello, list);
    }

    /**
     * Changes only the view, not the item's isplay flag, so callers set the flag themselves or the
     * next bind redraws the old state.
     */
    public static final void applyPlayState(BaseViewHolder baseViewHolder, boolean playing) {
        refreshSoundIcon(baseViewHolder, playing);
    }

    protected final String getOssPath() {
        return (String) this.ossPathPref.getValue(ossPathProperties[0]);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        UserHelloContentVo userHelloContentVo = (UserHelloContentVo) obj;
        // getD() equal to 1 gives the enabled look: dark grey #333333 text1 and hidden text3. Any
        // other value disables text1, greys it to #999999 and shows text3. Both branches then lay
        // out the content the same way.
        if (userHelloContentVo.getD() == 1) {
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setEnabled(true);
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setTextColor(Color.parseColor("#333333"));
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text3)).setVisibility(8);
            // Any getB() other than 2 renders a voice entry. text2 gets getE() followed by ”,
            // text1 gets a fixed label plus the 1-based row position (row 0 shows 1), and the
            // sound block is shown. A value of 2 puts getC() in text1 and hides the sound block.
            if (userHelloContentVo.getB() != 2) {
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text2)).setText(userHelloContentVo.getE() + "”");
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setText("语音打招呼" + (baseViewHolder.getPosition() + 1));
                ((RelativeLayout) baseViewHolder.getView(R.id.cust_hello_soundre)).setVisibility(0);
            } else {
                ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setText(userHelloContentVo.getC());
                ((RelativeLayout) baseViewHolder.getView(R.id.cust_hello_soundre)).setVisibility(8);
            }
        } else {
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setEnabled(false);
            ((TextView) baseViewHolder.getView(R.id.cust_hello_text1)).setTextColor(Color.parseColor("#999999"));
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
        if (userHelloContentVo.getCheck()) {
            ((ImageView) baseViewHolder.getView(R.id.dialog_checkimg)).setImageResource(R.mipmap.cust_hello_xuanzhong);
        } else {
            ((ImageView) baseViewHolder.getView(R.id.dialog_checkimg)).setImageResource(R.mipmap.cust_hello_xuanzhong2);
        }
        ((GifImageView) baseViewHolder.getView(R.id.cust_hello_sound_pic)).setOnClickListener(new DialogSoundClickListener(this, userHelloContentVo, baseViewHolder));
        // The icon is redrawn from the flag on every bind. notifyDataSetChanged in the click
        // listener relies on this to still the icon of a row whose playback was taken over.
        if (userHelloContentVo.getIsplay()) {
            applyPlayState(baseViewHolder, true);
        } else {
            applyPlayState(baseViewHolder, false);
        }
    }

    private static void refreshSoundIcon(BaseViewHolder baseViewHolder, boolean playing) {
        ((GifImageView) baseViewHolder.getView(R.id.cust_hello_sound_pic)).setBackgroundResource(playing ? R.mipmap.sound_hello_gif : R.mipmap.sound_hello_img);
    }

    /**
     * Stops, then releases, and always nulls the field. A call with no player only writes null.
     */
    public static final void releasePlayer(CustHelloDialogAdapter custHelloDialogAdapter) {
        MediaPlayer mediaPlayer = custHelloDialogAdapter.player;
        if (mediaPlayer != null) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            mediaPlayer = custHelloDialogAdapter.player;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        custHelloDialogAdapter.player = null;
    }
}
