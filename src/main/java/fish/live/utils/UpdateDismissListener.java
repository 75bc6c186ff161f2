/*
 * Dismiss callback that reports 0 to the progress listener each time its dialog closes, by any
 * means.
 */
package fish.live.utils;

import android.content.DialogInterface;

import zyxd.fish.live.callback.ProgressListener;

public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    final ProgressListener listener;

    public UpdateDismissListener(ProgressListener progressListener) {
        this.listener = progressListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        listener.onUpdate(0);
    }
}
