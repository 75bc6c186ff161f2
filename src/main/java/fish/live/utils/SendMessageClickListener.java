/*
 * Click handler that posts a SeatEvent when its type is "1" and always dismisses the helper's
 * current dialog.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import app.fish.live.event.SeatEvent;

public final class SendMessageClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final String type;

    public SendMessageClickListener(LiveDialogHelper liveDialogHelper, String str) {
        this.helper = liveDialogHelper;
        this.type = str;
    }

    @Override
    public final void onClick(View view) {
        // Intrinsics.areEqual is null-safe, so a null type just skips the event.
        if (Intrinsics.areEqual(type, "1")) {
            EventBus.getDefault().post(new SeatEvent());
        }
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
