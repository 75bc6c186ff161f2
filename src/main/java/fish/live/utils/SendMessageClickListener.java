package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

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
        if (c.f.b.h.a((Object) type, (Object) "1")) {
            org.greenrobot.eventbus.c_2.a().d(new SeatEvent());
        }
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
