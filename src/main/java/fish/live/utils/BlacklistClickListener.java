package fish.live.utils;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.callback.ObjectBackListener;

/**
 * The blacklist button of the profile menu: closes the menu and hands the current black state to
 * the caller, which adds or removes the user.
 */
public final class BlacklistClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final int blackStatus;
    final ObjectBackListener listener;
    final long myId;
    final Activity activity;

    public BlacklistClickListener(LiveDialogHelper liveDialogHelper, int blackStatus, ObjectBackListener listener, long myId, Activity activity) {
        this.helper = liveDialogHelper;
        this.blackStatus = blackStatus;
        this.listener = listener;
        this.myId = myId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.back(blackStatus);
        }
    }
}
