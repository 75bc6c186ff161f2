/*
 * Click handler that closes the helper's current dialog and then asks the dynamic view to delete
 * the picture at the position fixed when the listener was built.
 */
package fish.live.utils;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

import zyxd.fish.live.mvp.contract.DynamicContract;

public final class DeletePicClickListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final DynamicContract.DynamicView view;
    /**
     * Captured at construction and passed to deletePic unchanged; it is not checked against any
     * list at click time.
     */
    final int position;

    public DeletePicClickListener(LiveDialogHelper liveDialogHelper, DynamicContract.DynamicView dynamicView, int i) {
        this.helper = liveDialogHelper;
        this.view = dynamicView;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = LiveDialogHelper.getDialog(helper);
        if (dialog != null) {
            dialog.dismiss();
        }
        this.view.deletePic(position);
    }
}
