/*
 * Dismiss callback that the sign-in row's click handler hands to the sign-in dialog; when the
 * dialog closes it calls the owning activity's onResume, which runs the daily task refresh again.
 */
package zyxd.fish.live.ui.activity;

import app.fish.live.ui.view.SignInDialog;

final class DailyRewardActivity$initSignItemView$1$1 implements SignInDialog.OnDismissListener {
    final DailyRewardActivity$initSignItemView$1 clickListener;

    DailyRewardActivity$initSignItemView$1$1(DailyRewardActivity$initSignItemView$1 clickListener) {
        this.clickListener = clickListener;
    }

    // Refreshes the page data once the sign-in dialog is closed.
    @Override
    public final void onDismiss() {
        this.clickListener.activity.onResume();
    }
}
