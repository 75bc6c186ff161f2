/*
 * Click handler that only opens the recharge screen; with no helper, the dialog that owns the
 * button (as in showTwoButtonDialog) stays open.
 */
package fish.live.utils;

import android.app.Activity;
import android.view.View;

final class OpenPermissionClickListener2 implements View.OnClickListener {
    final Activity activity;

    OpenPermissionClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Navigator navigator = Navigator.INSTANCE;
        Navigator.openRecharge(this.activity);
    }
}
