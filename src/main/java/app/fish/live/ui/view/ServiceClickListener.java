/*
 * Click handler that opens the feedback screen through AppHelper2.openFeedback for the Activity
 * given at construction; GuardPayDialog wires it to the recharge question link.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.view.View;

import fish.live.utils.AppHelper2;

final class ServiceClickListener implements View.OnClickListener {
    final Activity activity;

    ServiceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppHelper2.openFeedback(this.activity);
    }
}
