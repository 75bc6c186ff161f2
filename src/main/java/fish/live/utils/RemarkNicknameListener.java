/*
 * Click handler that closes the helper's current dialog, records the remark-nickname stat event
 * and opens the remark screen for the user, passing the profile's nickname and the current remark.
 */
package fish.live.utils;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.dialog.AlertDialog;

public final class RemarkNicknameListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final Activity activity;
    final long userId;
    final PersonaRespond respond;
    final String remark;

    public RemarkNicknameListener(LiveDialogHelper liveDialogHelper, Activity activity, long j, PersonaRespond personaRespond, String str) {
        this.helper = liveDialogHelper;
        this.activity = activity;
        this.userId = j;
        this.respond = personaRespond;
        this.remark = str;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        AppHelper2.recordStatEvent(activity, "click_RemarkNickname_InHP");
        Navigator navigator = Navigator.INSTANCE;
        Activity activity2 = this.activity;
        String valueOf = String.valueOf(this.userId);
        PersonaRespond personaRespond = this.respond;
        // A null respond passes a null nickname; the user id goes as decimal text, e.g. 1024
        // becomes "1024".
        Navigator.openRemark(activity2, valueOf, personaRespond != null ? personaRespond.getNickname() : null, this.remark, "1");
    }
}
