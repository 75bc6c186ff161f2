/*
 * Click handler that dismisses whatever AlertDialog its GuardPayDialog owner holds at the moment
 * of the click; nothing happens when that field is null.
 */
package app.fish.live.ui.view;

import android.view.View;

import com.callenia.baselibrary.dialog.AlertDialog;

public final class DismissListener implements View.OnClickListener {
    final GuardPayDialog owner;

    public DismissListener(GuardPayDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
