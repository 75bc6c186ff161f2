/*
 * Click handler that reports 0 to a ProgressListener; GuardPayDialog wires it to the cancel
 * button, and a null listener makes a click do nothing.
 */
package app.fish.live.ui.view;

import android.view.View;

import zyxd.fish.live.callback.ProgressListener;

final class CancelListener implements View.OnClickListener {
    final ProgressListener listener;

    CancelListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ProgressListener listener2= this.listener;
        if (listener2 != null && listener2 != null) {
            listener2.onUpdate(0);
        }
    }
}
