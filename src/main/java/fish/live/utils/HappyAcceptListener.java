/*
 * Click handler that dismisses the helper's current dialog and records the stat event for
 * accepting the newcomer pack; the event is recorded even when no dialog is held.
 */
package fish.live.utils;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

public final class HappyAcceptListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final Activity activity;

    public HappyAcceptListener(LiveDialogHelper liveDialogHelper, Activity activity) {
        this.helper = liveDialogHelper;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        AppHelper2.recordStatEvent(activity, "click_HappyAccept_inNewcomerPack");
    }
}
