/*
 * Click handler that opens the system app-details settings page for this app, dismisses the
 * helper's current dialog and reports 0 to the progress listener.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.callback.ProgressListener;

public final class OpenSettingsClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final Activity activity;
    final ProgressListener listener;

    public OpenSettingsClickListener(LiveDialogHelper liveDialogHelper, Activity activity, ProgressListener progressListener) {
        this.helper = liveDialogHelper;
        this.activity = activity;
        this.listener = progressListener;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The app-details settings action takes a package: URI naming the app to show.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Request code 101 lets the activity pick out this result in onActivityResult.
        activity.startActivityForResult(intent, 101);
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        listener.onUpdate(0);
    }
}
