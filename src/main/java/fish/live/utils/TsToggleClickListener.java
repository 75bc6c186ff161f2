/*
 * Click handler that flips an int state between 1 and 2 and swaps the img_ts icon of the helper's
 * current dialog to match, with no other callback.
 */
package fish.live.utils;

import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.dialog.AlertDialog;

import kotlin.jvm.internal.Ref;

import zyxd.fish.live.R;

public final class TsToggleClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    /**
     * Kotlin IntRef, so the state lasts across clicks and is seen by whoever else holds the same
     * ref.
     */
    final Ref.IntRef toggleRef;

    public TsToggleClickListener(LiveDialogHelper liveDialogHelper, Ref.IntRef toggleRef) {
        this.helper = liveDialogHelper;
        this.toggleRef = toggleRef;
    }

    @Override
    public final void onClick(View view) {
        // State 1 shows chat_tsic2 and becomes 2; any other value, such as 2 or 0, shows chat_tsic
        // and becomes 1. The state changes even when no dialog is held.
        if (toggleRef.element == 1) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                ImageView imageView = (ImageView) dialog.getView(R.id.img_ts);
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.chat_tsic2);
                }
            }
            toggleRef.element = 2;
            return;
        }
        AlertDialog dialog2 = LiveDialogHelper.getDialog(helper);
        if (dialog2 != null) {
            ImageView imageView2 = (ImageView) dialog2.getView(R.id.img_ts);
            if (imageView2 != null) {
                imageView2.setImageResource(R.mipmap.chat_tsic);
            }
        }
        toggleRef.element = 1;
    }
}
