/*
 * Dismiss callback that clears the helper's pagerLayoutManager field, so the helper drops that
 * layout manager once the dialog goes away.
 */
package fish.live.utils;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final LiveDialogHelper helper;

    public DialogDismissListener(LiveDialogHelper liveDialogHelper) {
        this.helper = liveDialogHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        helper.pagerLayoutManager = null;
    }
}
