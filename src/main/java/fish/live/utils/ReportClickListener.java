/*
 * Click handler for reporting a user: if the profile response carries a report page URL, it closes
 * the helper's current dialog, requests camera and storage permissions and, once granted, opens
 * that page and records the report stat event; otherwise it shows an error toast.
 */
package fish.live.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.LogUtil;
import com.permission.request.api.core.PermissionRequester;
import com.permission.request.api.core.callback.PermissionCallback;

public final class ReportClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final PersonaRespond respond;
    final Activity activity;

    public ReportClickListener(LiveDialogHelper liveDialogHelper, PersonaRespond personaRespond, Activity activity) {
        this.helper = liveDialogHelper;
        this.respond = personaRespond;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The URL is logged first, printed as "null" when respond is null.
        StringBuilder sb = new StringBuilder("举报人链接：");
        PersonaRespond personaRespond = this.respond;
        sb.append(personaRespond != null ? personaRespond.getReportH5() : null);
        LogUtil.d(sb.toString());
        PersonaRespond personaRespond2 = this.respond;
        // A null respond or an empty URL leads to the toast, and the dialog stays open in that
        // case.
        if (!TextUtils.isEmpty(personaRespond2 != null ? personaRespond2.getReportH5() : null)) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                dialog.dismiss();
            }
            // activity must be a FragmentActivity, or the cast throws ClassCastException.
            PermissionRequester.request((FragmentActivity) activity, new PermissionCallback() {
                @Override
                public final void requestSuccess() {
                    Navigator navigator = Navigator.INSTANCE;
                    // The URL is read again once permission is granted; the stat event is recorded
                    // only on this path.
                    Navigator.openComplaintWeb(activity, respond != null ? respond.getReportH5() : null, "");
                    AppHelper2.recordStatEvent(activity, "click_Report_InHP");
                }
            }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        ToastKt.showToast(activity, activity, "举报异常，退出页面重新进入试试");
    }
}
