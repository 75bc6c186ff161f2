/*
 * Opens a confirmation dialog for deleting a greeting; the delete request is sent only from
 * HelloDeleteConfirmListener when the user confirms.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import fish.live.utils.LiveDialogHelper

class HelloDeleteClickListener(private val activity: CustomHelloActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        LiveDialogHelper().showLiveExitDialog(activity, "", "", "", HelloDeleteConfirmListener(activity))
    }
}
