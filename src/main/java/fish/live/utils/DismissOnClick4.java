/*
 * Click handler that dismisses whatever dialog its LiveDialogHelper holds at click time, and does
 * nothing when it holds none.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

public final class DismissOnClick4 implements View.OnClickListener {
    final LiveDialogHelper helper;

    public DismissOnClick4(LiveDialogHelper liveDialogHelper) {
        this.helper = liveDialogHelper;
    }

    @Override
    public final void onClick(View view) {
        // This does not clear helper.dialog; LiveDialogHelper.dismissDialog() is what nulls it.
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
