/*
 * Holds the shown loading dialog weakly so dismissLoading can close it without keeping it alive.
 */
package zyxd.fish.live.overlay;

import com.callenia.baselibrary.loading.ShapeLoadingDialog;

import java.lang.ref.WeakReference;

public final class LoadingDialogHolder {

    private static WeakReference<ShapeLoadingDialog> dialogRef = null;

    /**
     * The reference is dropped only after dismissing a dialog that was showing, so a dialog that
     * is not showing stays referenced.
     */
    public static void dismissLoading() {
        if (dialogRef != null) {
            ShapeLoadingDialog loadingDialog = dialogRef.get();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                dialogRef.clear();
                dialogRef = null;
            }
        }
    }
}
