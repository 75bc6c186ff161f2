/*
 * On a click, calls HomeFragment.resetDialogShown for the owning fragment, dismisses the dialog
 * this listener was built with, then records a statistics event through the fragment's app
 * context.
 */
package zyxd.fish.live.ui.home;

import android.content.Context;
import android.view.View;

import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;

final class CancelClickListener implements View.OnClickListener {
    final HomeFragment home;
    final BaseDialog dialog;

    CancelClickListener(HomeFragment home, BaseDialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.resetDialogShown(home);
        dialog.dismiss();
        AppHelper2.recordStatEvent((Context) home.getAppContext(), "click_RealNearbyTab");
    }
}
