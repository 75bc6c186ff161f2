/*
 * Click handler for leaving a room: it closes the helper's current dialog, then either reports the
 * room id straight away or first asks for confirmation through the helper's exit dialog.
 */
package fish.live.utils;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.callback.ObjectBackListener;

public final class ExitRoomClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final int type;
    final ObjectBackListener listener;
    final long roomId;
    final Activity activity;

    public ExitRoomClickListener(LiveDialogHelper liveDialogHelper, int i, ObjectBackListener objectBackListener, long j, Activity activity) {
        this.helper = liveDialogHelper;
        this.type = i;
        this.listener = objectBackListener;
        this.roomId = j;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Type 1 reports roomId at once with no confirmation; any other value goes through the
        // exit dialog.
        if (type == 1) {
            listener.back(roomId);
            return;
        }
        // showLiveExitDialog replaces helper.dialog; only its sure button, through exitLiveRoom,
        // reports roomId, while its cancel button calls the empty openLiveRed, so nothing is
        // reported then.
        helper.showLiveExitDialog(activity, "", "", "", (LiveRoomListener) new LiveRoomListener() {
            @Override
            public final void exitLiveRoom() {
                listener.back(roomId);
            }

            @Override
            public final void openLiveRed() {
            }
        });
    }
}
