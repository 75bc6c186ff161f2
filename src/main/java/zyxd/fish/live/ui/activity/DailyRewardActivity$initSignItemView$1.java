/*
 * Click handler for the sign-in row of the daily reward page: it opens the sign-in dialog for the
 * current user id and attaches a dismiss listener, so that closing the dialog refreshes the page.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.view.View;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.overlay.TaskUtils;
import app.fish.live.ui.view.SignInDialog;

final class DailyRewardActivity$initSignItemView$1 implements View.OnClickListener {
    final DailyRewardActivity activity;

    DailyRewardActivity$initSignItemView$1(DailyRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity context = (Activity) this.activity;
        TaskUtils.showSignInDialog(context, UserConfig.getMUserId2(), (SignInDialog.OnDismissListener) new DailyRewardActivity$initSignItemView$1$1(this));
    }
}
