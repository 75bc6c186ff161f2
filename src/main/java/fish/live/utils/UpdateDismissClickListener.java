/*
 * Click handler that dismisses the helper's current dialog first and then reports 0 to the
 * progress listener.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.callback.ProgressListener;

public final class UpdateDismissClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final ProgressListener listener;

    public UpdateDismissClickListener(LiveDialogHelper liveDialogHelper, ProgressListener progressListener) {
        this.helper = liveDialogHelper;
        this.listener = progressListener;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reported after the dismiss, so a dialog this callback shows through the helper stays
        // open.
        listener.onUpdate(0);
    }
}
