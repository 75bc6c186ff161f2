/*
 * Click handler that opens the recharge screen for the activity and then dismisses the helper's
 * current dialog.
 */
package fish.live.utils;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

final class OpenPermissionClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final Activity activity;

    OpenPermissionClickListener(LiveDialogHelper liveDialogHelper, Activity activity) {
        this.helper = liveDialogHelper;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Navigator navigator = Navigator.INSTANCE;
        // Navigation comes first, so the screen opens even when no dialog is held.
        Navigator.openRecharge(activity);
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
