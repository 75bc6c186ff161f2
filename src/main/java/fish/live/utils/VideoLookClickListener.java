/*
 * Click handler that calls videolook() and then dismisses the helper's current dialog.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

public final class VideoLookClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final VideoLookListener listener;

    public VideoLookClickListener(LiveDialogHelper liveDialogHelper, VideoLookListener videoLookListener) {
        this.helper = liveDialogHelper;
        this.listener = videoLookListener;
    }

    @Override
    public final void onClick(View view) {
        // The callback comes first, so a dialog it opens through the helper is the one that gets
        // dismissed.
        listener.videolook();
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
