/*
 * Click handler that reports 1 to a ProgressListener, the counterpart of CancelListener's 0; with
 * a null listener a click does nothing.
 */
package app.fish.live.ui.view;

import android.view.View;

import zyxd.fish.live.callback.ProgressListener;

final class SureListener implements View.OnClickListener {
    final ProgressListener listener;

    SureListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final  void onClick(View view) {
        ProgressListener listener2= this.listener;
        if (listener2 != null && listener2 != null) {
            listener2.onUpdate(1);
        }
    }
}
