/*
 * Handles the confirm button of the do-not-disturb dialog. It runs the same reset and dismiss as
 * CancelClickListener, then calls HomeFragment.enableDoNotDisturb and records the confirm-button
 * statistics event. The dialog is therefore already closed when the mode is enabled.
 */
package zyxd.fish.live.ui.home;

import android.content.Context;
import android.view.View;

import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;

final class SureClickListener implements View.OnClickListener {
    final HomeFragment home;
    final BaseDialog dialog;

    SureClickListener(HomeFragment home, BaseDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.resetDialogShown(home);
        dialog.dismiss();
        HomeFragment.enableDoNotDisturb(home);
        AppHelper2.recordStatEvent((Context) home.getAppContext(), "click_SureBT_InDonotDisturbModeBox");
    }
}
