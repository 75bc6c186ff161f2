/*
 * Click handler that posts a SeatEvent on the default EventBus and then dismisses the helper's
 * current dialog.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import app.fish.live.event.SeatEvent;

public final class PostEventClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;

    public PostEventClickListener(LiveDialogHelper liveDialogHelper) {
        this.helper = liveDialogHelper;
    }

    @Override
    public final void onClick(View view) {
        // Posted before the dismiss and whether or not a dialog is held.
        EventBus.getDefault().post(new SeatEvent());
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
