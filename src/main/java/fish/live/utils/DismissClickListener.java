/*
 * Closes the dialog that the given LiveDialogHelper currently holds when the bound view is tapped;
 * if no dialog is held, the tap does nothing.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;

    public DismissClickListener(LiveDialogHelper liveDialogHelper) {
        this.helper = liveDialogHelper;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
