/*
 * Close handler that releases the MediaPlayer held by the helper's musicAdapter, clears that
 * reference and dismisses the helper's current dialog.
 */
package fish.live.utils;

import android.media.MediaPlayer;
import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.adapter.CustHelloDialogAdapter;

public final class StopMusicDismissListener2 implements View.OnClickListener {
    final LiveDialogHelper helper;

    public StopMusicDismissListener2(LiveDialogHelper liveDialogHelper) {
        this.helper = liveDialogHelper;
    }

    @Override
    public final void onClick(View view) {
        CustHelloDialogAdapter adapter = helper.musicAdapter;
        // Release and null-out happen only when both adapter and player exist; nulling the field
        // keeps the adapter from pointing at a released player.
        if ((adapter != null ? adapter.player : null) != null) {
            CustHelloDialogAdapter adapter2 = helper.musicAdapter;
            if (adapter2 != null) {
                MediaPlayer player = adapter2.player;
                if (player != null) {
                    player.release();
                }
            }
            CustHelloDialogAdapter adapter3 = helper.musicAdapter;
            if (adapter3 != null) {
                adapter3.player = null;
            }
        }
        // The dialog is dismissed whether or not a player was released.
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
